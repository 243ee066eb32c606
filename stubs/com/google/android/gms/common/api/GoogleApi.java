// Stand-in for com.google.android.gms.common.api.GoogleApi (play-services-base, not served by any
// registry): the entry point of one Google API with its options.
package com.google.android.gms.common.api;

public class GoogleApi<O extends Api.ApiOptions> {
    private final Api<O> api;
    private final O options;

    public GoogleApi(Api<O> api, O options) {
        this.api = api;
        this.options = options;
    }
}

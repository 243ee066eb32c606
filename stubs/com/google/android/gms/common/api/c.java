// Stand-in for com.google.android.gms.common.api.GoogleApi under the shortened name c that the
// callers use: the entry point of one Google API with its options.
package com.google.android.gms.common.api;

public class c<O extends a_2.a_3> {
    private final a_2<O> api;
    private final O options;

    public c(a_2<O> api, O options) {
        this.api = api;
        this.options = options;
    }
}

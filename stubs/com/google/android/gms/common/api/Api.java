// Stand-in for com.google.android.gms.common.api.Api (play-services-base, not served by any
// registry): the description of one Google API.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O extends Api.ApiOptions> {

    /** Options an API is used with. */
    public interface ApiOptions {
    }

    /** A connected client of an API. */
    public interface Client {
    }

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                                           GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                           GoogleApiClient.OnConnectionFailedListener failedListener);
    }

    private final String name;
    private final AbstractClientBuilder builder;

    public Api(String name, AbstractClientBuilder builder) {
        this.name = name;
        this.builder = builder;
    }

    /** The API's name. */
    public String getName() {
        return name;
    }
}

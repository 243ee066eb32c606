// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base, not served by
// any registry): only its ConnectionCallbacks and OnConnectionFailedListener, which the callers only
// pass on.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    /** Told when the client connects or is suspended. */
    public interface ConnectionCallbacks {
    }

    /** Told when the client fails to connect. */
    public interface OnConnectionFailedListener {
    }
}

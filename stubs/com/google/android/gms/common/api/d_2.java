// Stand-in for GoogleApiClient.ConnectionCallbacks under the shortened name d_2 that the callers
// use. The callers only pass it on.
package com.google.android.gms.common.api;

public interface d_2 {
}

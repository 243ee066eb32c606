// Stand-in for GoogleApiClient.OnConnectionFailedListener under the shortened name e_2 that the
// callers use. The callers only pass it on.
package com.google.android.gms.common.api;

public interface e_2 {
}

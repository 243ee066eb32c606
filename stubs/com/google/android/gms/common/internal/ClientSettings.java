// Stand-in for com.google.android.gms.common.internal.ClientSettings (play-services-base, not served
// by any registry): what a Google API client is built with. The callers only pass it on.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}

// Stand-in for com.google.android.gms.internal.zzcyw, the sign-in response that older Google Play
// services handed to a connecting client (not in any served version). Callers only pass it on.
package com.google.android.gms.internal;

public final class zzcyw {
}

// Stand-in for the phenotype service client of Google Play services under the shortened name v_2
// that the callers use. No Google Play services runs here, so the client never connects; it keeps
// what it was built with.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.e_2;

import client.ClientSettings;

public final class v_2 implements a_2.f_2 {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final d_2 connectionCallbacks;
    private final e_2 failedListener;

    public v_2(Context context, Looper looper, ClientSettings settings, d_2 connectionCallbacks, e_2 failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }
}

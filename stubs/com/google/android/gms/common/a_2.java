// Stand-in for the Google Play services availability check that the callers name
// com.google.android.gms.common.a_2 (GoogleApiAvailability in play-services-base, whose real class
// goes by that name, not this one): tells whether Google Play services is on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {

    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final a_2 INSTANCE = new a_2();

    /** The single instance. */
    public static a_2 k() {
        return INSTANCE;
    }

    /**
     * {@link ConnectionResult#SUCCESS} when the Google Play services package is installed and
     * enabled, {@link ConnectionResult#SERVICE_DISABLED} when it is installed but disabled, else
     * {@link ConnectionResult#SERVICE_MISSING}.
     */
    public int c(Context context) {
        try {
            boolean enabled = context.getPackageManager().getApplicationInfo(GMS_PACKAGE, 0).enabled;
            return enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}

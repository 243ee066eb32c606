// Stand-in for the Google Play services phenotype set-up helper that the callers name l0_2 (its
// published class goes by another, shortened name, so no registry serves this one).
package com.google.android.gms.internal;

import android.content.Context;

public final class l0_2 {

    private l0_2() {
    }

    /** Rejects a missing context before any flag state is touched. */
    public static void a(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
    }

    /**
     * Prepares the phenotype flag cache for this context. No phenotype service exists here, so
     * flags keep their defaults and there is nothing to prepare.
     */
    public static void b(Context context) {
    }
}

// Stand-in for the Google Play services helper that the callers name r_2 (its published class
// goes by another, shortened name, so no registry serves this one): runs a disk read under a
// relaxed StrictMode policy.
package com.google.android.gms.internal;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public final class r_2 {

    private r_2() {
    }

    /**
     * Calls the task with disk reads allowed on this thread, and puts the thread's policy back
     * afterwards, whether the task returned or threw.
     */
    public static <T> T a(Callable<T> task) throws Exception {
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskReads();
        try {
            return task.call();
        } finally {
            StrictMode.setThreadPolicy(old);
        }
    }
}

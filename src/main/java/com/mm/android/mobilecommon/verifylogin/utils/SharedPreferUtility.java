package com.mm.android.mobilecommon.verifylogin.utils;

import android.content.Context;

/**
 * The child host (the account's own cloud address, as a URL) kept across app starts, in the app's
 * SPUtils preferences file. An empty string means there is none.
 */
public final class SharedPreferUtility {
    private static final String CHILD_HOST = "child_host";

    private SharedPreferUtility() {
    }

    public static void setChildHostLocal(String childHost) {
        SPUtils.put(CHILD_HOST, childHost);
    }

    public static String getLocalChildHost() {
        return (String) SPUtils.get(CHILD_HOST, "");
    }

    public static void clearLocalChildHost() {
        SPUtils.put(CHILD_HOST, "");
    }

    /** Same as {@link #clearLocalChildHost()}: the preferences file is opened once by the application. */
    public static void clearLocalChildHost(Context context) {
        clearLocalChildHost();
    }
}

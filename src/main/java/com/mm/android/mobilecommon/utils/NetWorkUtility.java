package com.mm.android.mobilecommon.utils;

import android.content.Context;

/**
 * Network checks.
 */
public class NetWorkUtility {

    /**
     * True when the phone has a connected network.
     */
    public static boolean checkNetworkInfo(Context context) {
        return NetWorkHelper.isConnected(context);
    }
}

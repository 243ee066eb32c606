package com.mm.android.mobilecommon.utils;

import android.view.View;

/**
 * View state helpers.
 */
public class UIHelper {

    /**
     * Enables or disables the views; disabled ones are drawn half transparent.
     */
    public static void setEnabledEX(boolean enabled, View... views) {
        UIUtils.setEnabledWithAlpha(enabled, views);
    }
}

/*
 * Callback pair notified when a user logs in or out.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

public interface IUserProviderCallback {
    void onUserLogin();

    void onUserLogout();
}

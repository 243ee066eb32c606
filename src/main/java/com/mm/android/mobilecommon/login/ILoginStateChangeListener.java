package com.mm.android.mobilecommon.login;

/**
 * Told by LoginModule when a device login goes away.
 */
public interface ILoginStateChangeListener {
    /** The device with this id is about to be logged out. */
    void onBeforeLogout(String id);

    /** The device with this id lost its login with this SDK error. */
    void onDisconnect(String id, int errCode, String userName);
}

package com.mm.android.mobilecommon.utils;

/**
 * Tells which business error codes mean the login is no longer valid.
 */
public class BusinessAuthUtil {

    /**
     * The code the cloud error mappings give a rejected or expired login, and the one screens
     * pass when they force a logout.
     */
    public static final int AUTH_FAILED = 2027;

    public static boolean isAuthFailed(int errorCode) {
        return errorCode == AUTH_FAILED;
    }
}

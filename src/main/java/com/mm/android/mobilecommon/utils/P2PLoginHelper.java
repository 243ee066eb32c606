package com.mm.android.mobilecommon.utils;

/**
 * Tells device login errors apart, by the codes of the app's error table (ErrorMessages): a wrong
 * user or password, and a device locked after too many wrong passwords.
 */
public class P2PLoginHelper {
    private static final int[] PASSWORD_ERRORS = {-2147483531, 201, 217, -2147483548, -2147483547};
    private static final int[] LOCKED_ERRORS = {-2147483544, 205, 13031};

    /** A wrong user or password, or the device locked for it. */
    public static boolean isDevPwdError(int code) {
        return contains(PASSWORD_ERRORS, code) || contains(LOCKED_ERRORS, code);
    }

    /** A wrong user or password while the device is not locked. */
    public static boolean isDevPwdErrorWithoutUnlock(int code) {
        return contains(PASSWORD_ERRORS, code);
    }

    private static boolean contains(int[] codes, int code) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }
}

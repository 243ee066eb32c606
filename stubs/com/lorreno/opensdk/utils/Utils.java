// Stand-in for the open SDK's helpers (com.lorreno.opensdk.utils.Utils).
package com.lorreno.opensdk.utils;

/**
 * Null checks of the open SDK.
 */
public final class Utils {
    private Utils() {
    }

    /** True for null or empty text. */
    public static boolean checkNUll(String text) {
        return text == null || text.isEmpty();
    }
}

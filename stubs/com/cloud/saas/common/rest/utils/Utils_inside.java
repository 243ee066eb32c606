// Stand-in for the SaaS SDK's helpers (com.cloud.saas.common.rest.utils.Utils_inside).
package com.cloud.saas.common.rest.utils;

import java.security.MessageDigest;

/**
 * Digest helpers of the SaaS SDK.
 */
public final class Utils_inside {
    private Utils_inside() {
    }

    /** Hex of the MD5 of the UTF-8 text, upper case; "" for null. */
    public static String md5hex(String text) {
        if (text == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

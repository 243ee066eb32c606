// Stand-in for the open SDK's MD5 helper (com.lorreno.opensdk.utils.MD5Utils).
package com.lorreno.opensdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as text.
 */
public final class MD5Utils {
    private MD5Utils() {
    }

    /** Lower-case hex of the MD5 of the UTF-8 text. */
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

// Stand-in for the open SDK's helpers (com.lorreno.opensdk.api.utils.Utils).
package com.lorreno.opensdk.api.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Digest, random and null-check helpers of the open SDK.
 */
public final class Utils {
    private static final String ALPHANUM = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Utils() {
    }

    /** Base64 of the MD5 of the UTF-8 text; "" for null. */
    public static String base64Md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Base64.encode(md.digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** A string of lower-case letters and digits of the given length. */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUM.charAt(RANDOM.nextInt(ALPHANUM.length())));
        }
        return sb.toString();
    }

    /** True for null or empty text. */
    public static boolean checkNUll(String text) {
        return text == null || text.isEmpty();
    }
}

package com.mm.android.mobilecommon.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 without line breaks.
 */
public class Base64Utils {

    public static String encrypt(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 text into the UTF-8 string it holds.
     */
    public static String decrypt(String text) {
        return new String(decode(text), StandardCharsets.UTF_8);
    }

    /**
     * Decodes Base64 that may contain line breaks (e.g. a picture from the server).
     */
    public static byte[] decryptByDefault(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

package com.mm.android.mobilecommon.utils;

/**
 * Decodes Base64 text into the UTF-8 string it holds.
 */
public class Base64Decoder {

    public static String decode(String text) {
        return Base64Utils.decrypt(text);
    }
}

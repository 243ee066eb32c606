package com.mm.android.mobilecommon.utils;

/**
 * Encodes bytes as Base64 without line breaks.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64Utils.encrypt(data);
    }
}

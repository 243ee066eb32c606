package com.mm.android.mobilecommon.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in ECB mode with PKCS5 padding, as used for the device credentials of an imported
 * device list.
 */
public class Aes128ECB {

    private static final int KEY_LENGTH = 16;

    /**
     * The 16-byte key taken from the start of the key text (e.g. an MD5 hex string), padded with
     * '0' when the text is shorter.
     */
    public static byte[] getFinalKey(String keyText) {
        StringBuilder key = new StringBuilder(keyText == null ? "" : keyText);
        while (key.length() < KEY_LENGTH) {
            key.append('0');
        }
        return key.substring(0, KEY_LENGTH).getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] decrypt(byte[] data, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }
}

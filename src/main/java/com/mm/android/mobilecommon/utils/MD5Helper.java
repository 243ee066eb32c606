package com.mm.android.mobilecommon.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex strings.
 */
public class MD5Helper {

    /**
     * MD5 of the UTF-8 text as upper-case hex; null gives null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodeToLowerCase(String text) {
        String hex = encode(text);
        return hex == null ? null : hex.toLowerCase();
    }

    /**
     * The key handed to the player for an encrypted stream: the MD5 of the password.
     */
    public static String encryptPsk(String password) {
        return encode(password);
    }
}

/*
 * Hashes the UTF-8 bytes of a string with the platform's SHA-256 and returns the raw digest bytes,
 * not hex text.
 */
package com.mm.android.mobilecommon.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests.
 */
public class Sha256Utils {

    /**
     * The 32-byte SHA-256 digest of the UTF-8 text.
     */
    public static byte[] getSHA256ByteArray(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}

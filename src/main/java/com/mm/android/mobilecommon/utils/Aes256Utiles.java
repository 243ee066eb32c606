package com.mm.android.mobilecommon.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 for values the app stores (device addresses, ports, user names, passwords): the
 * 256-bit key is the SHA-256 of the given key text, the IV the first 16 bytes of its MD5, the
 * result Base64.
 */
public class Aes256Utiles {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final Aes256Utiles INSTANCE = new Aes256Utiles();

    public static Aes256Utiles instance() {
        return INSTANCE;
    }

    /**
     * Loads the cipher once at start-up, so the first stored value is not slowed down by it.
     */
    public void init(Context context) {
        try {
            Cipher.getInstance(TRANSFORMATION);
        } catch (GeneralSecurityException e) {
            LogUtil.e("Aes256Utiles", "AES not available: " + e.getMessage());
        }
    }

    /**
     * The text encrypted with the key; null stays null, "" when it cannot be encrypted.
     */
    public static String encrypt(String key, String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64Utils.encrypt(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            LogUtil.e("Aes256Utiles", "encrypt failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * Reverses encrypt; text that is not encrypt's output for this key comes back unchanged
     * (values stored before encryption was used).
     */
    public static String decrypt(String key, String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return encrypted;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64Utils.decode(encrypted));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return encrypted;
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = String.valueOf(key).getBytes(StandardCharsets.UTF_8);
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(keyBytes);
        byte[] iv = MessageDigest.getInstance("MD5").digest(keyBytes);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}

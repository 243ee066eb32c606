package com.mm.android.mobilecommon.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * String checks and the transforms passwords go through before they leave the phone.
 */
public class StringUtils {

    public static boolean notNullNorEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * The server address as a bare host[:port]: without scheme, path and surrounding spaces.
     */
    public static String checkServerAddress(String address) {
        String host = address.trim();
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        int path = host.indexOf('/');
        if (path >= 0) {
            host = host.substring(0, path);
        }
        return host;
    }

    /**
     * The signature of the account an upgrade request carries: HMAC-SHA256 of the account keyed
     * by the password, lower-case hex.
     */
    public static String hmacSHA256Encrypt(String account, String password) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(password.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(account.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The account password as the cloud takes it (see EncryptUtilKt.getAccountPasswd).
     */
    public static String getAccountPasswd(String password) {
        return EncryptUtilKt.getAccountPasswd(password);
    }

    /**
     * The form a device password (or user name) travels in for RTSP authentication: AES of the
     * text keyed by the device's serial number, Base64. {@link #decodeRTSPAuthString} reverses it.
     */
    public static String getRTSPAuthPassword(String text, String serialNumber) {
        if (text == null) {
            return null;
        }
        try {
            return Base64Utils.encrypt(cipher(Cipher.ENCRYPT_MODE, serialNumber)
                    .doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            LogUtil.e("StringUtils", "getRTSPAuthPassword failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * Reverses {@link #getRTSPAuthPassword}; text that is not in that form comes back unchanged.
     */
    public static String decodeRTSPAuthString(String encoded, String serialNumber) {
        if (encoded == null) {
            return null;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, serialNumber).doFinal(Base64Utils.decode(encoded));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return encoded;
        }
    }

    private static Cipher cipher(int mode, String serialNumber) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(String.valueOf(serialNumber).getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);
        System.arraycopy(digest, 16, iv, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}

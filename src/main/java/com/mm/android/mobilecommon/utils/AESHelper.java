package com.mm.android.mobilecommon.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the password kept on the phone with a key made from the user name (AES, Base64), so
 * the stored text is not the password itself.
 */
public class AESHelper {

    /**
     * The password encrypted for the user; "" when it is null or cannot be encrypted.
     */
    public static String encrypt(String password, String userName) {
        if (password == null) {
            return "";
        }
        try {
            return Base64Utils.encrypt(cipher(Cipher.ENCRYPT_MODE, userName).doFinal(password.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            LogUtil.e("AESHelper", "encrypt failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * The password from encrypt's text for the same user; "" when the text does not decrypt with
     * this user's key.
     */
    public static String decrypt(String encrypted, String userName) {
        if (encrypted == null || encrypted.isEmpty()) {
            return "";
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, userName).doFinal(Base64Utils.decode(encrypted));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtil.e("AESHelper", "decrypt failed: " + e.getMessage());
            return "";
        }
    }

    private static Cipher cipher(int mode, String userName) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(String.valueOf(userName).getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);
        System.arraycopy(digest, 16, iv, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}

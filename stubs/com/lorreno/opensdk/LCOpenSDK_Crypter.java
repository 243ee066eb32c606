// Stand-in for the vendor's crypto library (com.lorreno.opensdk), which cannot be had: it encrypts
// device passwords for the cloud and decrypts them and encrypted device pictures. The stand-in
// uses AES-128/CBC/PKCS5 with keys derived by SHA-256; what it encrypts, it (and only it, with the
// same key) decrypts: no key, no pass.
package com.lorreno.opensdk;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LCOpenSDK_Crypter {
    public static final int DECRYPT_SUCCESS = 0;
    public static final int DECRYPT_KEY_ERROR = 1;
    public static final int DECRYPT_INTERNER_ERROR = 2;
    public static final int DECRYPT_BUFF_NOT_ENOUGH = 3;
    /**
     * The 4-byte head (little-endian int) of an encrypted picture file.
     */
    public static final int PICTURE_HEAD = 1447118916;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Encrypts the first length bytes of data for the device with serial sn under key, and writes
     * the Base64 text (no line breaks) to out; outLength[0] gets its length.
     */
    public static int encryptDeviceInfo(byte[] data, int length, String sn, String key, byte[] out, int[] outLength) {
        try {
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, sn).doFinal(data, 0, length);
            byte[] text = Base64.encode(sealed, Base64.NO_WRAP);
            if (text.length > out.length) {
                return DECRYPT_BUFF_NOT_ENOUGH;
            }
            System.arraycopy(text, 0, out, 0, text.length);
            outLength[0] = text.length;
            return DECRYPT_SUCCESS;
        } catch (GeneralSecurityException e) {
            return DECRYPT_INTERNER_ERROR;
        }
    }

    /**
     * Reverses encryptDeviceInfo: the plain bytes go to out and their count to outLength[0].
     */
    public static int decryptDeviceInfo(String encrypted, String sn, String key, byte[] out, int[] outLength) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, sn).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return copyOut(plain, out, outLength, 0);
        } catch (BadPaddingException e) {
            return DECRYPT_KEY_ERROR;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return DECRYPT_INTERNER_ERROR;
        }
    }

    /**
     * Decrypts an encrypted picture: PICTURE_HEAD, then the picture encrypted with key password and
     * salt safeCode. outLength[0] holds out's capacity; outLength[1] gets the picture's size, also
     * when out is too small.
     */
    public static int decryptDataWithoutHead(byte[] data, int length, String safeCode, String ip, String password,
                                             byte[] out, int[] outLength) {
        if (length < 4 || data.length < length) {
            return DECRYPT_INTERNER_ERROR;
        }
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, password, safeCode).doFinal(data, 4, length - 4);
            outLength[1] = plain.length;
            return copyOut(plain, out, outLength, 1);
        } catch (BadPaddingException e) {
            return DECRYPT_KEY_ERROR;
        } catch (GeneralSecurityException e) {
            return DECRYPT_INTERNER_ERROR;
        }
    }

    private static int copyOut(byte[] plain, byte[] out, int[] outLength, int lengthSlot) {
        if (plain.length > out.length) {
            return DECRYPT_BUFF_NOT_ENOUGH;
        }
        System.arraycopy(plain, 0, out, 0, plain.length);
        outLength[lengthSlot] = plain.length;
        return DECRYPT_SUCCESS;
    }

    /**
     * Key: the first 16 bytes of SHA-256(key + ":" + salt); IV: the last 16.
     */
    private static Cipher cipher(int mode, String key, String salt) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((key + ":" + salt).getBytes(UTF8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }
}

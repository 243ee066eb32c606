package com.mm.android.mobilecommon.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex strings.
 */
public class MD5Utility {

    /**
     * MD5 of the UTF-8 text, upper-case hex. Its callers are ready for a platform without MD5.
     */
    public static String getMD5(String text) throws NoSuchAlgorithmException {
        return MD5Helper.encode(text);
    }

    /**
     * MD5 of the UTF-8 text, lower-case hex.
     */
    public static String getMD5Lower(String text) {
        return MD5Helper.encodeToLowerCase(text);
    }

    /**
     * MD5 of the text in the platform's default charset, lower-case hex.
     */
    public static String getMD5DefaultEncode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return HexUtil.bytesToHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

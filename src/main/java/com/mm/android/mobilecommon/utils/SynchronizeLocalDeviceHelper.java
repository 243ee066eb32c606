package com.mm.android.mobilecommon.utils;

/**
 * Encryption of the local devices kept on the cloud account: the device id is encrypted with the
 * account's shown user name, and the device's other fields (user, password, address) with the
 * plain device id.
 */
public class SynchronizeLocalDeviceHelper {

    public static String getEncryptStr(String userName, String text) {
        return Aes256Utiles.encrypt(userName, text);
    }

    public static String getDecryptStr(String userName, String encrypted) {
        return Aes256Utiles.decrypt(userName, encrypted);
    }

    public static String getDecryptStrByDid(String did, String encrypted) {
        return Aes256Utiles.decrypt(did, encrypted);
    }
}

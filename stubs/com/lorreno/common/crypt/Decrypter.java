// Stand-in for the cloud SDK's picture decrypter (com.lorreno.common.crypt.Decrypter, native, cannot be
// had): it decrypts with the crypto stand-in's scheme (LCOpenSDK_Crypter), so only pictures encrypted
// there with the same key come out.
package com.lorreno.common.crypt;

import com.lorreno.opensdk.LCOpenSDK_Crypter;

public class Decrypter {
    private int mode = -1;

    public void initDecrypter(int mode) {
        this.mode = mode;
    }

    /**
     * Decrypts a picture (PICTURE_HEAD, then the data) with key and salt sn into dst; lengthDst as
     * in LCOpenSDK_Crypter. Returns its codes; an internal error before initDecrypter.
     */
    public int decryptDataWithoutHead(byte[] src, int length, String key, String sn, String user, byte[] dst,
                                      int[] lengthDst) {
        if (mode < 0) {
            return LCOpenSDK_Crypter.DECRYPT_INTERNER_ERROR;
        }
        return LCOpenSDK_Crypter.decryptDataWithoutHead(src, length, sn, user, key, dst, lengthDst);
    }
}

// Stand-in for the open SDK's entry point (com.lorreno.opensdk.LCOpenSDK_Api): the cloud host it is
// given, the HMAC helper and the play-code decryption.
package com.lorreno.opensdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static settings and helpers of the open SDK.
 */
public final class LCOpenSDK_Api {
    private static String host = "";
    private static int https;

    private LCOpenSDK_Api() {
    }

    /** @param isHttps 1 for https, 0 for http */
    public static synchronized void setHost(String newHost, int isHttps) {
        host = newHost;
        https = isHttps;
    }

    public static synchronized String getHost() {
        return host;
    }

    public static synchronized int getHttps() {
        return https;
    }

    /**
     * Writes Base64(HMAC-SHA256(key, data)) into out and its length into length[0]. Returns 0, or
     * -1 when out is too small.
     */
    public static int hmacSha256Base64Encrypt(byte[] key, byte[] data, byte[] out, int[] length) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] encoded = java.util.Base64.getEncoder().encode(mac.doFinal(data));
            if (encoded.length > out.length) {
                return -1;
            }
            System.arraycopy(encoded, 0, out, 0, encoded.length);
            length[0] = encoded.length;
            return 0;
        } catch (GeneralSecurityException e) {
            return -1;
        }
    }

    /**
     * The play code the device list carries. The stand-in cloud (com.telberen.client.cloud.MemoryCloud)
     * hands out play codes unencrypted, so the code is returned as given; null for a missing code.
     */
    public static String decryptPlayCode(String chipInfo, String deviceId, String playToken, int timeout) {
        return playToken == null || playToken.isEmpty() ? null : playToken;
    }
}

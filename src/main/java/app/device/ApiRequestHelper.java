package app.device;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.Client;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends the open SDK's requests (com.lorreno.opensdk.api.bean.*) to the open API endpoint set by
 * init or setEndpoint, and encrypts the device credentials those requests carry. Callers reach
 * the sending as request, send or sendRequest, and the encryption as encrypt, encode,
 * encryptDeviceAuth or encryptCredential, which all do the same.
 */
public class ApiRequestHelper {
    private static final Client CLIENT = new Client();
    private static String endpoint;
    private static String appKey;
    private static String appSecret;

    protected ApiRequestHelper() {
    }

    /** @param host "host:port"; port 443 means https */
    public static synchronized void init(String host, String key, String secret) {
        endpoint = host;
        appKey = key;
        appSecret = secret;
        CLIENT.setHost(host, Client.PROTO_HTTP);
    }

    public static void setEndpoint(String host, String key, String secret) {
        init(host, key, secret);
    }

    /**
     * Whether requests about a message of the given time (-1 when unknown) go to the open API:
     * they do once an endpoint is set; the time is not consulted.
     */
    public static synchronized boolean isOpenSdkEnabled(long time) {
        return endpoint != null && !endpoint.isEmpty();
    }

    public static boolean shouldUseOpenApi(long time) {
        return isOpenSdkEnabled(time);
    }

    public static boolean isTimeValid(long time) {
        return isOpenSdkEnabled(time);
    }

    /** Returns the response, or null when no endpoint is set or the request fails. */
    public static BaseResponse request(BaseRequest request, int timeout) {
        if (!isOpenSdkEnabled(-1L)) {
            return null;
        }
        try {
            return CLIENT.request(request, timeout);
        } catch (Exception e) {
            return null;
        }
    }

    public static BaseResponse send(BaseRequest request, int timeout) {
        return request(request, timeout);
    }

    public static BaseResponse sendRequest(BaseRequest request, int timeout) {
        return request(request, timeout);
    }

    /**
     * AES of the UTF-8 text with the MD5 of key as the AES key, in Base64; null for null text.
     */
    public static String encrypt(String text, String key) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        try {
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text, String key) throws UnsupportedEncodingException {
        return encrypt(text, key);
    }

    public static String encryptDeviceAuth(String text, String key) throws UnsupportedEncodingException {
        return encrypt(text, key);
    }

    public static String encryptCredential(String text, String key) throws UnsupportedEncodingException {
        return encrypt(text, key);
    }
}

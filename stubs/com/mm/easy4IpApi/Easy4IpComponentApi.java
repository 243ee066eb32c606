// Stand-in for the Easy4Ip cloud component (vendor native library, not available): the calls the app
// makes. It keeps the settings it is given in memory, encrypts with AES keyed by the given key, and
// answers the cloud queries with what it holds: no reset codes, and the cloud storage the in-memory
// cloud (com.telberen.client.cloud.MemoryCloud) holds for a device, which is none unless a test bought it.
package com.mm.easy4IpApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The component; one per process. */
public class Easy4IpComponentApi {
    private static final Easy4IpComponentApi INSTANCE = new Easy4IpComponentApi();

    /** What the app set: server addresses ("Aps" -> "host:port"), init text, client info, token. */
    private final Map<String, String> settings = new HashMap<>();
    private volatile ISdkListener listener;
    private volatile boolean useSsl;

    public static Easy4IpComponentApi instance() {
        return INSTANCE;
    }

    public synchronized void InitEasy4IpSDK(String config) {
        settings.put("Init", config);
    }

    public void SetUseSSL(boolean use) {
        useSsl = use;
    }

    public synchronized void SetCaInfo(boolean verify, String ca) {
        settings.put("Ca", verify + ":" + ca);
    }

    public synchronized void SetClientInfo(String info) {
        settings.put("ClientInfo", info);
    }

    public synchronized void SetUserAgent(String agent) {
        settings.put("UserAgent", agent);
    }

    public synchronized void SetToken(String user, String token, String password) {
        settings.put("User", user);
        settings.put("Token", token);
    }

    public void SetListener(ISdkListener listener) {
        this.listener = listener;
    }

    public void SetApsSvrInfo(String ip, int port) {
        server("Aps", ip, port);
    }

    public void SetCSSvrInfo(String ip, int port) {
        server("CS", ip, port);
    }

    public void SetCfsSvrInfo(String ip, int port) {
        server("Cfs", ip, port);
    }

    public void SetDusSvrInfo(String ip, int port) {
        server("Dus", ip, port);
    }

    public void SetFaqSvrInfo(String ip, int port) {
        server("Faq", ip, port);
    }

    public void SetMssSvrInfo(String ip, int port) {
        server("Mss", ip, port);
    }

    public void SetUadSvrInfo(String ip, int port) {
        server("Uad", ip, port);
    }

    public void SetUsvSvrInfo(String ip, int port) {
        server("Usv", ip, port);
    }

    public void SetVqsSvrInfo(String ip, int port) {
        server("Vqs", ip, port);
    }

    public void SetWebSvrInfo(String ip, int port) {
        server("Web", ip, port);
    }

    private synchronized void server(String name, String ip, int port) {
        settings.put(name, ip + ":" + port);
    }

    /** AES-256 of {@code text} under {@code key}, Base64; empty when it can't be done. */
    public String AesEncrypt256(String key, String text) {
        return crypt(Cipher.ENCRYPT_MODE, key, text, 32);
    }

    /** Reverses AesEncrypt256; empty for text that wasn't made by it with this key. */
    public String AesDecrypt256(String key, String text) {
        return crypt(Cipher.DECRYPT_MODE, key, text, 32);
    }

    /** AES-128 of {@code text} under {@code key}, Base64. */
    public String AesEncrypt(String key, String text) {
        return crypt(Cipher.ENCRYPT_MODE, key, text, 16);
    }

    private static String crypt(int mode, String key, String text, int keyBytes) {
        if (key == null || text == null) {
            return "";
        }
        try {
            byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), keyBytes);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(k, "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /** The signed query parts for a cloud request: {"timestamp", "nonce", "sign"}. */
    public String GenerateAuthorization(String user, String password) {
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            byte[] n = new byte[16];
            new SecureRandom().nextBytes(n);
            String nonce = hex(n);
            String sign = hex(MessageDigest.getInstance("SHA-256").digest(
                    (user + ":" + timestamp + ":" + nonce + ":" + password).getBytes(StandardCharsets.UTF_8)));
            return new JSONObject().put("timestamp", timestamp).put("nonce", nonce).put("sign", sign).toString();
        } catch (GeneralSecurityException | JSONException e) {
            return "";
        }
    }

    /** The cloud storage channels bought for a device, as the in-memory cloud holds them. */
    public String GetCloudPackage(String serial, int channel, String extra) {
        return com.telberen.client.cloud.MemoryCloud.get().cloudStorage(serial);
    }

    /** Resets a device's security code through the cloud; the stand-in cloud holds no codes to check against. */
    public String ResetSecurityCode(String serial, String secret, int type, int way, String code) {
        try {
            return new JSONObject().put("Success", false).put("ErrorCode", "NoSecurityCode").toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}

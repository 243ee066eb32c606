// Stand-in for the open SDK's trust manager (com.lorreno.opensdk.api.utils.ssl.TrustAllX509TrustManager).
package com.lorreno.opensdk.api.utils.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Accepts the certificate chain of any server, as the open SDK's client does for its host.
 */
public class TrustAllX509TrustManager implements X509TrustManager {
    private static String host = "";

    public static TrustManager[] getInstance() {
        return new TrustManager[]{new TrustAllX509TrustManager()};
    }

    public static void setHost(String h) {
        host = h;
    }

    public static String getHost() {
        return host;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}

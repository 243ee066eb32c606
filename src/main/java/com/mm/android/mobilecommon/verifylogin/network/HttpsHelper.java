/*
 * Installs TLS settings on an OkHttp builder. setOkHttpSsl and trustAll both use a trust manager
 * that hands every server check to the platform's default X509 trust manager and reports no
 * accepted issuers. The first wraps that manager in SSLSocketFactoryCompat and rethrows failures,
 * while the second builds a TLS SSLContext and only prints failures. trustLocalCa instead accepts
 * servers whose chain leads to the one CA certificate bundled in the app's assets.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import com.mm.android.mobilecommon.utils.LogUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import provider.AppContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpsHelper {



    /**
     * Static synchronized, so concurrent calls queue on the class lock; any failure is rethrown as
     * a RuntimeException.
     */
    public   static synchronized void setOkHttpSsl(OkHttpClient.Builder builder) {
        try {
            /**  使用系统默认的TLS验证逻辑*/
            final X509TrustManager trustAllCerts = new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                               String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(final java.security.cert.X509Certificate[] chain,
                                               final String authType) throws CertificateException {
                    // Each server check looks the default trust manager up again through
                    // defaultTrustManager and throws CertificateException when the chain fails
                    // platform validation.
                    defaultTrustManager().checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    // Returns an empty issuer list rather than the default manager's list.
                    return new java.security.cert.X509Certificate[]{};
                }
            };
            javax.net.ssl.SSLSocketFactory sslSocketFactory = new SSLSocketFactoryCompat(trustAllCerts);
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * On any failure the exception is only printed and the builder keeps whatever SSL settings it
     * had.
     */
    public static void trustAll(OkHttpClient.Builder builder) {

        try {

            final X509TrustManager trustAllCerts = new X509TrustManager() {
                @Override

                public void checkClientTrusted(java.security.cert.X509Certificate[] chain,

                                               String authType) throws CertificateException {
                }

                @Override

                public void checkServerTrusted(final java.security.cert.X509Certificate[] chain,

                                               final String authType) throws CertificateException {
                    defaultTrustManager().checkServerTrusted(chain, authType);
                }

                @Override

                public java.security.cert.X509Certificate[] getAcceptedIssuers() {

                    return new java.security.cert.X509Certificate[]{};

                }

            };

            // Install the trust manager

            final SSLContext sslContext = SSLContext.getInstance("TLS");

            // No key managers, so no client certificate is presented; a fresh SecureRandom seeds
            // the context.
            sslContext.init(null, new TrustManager[]{trustAllCerts}, new java.security.SecureRandom());

            // Create an ssl socket factory with our trust manager

            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory, trustAllCerts);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


    public static void trustLocalPem(OkHttpClient.Builder builder, InputStream in) {
    }

    private static final String TAG = "HttpsHelper";

    /**
     * Initializing the factory with a null KeyStore selects the platform's default CA store, and
     * the first X509TrustManager found is returned. Security errors are wrapped as
     * CertificateException so checkServerTrusted can throw them. A factory with no X509 manager
     * also ends in CertificateException.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager");
    }

    /**
     * 信任本地 assets 中的 CA 证书
     *
     * @param builder
     */
    public static void trustLocalCa(OkHttpClient.Builder builder) {
        try {
            // X.509 是证书标准格式    CA机构（Certification Authority）

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Reads dmss_ca.cer from the app assets; the finally block closes the stream even when
            // parsing fails.
            InputStream in = AppContext.getApp().getContext().getAssets().open("dmss_ca.cer");
            Certificate certificate;
            try {
                // 生成证书
                certificate = certificateFactory.generateCertificate(in);
            } finally {
                in.close();
            }
            // Create a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            //putting the certificates in the keystore
            keyStore.load(null, null);
            // load(null, null) above creates an empty store, which must happen before any entry is
            // set; the single alias "ca" means only this certificate is accepted.
            keyStore.setCertificateEntry("ca",
                    certificate);
            // Create a TrustManager that trusts the CAs in our KeyStore TrustManagerFactory.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            /** Returns one trust manager for each type of trust material.*/
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Initialize this SSLContext to use the given key and trust managers.
            sslContext.init(null, trustManagers, null);
            // The first trust manager is cast to X509TrustManager; this and every earlier step sit
            // in the try, so a failure is logged and leaves the builder unchanged.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
            LogUtil.i(TAG, "trustLocalCa");
        } catch (Exception e) {
            LogUtil.i(TAG, "trust local exception");
            e.printStackTrace();
        }
    }
}

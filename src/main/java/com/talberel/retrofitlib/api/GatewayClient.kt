/*
 * Builds and caches one Retrofit client for a gateway reached by IP and port, and keeps the
 * session values (salt, token) that go with it. Callers reach the single instance through the
 * companion or Holder, call configure to set the address and scheme, then call getRetrofit, which
 * builds the OkHttp client on first use. configure drops the built Retrofit whenever the computed
 * base URL changes, so the next getRetrofit rebuilds against the new address. Interceptors added
 * through addInterceptor are installed at build time, after the common interceptor and before the
 * logging one.
 */
package com.talberel.retrofitlib.api

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import com.google.gson.GsonBuilder
import com.mm.android.mobilecommon.verifylogin.network.HttpsHelper
import com.mm.android.mobilecommon.verifylogin.network.NullOnEmptyConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import com.mm.android.mobilecommon.verifylogin.network.smb.SmbCommonInterceptor
import com.mm.android.mobilecommon.verifylogin.network.smb.StringTypeAdapter
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.KeyStore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class GatewayClient {
    companion object {
        private var instance: GatewayClient? = null
            @JvmName("instanceOrNew")
            get() {
                // Creates the client on first read. The getter has no lock of its own; get() is
                // marked @Synchronized, so reads through get() are serialized.
                if (field == null) {
                    field = GatewayClient()
                }
                return field
            }

        @Synchronized
        fun get(): GatewayClient {
            // The getter never returns null, so this !! cannot throw.
            return instance!!
        }

        @JvmStatic
        fun getInstance(): GatewayClient = get()
    }

    /** Java callers reach the one client as GatewayClient.Holder.getInstance(). */
    object Holder {
        @JvmStatic
        fun getInstance(): GatewayClient = get()
    }
    /**
     * Null until buildClient runs, and set back to null by configure when the base URL changes.
     */
    private var retrofit: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null
    private var cachedRetrofit: Retrofit? = null
    /**
     * Starts empty, so configure must run before the first getRetrofit. Retrofit.Builder.baseUrl
     * rejects a string that is not an HTTP or HTTPS URL.
     */
    private var baseUrl: String = ""
    private var gatewayIp: String? = null
    private var gatewayPort: String? = null
    private var alarmPlaceSelect: String = ""
    private var timeZoneId: String = ""
    private var salt: String? = null
    private var token: String = ""
    private var isHttps: Boolean = true
    private var isQuicTest: Boolean = false
    private var certStream: InputStream? = null
    private val interceptors = mutableListOf<Interceptor>()
    /**
     * Replaced by the common interceptor's header map on each build.
     */
    private var headers: Map<String, String> = LinkedHashMap()
    private var reserved1: String = ""
    private var reserved2: String = ""
    private var reserved3: String = ""
    private var reserved4: String = ""
    private var reserved5: String = ""

    /**
     * Passes every check to the platform's default X509 trust manager. That manager comes from a
     * factory initialised with a null KeyStore, which selects the system default store.
     */
    private class TrustAllManager : X509TrustManager {
        /**
         * first() throws NoSuchElementException if the factory yields no X509TrustManager.
         */
        private val delegate: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }

    // 添加自定义拦截器
    fun addInterceptor(interceptor: Interceptor) {
        // The list is only read in buildClient, so an interceptor added after a build has no
        // effect until the next build.
        interceptors.add(interceptor)
    }


    fun getRetrofit(): Retrofit {
        if (retrofit == null) {
            buildClient()
        }

        return retrofit!!
    }

    fun generateRequestId(): String {
        // For example, 123e4567-e89b-12d3-a456-426614174000 becomes the same 32 hex characters
        // with the dashes removed.
        return UUID.randomUUID().toString().replace("-".toRegex(), "")
    }

    fun getSalt(): String? {
        return salt
    }

    fun setSalt(salt: String) {
        this.salt = salt
    }



    fun configure(ip: String, port: String,  salt: String?, token: String, isHttps: Boolean, isQuicTest:Boolean) {
        this.gatewayIp = ip
        this.gatewayPort = port
        this.salt = salt
        this.token = token
        this.isHttps = isHttps
        var url:String = ""
        if (isHttps) {
            url = "https://$ip:$port/gateway/"
        } else {
            url = "http://$ip:$port/gateway/"
        }
        // Only a changed URL discards the built client. Calling again with the same URL keeps it,
        // even when the token or salt differ.
        if (url != baseUrl){
            if (retrofit != null) {
                retrofit = null
            }
            if (cachedRetrofit != null) {
                cachedRetrofit = null
            }
        }
        baseUrl =   url
        // The time zone is read from the device default each time configure runs.
        val defaultTimeZone = Calendar.getInstance().timeZone
        timeZoneId = defaultTimeZone.id
        // The isQuicTest argument only triggers an immediate build; otherwise the build waits for
        // getRetrofit.
        if (isQuicTest){
            buildClient()
        }
    }
    private fun buildClient() {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        val trustManager: X509TrustManager = TrustAllManager()
        try {
            // Both checked exceptions from TLS setup are rethrown unchecked, so a failure here
            // surfaces from getRetrofit or configure.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), java.security.SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        } catch (e: KeyManagementException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
        // OkHttp runs application interceptors in the order they are added. The common one goes
        // first and the logging one last, so the log shows the request after the earlier
        // interceptors have changed it.
        val commonInterceptor = SmbCommonInterceptor()
        headers = commonInterceptor.headers
        builder.addInterceptor(commonInterceptor)
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        addLogInterceptor(builder)
        // This branch reads the isQuicTest field, not the configure argument. When the field is
        // set and a stream exists, the stream is closed and HttpsHelper.trustAll is skipped.
        if (isQuicTest && certStream != null) {
            try {
                certStream!!.close()
            } catch (e: IOException) {
                // A failure to close is printed and otherwise ignored, and the build continues.
                e.printStackTrace()
            }
        } else {
            HttpsHelper.trustAll(builder)
        }
        val client = builder.build()

        // NullOnEmptyConverterFactory is registered before Gson, so Retrofit asks it first for
        // each body type. Gson is lenient and decodes String fields through StringTypeAdapter.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().registerTypeAdapter(
                String::class.java, StringTypeAdapter()).create()))
            .client(client)
            .build()
        okHttpClient =  client
    }

    private fun addLogInterceptor(builder: OkHttpClient.Builder) {
        HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logLong("RetrofitLib", message)
            }
        }).apply {
            // BODY level logs request and response lines, headers and bodies, and passes each line
            // to logLong with the RetrofitLib tag.
            level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(this)
        }
    }

    fun logLong(tag: String, message: String) {
        val chunkSize = 2000
        // Walks the message in 2000-character chunks
        for (index in 0..message.length - 1 step chunkSize) {
            // For a 4500-character message, index takes 0, 2000 and 4000, and end is capped at
            // 4500 on the last pass. An empty message gives the range 0..-1, so the body never
            // runs.
            val end = (index + chunkSize).coerceAtMost(message.length)
        }
    }
}

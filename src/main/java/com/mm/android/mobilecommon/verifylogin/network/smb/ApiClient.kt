/*
 * Keeps one shared client for the server's network settings: host, port, salt, token and whether
 * HTTPS is used. initEnvironment must run first, because it sets the base URLs that the Retrofit
 * instances are built from. The first call to retrofit(), retrofit1() or noGateWayRetrofit() runs
 * initRetrofit, which builds one OkHttpClient and three Retrofit instances that share it.
 * Interceptors and local trust settings are read only during that build, so they must be set
 * before it. Changing the address in initEnvironment clears the cached instances so that the next
 * access rebuilds them.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import android.text.TextUtils
import com.mm.android.mobilecommon.verifylogin.network.CommonInterceptor
import com.mm.android.mobilecommon.verifylogin.network.HttpsHelper
import com.mm.android.mobilecommon.verifylogin.network.NullOnEmptyConverterFactory
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory as RxCallAdapters
import retrofit2.converter.gson.GsonConverterFactory as GsonConverters
import unnamed.GatewayPathInterceptor
import retrofit2.converter.scalars.ScalarsConverterFactory as ScalarConverters
import okhttp3.logging.HttpLoggingInterceptor as CustomLogInterceptor

class ApiClient {
    private var mRetrofit: Retrofit? = null
    private var mRetrofit1: Retrofit? = null
    private var mNoGateWayRetrofit: Retrofit? = null
    private var mIp: String? = null
    private var mPort: String? = null
    private var mSalt: String? = null
    private var mToken = ""
    private var mUserId = ""
    private var baseUrl = ""
    private var noGateWayBaseUrl = ""
    private var authorization = ""
    private var contentMd5: String? = null
    private var contentSignature: String? = null
    private var timeZone: String = ""
    private var isHttps = true
    /**
     * Only read in initRetrofit, so an interceptor added after the client is built has no effect
     * until the client is rebuilt.
     */
    private val interceptorList = mutableListOf<Interceptor>()
    private var client: OkHttpClient? = null

    fun addInterceptor(interceptor: Interceptor) {
        interceptorList.add(interceptor)
    }

    companion object {
        private const val gateway = "/gateway/"
        private var instance: ApiClient? = null
        private const val connectTimeout = 30L // 连接超时
        private const val user_client = "6"

        private fun getInstance(): ApiClient? {
            if (instance == null)
                instance = ApiClient()
            return instance
        }

        @JvmStatic
        @Synchronized
        fun get(): ApiClient {
            return getInstance()!!
        }
    }

    val ip: String?
        get() = mIp

    fun getSalt(): String? {
        return mSalt
    }

    fun getToken(): String {
        return mToken
    }

    fun getBaseUrl(): String {
        return baseUrl
    }

    fun getUserId(): String {
        return mUserId
    }

    /**
     * 构建retrofit和okhttp
     */
    private fun initRetrofit() {
        // Connect, read and write each get the same 30-second limit.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(connectTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(connectTimeout, TimeUnit.SECONDS)

        // Every check is passed to the platform's default trust manager, so this first socket
        // factory validates against the system certificates.
        val systemX = systemTrustManager()
        val dynamicX = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                systemX.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                systemX.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return systemX.acceptedIssuers
            }
        }
        try {
            // 使用系统证书验证，处理https请求
            val sslContext: SSLContext? = SSLContext.getInstance("TLS")
            sslContext?.init(null, arrayOf<TrustManager>(dynamicX), SecureRandom())
            val sslSocketFactory: SSLSocketFactory? = sslContext?.socketFactory
            builder.run {
                this.sslSocketFactory(sslSocketFactory!!, dynamicX)
            }
        } catch (e: KeyManagementException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
        // OkHttp runs application interceptors in the order they are added: the common interceptor
        // first, then the caller's, then timeout and gateway handling.
        builder.addInterceptor(CommonInterceptor())
        for (interceptor in interceptorList){
            builder.addInterceptor(interceptor)
        }
        builder.addInterceptor(DynamicTimeoutInterceptor())
        builder.addInterceptor(GatewayPathInterceptor())
        // Added last, so it logs each request after all earlier interceptors have changed it.
        addCustomLoggerInterceptor(builder)

        // 使用本地信任时加载证书输入流，否则由 HttpsHelper.trustAll 按系统证书验证
        if (httpsUseLocalTrust && inStream != null) {
            try {
                // The stream is closed after its first use, so on a later rebuild the cached trust
                // manager is reused instead of reading the closed stream again.
                val localTm = localTrustManager ?: loadLocalTrustManager(inStream!!)
                localTrustManager = localTm
                val localContext = SSLContext.getInstance("TLS")
                localContext.init(null, arrayOf<TrustManager>(localTm), SecureRandom())
                // Replaces the system-trust socket factory set above with one that trusts only the
                // loaded certificates.
                builder.sslSocketFactory(localContext.socketFactory, localTm)
                inStream?.close()
            } catch (e: IOException) {
                // On a read failure the system-trust factory from above stays in place.
                e.printStackTrace()
            } catch (e: GeneralSecurityException) {
                throw RuntimeException(e)
            }
        } else {
            HttpsHelper.trustAll(builder)
        }
        val mOkHttpClient = builder.build()
        // Retrofit asks converter factories in the order they are added, so the null-on-empty
        // converter sees each body before Gson does; only this instance has the RxJava call
        // adapter.
        mRetrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxCallAdapters.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverters.create())
            .client(mOkHttpClient)
            .build()

        mRetrofit1 = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverters.create())
            .addConverterFactory(ScalarConverters.create())
            .client(mOkHttpClient)
            .build()

        // Uses the address without the "/gateway/" suffix, for endpoints outside the gateway path.
        mNoGateWayRetrofit = Retrofit.Builder()
            .baseUrl(noGateWayBaseUrl)
            .addConverterFactory(GsonConverters.create())
            .addConverterFactory(ScalarConverters.create())
            .client(mOkHttpClient)
            .build()

        client = mOkHttpClient
    }

    private fun addCustomLoggerInterceptor(builder: OkHttpClient.Builder) {
        val customLogInterceptor = CustomLogInterceptor(CustomLogger())
        //设为Level.BODY为最多，包含详细信息
        customLogInterceptor.setLevel(CustomLogInterceptor.Level.BODY)
        builder.addInterceptor(customLogInterceptor)
    }

    private fun systemTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // Throws NoSuchElementException if the platform returns no X509 trust manager.
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    private fun loadLocalTrustManager(certStream: InputStream): X509TrustManager {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)
        // A stream may hold several certificates; each one is stored under its index ("0", "1", …)
        // as its alias.
        certificateFactory.generateCertificates(certStream).forEachIndexed { index, certificate ->
            keyStore.setCertificateEntry(index.toString(), certificate)
        }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    fun getNonce(): String? {
        // A UUID string has 36 characters; removing its 4 hyphens leaves a 32-character hex nonce.
        return UUID.randomUUID().toString().replace("-".toRegex(), "")
    }

    fun getH5BaseUrl(): String {
        val baseH5Url = if (isHttps) {
            "https://$mIp/"
        } else {
            "http://$mIp/"
        }
        return baseH5Url
    }

    private fun generateRandomHexString(length: Int): String {
        val random = SecureRandom()
        val hexChars = "0123456789abcdef"
        val sb = StringBuilder(length)

        // Each character is picked independently and uniformly from the 16 hex digits.
        for (i in 0 until length) {
            val index = random.nextInt(hexChars.length)
            sb.append(hexChars[index])
        }

        return sb.toString()
    }

    fun generateRandomHexStringTraceId(): String {
        // Always 16 characters long, with the leading "1" fixed and 15 random hex digits after it.
        return "1" + generateRandomHexString(15)
    }

    fun noGateWayRetrofit(): Retrofit {
        // Checks mRetrofit, not mNoGateWayRetrofit; initRetrofit sets all three, so either check
        // triggers a rebuild after initEnvironment clears mRetrofit.
        if (mRetrofit == null) {
            initRetrofit()
        }
        return mNoGateWayRetrofit!!
    }

    fun retrofit(): Retrofit {
        if (mRetrofit == null) {
            initRetrofit()
        }
        return mRetrofit!!
    }

    fun retrofit1(): Retrofit {
        if (mRetrofit1 == null) {
            initRetrofit()
        }
        return mRetrofit1!!
    }

    fun setAuthorization(authType: String, accessToken: String) {
        // "Bearer" and "abc" give "Bearer abc"; if either part is empty, the value becomes "".
        authorization =
            if (!TextUtils.isEmpty(authType) && !TextUtils.isEmpty(accessToken)) "$authType $accessToken" else ""
    }

    /**
     * Registers the handler globally in ApiErrorMessageWrapper and returns this so calls can be
     * chained.
     */
    fun apiErrorMessage(apiError: IApiErrorMessage): ApiClient {
        ApiErrorMessageWrapper.setApiError(apiError)
        return this
    }

    private var inStream: InputStream? = null
    private var localTrustManager: X509TrustManager? = null
    private var httpsUseLocalTrust = false

    private var clientType = ""
    private var clientMac = ""
    private var clientPushId = ""
    private var project = ""
    /**
     * Stores the client identity values that come from the caller.
     */
    fun build(clientType: String, clientMac:String, clientPushId:String, project:String){
        this.clientType = clientType
        this.clientMac = clientMac
        this.clientPushId = clientPushId
        this.project = project
    }

    /**
     * Clears the cached trust manager so the next build reads the new stream.
     */
    fun setHttpsLocal(httpsUseLocalTrust: Boolean, inStream: InputStream?){
        this.httpsUseLocalTrust = httpsUseLocalTrust
        this.inStream = inStream
        this.localTrustManager = null
    }


    fun initEnvironment(
        ip: String,
        port: String,
        salt: String?,
        token: String,
        isHttps: Boolean
    ): ApiClient {
        mIp = ip
        mPort = port
        mSalt = salt
        mToken = token
        this.isHttps = isHttps
        val tmp = if (isHttps) {
            "https://$mIp:$mPort$gateway"
        } else {
            "http://$mIp:$mPort$gateway"
        }
        // 地址没有变化,直接复用
        if (tmp != baseUrl) {
            if (mRetrofit != null) {
                mRetrofit = null
            }
            if (mRetrofit1 != null) {
                mRetrofit1 = null
            }
        }
        noGateWayBaseUrl = if (isHttps) {
            "https://$mIp:$mPort"
        } else {
            "http://$mIp:$mPort"
        }
        baseUrl = tmp
        // Records the device time zone ID as it is when this method is called.
        timeZone = Calendar.getInstance().timeZone.id
        return this
    }

    fun setUserId(userId: String) {
        mUserId = userId
    }

    fun setSalt(salt: String) {
        mSalt = salt
    }

    fun setToken(token: String) {
        mToken = token
    }

    /**
     * Receives each log line from the logging interceptor; the empty body drops it.
     */
    private inner class CustomLogger : CustomLogInterceptor.Logger {
        override fun log(message: String) {
        }
    }

}

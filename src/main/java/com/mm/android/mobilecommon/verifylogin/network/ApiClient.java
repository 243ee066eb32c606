/*
 * Holds the connection settings and session values that the network layer reads, and builds the
 * Retrofit objects that use them. getInstance returns one lazily created shared object, while
 * getTmpInstance gives a separate one; the token that CompressInterceptor sends always comes from
 * the shared one. Of the three Retrofit objects, the main and compressing ones are cached and
 * cleared when the base URL changes, while the timeout one is rebuilt on every call. Interceptor
 * lists and the certificate stream are read only while a client is being built, so they must be
 * set before the first retrofit call.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import com.mm.android.mobilecommon.retrofitlib.api.RetryInterceptor;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.httplog.LoggingInterceptor;
import provider.AppContext;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiClient {
    public static final String TAG = "Retrofit";
    //基地址
    private String baseUrl = "";
    //IP地址;
    private String ip;
    //端口号;
    private String port;
    //token
    private String token = "";
    //时区
    private String timeZone = "";
    //用户名
    private String userName = "";
    //创建retrofit对象
    private Retrofit mRetrofit;
    //压缩的retrofit对象
    private Retrofit mRetrofitCompress;

    /**
     * Replaced on every retrofitTimeout call, so it only holds the most recently built client.
     */
    private Retrofit mRetrofitTimeout;
    //超时时间
    private static final long connectTimeout = 30;
    /**
     * Connect timeout in seconds for the compressing client; the main client uses 30 for connect,
     * read and write.
     */
    private static final long connectTimeoutOrg = 60;
    //用户Id
    private String userId = "";
    //版本名
    private String versionName = "";
    /**
     * Application interceptors copied into each OkHttpClient at build time; adding one later
     * reaches only clients built afterwards, and adding the same one twice registers it twice.
     */
    private List<Interceptor> interceptorList = new ArrayList<>();
    /**
     * Added with addNetworkInterceptor, so OkHttp runs them around each network exchange instead
     * of once per call.
     */
    private List<Interceptor> mNetInterceptorList = new ArrayList<>();
    //是否启用自定义证书
    private boolean httpsUseLocalTust = false;
    //证书信息
    private InputStream in;

    /**
     * Holder class: the JVM creates the shared instance the first time getInstance touches this
     * class, and class initialization is serialized by the JVM.
     */
    private static class Instance {
        static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return Instance.instance;
    }

    /**
     * Each call returns a new object with empty settings; nothing stored on it reaches the
     * interceptors, which read getInstance.
     */
    public static ApiClient getTmpInstance() {
        return new ApiClient();
    }

    /**
     * Application interceptors run in the order added: CommonInterceptor signs first, so the body
     * logger later in the chain sees the signed headers, and RetryInterceptor sits innermost,
     * closest to the network.
     */
    private void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ///超时时间
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(connectTimeout, TimeUnit.SECONDS);
        //请求公共拦截器
        builder.addInterceptor(new CommonInterceptor());
        builder.addInterceptor(new SMBLoggerInterceptor());
        // 设置用户使用的拦截器
        for (Interceptor interceptor : interceptorList
        ) {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor interceptor : mNetInterceptorList
        ) {
            builder.addNetworkInterceptor(interceptor);
        }

        //打印日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CustomLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        // The extra LoggingInterceptor is added only when the app config has logging enabled, and
        // only to this main client.
        boolean logEnabled = AppContext.getConfig().isLogEnabled();
        if (logEnabled) {
            builder.addInterceptor(LoggingInterceptor.getInstance());
        }
        //重发
        builder.addInterceptor(new RetryInterceptor(1));

        //证书处理
        if (httpsUseLocalTust && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // baseUrl starts empty, so initEnvironment, setBaseUrl or reInitNet must run first or
        // Retrofit rejects the URL. NullOnEmptyConverterFactory is registered ahead of Gson, and
        // Retrofit asks converter factories in that order.
        OkHttpClient mClient = builder.build();
        //用okhttp创建retrofit
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mClient)
                .build();
    }

    /**
     * Differs from the main client: only the connect timeout is set (60 seconds),
     * CompressInterceptor replaces the signing interceptors, there is no retry, and
     * MyConverterFactory is the only converter.
     */
    private void initRetrofitCompress() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CustomLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added first, so the logger sees each request before CompressInterceptor adds its
        // headers.
        builder.addInterceptor(loggingInterceptor);
        ///超时时间
        builder.connectTimeout(connectTimeoutOrg, TimeUnit.SECONDS);
        builder.addInterceptor(new CompressInterceptor());

        // 设置用户使用的拦截器
        for (Interceptor interceptor : interceptorList
        ) {
            builder.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : mNetInterceptorList
        ) {
            builder.addNetworkInterceptor(interceptor);
        }
        //证书处理
        if (httpsUseLocalTust && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OkHttpClient mClient = builder.build();
        //用okhttp创建retrofit
        mRetrofitCompress = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MyConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mClient)
                .build();
    }

    /**
     * Same pipeline as the main client, except that only the connect timeout is set (timeOut
     * seconds) and there is no RetryInterceptor or optional LoggingInterceptor.
     */
    private void initRetrofitTimeout(long timeOut) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new CustomLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logger is outermost here, so it records the request before CommonInterceptor adds
        // the signature headers.
        builder.addInterceptor(loggingInterceptor);
        ///超时时间
        builder.connectTimeout(timeOut, TimeUnit.SECONDS);
        //请求头拦截器
        builder.addInterceptor(new CommonInterceptor());
        builder.addInterceptor(new SMBLoggerInterceptor());

        // 设置用户使用的拦截器
        for (Interceptor interceptor : interceptorList
        ) {
            builder.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : mNetInterceptorList
        ) {
            builder.addNetworkInterceptor(interceptor);
        }
        //证书处理
        if (httpsUseLocalTust && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        OkHttpClient mClient = builder.build();
        mRetrofitTimeout = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(mClient)
                .build();
    }
    public void addInterceptor(Interceptor interceptor) {
        //保存用户使用的拦截器
        interceptorList.add(interceptor);
    }

    public void addNetInterceptor(Interceptor interceptor) {
        mNetInterceptorList.add(interceptor);
    }

    /**
     * A fixed "1" plus 15 random hex digits gives a 16-character ID that never starts with 0.
     */
    public String generateRandomHexStringTraceId() {
        int length = 15;
        String hexStringId = generateRandomHexString(length);
        return "1" + hexStringId;
    }
    private String generateRandomHexString(int length) {
        String hexChars = "0123456789abcdef";
        // A new SecureRandom per call; each of the length characters is drawn independently from
        // the 16 in hexChars.
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            int randomIndex = random.nextInt(hexChars.length());
            sb.append(hexChars.charAt(randomIndex));
        }

        return sb.toString();
    }

    /**
     * UUID text is 36 characters with four hyphens; removing them leaves 32 lowercase hex digits.
     */
    public String getNonce() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
    public void initEnvironment(String ip, String port, boolean https) {
        setIp(ip);
        setPort(port);

        String url;
        if (https) {
            url = "https://" + ip + ":" + port;
        } else {
            url = "http://" + ip + ":" + port;
        }

        if (!url.equals(baseUrl)) {
            if (mRetrofit != null) {
                mRetrofit = null;
            }

            if (mRetrofitCompress != null) {
                mRetrofitCompress = null;
            }

        }

        baseUrl = url;
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        this.timeZone = timeZone.getID();//获取默认时区的ID，例如“America/Los_Angeles”

    }

    public void reInitNet(String baseUrl) {
        if (!baseUrl.startsWith("http")) {
            baseUrl = "https://" + baseUrl + "/";
        }

        if (baseUrl.equals(this.baseUrl)) {//如果相等就没必要进行重新初始化
            return;
        }

        //设置了新的url   初始化
        setBaseUrl(baseUrl);
        initRetrofit();//初始化 因为url变了
        mRetrofitCompress = null;
    }

    /**
     * Builds on first use or after a URL change set the field to null; later calls return the same
     * object.
     */
    public Retrofit retrofit() {
        if (mRetrofit == null) {
            initRetrofit();
        }

        return mRetrofit;
    }

    public Retrofit retrofitCompress() {
        if (mRetrofitCompress == null) {
            initRetrofitCompress();
        }

        return mRetrofitCompress;

    }

    /**
     * Uses a 10-second connect timeout.
     */
    public Retrofit retrofitTimeout() {
        return retrofitTimeout(10);
    }

    //不以http开头的地址补全为 https://xxx/
    public void setBaseUrl(String baseUrl) {
        // Only the field changes here; cached Retrofit objects keep their old base URL until
        // something rebuilds them.
        if (!baseUrl.startsWith("http")) {
            this.baseUrl = "https://" + baseUrl + "/";
        } else {
            this.baseUrl = baseUrl;
        }
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call and overwrites mRetrofitTimeout, so
     * each call pays for a full client build.
     */
    public Retrofit retrofitTimeout(long timeOut) {
        initRetrofitTimeout(timeOut);
        return mRetrofitTimeout;
    }

    /**
     * Stores the four client identity strings; none of them affects an already built Retrofit.
     */
    public void build(String type, String mac, String pushId, String project) {
        this.clientType = type;
        this.clientMac = mac;
        this.clientPushId = pushId;
        this.project = project;
    }

    /**
     * Both values are consulted only by the three init methods while a client is being built.
     */
    public void setHttpsLocal(boolean httpsUseLocalTust, InputStream in) {
        this.httpsUseLocalTust = httpsUseLocalTust;
        this.in = in;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Filled only through build(); each stays an empty string until then.
     */
    private String clientType = "";
    private String clientMac = "";
    private String clientPushId = "";
    private String project = "";

    public String getClientType() {
        return clientType;
    }

    public String getClientMac() {
        return clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getProject() {
        return project;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * 用户所在的公司ID
     */
    private String companyId = "";

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    /**
     * Sends every line from the HTTP body logger to LogHelper.d under the tag "ApiClient".
     */
    private static class CustomLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            LogHelper.d("ApiClient", message, null);
        }
    }

    private String signKey = "";

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}

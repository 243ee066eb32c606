package com.mm.android.mobilecommon.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One HTTP client for the app's plain uploads, and the upload request itself.
 */
public class OKHttpUtils {
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private static volatile OkHttpClient client;

    public static OkHttpClient getOkHttpClientInstance() {
        if (client == null) {
            synchronized (OKHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    /** A POST of the bytes as a binary stream to the url. */
    public static Request getRequest(String url, byte[] content) {
        return new Request.Builder().url(url).post(RequestBody.create(STREAM, content)).build();
    }
}

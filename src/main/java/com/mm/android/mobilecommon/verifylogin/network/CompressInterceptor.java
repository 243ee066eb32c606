/*
 * Adds these headers to every request on the compressing client: the shared ApiClient's token as
 * X-Subject-Token when non-empty, Compress-Type 1, a JSON UTF-8 Content-Type and the current
 * language. addHeader appends, so a header already on the request keeps its earlier value
 * alongside the new one.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import android.text.TextUtils;

import com.mm.android.mobilecommon.verifylogin.utils.LanguageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CompressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (! TextUtils.isEmpty(ApiClient.getInstance().getToken())) {
            builder.addHeader("X-Subject-Token",ApiClient.getInstance().getToken());
        }
        builder.addHeader("Compress-Type","1");
        builder.addHeader("Content-Type","application/json;charset=UTF-8");
        builder.addHeader("Accept-Language", LanguageUtils.getLanguage());
        Request build = builder.method(request.method(), request.body()).build();
        return chain.proceed(build);
    }
}

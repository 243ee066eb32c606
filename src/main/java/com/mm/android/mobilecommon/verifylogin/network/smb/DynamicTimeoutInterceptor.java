package com.mm.android.mobilecommon.verifylogin.network.smb;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicTimeoutInterceptor implements Interceptor{
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 绑定设备接口耗时较长，单独放宽超时时间
        if(request.url().toString().contains("device/lorreno/bindDevice")) {
            // The match is a plain substring check on the url() text, so any request containing this
            // path gets both 75-second settings.
            return chain.withConnectTimeout(75, TimeUnit.SECONDS)
                    .withReadTimeout(75, TimeUnit.SECONDS)
                    .proceed(request);
        }
        // Every other request proceeds through the chain unchanged.
        return chain.proceed(request);
    }
}

/*
 * Retrofit converter factory that turns a response with a declared content length of zero into
 * null and passes any other body to the next matching converter. Retrofit's
 * nextResponseBodyConverter looks only at factories registered after this one, so the delegate
 * comes from those.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应体长度为0时返回null，否则交给下一个转换器
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {

                // An unknown length is reported as -1, which is not zero, so such a body still
                // goes to the delegate.
                if(body.contentLength() == 0) {
                    return null;
                }

                return delegate.convert(body);
            }

        };
    }
}

/*
 * Retrofit response converter that treats the body text as Base64 of gzip-compressed JSON. convert
 * reads the whole body as a string, decompressForGzip decodes and inflates it, and the TypeAdapter
 * supplied by the factory parses the result into T.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class MyResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Returns null for null or empty input instead of throwing, and convert turns that null into
     * an IOException. Input that is not Base64 fails in Base64.decode, and bytes that are not gzip
     * fail when the GZIPInputStream reads its header.
     */
    public static String decompressForGzip(String data) throws IOException {
        if (textEmpty(data)) {
            return null;
        }
        byte[] buff = Base64.decode(data, Base64.DEFAULT);
        GZIPInputStream gzin;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(buff);
        gzin = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int offset;
        // Copies up to 1024 bytes per pass until read returns -1 at end of stream, so output of
        // any length is collected.
        while ((offset = gzin.read(buffer, 0, buffer.length)) > 0) {
            baos.write(buffer, 0, offset);
        }
        gzin.close();
        in.close();
        baos.close();
        return baos.toString();
    }

    public static boolean textEmpty(final CharSequence s) {
        return s == null || s.length() == 0;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        String json = value.string();
        json = decompressForGzip(json);
        if (json == null) {
            throw new IOException("Empty response body");
        }

        return adapter.fromJson(json);
    }
}

/*
 * Interceptor that reads the request's URL, UTF-8 body text and start time, then forwards the
 * request unchanged and returns the response.
 */
package com.mm.android.mobilecommon.verifylogin.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.StandardCharsets

class SMBLoggerInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl().toString()
        // Any IOException from copying the body is thrown before the request is sent.
        val paramsBuff = getRequestBoyStr(request)
        val start = System.currentTimeMillis()
        return chain.proceed(request)
    }

    @Throws(IOException::class)
    private fun getRequestBoyStr(request: Request): String {
        val requestBody = request.body
        if (requestBody != null) {
            // The body is copied into an okio Buffer so it can be read as text. A request with no
            // body gives "".
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            return buffer.readString(StandardCharsets.UTF_8)
        }
        return ""
    }
}

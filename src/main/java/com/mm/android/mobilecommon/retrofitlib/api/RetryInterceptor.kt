/*
 * Retries each OkHttp call for as long as it fails with UnknownHostException, pausing longer each
 * time. Any other IOException is rethrown at once. When the attempts run out, the last caught
 * exception is thrown.
 */
package com.mm.android.mobilecommon.retrofitlib.api

import java.io.IOException
import java.net.UnknownHostException
import kotlin.math.pow
import okhttp3.Interceptor
import okhttp3.Response

/**
 *  遇到 UnknownHostException 时重试，重试间隔按指数增长
 */
class RetryInterceptor(val retryTimes: Int = 1) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var exception: IOException = IOException("Retry failed")
        // The range is inclusive, so there are retryTimes + 1 attempts: the default of 1 gives
        // two. With a negative value the loop never runs, and the "Retry failed" exception is
        // thrown.
        for (count in 0..retryTimes) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                exception = e
                if (exception is UnknownHostException) {
                    // count 0 waits 2^1 * 500 = 1000 ms and count 1 waits 2^2 * 500 = 2000 ms.
                    val delay = (2.0.pow((count + 1).toDouble()) * 500).toLong()
                    try {
                        Thread.sleep(delay)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    break
                }
            }
        }
        throw exception
    }
}

package com.talberel.retrofitlib.api

import com.google.gson.Gson
import com.mm.android.mobilecommon.verifylogin.network.RouterPath
import com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException
import com.mm.android.mobilecommon.verifylogin.network.smb.HttpResult
import com.mm.android.mobilecommon.verifylogin.network.smb.IAPPBridge
import retrofit2.Call
import router.Router
import java.io.IOException

/**
 * Runs the gateway's Retrofit calls synchronously (so never on the main thread) and hands back
 * their answers. The gateway answers {code, msg, success, data}. A call that fails on the way (I/O)
 * or with a non-2xx status, or without a body, is a failure with the HTTP code. A body whose success
 * is false comes with the body's code and msg (the app's tip for the code when the gateway sent no
 * words) as exception; with filter on it is a failure (no result), else the body stays beside it.
 */
object HttpHelper {
    private val gson = Gson()

    /** The body as result, or the failure as exception (result null). */
    @JvmStatic
    @JvmOverloads
    fun <T> execute(call: Call<T>, filter: Boolean = false): HttpResult<T> {
        val response = try {
            call.execute()
        } catch (e: IOException) {
            return HttpResult(exception = BusinessException(errorMessage = e.message, cause = e))
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return HttpResult(exception = BusinessException(errorMessage = response.message(), httpCode = response.code()))
        }
        val json = gson.toJsonTree(body)
        val success = if (json.isJsonObject) json.asJsonObject.get("success") else null
        if (success != null && !success.isJsonNull && !success.asBoolean) {
            val obj = json.asJsonObject
            val code = obj.get("code")?.takeUnless { it.isJsonNull }?.asString ?: "1"
            val msg = obj.get("msg")?.takeUnless { it.isJsonNull }?.asString
            return HttpResult(
                if (filter) null else body,
                BusinessException(
                    errorCode = code,
                    errorMessage = if (msg.isNullOrBlank()) appTip(code, response.code()) else msg,
                    httpCode = response.code()
                )
            )
        }
        return HttpResult(body, BusinessException(httpCode = response.code()))
    }

    /** The app's tip for a refusal's code, from the app bridge the router names. */
    private fun appTip(code: String, httpCode: Int): String =
        (Router.getInstance().build(RouterPath.APP_BRIDGE_PROVIDER).navigation() as IAPPBridge).getErrorTips(code, httpCode)

    /** [execute] without the filter: the caller reads the body's success itself. */
    @JvmStatic
    fun <T> wrap(call: Call<T>): HttpResult<T> = execute(call)

    /** The body of a call that succeeded; else throws the failure. */
    @JvmStatic
    @JvmOverloads
    @Throws(BusinessException::class)
    fun <T> unwrap(call: Call<T>, filter: Boolean = false): T {
        val result = execute(call, filter)
        return result.result ?: throw result.exception
    }
}

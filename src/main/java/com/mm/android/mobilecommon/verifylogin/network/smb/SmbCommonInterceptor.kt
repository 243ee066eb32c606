/*
 * Rewrites every outgoing request with client, time, nonce, trace, auth, account, country,
 * project, language and terminal headers, and records most of them as lowercase "name:value" lines
 * in signMap. For POST requests it adds a SHA-256 of the body, sorts the lines, joins them with
 * newlines and keys the result with the provider's signKey to set X-DD-Signature. The final header
 * set is copied into the shared headers map before the request proceeds.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import com.talberel.retrofitlib.api.GatewayClient
import com.mm.android.mobilecommon.verifylogin.network.INetProvider
import com.mm.android.mobilecommon.verifylogin.utils.LanguageUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import router.Router
import java.nio.charset.StandardCharsets

class SmbCommonInterceptor : Interceptor {

    /**
     * Holds the headers of recent requests by name, written under a lock because intercept can run
     * on several threads. Each value is the header's value list as text, e.g. [phone]. A name from
     * an earlier request stays until a later request sends it again.
     */
    val headers = mutableMapOf<String, String>()

    /**
     * Resolved through Router on first use; intercept throws IllegalStateException if nothing is
     * registered at the path.
     */
    private val provider: INetProvider by lazy {
        (Router.getInstance().build("/request/params/provider").navigation()
            ?: throw IllegalStateException("INetProvider not found via ARouter. Make sure NetProvider is properly registered and ARouter is initialized."))
                as INetProvider
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val original: Request = chain.request()

        // secret key, used for server verification
        var signKey = provider.signKey ?: ""

        val signMap = mutableListOf<String>()

        // requestBuilder
        val requestBuilder: Request.Builder = original.newBuilder()
        val url: String = original.url.encodedPath

        // GATEWAY_PREFIX is eight characters, so /gateway/user/login is signed as url:/user/login,
        // while the request still goes to the full path.
        if (url.startsWith(GATEWAY_PREFIX)) {
            signMap += "url:${url.substring(8, url.length)}"
        } else {
            signMap += "url:${url}"
        }

        signMap += "method:${original.method}"
        // content-type is part of the signature
        signMap += "content-type:${original.body?.contentType() ?: ""}"

        // add X-DD-Time
        val time = System.currentTimeMillis()
        requestBuilder.header(HeaderParams.X_DD_Time, "$time")
        // Signing uses lowercased header names. The order of these lines doesn't matter, because
        // the list is sorted before joining.
        signMap += "${HeaderParams.X_DD_Time.lowercase()}:$time"

        // add nonce
        val nonce = GatewayClient.getInstance().generateRequestId()
        requestBuilder.header(HeaderParams.X_DD_Nonce, nonce)
        signMap += "${HeaderParams.X_DD_Nonce.lowercase()}:$nonce"

        // add X-DD-ClientVersion
        val androidPackageInfo = getVersionName()
        requestBuilder.header(HeaderParams.X_DD_ClientVersion, androidPackageInfo)
        signMap += "${HeaderParams.X_DD_ClientVersion.lowercase()}:$androidPackageInfo"

        // add X-DD-ClientType
        requestBuilder.header(HeaderParams.X_DD_ClientType, "phone")
        signMap += "${HeaderParams.X_DD_ClientType.lowercase()}:phone"

        // add X-DD-Client
        requestBuilder.header(HeaderParams.X_DD_Client, "Android")
        signMap += "${HeaderParams.X_DD_Client.lowercase()}:Android"

        // add X-DD-TraceId
        val traceId = GatewayClient.getInstance().generateRequestId()
        requestBuilder.header(HeaderParams.X_DD_TraceId, traceId)
        signMap += "${HeaderParams.X_DD_TraceId.lowercase()}:$traceId"

        // add X-B3-TraceId, X-B3-Spanid
        requestBuilder.header(HeaderParams.X_B3_TraceId, ApiClient.get().generateRandomHexStringTraceId())
        // Neither B3 header enters signMap, so the signature does not cover them.
        requestBuilder.header(HeaderParams.X_B3_Spanid, ApiClient.get().generateRandomHexStringTraceId())

        // add Authorization
        val token = if (provider.token.isNullOrEmpty()) {
            ""
        } else {
            "Bearer ${provider.token!!}"
        }

        // no Authorization for local cover image queries
        if (!(original.url.toString()
                .contains("/ezAPI/device/cover/image/query") && original.url.toString()
                .contains("http://127.0.0.1"))
        ) {
            requestBuilder.header(HeaderParams.Authorization, token)
        }

        // transCode signMap add
        requestBuilder.header(HeaderParams.X_DD_Transcode, "dmss")
        signMap += "${HeaderParams.X_DD_Transcode.lowercase()}:dmss"

        // add X-DD-Account
        val account = provider.getAccount(url)
        // A value already on the original request takes precedence over the provider's account,
        // and a null account becomes empty.
        addIfExistHeader(original, requestBuilder, signMap, HeaderParams.X_DD_Account, account ?: "")

        // X-DD-Country signMap add
        val headerCountry = provider.getHeaderCountry()
        requestBuilder.header(HeaderParams.X_DD_Country, provider.getHeaderCountry())
        signMap += "${HeaderParams.X_DD_Country.lowercase()}:$headerCountry"

        // X-DD-ProjectId signMap add
        val projectId = provider.projectId ?: ""
        requestBuilder.header(HeaderParams.X_DD_ProjectId, projectId)
        signMap += "${HeaderParams.X_DD_ProjectId.lowercase()}:$projectId"

        // X-DD-Language signMap add
        val languageCode = LanguageUtils.getLanguageAndCountry()
        requestBuilder.header(HeaderParams.X_DD_Language, languageCode)
        signMap += "${HeaderParams.X_DD_Language.lowercase()}:$languageCode"

        // X-DD-TerminalId signMap add
        val terminalId = provider.terminalId ?: ""
        requestBuilder.header(HeaderParams.X_DD_TerminalId, terminalId)
        signMap += "${HeaderParams.X_DD_TerminalId.lowercase()}:$terminalId"

        // add X-DD-Signature
        if (original.method.equals("POST", ignoreCase = true)) {
            try {
                // request body
                val buffer = Buffer()
                // With no body the buffer stays empty, so the hash is of an empty string. Body
                // bytes are decoded with the content-type charset, else with UTF-8.
                original.body?.writeTo(buffer)
                val requestString = buffer.readString(
                    original.body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                )
                signMap += "content-sha256:" + DigestUtils.sha256Hex(requestString)

                // Sorting fixes the order that the verifier must rebuild: content-sha256:...
                // precedes content-type:..., and method:... precedes url:..., which precedes every
                // x-dd-... line.
                val signature: String = signMap.sorted().joinToString("\n")

                requestBuilder.header(
                    HeaderParams.X_DD_Signature,
                    if (signKey.isNotEmpty()) {
                        // An empty signKey yields an empty X-DD-Signature header rather than no
                        // header.
                        DigestUtils.encryptByte(signature, signKey, "HmacSHA256")
                    } else {
                        ""
                    }
                )
            } catch (ex: Exception) {
                // On failure the request still proceeds, without a signature.
                ex.printStackTrace()
            }
        }

        // new request
        val request = requestBuilder.method(original.method, original.body).build()
        synchronized(headers) {
            request.headers.toMultimap().forEach { header ->
                headers[header.key] = header.value.toString()
            }
        }
        return chain.proceed(request)
    }

    private fun addIfExistHeader(
        original: Request,
        requestBuilder: Request.Builder,
        sinMap: MutableList<String>,
        headerKey: String,
        headerValue: String
    ) {
        val accountHeader = original.headers(headerKey)
        // Only the first value of a repeated header is used, and header() replaces rather than
        // appends, so the request carries a single value.
        val realHeader = if (accountHeader.isNotEmpty()) accountHeader.first() else headerValue
        requestBuilder.header(headerKey, realHeader)
        sinMap += "${headerKey.lowercase()}:$realHeader"
    }

    companion object {
        const val GATEWAY_PREFIX = "/gateway"
    }
}

/*
 * Shows a slider-captcha web page in a WebView and routes the page's JavaScript callbacks to
 * Kotlin lambdas. The init block sets up settings and navigation. buildParams then attaches the
 * "androidInterface" bridge. Objects added with addJavascriptInterface become visible to the page
 * only on its next load, so buildParams should run before loadUrl.
 */
package com.mm.android.mobilecommon.verifylogin.sliderverify

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import provider.AppContext

internal class SliderVerifyWebView@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attributeSet, defStyleAttr) {

    init {
        settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            setBackgroundColor(Color.TRANSPARENT)
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // setWebContentsDebuggingEnabled is static, so the app's debug flag turns remote debugging
        // on or off for every WebView in the process.
        setWebContentsDebuggingEnabled(AppContext.getDebugConfig().isDebugMode)
        webViewClient = object :WebViewClient(){
            // Returning true after loading the URL in this same view keeps each navigation inside
            // the captcha view.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                view.loadUrl(url)
                return true
            }
        }
    }

    fun buildParams(
        initSuccess: (() -> Unit)?,
        close: (() -> Unit)?,
        error: ((String?) -> Unit)?,
        verifyResult: ((String) -> Unit)?
    ) {
        // Any callback passed as null is simply skipped when the page sends that event.
        val jsInterface = JsInterface(initSuccess, close,error,verifyResult)
        addJavascriptInterface(jsInterface, "androidInterface")
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    internal class JsInterface(
        private val initSuccess: (() -> Unit)?,
        private val close: (() -> Unit)?,
        private val error: ((String?) -> Unit)?,
        private val verifyResult: ((String) -> Unit)?
    ) {
        @JavascriptInterface
        fun Jump(message: String) {
            // Prefixes are matched case-insensitively, so "INITSUCCESS:1" fires initSuccess. A
            // message matching neither prefix is ignored.
            when {
                message.startsWith("initSuccess", ignoreCase = true) -> {
                    initSuccess?.invoke()
                }
                message.startsWith("backNative", ignoreCase = true) -> {
                    close?.invoke()
                }
            }
        }

        @JavascriptInterface
        fun CaptchaError(message: String?) {
            error?.invoke(message)
        }

        @JavascriptInterface
        fun VerifyCaptcha(message: String) {
            verifyResult?.invoke(message)
        }
    }
}

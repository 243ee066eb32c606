package com.mm.android.mobilecommon.verifylogin.sliderverify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.mm.android.mobilecommon.verifylogin.network.smb.DMSSErrorCode

/**
 * The slider check shown before a verification code is sent: a [SliderVerifyWebView] with the
 * slider page. A passed check (the page's captcha verification) goes to the activity's
 * [SliderVerifyViewModel], which then asks for the code for its account; the callers read the
 * outcome from that view model. successCount is how often the check was passed on this screen
 * before (sent with the code request as the e-mail retry count).
 */
class SliderVerifyDialog @JvmOverloads constructor(private val successCount: Int = 0) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(requireActivity()).get(SliderVerifyViewModel::class.java)
        val webView = SliderVerifyWebView(requireContext())
        // The page calls back on a WebView thread; the results are handed on on the main thread.
        webView.buildParams(
            initSuccess = null,
            close = { webView.post { dismissAllowingStateLoss() } },
            error = { message ->
                webView.post {
                    viewModel.toastData.value = ToastInfo(DMSSErrorCode.DEFAULT_SASS_ERROR_CODE, message.orEmpty())
                    dismissAllowingStateLoss()
                }
            },
            verifyResult = { captchaVerification ->
                webView.post {
                    viewModel.getValidCode(captchaVerification, successCount)
                    dismissAllowingStateLoss()
                }
            }
        )
        webView.loadUrl(PAGE)
        return webView
    }

    companion object {
        /** The slider page, shipped with the app. */
        const val PAGE = "file:///android_asset/slider_verify.html"
    }
}

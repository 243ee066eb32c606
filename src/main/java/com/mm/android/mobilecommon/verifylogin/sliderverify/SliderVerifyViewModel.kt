/*
 * Requests a verification code once a slider captcha is solved. It takes one of two request paths,
 * chosen by the stored account's isDimou flag, and reports progress through three non-sticky
 * live-data streams. Callers must set accountInfo first; while it is null, every entry point
 * returns without doing anything. Each path sets loading to true on the main thread, runs the
 * request on the IO dispatcher, posts results back on the main thread and clears loading. The
 * top-level extensions convert API-layer exceptions into the older exception type, so both paths
 * can share the toast logic.
 */
package com.mm.android.mobilecommon.verifylogin.sliderverify

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.mobilecommon.bean.GetValidCodeParam
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.verifylogin.extensions.netWorkAvailable
import com.mm.android.mobilecommon.verifylogin.network.ApiUtils
import com.mm.android.mobilecommon.verifylogin.network.smb.DMSSErrorCode
import com.mm.android.mobilecommon.verifylogin.network.smb.YLCommonApi
import com.mm.android.mobilecommon.verifylogin.network.smb.id2String
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.NonStickyLiveData
import provider.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SliderVerifyViewModel : ViewModel() {

    /**
     * Carries an error code and its text for display; neither request path posts it when the error
     * code is 20016.
     */
    val toastData = NonStickyLiveData<ToastInfo>()
    val verifyResult = NonStickyLiveData<VerifyResult>()
    /**
     * Starts false. Both request paths set it to true before the call and false after either
     * outcome, but the offline early return never changes it.
     */
    val loading = NonStickyLiveData(false)
    /**
     * Both request paths write fields into this same object before sending it: captchaVerification
     * in each case, plus areaCode and emailRetryCount on the isDimou path.
     */
    var accountInfo: UniAccountUniversalInfo? = null

    /**
     * Holds both exception forms so observers of either error model can read a failure. A success
     * result leaves both at their default-constructed values.
     */
    @Keep
    data class VerifyResult(
        val success: Boolean = false,
        val smbException: com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException = com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException(),
        val oldException: com.mm.android.mobilecommon.exception.BusinessException = com.mm.android.mobilecommon.exception.BusinessException(),
    )

    /**
     * Builds the account string passed first to YLCommonApi.getValidCode. For BindAccount, and for
     * logged-out users with any other usage, it comes from info: email accounts pass unchanged,
     * others become areaCode+account, e.g. "86+5551234". A logged-in user with another usage sends
     * the stored login phone with its area code, or the login email when the phone is blank.
     */
    private fun getHeaderAccount(
        info: UniAccountUniversalInfo,
        usage: UniAccountUniversalInfo.Usage,
    ): String =
        if (usage == UniAccountUniversalInfo.Usage.BindAccount) {
            if (info.accountType == UniAccountUniversalInfo.AccountType.Email) {
                info.account
            } else {
                "${info.areaCode}+${info.account}"
            }
        } else {
            if (AppContext.getAccountProvider().isLogin) {
                val userInfo = AppContext.getAccountProvider().userInfo
                if (userInfo.loginPhone.isNullOrBlank()) {
                    userInfo.loginEmail
                } else {
                    "${userInfo.loginAreaCode}+${userInfo.loginPhone}"
                }
            } else {
                if (info.accountType == UniAccountUniversalInfo.AccountType.Email) {
                    info.account
                } else {
                    "${info.areaCode}+${info.account}"
                }
            }
        }

    /**
     * integer defaults to 0, and both paths turn a null into 0 before sending.
     */
    fun getValidCode(captchaVerification: String, integer: Int? = 0) {
        val accountInfo = accountInfo ?: return
        if (accountInfo.isDimou) {
            getDimouValidCode(captchaVerification, integer)
        } else {
            getSmbValidCode(captchaVerification, integer)
        }
    }

    fun getDimouValidCode(captchaVerification: String, integer: Int? = 0) {
        val accountInfo = accountInfo ?: return
        // Replaces the stored area code with AreaCodeManager's current value before sending.
        accountInfo.areaCode = AreaCodeManager.getAreaCode()
        accountInfo.captchaVerification = captchaVerification
        accountInfo.emailRetryCount = integer ?: 0
        println("-----------")
        println(accountInfo.toString())
        println("-----------")
        viewModelScope.launch(Dispatchers.Main) {
            loading.value = true
            try {
                withContext(Dispatchers.IO) {
                    // A normal return counts as success, and any thrown exception counts as
                    // failure.
                    AppContext.getValidCodeProvider().getValidCode(this@SliderVerifyViewModel.accountInfo, 10000)
                }
                verifyResult.value = VerifyResult(true)
                loading.value = false
            } catch (e: Exception) {
                // Any other exception is wrapped as BusinessException(9), so the toast still gets
                // a code.
                val error = (e as? BusinessException) ?: BusinessException(9)
                // On failure this path posts no VerifyResult, only the toast, and none at all for
                // code 20016.
                if (!error.sliderMatchError()) {
                    toastData.value = ToastInfo(error.errorCode, error.errorDescription)
                }
                loading.value = false
            }
        }
    }

    fun getSmbValidCode(captchaVerification: String, integer: Int? = 0) {
        accountInfo ?: return
        // When offline, it posts a failed VerifyResult with the network-error string and old code
        // 10020337, then returns with no toast and no request.
        val netWorkAvailable = AppContext.getAppProvider().appContext.netWorkAvailable()
        if (!netWorkAvailable) { //上报无网络
            verifyResult.value = VerifyResult(
                success = false,
                smbException = com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException(
                    errorMessage = com.mm.android.mobilecommon.R.string.common_network_exception.id2String()
                ),
                oldException = BusinessException(10020337)
            )
            return
        }
        accountInfo?.let { info ->
            info.captchaVerification = captchaVerification
            val param = GetValidCodeParam(
                info.account,
                info.accountType.type,
                captchaVerification,
                integer ?: 0,
                info.usage.name,
                info.areaCode,
            )
            val usage = info.usage
            val headerAccount = getHeaderAccount(info, usage)
            viewModelScope.launch(Dispatchers.Main) {
                loading.value = true
                val validRep =
                    withContext(Dispatchers.IO) {
                        YLCommonApi.getValidCode(
                            headerAccount,
                            param,
                        )
                    }
                // A null result is treated as failure too.
                if (validRep.result?.success == true) {
                    verifyResult.value = VerifyResult(true)
                    loading.value = false
                } else {
                    // The toast is skipped for code 20016, but a failed VerifyResult carrying both
                    // exception forms is always posted.
                    val oldException = validRep.exception.toOldException()
                    if (!oldException.sliderMatchError()) {
                        toastData.value = ToastInfo(oldException.errorCode, oldException.errorDescription?:"")
                    }
                    verifyResult.value = VerifyResult(false, validRep.exception, oldException)
                    loading.value = false
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use it as a static method.
         */
        @JvmStatic
        fun hasDMSSErrorMessage(toastInfo: ToastInfo): Boolean = toastInfo.hasDMSSErrorMessage()
    }
}

fun ToastInfo.hasDMSSErrorMessage(): Boolean {
    // True only for the default SaaS code combined with a non-blank message.
    return errorCode == DMSSErrorCode.DEFAULT_SASS_ERROR_CODE && errorMessage.isNotBlank()
}

fun com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException.requestFailed(): Boolean {
    return httpCode != 200
}

/**
 * 20016 is the code both request paths leave out of their toasts.
 */
fun com.mm.android.mobilecommon.exception.BusinessException.sliderMatchError(): Boolean {
    return errorCode == 20016
}

/**
 * Maps errorCode through getSassErrorCode. The default code is copied directly; for other codes,
 * the code is taken only from a BusinessException thrown by ApiUtils.filtration. If filtration
 * does not throw, errorCode keeps the constructor's value. The description is always copied from
 * errorMessage.
 */
fun com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException.toOldException(): com.mm.android.mobilecommon.exception.BusinessException {
    val exception = com.mm.android.mobilecommon.exception.BusinessException()
    val dsssErrorCode = DMSSErrorCode.getSassErrorCode(errorCode)
    if (dsssErrorCode == DMSSErrorCode.DEFAULT_SASS_ERROR_CODE) {
        exception.errorCode = dsssErrorCode
    } else {
        try {
            ApiUtils.filtration(httpCode, dsssErrorCode, "")
        }catch (exception1:com.mm.android.mobilecommon.exception.BusinessException){
            exception.errorCode = exception1.errorCode
        }
    }
    exception.errorDescription = errorMessage
    return exception
}

package com.mm.android.mobilecommon.verifylogin.sliderverify

import com.mm.android.mobilecommon.verifylogin.network.ApiUtils
import com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException
import com.mm.android.mobilecommon.verifylogin.network.smb.DMSSErrorCode

/**
 * True only when the code is the default SASS code and a non-blank message came with it.
 */
fun ToastInfo.hasDMSSErrorMessage(): Boolean {
    return errorCode == DMSSErrorCode.DEFAULT_SASS_ERROR_CODE && errorMessage.isNotBlank()
}

fun BusinessException.requestFailed(): Boolean {
    return httpCode != 200
}

fun com.mm.android.mobilecommon.exception.BusinessException.sliderMatchError(): Boolean {
    return errorCode == 20016
}

/**
 * Maps to the older exception type. The default SASS code is copied directly. Any other code is
 * taken from what ApiUtils.filtration throws; if it throws nothing, the constructor's default code
 * remains. The description is always copied.
 */
fun BusinessException.toOldException(): com.mm.android.mobilecommon.exception.BusinessException {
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

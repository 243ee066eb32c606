/*
 * Failure handler that always ends loading, then toasts a BusinessException's error code string
 * only when it is non-null; other throwables end silently.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import com.mm.android.mobilecommon.exception.BusinessException

class VerifyResetPswFailure(
    private val model: VerifyCodeViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        model.loadingState.value = false
        model.hideLoading()
        if (throwable is BusinessException) {
            throwable.errorCodeString?.let { model.showToast(it)}
        }
    }

}

/*
 * Holds the process-wide error-message handler; it returns null until one is registered, and the
 * last registration wins.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

object ApiErrorMessageWrapper {
    private var apiError: IApiErrorMessage? = null

    fun getErrorMessage(type: Int, content: Int): String? {
        return if (apiError != null) {
            apiError!!.getErrorMessage(type, content)
        } else null
    }

    @JvmStatic
    fun setApiError(apiError: IApiErrorMessage) {
        ApiErrorMessageWrapper.apiError = apiError
    }
}

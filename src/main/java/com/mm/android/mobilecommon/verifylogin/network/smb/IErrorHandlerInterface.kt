/*
 * Declares handlers for a login redirect and for REST error codes, and both may throw
 * BusinessException.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

interface IErrorHandlerInterface {
    @Throws(BusinessException::class)
    fun onGotoLogin(errorCode: String)

    @Throws(BusinessException::class)
    fun handleRestfulError(errorCode: String, message: String, isMessage: Boolean = true)
}

/*
 * Carries a server error code, an extra code, a message, data and an HTTP status; unset codes
 * default to "1" and the status defaults to -1.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

/**
 * As a data class, equality and hashCode use all six constructor values; the message of the
 * Exception comes from the cause, not from errorMessage.
 */
data class BusinessException(
    val errorCode: String = "1",
    val expandCode: String = "1",
    val errorMessage: String? = null,
    val errorData: Any? = null,
    override val cause: Throwable? = null,
    val httpCode: Int = -1
) : Exception(cause) {

    override fun toString(): String {
        return "BusinessException(errorCode='$errorCode', expandCode='$expandCode', errorMessage=$errorMessage, " +
                "errorData=$errorData, cause=$cause, httpCode=$httpCode)"
    }
}

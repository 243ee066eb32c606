/*
 * One lookup-table row: string code, optional int code, optional preset message.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

data class ErrorData(
    val errorCode: String, // 错误码
    val sassErrorCode: Int = DMSSErrorCode.DEFAULT_SASS_ERROR_CODE, // 对应的Sass 错误码
    val message: String = "" // 错误文案
)

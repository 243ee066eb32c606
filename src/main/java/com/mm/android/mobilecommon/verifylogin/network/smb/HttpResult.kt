/*
 * Holds a nullable result beside a BusinessException, defaulting to a fresh one.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

data class HttpResult<T>(val result: T? = null, val exception: BusinessException = BusinessException())

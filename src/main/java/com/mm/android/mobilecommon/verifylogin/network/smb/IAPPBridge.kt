/*
 * Extends IBaseProvider with an error-tip lookup whose default returns an empty string.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import android.content.Context

interface IAPPBridge : IBaseProvider {
    fun getErrorTips(errorCode: String, responseCode: Int = 200): String = ""
    override fun init(context: Context)
}

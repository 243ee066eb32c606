/*
 * Contract for a routed provider that supplies signing keys, a token, a terminal ID, a header
 * country and an account string to the network layer. Some members have defaults: the event key
 * and terminal ID default to "", and reInitNet does nothing.
 */
package com.mm.android.mobilecommon.verifylogin.network

import android.content.Context
import com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException
import com.alibaba.android.arouter.facade.template.IProvider

interface INetProvider : IProvider {
    val signKey: String?
    val eventApiSecretKey: String?
        get() = ""
    val token: String?
    val terminalId: String
        get() = ""

    fun getHeaderCountry(): String
    val projectId: String?
    fun reInitNet(host: String) {}
    override fun init(context: Context?)
    /**
     * By default every business error is rethrown unchanged.
     */
    fun handleException(exception: BusinessException, originException: Boolean) {
        throw exception
    }

    fun getAccount(url: String): String
}

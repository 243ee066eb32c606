/*
 * Builds a CommonApi from GatewayClient's Retrofit. Reading smbCommonApi before initApi runs
 * throws, since it is lateinit.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import com.talberel.retrofitlib.api.GatewayClient
import commonapi.CommonApi

object SmbCommonApi {

    private lateinit var smbCommonApi: CommonApi

    fun initApi() {
        smbCommonApi = GatewayClient.getInstance().getRetrofit().create(CommonApi::class.java)
    }
}

/*
 * Exposes DMSSErrorCode's tip lookup through the IAPPBridge interface by direct delegation.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

class DmssAppBridge : BaseProvider(), IAPPBridge {
    override fun getErrorTips(errorCode: String, sassCode: Int) =
        DMSSErrorCode.getErrorTips(errorCode, sassCode)
}

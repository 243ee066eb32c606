/*
 * Holds the header names that SmbCommonInterceptor sets on requests. The signed X-DD names are
 * lowercased into signature lines, so X_DD_Time gives the prefix x-dd-time:, and changing a
 * spelling here changes both the header sent and the signed text.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

class HeaderParams {
    companion object {
        /**
         * Sent as Bearer plus the token, or as an empty value when there is no token.
         */
        const val Authorization = "Authorization"
        const val MIDDLE_PRODUCT_ID = "Productid"
        const val MIDDLE_APP_ID = "Appid"

        const val X_DD_AppId = "X-DD-AppId"
        const val X_DD_Client = "X-DD-Client"
        const val X_DD_ClientId = "X-DD-ClientId"
        const val X_DD_Country = "X-DD-Country"
        const val X_DD_ClientType = "X-DD-ClientType"
        const val X_DD_ClientVersion = "X-DD-ClientVersion"
        const val X_DD_Language = "X-DD-Language"
        const val X_DD_ProjectId = "X-DD-ProjectId"
        const val X_DD_Account = "X-DD-Account"
        const val X_DD_Nonce = "X-DD-Nonce"
        const val X_DD_Time = "X-DD-Time"
        const val X_DD_TerminalId = "X-DD-TerminalId"
        const val X_DD_TimeOffset = "X-DD-TimeOffset"
        const val X_DD_TraceId = "X-DD-TraceId"
        const val X_DD_From = "X-DD-From"
        const val X_DD_Signature = "X-DD-Signature"
        const val X_DD_Salt = "X-DD-Salt"
        const val X_DD_Transcode = "X-DD-TransCode"
        const val X_B3_TraceId = "X-B3-TraceId"
        const val X_B3_Spanid = "X-B3-Spanid"
    }
}

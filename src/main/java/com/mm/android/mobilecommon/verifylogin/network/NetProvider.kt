/*
 * Supplies the network layer's keys, token, country header and account string from app settings,
 * the gateway client and the logged-in user. It also rebuilds the API and gateway clients when the
 * host changes. handleException maps gateway error codes to app codes and passes them to
 * ApiUtils.filtration. It then decides whether to broadcast a logout or rethrow. init does
 * nothing, so all values are read live on each access.
 */
package com.mm.android.mobilecommon.verifylogin.network

import android.content.Context
import com.talberel.retrofitlib.api.GatewayClient
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.BusinessAuthUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil
import com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException
import com.mm.android.mobilecommon.verifylogin.network.smb.DMSSErrorCode
import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.Utils
import app.account.UserAccountManager as IUserAccountManager
import provider.AppContext

class NetProvider : INetProvider {
    override val signKey: String?
        get() = GatewayClient.getInstance().getSalt()

    override val eventApiSecretKey: String
        get() = LoginModule.EVENT_API_SECRET_KEY

    /**
     * Read from preferences on every access, so a token saved later is picked up without
     * re-initialising.
     */
    override val token: String
        get() = PreferencesHelper.getInstance(AppContext.getAppProvider().getContext())
            .getString("user_dcloud_token")

    override val terminalId: String
        get() = APPInfoUtils.getTerminalID()

    override fun getHeaderCountry(): String {
        val userAccountManager: IUserAccountManager = AppContext.getUserAccountManager()
        // When logged in, the account's country is used and must be non-null, or !! throws.
        // Otherwise the area-code country is used, falling back to the app default when it is
        // empty.
        if (userAccountManager.isLogin) {
            val accountCountry: String? = userAccountManager.getAccountCountry()
            return accountCountry!!
        }
        val country = AreaCodeManager.getCountry()
        return if (country.isEmpty()) AppContext.getAppProvider()
            .getDefaultCountry(AppContext.getAppProvider().getContext()) else country
    }

    override val projectId: String
        get() = "Base"

    override fun reInitNet(host: String) {
        val port = AppContext.getAppProvider().getPort().toString()
        var accessToken = ""
        // The access token is sent only while logged in. A signed-out reconfiguration passes empty
        // tokens.
        if (AppContext.getAppProvider().isLogin) {
            accessToken = PreferencesHelper.getInstance(Utils.getContext())
                .getString("user_dcloud_token")
            LogUtil.d(
                TAG,
                "host = " + AppContext.getAppProvider().getDcloudHost() + " , port = " + port
            )
        }
        // ApiClient gets the given host with the app port. The gateway is configured with the
        // dcloud host instead, and receives the token twice.
        ApiClient.getInstance()
            .reInitNet(host + ":" + AppContext.getAppProvider().getPort())
        GatewayClient.getInstance().configure(
            AppContext.getAppProvider().getDcloudHost(),
            port,
            accessToken,
            accessToken,
            true,
            true
        )
    }

    override fun init(context: Context?) {}

    override fun handleException(exception: BusinessException, originException: Boolean) {
        try {
            val errorCode: String = exception.errorCode
            // Codes starting with "DC" are translated by DMSSErrorCode. Any other code is parsed
            // as an integer, and a non-numeric one becomes -1.
            var apicode: Int = if (errorCode.startsWith("DC")) {
                DMSSErrorCode.getSassErrorCode(errorCode)
            } else {
                errorCode.toIntOrNull() ?: -1
            }
            LogUtil.i("Retrofit", "apiCode: $apicode")
            // Remaps some gateway codes to app codes: 15 becomes 7, 13 becomes 11, and 1 stays 1.
            // For example, errorCode "15" reaches filtration as 7.
            if (apicode == 15) {
                apicode = 7
            } else if (apicode == 1) {
                apicode = 1
            } else if (apicode == 13) {
                apicode = 11
            }
            ApiUtils.filtration(exception.httpCode, apicode, exception.errorMessage)
        } catch (e1: com.mm.android.mobilecommon.exception.BusinessException) {
            if (BusinessAuthUtil.isAuthFailed(e1.errorCode)) {
                SendBroadcastActionUtil.sendLoginOutAction(
                    AppContext.getAppProvider().getContext(), e1.errorCode
                )
            } else {
                if (!originException) {
                    throw e1
                } else {
                    throw exception
                }
            }
        }
    }

    /**
     * The url is not used. With a phone number on file, the result is the area code, "+", and the
     * phone; for example, area code 1 and phone 5550100 give "1+5550100".
     */
    override fun getAccount(url: String): String {
        val phone: String? = AppContext.getUserAccountManager().getUserInfo().getPhone()
        if (phone != null && phone.length != 0) {
            return AppContext.getUserAccountManager()
                .getUserInfo().getAreaCode() + "+" + AppContext.getUserAccountManager()
                    .getUserInfo().getPhone()
        }
        // Signed out, there is no email yet.
        return AppContext.getUserAccountManager().getUserInfo().getEmail() ?: ""
    }

    companion object {
        private const val TAG = "NetProvider"
    }
}

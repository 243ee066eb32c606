/*
 * Builds request parameters for captcha, salt, login, user-info, verification-code and
 * registration calls and forwards them to YLCommonApi. smbLogin chains getSalt, then login, then
 * getUserInfo. The password is hashed with the salt and random from the first step. The login's
 * returned salt is stored in preferences and on GatewayClient before the user-info request.
 * Invalid responses become BusinessException(9). Network-layer BusinessExceptions are converted
 * with toOldException.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import com.talberel.autonet.mobilecommon.bean.CheckCaptchaParam
import com.talberel.autonet.mobilecommon.bean.GetCaptchaParam
import com.talberel.autonet.mobilecommon.bean.GetSaltParam
import com.talberel.autonet.mobilecommon.bean.GetSaltResp
import com.talberel.autonet.mobilecommon.bean.GetUserInfoParam
import com.talberel.autonet.mobilecommon.bean.GetUserInfoResp
import com.talberel.autonet.mobilecommon.bean.GetValidCodeParam
import com.talberel.autonet.mobilecommon.bean.GetValidCodeResp
import com.talberel.autonet.mobilecommon.bean.LoginParam
import com.talberel.autonet.mobilecommon.bean.LoginResp
import com.talberel.autonet.mobilecommon.bean.RegisterParam
import com.talberel.autonet.mobilecommon.bean.RegisterResp
import com.talberel.retrofitlib.api.GatewayClient
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.entity.user.DimouInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.utils.EncryptUtilKt
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.verifylogin.network.smb.HttpResult
import com.mm.android.mobilecommon.verifylogin.network.smb.YLCommonApi
import com.mm.android.mobilecommon.verifylogin.network.smb.id2String
import com.mm.android.mobilecommon.verifylogin.sliderverify.toOldException
import com.mm.android.usermodule.login.toUniUserInfo
import provider.AppContext

object AccountDataManager {
    /**
     * The arguments are reordered into CheckCaptchaParam's order (pointJson, token, captchaType,
     * usage), and country is passed separately as the first argument.
     */
    @JvmStatic
    fun checkCaptcha(
        captchaType: String,
        pointJson: String,
        token: String,
        usage: String,
        country: String
    ) = YLCommonApi.checkCaptcha(
        country,
        CheckCaptchaParam(
            pointJson,
            token,
            captchaType,
            usage
        )
    )

    /**
     * 获取加密加盐后的密码
     */
    private fun getAccountPasswordBySaltAndRandom(originPwd: String, salt: String, random: String): String {
        //使用旧版加密规则进行ashcode加密
        val oldPassword = StringUtils.getAccountPasswd(originPwd)
        //使用ash+salt加密一次
        val hmacSHA512By1Salt: String = EncryptUtilKt.getHmacSha512(salt, oldPassword)
        // The second HMAC-SHA512 round combines the server's random with the first-round result.
        // The value therefore depends on the password, salt and random together.
        return EncryptUtilKt.getHmacSha512(random, hmacSHA512By1Salt)
    }

    @JvmStatic
    fun getCaptcha(captchaType: String, usage: String, countryCode: String) = YLCommonApi.getCaptcha(
        countryCode,
        GetCaptchaParam(
            captchaType,
            usage
        )
    )

    /**
     * 获取加密加密之前的密码
     */
    private fun getOldPassword(originPwd: String): String {
        //使用旧版加密规则进行ashcode加密
        val oldPassword = StringUtils.getAccountPasswd(originPwd)
        // login sends this legacy-rule hash alongside the salted hash.
        return oldPassword
    }

    /**
     * 获取 salt
     */
    @JvmStatic
    fun getSalt(headerAccount: String, account: String, areaCode: String): GetSaltResp? {
        // The body carries account and areaCode, while headerAccount goes as a separate argument.
        // smbLogin checks the nullable result with validSalt.
        val params = GetSaltParam()
        params.setAccount(account)
        params.setAreaCode(areaCode)
        return YLCommonApi.getSalt(headerAccount, params)
    }

    @JvmStatic
    fun getUserInfo(headerAccount: String): GetUserInfoResp? {
        // The parameter object is empty, so only headerAccount identifies the user.
        val params = GetUserInfoParam()
        return YLCommonApi.getUserInfo(headerAccount, params)
    }

    @JvmStatic
    fun getValidCode(info: UniAccountUniversalInfo): HttpResult<GetValidCodeResp> {

        val param = GetValidCodeParam(
            info.account,
            info.accountType.type,
            info.captchaVerification,
            info.emailRetryCount,
            info.usage.name,
            info.areaCode,
        )
        // The header account here is always prefixed: areaCode "44" and account "12345" give
        // "44+12345".
        val account = "${info.areaCode}+${info.account}"
        return YLCommonApi.getValidCode(
            account,
            param
        )
    }

    @JvmStatic
    fun login(
        headerAccount: String,
        account: String,
        originPwd: String,
        checkCode: String?,
        salt: String,
        random: String
    ): LoginResp? {
        // salt and random come from getSalt, so getSalt must succeed before login.
        val accountPassword = getAccountPasswordBySaltAndRandom(originPwd, salt, random)
        val params = LoginParam()
        params.setAccount(account)
        params.setPassword(accountPassword)
        params.setOldPassword(getOldPassword(originPwd))
        // With a null or empty checkCode, the field is left unset.
        if (!checkCode.isNullOrEmpty()) {
            params.setCheckCode(checkCode)
        }
        // The area code comes from AreaCodeManager, not from the caller's arguments.
        params.setAreaCode(AreaCodeManager.getAreaCode())
        params.setTerminalName(APPInfoUtils.getTerminalName())
        params.setMultiTerminalValidationFlag(true)
        return YLCommonApi.login(headerAccount, params)
    }

    @JvmStatic
    fun signUpAccount(accountInfo: UniAccountUniversalInfo): HttpResult<RegisterResp> {
        val param = RegisterParam()
        param.account = accountInfo.account
        // Unlike login, the password is sent exactly as held in accountInfo, with no hashing here.
        param.password = accountInfo.password
        param.type = accountInfo.accountType.type
        param.validCode = accountInfo.valideCode
        param.areaCode = accountInfo.areaCode
        // Email accounts use the bare account as the header. Other types are prefixed, e.g.
        // "44+12345".
        val account = if (accountInfo.accountType == UniAccountUniversalInfo.AccountType.Email) {
            accountInfo.account
        } else {
            "${accountInfo.areaCode}+${accountInfo.account}"
        }
        // Each registration call gets a freshly generated request id.
        val requestId = GatewayClient.getInstance().generateRequestId()
        return YLCommonApi.signUpAccount(requestId, account, param)
    }

    @JvmStatic
    private fun validDimouInfo(loginResp: LoginResp?): Boolean {
        // True only when the response, its data and dimouInfo are all non-null.
        return !(loginResp?.data == null || loginResp.data.dimouInfo == null)
    }

    /**
     * 校验用户信息是否正常
     */
    @JvmStatic
    private fun validInfo(userInfo: GetUserInfoResp?): Boolean {
        return userInfo != null && userInfo.data != null && userInfo.data != null
    }

    /**
     * 校验登录信息
     */
    @JvmStatic
    private fun validLogin(login: LoginResp?): Boolean {
        // A login counts as valid only when data carries a non-empty salt. smbLogin later uses
        // that salt as the token.
        return !(login == null || login.data == null || login.data.salt.isNullOrEmpty())

    }

    /**
     * 校验salt信息
     */
    @JvmStatic
    private fun validSalt(salt: GetSaltResp?): Boolean {
        // Both salt and random must be non-blank, because login hashes the password with both.
        return !(salt == null || salt.data == null || salt.data.salt.isNullOrBlank() || salt.data == null ||
                salt.data.random.isNullOrBlank())
    }

    @JvmStatic
    @Throws(BusinessException::class)
    fun smbLogin(
        account: String,
        originPwd: String,
        areaCode: String,
        checkCode: String?,
        hasCodePrefix: Boolean
    ): UniUserInfo {
        try {
            /**
             * 1.salt
             * 2.login
             * 3.getUserInfo
             */
            /**
             * 1.获取salt
             */
            val headerAccount = if (hasCodePrefix) "${areaCode}+${account}" else account
            val salt = getSalt(headerAccount, account, areaCode)
            if (!validSalt(salt)) {
                // If salt or random is missing, the flow stops with code 9 before any login
                // request.
                throw BusinessException(9)
            }
            // validSalt has already proved that data, salt and random are non-null, which the !!
            // calls rely on.
            val loginResp = login(
                headerAccount,
                account,
                originPwd,
                checkCode,
                salt!!.data!!.salt!!,
                salt.data!!.random!!
            )
            if (!validLogin(loginResp)) {
                // A login without a salt may still carry dimouInfo. Only when that is also absent
                // does the flow fail with code 9.
                if (validDimouInfo(loginResp)) {
                    // If imouRegister is true, the error is 23006 with a localized account-error
                    // message. Otherwise the result holds only dimouInfo, with no token or user
                    // data.
                    if (loginResp?.data?.dimouInfo?.imouRegister == true) {
                        throw BusinessException(
                            23006,
                            R.string.mobile_common_bec_common_account_error.id2String()
                        )
                    } else {
                        val uniUserInfo = UniUserInfo()
                        val loginResp = loginResp?.data?.dimouInfo!!
                        val dimouInfo = DimouInfo(
                            loginResp.upgradeable,
                            loginResp.imouRegister, loginResp.username, loginResp.token
                        )
                        uniUserInfo.dimouInfo = dimouInfo
                        return uniUserInfo
                    }
                } else {
                    throw BusinessException(9)
                }

            }
            // The login salt is saved under "user_dcloud_token" and set on GatewayClient before
            // getUserInfo runs.
            PreferencesHelper.getInstance(AppContext.getInstance().context)
                .set(
                    "user_dcloud_token",
                    loginResp!!.data.salt
                )
            GatewayClient.getInstance().setSalt(loginResp.data.salt)
            val resp = getUserInfo(headerAccount)
            if (!validInfo(resp)) {
                throw BusinessException(9)
            }
            // The converted user info gets the login salt as its token and the login's sseUrl.
            val uniUserInfo = resp!!.toUniUserInfo()
            uniUserInfo.token = loginResp.data.salt
            uniUserInfo.sseUrl = loginResp.data.sseUrl
            return uniUserInfo
        } catch (e: com.mm.android.mobilecommon.verifylogin.network.smb.BusinessException) {
            throw e.toOldException()
        } catch (e: BusinessException) {
            throw e
        }
    }
}

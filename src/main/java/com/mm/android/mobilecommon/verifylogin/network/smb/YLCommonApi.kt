/*
 * Wrappers for the account endpoints of SmbCommonService: sign-up, captcha, salt, login, user
 * info, validation codes and password reset. Each method takes the service from smbCommonApi,
 * builds the call and hands it to HttpHelper. execute and wrap return an HttpResult for the caller
 * to inspect, while unwrap, used by getSalt, login and getUserInfo, returns the response bean
 * itself.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import com.talberel.autonet.mobilecommon.bean.CheckCaptchaParam
import com.talberel.autonet.mobilecommon.bean.CheckCaptchaResp
import com.talberel.autonet.mobilecommon.bean.CheckValidCodeParam
import com.talberel.autonet.mobilecommon.bean.CheckValidCodeResp
import com.talberel.autonet.mobilecommon.bean.GetCaptchaParam
import com.talberel.autonet.mobilecommon.bean.GetCaptchaResp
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
import com.talberel.autonet.mobilecommon.bean.ResetPasswordParam
import com.talberel.autonet.mobilecommon.bean.ResetPasswordResp
import com.talberel.retrofitlib.api.GatewayClient
import com.talberel.retrofitlib.api.HttpHelper
import service.SmbCommonService

object YLCommonApi {
    private val mIYLCommonApi: SmbCommonService by lazy {
        ApiClient.get().retrofit().create(SmbCommonService::class.java)
    }

    /**
     * The nonce and headerAccount go to the service next to the request body, and the result comes
     * back through HttpHelper.execute with the flag set to true, as in getValidCode.
     */
    @JvmStatic
    fun signUpAccount(
        nonce: String,
        headerAccount: String,
        requestData: RegisterParam,
    ): HttpResult<RegisterResp> {
        return HttpHelper.execute(smbCommonApi.signUpAccount(nonce, headerAccount, requestData), true)
    }

    /**
     * Made from the gateway client's current Retrofit on each use, so that requests follow the
     * gateway when it is pointed at another server.
     */
    private val smbCommonApi: SmbCommonService
        get() = GatewayClient.getInstance().getRetrofit().create(SmbCommonService::class.java)

    /**
     * 获取验证码
     */
    @JvmStatic
    fun getCaptcha(countryCode: String, getCaptchaParam: GetCaptchaParam): HttpResult<GetCaptchaResp> {
        // Uses wrap with no extra flag, as checkCaptcha, checkValidCode and resetPassword do,
        // while the salt, login and user-info calls pass true to unwrap.
        return HttpHelper.wrap(smbCommonApi.getCaptcha(countryCode, getCaptchaParam))
    }

    /**
     * checkCaptcha and the two methods at the end return an HttpResult whose body type is
     * nullable. checkValidCode packs its arguments into CheckValidCodeParam in the order type,
     * account, usage, validCode, regionCode, which differs from its own parameter order.
     * resetPassword sends account both as the first service argument and inside
     * ResetPasswordParam.
     */
    @JvmStatic
    fun checkCaptcha(
        countryCode: String,
        checkCaptchaParam: CheckCaptchaParam
    ): HttpResult<CheckCaptchaResp?> = HttpHelper.wrap(smbCommonApi.checkCaptcha(countryCode, checkCaptchaParam))

    /**
     * 获取盐
     */
    @JvmStatic
    fun getSalt(
        headerAccount: String,
        getSaltParam: GetSaltParam,
    ): GetSaltResp = HttpHelper.unwrap(smbCommonApi.getSalt(headerAccount, getSaltParam), true)

    /**
     * 登录
     */
    @JvmStatic
    fun login(
        headerAccount: String,
        loginParam: LoginParam,
    ): LoginResp = HttpHelper.unwrap(smbCommonApi.login(headerAccount, loginParam), true)

    /**
     * 获取当前用户信息
     */
    @JvmStatic
    fun getUserInfo(headerAccount: String, getUserInfoParam: GetUserInfoParam): GetUserInfoResp = HttpHelper.unwrap(smbCommonApi.getUserInfo(headerAccount, getUserInfoParam), true)

    /**
     * 获取验证码
     */
    @JvmStatic
    fun getValidCode(
        account: String,
        getCaptchaParam: GetValidCodeParam
    ): HttpResult<GetValidCodeResp> =
        HttpHelper.execute(smbCommonApi.getValidCode(account, getCaptchaParam), true)

    /**
     * 校验验证码
     */
    @JvmStatic
    fun checkValidCode(
        account: String,
        regionCode: String,
        validCode: String,
        type: String,
        usage: String
    ): HttpResult<CheckValidCodeResp?> =
        HttpHelper.wrap(
            smbCommonApi.checkValidCode(
                CheckValidCodeParam(
                    type,
                    account,
                    usage,
                    validCode,
                    regionCode
                )
            )
        )

    /**
     * 重置密码（通过验证码重置密码）
     */
    @JvmStatic
    fun resetPassword(
        account: String,
        password: String,
        validCode: String,
        type: String,
        regionCode: String
    ): HttpResult<ResetPasswordResp?> = HttpHelper.wrap(
        smbCommonApi.resetPassword(
            account,
            ResetPasswordParam(
                account,
                password,
                validCode,
                type,
                regionCode
            )
        )
    )
}

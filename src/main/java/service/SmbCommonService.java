/*
 * Declares the gateway's account calls for Retrofit, each one a POST that sends its parameter
 * object as the request body and returns a Call that does nothing until the caller executes or
 * enqueues it. The header parameters differ by call: two calls carry a country code, sign-up
 * carries a nonce and an account, most others carry only the account, and the code check carries
 * none.
 */
package service;

import com.mm.android.mobilecommon.verifylogin.network.smb.HeaderParams;
import com.talberel.autonet.mobilecommon.bean.CheckCaptchaParam;
import com.talberel.autonet.mobilecommon.bean.CheckCaptchaResp;
import com.talberel.autonet.mobilecommon.bean.CheckValidCodeParam;
import com.talberel.autonet.mobilecommon.bean.CheckValidCodeResp;
import com.talberel.autonet.mobilecommon.bean.GetCaptchaParam;
import com.talberel.autonet.mobilecommon.bean.GetCaptchaResp;
import com.talberel.autonet.mobilecommon.bean.GetSaltParam;
import com.talberel.autonet.mobilecommon.bean.GetSaltResp;
import com.talberel.autonet.mobilecommon.bean.GetUserInfoParam;
import com.talberel.autonet.mobilecommon.bean.GetUserInfoResp;
import com.talberel.autonet.mobilecommon.bean.GetValidCodeParam;
import com.talberel.autonet.mobilecommon.bean.GetValidCodeResp;
import com.talberel.autonet.mobilecommon.bean.LoginParam;
import com.talberel.autonet.mobilecommon.bean.LoginResp;
import com.talberel.autonet.mobilecommon.bean.RegisterParam;
import com.talberel.autonet.mobilecommon.bean.RegisterResp;
import com.talberel.autonet.mobilecommon.bean.ResetPasswordParam;
import com.talberel.autonet.mobilecommon.bean.ResetPasswordResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The gateway's account service: captcha, codes, sign-up, salted login, user info and password
 * reset. Paths are relative to the gateway base URL. The account a call acts for goes in the
 * X-DD-Account header (SmbCommonInterceptor keeps a header set here over its own value).
 */
public interface SmbCommonService {

    /**
     * The only call with a nonce header. Retrofit leaves out a header whose argument is null, so a
     * null nonce or account sends no header from this method.
     */
    @POST("user/account/signUpAccount")
    Call<RegisterResp> signUpAccount(@Header(HeaderParams.X_DD_Nonce) String nonce,
                                     @Header(HeaderParams.X_DD_Account) String account,
                                     @Body RegisterParam param);

    /**
     * The country code goes where other calls put the account. checkCaptcha below takes the same
     * header.
     */
    @POST("user/captcha/getCaptcha")
    Call<GetCaptchaResp> getCaptcha(@Header(HeaderParams.X_DD_Country) String countryCode, @Body GetCaptchaParam param);

    @POST("user/captcha/checkCaptcha")
    Call<CheckCaptchaResp> checkCaptcha(@Header(HeaderParams.X_DD_Country) String countryCode, @Body CheckCaptchaParam param);

    /**
     * The salt is fetched by a call of its own, apart from login. Each of the two calls takes the
     * account header on its own.
     */
    @POST("user/account/getSalt")
    Call<GetSaltResp> getSalt(@Header(HeaderParams.X_DD_Account) String account, @Body GetSaltParam param);

    @POST("user/account/login")
    Call<LoginResp> login(@Header(HeaderParams.X_DD_Account) String account, @Body LoginParam param);

    @POST("user/account/getUserInfo")
    Call<GetUserInfoResp> getUserInfo(@Header(HeaderParams.X_DD_Account) String account, @Body GetUserInfoParam param);

    @POST("user/account/getValidCode")
    Call<GetValidCodeResp> getValidCode(@Header(HeaderParams.X_DD_Account) String account, @Body GetValidCodeParam param);

    /**
     * Takes no header argument, so only the body and headers added outside this interface go with
     * it.
     */
    @POST("user/account/checkValidCode")
    Call<CheckValidCodeResp> checkValidCode(@Body CheckValidCodeParam param);

    /**
     * Like getValidCode, it takes the account in its header and everything else in its body.
     */
    @POST("user/account/resetPassword")
    Call<ResetPasswordResp> resetPassword(@Header(HeaderParams.X_DD_Account) String account, @Body ResetPasswordParam param);
}

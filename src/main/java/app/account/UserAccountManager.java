package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import provider.AppContext;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils;

import app.common.util.AlarmDataHelper;
import app.device.ApiClient2;

/**
 * Account and login operations. The void methods that take a Handler report their outcome through
 * it instead of a return value.
 */
public interface UserAccountManager extends IBaseProvider {
    /**
     * 用户是否登录
     * @return
     */
    boolean isLogin();

    /**
     * 根据账号密码登录
     * @param userName
     * @param password
     * @param remerber
     * @param autoLogin
     * @param handler
     */
    void loginWithLocation(String userName, String password, double latitude, double longitude, boolean remerber, boolean autoLogin, Handler handler);

    /**
     * Signs in again with the stored login (the account and password, or the token a token
     * sign-in gave), as the main screen does on start: {@link #loginWithSavedAccount}, which the handler
     * answers with 1 on success, another what on failure.
     */
    default void autoLogin(double latitude, double longitude, Handler handler) {
        loginWithSavedAccount(latitude, longitude, handler);
    }

    /** Signs in again with the stored account from the page given, where the place is not known. */
    default void autoLogin(Activity activity) {
        autoLogin(0, 0, new Handler(Looper.getMainLooper()));
    }

    /**
     * Signs out on the phone: forgets the login password, the user info and the signed-in state, and
     * puts the cloud client back on the app's key pair. Unlike clearAccount, the account name stays.
     */
    void clearLoginState();

    /**
     * 保留账号 密码
     * @param userName
     * @param password
     */
    void saveUserAccount(String userName, String password);

    /**
     * Whether the account has neither a phone nor an e-mail bound.
     * @return
     */
    boolean hasNoPhoneOrEmail();

    /**
     * 获取登录用户名
     * @return String
     */
    String getLoginUserName();

    /**
     * 获取登录密码
     * @return String
     */
    String getLoginPassword();

    /**
     * 获取token 用户名
     * @return String
     */
    String getTokenUsername();

    /** The login mode (100 standard, 101 DCloud) the cloud client signs in with (the app provider's). */
    default void setLoginState(int loginType) {
        AppContext.getAppProvider().setLoginType(loginType);
    }

    /** The login mode, as the account upgrade screen names it: {@link #setLoginState}. */
    default void setLoginType(int loginType) {
        setLoginState(loginType);
    }

    /** The server mode the account signed in on (100 standard, 101 DCloud): the app provider's login type. */
    default int getAccountType() {
        return AppContext.getAppProvider().getLoginType();
    }

    /** The app's session id (the app provider's). */
    default String getSessionId() {
        return AppContext.getAppProvider().getSessionId();
    }

    default String getClientId() {
        return getMsgCodeType();
    }

    /** This phone's terminal id, which the cloud knows the phone by. */
    default String getDeviceKey() {
        return APPInfoUtils.getTerminalID();
    }

    /** The credentials the cloud clients sign with (the app provider's). */
    default void setLoginInfo(String userName, String password) {
        AppContext.getAppProvider().setAccountInfo(userName, password);
    }

    /** The signing credentials, as the account upgrade screen names them: {@link #setLoginInfo(String, String)}. */
    default void setLoginCredentials(String userName, String password) {
        setLoginInfo(userName, password);
    }

    /** The client set-up around an account upgrade, as the upgrade screen names it: {@link #setSessionInfo}. */
    default void upgradeAccount(String userName, String password, String clientType, String clientOV, String terminalModel,
                                String clientVersion, String terminalId, int https) {
        setSessionInfo(userName, password, clientType, clientOV, terminalModel, clientVersion, terminalId, https);
    }

    /**
     * Points the cloud client at the login mode's host with the client description (type, OS,
     * model, version, terminal id, https 1 or 0) for the account: {@link #initLogin}.
     */
    default void setSessionInfo(String userName, String password, String clientType, String clientOV, String terminalModel,
                                String clientVersion, String terminalId, int https) {
        initLogin(userName, password, clientType, clientOV, terminalModel, clientVersion, terminalId, https);
    }

    /**
     * Readies the cloud client for a sign-in of the account: the login with the app's login type,
     * the client description and the account ({@link #login(int, String, String, String, String,
     * String, String, int)}).
     */
    default void initLogin(String userName, String password, String clientType, String clientOV, String terminalModel,
                           String clientVersion, String terminalId, int https) {
        login(AppContext.getAppProvider().getLoginType(), userName, clientType, clientOV, terminalModel, terminalId,
                clientVersion, https);
    }

    /** The account the login screen starts from: {@link #setLoginInfo}. */
    default void saveLoginInfo(String account, String password, String terminal, String phone, String email,
                               String code, String version, int mode) {
        setLoginInfo(account, password, terminal, phone, email, code, version, mode);
    }

    /** The client key pair the cloud clients sign with before a user signs in (the app provider's). */
    default void setClientKeys(String accessKey, String secretKey) {
        AppContext.getAppProvider().setAccountInfo(accessKey, secretKey);
    }

    /** The client key pair, as the dialog provider names it: {@link #setClientKeys(String, String)}. */
    default void setAccount(String accessKey, String secretKey) {
        setClientKeys(accessKey, secretKey);
    }

    /** The signed-in user's type (the account provider's). */
    default int getUserType() {
        return AppContext.getAccountProvider().getUserType();
    }

    /** The server mode the account signed in with: 100 standard, 101 DCloud (the app provider's). */
    default int getLoginType() {
        return AppContext.getAppProvider().getLoginType();
    }

    /** The country code the app is set to. */
    default String getCountryCode(Context context) {
        return AlarmDataHelper.getCountryCode(context);
    }

    /** The account's token name, which the cloud's help requests carry: {@link #getTokenUsername()}. */
    default String getToken() {
        return getTokenUsername();
    }

    /** The signed-in user's login name, as the dialog provider names it: {@link #getLoginUserName()}. */
    default String getUsername() {
        return getLoginUserName();
    }

    /** The signed-in user's name of the given kind (3: token name, 4: uuid-qualified). */
    default String getUsername(int type) {
        return AppContext.getAccountProvider().getUsername(type);
    }

    /**
     * 获取保存的账号
     * @return
     */
    String[] getSavedAccounts();

    /**
     * 获取显示的用户名
     * @return String
     */
    String getShowUsername();

    /**
     * 获取账号国家
     * @return String
     */
    String getAccountCountry();

    /**
     * 获取账号邮箱
     * @return String
     */
    String getAccountEmail();

    /**
     * 获取账号手机号
     * @return String
     */
    String getAccountPhone();

    /**
     * 获取账号用户名
     * @return String
     */
    String getAccountUserName();

    /**
     * Uploads a new avatar for the account; the handler gets what 1 with the updated user info.
     * @param icon
     * @param handler
     */
    void updateUserIcon(String icon, Handler handler);

    /**
     * Sets the account's nickname; the handler gets what 1 with the updated user info.
     * @param nickname
     * @param handler
     */
    void modifyUserNickname(String nickname, Handler handler);

    /**
     * Asks the cloud to cancel the account, confirmed by the code in the info; the handler gets what 1
     * with the cancellation info.
     * @param universalInfo
     * @param handler
     */
    void requestAccountCancellation(UniAccountUniversalInfo universalInfo, Handler handler);

    /**
     * Asks the cloud to send a verification code to the phone or e-mail in the info; the handler gets
     * what 1 with true when it is sent.
     * @param universalInfo
     * @param handler
     */
    void requestValidCode(UniAccountUniversalInfo universalInfo, Handler handler);

    /**
     * Binds the phone or e-mail in the info to the account; the handler gets what 1 with the updated
     * user info.
     * @param universalInfo
     * @param handler
     */
    void bindEmailOrPhone(UniAccountUniversalInfo universalInfo, Handler handler);

    /**
     * 清除账号信息
     */
    void clearAccount();

    /** Forgets the stored login password; the user name stays. */
    void clearLoginPassword();

    /**
     * Prepares the login screen an add step opens: the account it shows and the password it
     * starts with (the rest are the login page's terminal, version and mode, which it reads itself).
     */
    default void setLoginInfo(String account, String password, String terminal, String phone, String email,
                              String code, String version, int mode) {
        GlobalCommonProviderData.getInstance().setUsername(account);
        GlobalCommonProviderData.getInstance().setLoginPassword(password);
    }

    /** Drops the signed-in account's data when the user logs out. */
    default void onLogout() {
        clearAccount();
    }

    /**
     * Tourist mode: no user account is signed in, so the cloud client runs on the app's own key
     * pair (the tourist token), which is refreshed instead of asking the user to sign in again.
     * A signed-out user still has the account name kept, so is not a tourist.
     */
    default boolean isTouristMode() {
        String account = getLoginUserName();
        return account == null || account.isEmpty();
    }

    /** Whether a user is signed in: {@link #isLogin}, under the name the login screen calls. */
    default boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * After a login the login screen hands its "from" extras on: the app provider finishes it or
     * opens the main screen, as {@link app.provider2.AppProvider#handleIntent} does.
     */
    default void handleLoginSuccess(Activity activity, Bundle extras) {
        AppContext.getAppProvider().handleIntent(activity, extras);
    }

    /**
     * 账号获取用户基本信息
     * @return UniUserInfo
     */
    UniUserInfo getUserInfo();

    /**
     * Unbinds the phone or e-mail in the info from the account; the handler gets what 1 with the result.
     * @param universalInfo
     * @param handler
     */
    void unbindEmailOrPhone(UniAccountUniversalInfo universalInfo, Handler handler);

    /**
     * Signs the saved login account out on the cloud; the handler gets what 1 with the result.
     * @param handler
     */
    void logout(Handler handler);

    /**
     * Signs the cloud client in for a server mode (100 standard, 101 DCloud) without a password,
     * as after a country change: the client is pointed at that mode's host (DCloud: the cloud server
     * setting's host:port, as the app's start sets it up) with the client description (type, OS,
     * model, terminal id, app version; https 1 or 0) and the account userName, "" for a signed-out
     * user.
     */
    default void login(int loginType, String userName, String clientType, String clientOV, String terminalModel,
                       String terminalId, String clientVersion, int https) {
        String host = loginType == 101 ? AppContext.getAppProvider().getDssServerAddress() : OEMMoudle.instance().getTokenSvrAddr();
        ApiClient2.getClient().init(host, clientType, clientOV, terminalModel, clientVersion, terminalId, https);
        ApiClient2.getClient().setAuth(userName, "");
    }

    /**
     * Signs in with an id from an external account of the given type instead of a password.
     */
    void loginThirdParty(UniAccountUniversalInfo.ThirdAccountType thirdAccountType, String thridID, Handler handler);

    /**
     * Sets a new password in place of a forgotten one, with the code in the info; the handler gets
     * what 1 with the result.
     * @param universalInfo
     * @param handler
     */
    void forgetPassword(UniAccountUniversalInfo universalInfo, Handler handler);

    /**
     * Checks whether the account in the info exists; the handler gets what 1 with true when it does.
     * @param universalInfo
     * @param handler
     */
    void checkAccount(UniAccountUniversalInfo universalInfo, Handler handler);

    /**
     * 更新账号信息
     * @param universalInfo
     * @param universalInfo1
     * @param handler
     */
    void updateAccountBinding(UniAccountUniversalInfo universalInfo, UniAccountUniversalInfo universalInfo1, Handler handler);

    /**
     * 重置密码
     * @param phone
     * @param verifyCode
     * @param newPassword
     * @param handler
     */
    void resetPasswordByCode(String phone, String verifyCode, String newPassword, Handler handler);

    /**
     * Fetches a picture check code of the given size; the handler gets what 1 with it.
     * @param width
     * @param height
     * @param handler
     */
    void fetchImageValidCode(int width, int height, Handler handler);

    /**
     * Changes the signed-in account's password; the handler gets what 1 with the result.
     */
    void modifyPassword(String oldPassword, String newPassword, Handler handler);

    /**
     * Checks the verification code in the info; the handler gets what 1 with the token the cloud gives.
     * @param universalInfo
     * @param handler
     */
    void checkValidCode(UniAccountUniversalInfo universalInfo, Handler handler);

    /**
     * 保留用户登录名密码
     * @param loginName
     * @param password
     */
    void saveLoginAccount(String loginName, String password);

    /**
     * 获取上次登录平台
     * @return int
     */
    int getUserLastLoginPlatform();

    /**
     * 保存上次登录平台
     * @param lastLoginPlatform
     */
    void saveUserLastLoginPlatform(int lastLoginPlatform);

    /**
     * 保存用户信息
     * @param info
     */
    void saveUserInfo(UniUserInfo info);

    /**
     * 获取用户 Id
     * @return long
     */
    long getUserId();

    /**
     * Signs in with the account and password in token mode (a DCloud sign-in also sends the code), at
     * the place given; the handler gets what 1 with the user info.
     * @param userName
     * @param password
     * @param latitude
     * @param longitude
     * @param code
     * @param autoLogin
     * @param handler
     */
    void loginWithToken(String userName, String password, double latitude, double longitude, String code, boolean autoLogin, Handler handler);

    /**
     * Signs in again with the stored login at the place given; the handler gets what 1 with true on
     * success, false when no login is stored.
     * @param latitude
     * @param longitude
     * @param handler
     */
    void loginWithSavedAccount(double latitude, double longitude, Handler handler);

    /**
     * The kind of verification code the account gets: "EMAIL" when it has no phone, else "TEL".
     * @return String
     */
    String getMsgCodeType();

    /**
     * 设置登录方式
     * @param clientId
     * @param clientSecret
     */
    void setLoginClient(String clientId, String clientSecret);

    /**
     * 保存客户端会话 Id
     * @param clientSessionid
     */
    void saveClientSessionId(String clientSessionid);

    /**
     * Asks the cloud for the account's cancellation status; the handler gets what 1 with it.
     * @param handler
     */
    void checkCancellation(Handler handler);

    /**
     * 上传文件
     * @param uploadType
     * @param uploadFile
     * @param handler
     */
    void uploadFile(UploadInfo.UploadType uploadType, byte[] uploadFile, Handler handler);

    /**
     * Checks the code typed from an image code (codeId) for a use; on a worker thread, the handler
     * gets 1 with true when it is right.
     */
    default void checkImageValidCode(final String codeId, final String code, final String usage, final Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = AppContext.getCloudServiceApi().checkImageValidCode(codeId, code, usage, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        });
    }

    /**
     * Asks the cloud to send the account's data to its e-mail, confirmed by the code in the info;
     * on a worker thread, the handler gets 1 with true.
     */
    default void exportAccountInfo(final UniAccountUniversalInfo info, final Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = AppContext.getCloudServiceApi().exportAccountInfo(info, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        });
    }

    /**
     * Registers the account in the info, with its verification code, for the country; the handler gets
     * what 1 with the result.
     * @param universalInfo
     * @param country
     * @param handler
     */
    void register(UniAccountUniversalInfo universalInfo, String country, Handler handler);

    /**
     * Records the MD5 of the previous avatar icon.
     */
    void setOldIconMD5(String md5);

    // The account's cloud asks the account service makes on its worker threads.
    /** Where a file of the type is uploaded: the cloud service's upload info. */
    default UploadInfo getUploadInfo(UploadInfo.UploadType type, int count, int timeout) throws BusinessException {
        return AppContext.getCloudService().getUploadInfo(type, count, timeout);
    }

    /** A picture check code of the given size from the cloud. */
    default UniImageValidCodeInfo getImageValidCode(int width, int height, int timeout) throws BusinessException {
        return AppContext.getCloudService().getImageValidCode(width, height, timeout);
    }

    /** Sets a new password for the phone account with the code the cloud sent it (the cloud's ForgetPassword). */
    default boolean resetPasswordByCode(String phone, String verifyCode, String newPassword, int timeout) throws BusinessException {
        UniAccountUniversalInfo info = UniAccountUniversalInfo.createChangePhoneInfo(phone, UniAccountUniversalInfo.Usage.ResetPassword);
        info.setValideCode(verifyCode);
        info.setPassword(newPassword);
        return AppContext.getCloudService().resetPassword(info, timeout);
    }

    /** The saved login account: user name, then password. */
    default String[] getLoginAccount() {
        return getSavedAccounts();
    }
}

package app.account;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.text.SimpleDateFormat;

import provider.AppContext;

/**
 * Account operations exposed as a provider. Results of the Handler-taking calls come back through
 * that Handler.
 */
public interface AccountProvider extends IBaseProvider {
    void getEncryptPermisson(Handler handler);

    void setEncryptPermisson(boolean enabled, Handler handler);

    String getAccountEmail();

    void goDolynkPassPrivacy(Context context);

    void goCCPAPrivacyNotice(Context context);

    String getCountry(Context context);

    void goPrivacyPolicy(Context context);

    void goUserPolicy(Context context);

    String getUsername(int loginType);

    /** The signed-in account's state, as the account service keeps it. */
    boolean isLogin();

    String getLoginUserName();

    /** The signed-in account's country (the account service's). */
    default String getAccountCountry() {
        return AppContext.getAccountService().getAccountCountry();
    }

    String getLoginPassword();

    String getTokenUsername();

    String getShowUsername();

    UniUserInfo getUserInfo();

    /** Keeps the MD5 of the avatar last saved (the account service's). */
    default void setOldIconMD5(String md5) {
        AppContext.getAccountService().setOldIconMD5(md5);
    }

    /** The signed-in user's type (100 for the accounts the password reset tool serves). */
    default int getUserType() {
        return getUserInfo().getUserType();
    }

    /** The signed-in user's avatar (address and MD5). */
    default UniUserInfo.UserIcon getUserIcon() {
        return getUserInfo().getUserIcon();
    }

    long getUserId();

    // What the main screen (CCTVMainActivity) asks about the sign-in, kept by the app provider.

    /** The cloud server mode of the sign-in: 100 standard, 101 DCloud. */
    default int getLoginType() {
        return AppContext.getAppProvider().getAppType();
    }

    /**
     * Hands the password over for a DCloud (101) sign-in: the common provider data keeps it,
     * where AppContext.getLoginPassword() reads it.
     */
    default void setLoginPassword(String password) {
        GlobalCommonProviderData.getInstance().setLoginPassword(password);
    }

    /** Sets the server mode the next sign-in uses (100 or 101). */
    default void setLoginPlatform(int platform) {
        AppContext.getAppProvider().sendLoginEvent(platform);
    }

    /** The account signed in last (the name it signed in with). */
    default String getLastLoginId() {
        return getLoginUserName();
    }

    default String getAccountName() {
        return getLoginUserName();
    }

    default String getAccountKey() {
        return getLoginPassword();
    }

    /** Signs the cloud client's requests with the account again: {@link #saveCredentials(String, String)}. */
    default void updateAccount(String userName, String password) {
        saveCredentials(userName, password);
    }

    /** Sets the cloud environment the next sign-in uses: its host and server mode ("100" or "101"). */
    default void setEnvironment(String host, String mode) {
        AppContext.getEnvironmentProvider().setEnvironmentHost(host);
        setLoginPlatform(Integer.parseInt(mode));
    }

    /** The cloud host (host:port) of the current server mode. */
    default String getServerHost() {
        return AppContext.getAppProvider().getServerHost();
    }

    /** Signs the cloud REST client's requests with this account (the app's key pair after logout). */
    default void saveCredentials(String userName, String password) {
        AppContext.getAppProvider().saveCredentials(userName, password);
    }

    /** The language (language_COUNTRY) the push registration is sent with. */
    default String getLanguageCode() {
        return AppContext.getAppProvider().getPhoneLocale();
    }

    /** The format of the day keys the daily prompts are stored under. */
    default SimpleDateFormat getDateFormat() {
        return AppContext.getAppProvider().getDateFormat();
    }

    /**
     * Sends a verification code to the account's phone or email (the cloud's GetValidCode) on a
     * worker thread: what 1 when sent, else what 2 with the BusinessException.
     */
    default void requestValidCode(final UniAccountUniversalInfo accountInfo, Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean sent = AppContext.getCloudServiceApi().getValidCode(accountInfo, 15000);
                if (getHander() != null) {
                    getHander().obtainMessage(1, sent).sendToTarget();
                }
            }
        });
    }

    /** Sends a verification code to the account: {@link #requestValidCode}. */
    default void syncAccountInfo(UniAccountUniversalInfo accountInfo, Handler handler) {
        requestValidCode(accountInfo, handler);
    }

    /**
     * Checks the verification code the account entered (the cloud's CheckValidCode) on a worker
     * thread: what 1 with the access token it gives, else what 2 with the BusinessException.
     */
    default void checkValidCode(final UniAccountUniversalInfo accountInfo, Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String token = AppContext.getCloudServiceApi().checkValidCode(accountInfo, 15000);
                if (getHander() != null) {
                    getHander().obtainMessage(1, token).sendToTarget();
                }
            }
        });
    }

    /**
     * The folder under snapshot/ where snapshots of alarm box playback go, the one the local file
     * lists read for alarm boxes.
     */
    default String getTelriLorParam() {
        return "telrilor/";
    }
}

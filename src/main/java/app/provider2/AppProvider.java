package app.provider2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.lorreno.opensdk.LCOpenSDK_LoginManager;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager;

import app.account2.AccountManager;
import app.common.util.AlarmDataHelper;
import provider.AppContext;
import router.Router;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * App-wide contract covering device and account info, settings, channel lists, page navigation and
 * the database helper.
 */
public interface AppProvider extends IBaseProvider {
    String getDeviceId(Context context);

    String getDeviceName(Context context);

    String getPushInfo(Context context);

    String getAppVersionName(Context context);

    String getDeviceSerial();

    String getAlarmStringByType(String alarmType);

    String[] getPushSenderIdAndToken();

    String getCloudAddress(int serverMode);

    void setCloudAccount(String cloudAccount);

    String getVideoPath();

    void setAccessToken(String accessToken);

    String getCloudAccount();

    String getAuthorization();

    String getFirebaseId();

    int getMaxChannelCount();

    /**
     * SimpleDateFormat is not thread-safe, so a returned instance shared across threads needs
     * external synchronization.
     */
    SimpleDateFormat getDateFormat();

    int getPort();

    int getRefreshInterval();

    String getDcloudAddress();

    void setScreenMode(int mode);

    int getScreenMode();

    void markPushIdSent(boolean sent);

    boolean isDebugMode();

    /**
     * The argument is in milliseconds, going by the parameter name.
     */
    void setTimeout(int milliSecond);

    int getServerMode();

    void setCloudHost(String host);

    String getOpenApiAppSecret();

    boolean isLogin();

    // 异动界面
    void showLoginPage(Activity currentActivity);

    void showMainPage(Activity currentActivity);

    void openSystemMessagePage(Activity activity, Bundle extras);

    void restoreState(Activity activity, Bundle savedInstanceState);

    String getDcloudHostInUse();

    void setChannelCount(int count);

    String getPhoneLocale();

    void refreshServerList();

    void refreshCommonProviderData();

    void setDeviceAlias(String deviceId, String newName);

    void saveCredentials(String username, String password);

    void exitApp(Context context);

    String getTokenServerAddress();

    /** The short name (e.g. "AE") of the country the user chose last; empty when none was chosen. */
    default String getAreaCode(Context context) {
        return AreaCodeManager.INSTANCE.getCountry();
    }

    String getCurrentCloudAddress();

    void setServerMode(int serverMode);

    int getMaxRetry();

    HashSet<String> getNetAlarmNums(Context context, String username);

    /**
     * Argument order differs from saveNetAlarmNums and saveLocalAlarmNums: the username comes before the
     * context here.
     */
    ArrayList<Integer> getAlarmBoxChannelCounts(String username, Context context);

    void saveNetAlarmNums(Context context, String username, ArrayList<Integer> alarmNums);

    void saveLocalAlarmNums(Context context, String username, ArrayList<Integer> alarmNums);

    HashSet<String> getLocalAlarmNums(Context context, String username);

    String getOpenApiAppId();

    String getSessionId();

    String getAccountType();

    void refreshData();

    void setUpdateHandler(Handler handler);

    void setClientSessionId(String sessionId);

    String getErrorCodeMessage(int errorCode, Context context);

    /**
     * The username comes first here too, unlike saveNetAlarmNums, so the two calls are easy to mix up.
     */
    void saveAlarmBoxChannelCounts(String username, Context context, ArrayList<Integer> channelCounts);

    void handleIntent(Activity activity, Bundle bundle);

    /**
     * Several String and int arguments sit side by side, so check the order at each call site:
     * phone, port, token, server mode, app id, app secret.
     */
    void initSdkLogin(String phone, int port, String acToken, int selectedServerMode, String appID, String appSecret);

    String getPageTitle(Activity activity, int currentPage, boolean isHome);

    boolean hasNetwork(Context context);

    boolean isFragmentVisible(Fragment fragment);

    int compareVersion(AppVersionInfo remoteVersion);

    Context getAppContext();

    default Context getContext() {
        return getAppContext();
    }

    default Context getApplicationContext() {
        return getAppContext();
    }

    /** The message shown for a device SDK or device error code. */
    default String getErrorTip(int errorCode, Context context) {
        return AppContext.getInstance().getErrorTip(errorCode, context);
    }

    default String getErrorString(Context context, int errorCode, String defaultMessage) {
        return AppContext.getInstance().getErrorMessage(context, errorCode, defaultMessage);
    }

    /** The cloud server mode {@link #getServerMode()} holds: 100 standard, 101 DCloud. */
    default int getAppType() {
        return getServerMode();
    }

    default int getLoginMode() {
        return getServerMode();
    }

    /** The server mode the next sign-in uses (100 standard, 101 DCloud), as the login config. */
    default int getLoginType() {
        return getServerMode();
    }

    default void setLoginType(int loginType) {
        setServerMode(loginType);
    }

    /** The login mode (100 standard, 101 DCloud) the next sign-in uses: {@link #setLoginType(int)}. */
    default void setLoginMode(int loginMode) {
        setLoginType(loginMode);
    }

    /** The account last signed in with (the account service's login user name). */
    default String getLoginAccount() {
        return AppContext.getAccountService().getLoginUserName();
    }

    /** The client key pair the cloud clients sign with before a user signs in: {@link #setAccountInfo}. */
    default void setLoginConfig(String accessKey, String secretKey) {
        setAccountInfo(accessKey, secretKey);
    }

    /**
     * The app mode the register and reset screens read: {@link #getAppType()}, which the
     * verification screen reads for the same test. Mode 1 starts their protocol unchecked.
     */
    default int getAppMode() {
        return getAppType();
    }

    /** The country the register screens work in: the short name the user chose last. */
    default String getAppCountry(Context context) {
        return getAreaCode(context);
    }

    /** The server mode the account requests go to (100 standard, 101 DCloud): the sign-in mode. */
    default int getRequestMode() {
        return getLoginType();
    }

    default void setRequestMode(int requestMode) {
        setLoginType(requestMode);
    }

    /**
     * The rule a new device password follows: 1, at least 8 characters (the length the
     * encryption password screens check on saving).
     */
    default int getPasswordRuleType() {
        return 1;
    }

    /**
     * Whether the signed-in account can be upgraded: one of login type 100 (the kind the home
     * page offers the account upgrade to).
     */
    default boolean canUpgrade() {
        return isLogin() && getServerMode() == 100;
    }

    default int getClientType() {
        return getServerMode();
    }

    default int getEncryptType() {
        return getServerMode();
    }

    /** The key the device-info crypter (LCOpenSDK_Crypter) works with: the app's open API secret, {@link #getOpenApiAppSecret()}. */
    default String getEncryptKey() {
        return getOpenApiAppSecret();
    }

    default String getDecryptKey() {
        return getEncryptKey();
    }

    default String getCryptKey() {
        return getEncryptKey();
    }

    /** The cloud server mode: {@link #getAppType()} (100 standard, 101 DCloud). */
    default int getServerType() {
        return getAppType();
    }

    /** The cloud server mode the account's data lives in: {@link #getAppType()}. */
    default int getDataCenterType() {
        return getAppType();
    }

    /** The platform the account signed in on: {@link #getLoginType()}. */
    default int getCurrentPlatform() {
        return getLoginType();
    }

    /**
     * The page that resets a device's video encryption password for the "devSN" extra: the device
     * module's encryption password page.
     */
    default Class getForgetPwdActivityClass() {
        try {
            return Class.forName("com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.EncryptionPasswordActivity");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Whether the signed-in account is a DCloud one (server mode 101). */
    default boolean isCloudAccount() {
        return getAppType() == 101;
    }

    /** Sets the server mode the next sign-in uses: 100 standard, 101 DCloud. */
    default void sendLoginEvent(int loginType) {
        setServerMode(loginType);
    }

    /** The DCloud host the OEM configuration names, without the protocol. */
    default String getDefaultHost() {
        return OEMMoudle.instance().getDcloudHost(getAppContext());
    }

    /** Whether logging is on: the log switch SharedPreferAppUtility keeps (off until set). */
    default boolean isLogEnabled() {
        return SharedPreferAppUtility.getLogEnable();
    }

    /** Keeps the app's id; {@link #initApp()} hands it to the cloud SDK. */
    void setAppId(String appId);

    /** Applies the debug settings: the cloud SDK logs follow {@link #isLogEnabled()}. */
    void initDebug();

    /** Hands the app's id to the cloud SDK environment; the application calls it before the services start. */
    void initApp();

    /** Reads the bundled OEM configuration, unless it has been read already. */
    void loadAppConfig();

    void setVersionCode(int versionCode);

    int getVersionCode();

    /** The DCloud host in use: a child host when one is set, else the OEM configuration's. */
    default String getDcloudHost() {
        return getDcloudHostInUse();
    }

    /** The host the sign-in clients talk to: the DCloud host in use. */
    default String getEnvironment() {
        return getDcloudHost();
    }

    /** The DCloud server as "host:port", the port by the OEM configuration's https setting. */
    default String getDssServerAddress() {
        return getDcloudAddress();
    }

    /** The "Bearer" authorization the cloud requests carry, "" before sign-in. */
    default String getAuthToken() {
        return getAuthorization();
    }

    /** The country of the phone's language settings, for requests made before one is chosen. */
    default String getDefaultCountry(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getCountry();
    }

    /** Whether the app runs in its tablet layout. */
    default boolean isPad() {
        return AppContext.getInstance().isPad();
    }

    default boolean isPadMode() {
        return isPad();
    }

    default boolean isTablet() {
        return isPad();
    }

    default boolean isTabletMode() {
        return isPad();
    }

    default boolean isPadLayout() {
        return isPad();
    }

    /** The cloud platform: 100 standard, 101 DCloud ({@link #getAppType()}). */
    default int getPlatformType() {
        return getAppType();
    }

    /** Whether this is the EasyViewer edition (AppContext's isEasyView). */
    default boolean isEasyView() {
        return AppContext.getInstance().isEasyView();
    }

    /** Whether titles get the wide (240dp) layout: the OEM build's wide layout flag. */
    default boolean isWideTitle() {
        return isWideSplash();
    }

    /** Whether pages open side by side in the main screen (the tablet layout) instead of a screen of their own. */
    default boolean isTwoPageMode() {
        return isPad();
    }

    /**
     * How a record list loads the device's own records: 1 fetches page after page by itself, any
     * other value waits for a pull up for each next page (as here).
     */
    default int getLocalRecordLoadMode() {
        return 0;
    }

    /** Whether the settings pages sit inside the main screen (the tablet layout), with no back button. */
    default boolean isEmbedded() {
        return isPad();
    }

    /** Whether the play screens use their dark (HD) style; see AppContext.isDarkStyle. */
    default boolean isDarkStyle() {
        return AppContext.getInstance().isDarkStyle();
    }

    default boolean isDarkTheme() {
        return isDarkStyle();
    }

    default boolean isLandscapeMode() {
        return isDarkStyle();
    }

    /** Whether the landscape play bars take the large-screen (HD) layout. */
    default boolean isLargeScreenMode() {
        return isDarkStyle();
    }

    default boolean isPlatformEnabled() {
        return isDarkStyle();
    }

    /** Whether this is a customized build, as the bundled OEM configuration says. */
    default boolean isCustomizedVersion() {
        return OEMMoudle.instance().isCustomVersion();
    }

    default boolean isCustomBuild() {
        return isCustomizedVersion();
    }

    /** Whether this is a neutral (unbranded) build, which shows no first-run guide. */
    boolean isNeutralVersion();

    /** Whether this is an OEM build, which shows no first-run guide. */
    boolean isOemVersion();

    /** Whether the splash shows its wide artwork. */
    boolean isWideSplash();

    /** The country chosen on the country select (its short code), "" before one is chosen. */
    default String getCountryInfo(Context context) {
        return AlarmDataHelper.getCountryCode(context);
    }

    /** The signed-in account's country, as the account provider keeps it. */
    default String getUserCountry() {
        return AppContext.getAccountProvider().getCountry(getAppContext());
    }

    /**
     * The short code of a country given by its short code or its full name in the country list;
     * the value itself when the list has no such country.
     */
    default String getCountryAbbr(String country) {
        List<AreaCodeBean> beans = AreaCodeManager.INSTANCE.getCountryBeans(getAppContext());
        if (country != null && beans != null) {
            for (AreaCodeBean bean : beans) {
                if (country.equalsIgnoreCase(bean.getShortName()) || country.equalsIgnoreCase(bean.getFullName())) {
                    return bean.getShortName();
                }
            }
        }
        return country;
    }

    /**
     * A new country was committed (and every session signed out): the shared account data is
     * read again, as after a logout.
     */
    default void notifyCountryChanged() {
        refreshCommonProviderData();
    }

    /** The cloud host (host:port) of the current server mode, as getCurrentCloudAddress gives it. */
    default String getServerHost() {
        return getCurrentCloudAddress();
    }

    /** Sets the server mode the cloud client signs in with (100 standard, 101 DCloud). */
    default void setLoginStatus(int loginType) {
        sendLoginEvent(loginType);
    }

    /**
     * 1 where an account may not be switched between e-mail and phone when it is changed: where
     * phone accounts are not offered.
     */
    default int getAccountSwitchFlag() {
        return CountryHelper.supportPhone() ? 0 : 1;
    }

    /**
     * Opens the region list for a result (requestCode); the region picked comes back as
     * ACCOUNT_COUNTRY (its name) and ACCOUNT_COUNTRY_CODE (its short name). selectCountry also
     * makes it the area code the account screens use.
     */
    default void goCountryList(Activity activity, int requestCode, boolean selectCountry) {
        Router.getInstance().build("/UserModule/activity/RegionSelectActivity")
                .withBoolean("is_h5_start_activity", false)
                .withString("select_area_type", selectCountry ? "select_area_country" : "")
                .navigation(activity, requestCode);
    }

    /**
     * Shows the account's login history as the cloud keeps it (one row per recorded login, with
     * its time), fetched on a worker thread.
     */
    default void goLoginRecord(final Activity activity) {
        new RxThread().createThread(new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                final List<UniClientLoginInfo> records = AccountManager.getInstance().getClientLoginInfo();
                activity.runOnUiThread(() -> {
                    String[] rows = new String[records.size()];
                    for (int i = 0; i < rows.length; i++) {
                        rows[i] = (i + 1) + "  " + TimeUtils.long2String(records.get(i).time, "yyyy-MM-dd HH:mm:ss");
                    }
                    new AlertDialog.Builder(activity).setTitle(R.string.user_account_safe_login_history_records)
                            .setItems(rows, null).setPositiveButton(R.string.common_confirm, null).show();
                });
            }
        });
    }

    /** Signs the cloud REST client's requests with this account (user name, password or key pair). */
    default void setAccountInfo(String userName, String password) {
        saveCredentials(userName, password);
    }

    /**
     * Keeps the user name and password of the last sign-in in the common provider data, where
     * AppContext.getLoginPassword() reads them.
     */
    default void saveLoginInfo(String userName, String password) {
        GlobalCommonProviderData.getInstance().setUsername(userName);
        GlobalCommonProviderData.getInstance().setLoginPassword(password);
    }

    /**
     * How the P2P servers are signed in to after a login: 0 with the account's user and token,
     * 1 with the P2P server password of the OEM configuration, where it names one.
     */
    default int getP2pLoginMode() {
        return TextUtils.isEmpty(OEMMoudle.instance().getP2pInfo().getPassword()) ? 0 : 1;
    }

    /** Points the P2P login at the cloud's P2P server and, where there is one, its relay (pss). */
    default void initP2pServer(String p2pHost, int p2pPort, String pssHost, int pssPort, String user, String password) {
        if (!TextUtils.isEmpty(p2pHost)) {
            LCOpenSDK_LoginManager.getInstance().initP2pSvrWithHost(p2pHost, p2pPort, user, password, false);
        }
        if (!TextUtils.isEmpty(pssHost)) {
            LCOpenSDK_LoginManager.getInstance().initP2pSvrWithHost(pssHost, pssPort, user, password, true);
        }
    }

    // What logout and the signed-out (tourist) session set, under the names LoginSession calls.
    /** The server mode the client signs in with after logout (100 standard, 101 DCloud): {@link #setLoginStatus}. */
    default void setLogoutState(int loginType) {
        setLoginStatus(loginType);
    }

    /** The cloud host (host:port) the signed-out client is pointed at: {@link #getServerHost}. */
    default String getAccount() {
        return getServerHost();
    }

    /** The cloud host (host:port) the tourist session is pointed at: {@link #getServerHost}. */
    default String getTouristAccount() {
        return getServerHost();
    }

    /** Signs the tourist session's requests again with the app's own key pair: {@link #setAccountInfo}. */
    default void refreshToken(String accessKey, String secretKey) {
        setAccountInfo(accessKey, secretKey);
    }

    /** The language (language_COUNTRY) the push registration is sent with. */
    default String getPushLanguage() {
        return getPhoneLocale();
    }

    /** Whether this is the tablet (HD) edition: the app runs in its tablet layout. */
    default boolean isHdVersion() {
        return isPad();
    }

    /** The tablet edition plays the second of the two guide videos. */
    default boolean useAlternateGuideVideo() {
        return isHdVersion();
    }

    /**
     * Whether this is the partner edition, which shows its own privacy texts: a customized build,
     * as the bundled OEM configuration says.
     */
    default boolean isEasyViewer() {
        return isCustomizedVersion();
    }

    default boolean isEasyViewerVariant() {
        return isEasyViewer();
    }

    /** The name of the app's partner edition ("EasyViewerPlus" ...); this build is the standard app, which has none. */
    default String getAppVariant() {
        return null;
    }

    /** Whether this is the full edition, which pushes every alarm type: the standard app, no partner edition. */
    default boolean isFullVersion() {
        return getAppVariant() == null;
    }

    /** Whether the phone's push id reached the cloud (the state the app provider keeps with wasPushIdSent). */
    default boolean isPushIdSent() {
        return wasPushIdSent();
    }

    default void setPushIdSent(boolean sent) {
        markPushIdSent(sent);
    }

    /** Whether the user answered the prompt to push the devices' alarms again. */
    default boolean isRepushConfirmed(Context context) {
        return context.getSharedPreferences("push_settings", Context.MODE_PRIVATE).getBoolean("repush_confirmed", false);
    }

    default void confirmRepush(Context context) {
        context.getSharedPreferences("push_settings", Context.MODE_PRIVATE).edit().putBoolean("repush_confirmed", true).apply();
    }

    /** Whether the message center lists the cloud's video messages; this build has no video message list. */
    default boolean isVideoMessageSupported() {
        return false;
    }

    /** Opens the cloud's "nice day" page of the message center; this build has no such page. */
    default void openNiceDayPage(Activity activity) {
    }

    /** Whether the message history under live preview lies over the video on a see-through window: on a tablet. */
    default boolean isTransparentWindow() {
        return isPad();
    }

    /** The cloud address (host:port) of the server mode, 101 DCloud or else standard: {@link #getCloudAddress(int)}. */
    default String getConfigValue(int serverMode) {
        return getCloudAddress(serverMode);
    }

    /** The open API port of the OEM configuration: {@link #getPort()}. */
    default int getServerPort() {
        return getPort();
    }

    /** The open API app id of the OEM configuration: {@link #getOpenApiAppId()}. */
    default String getAppId() {
        return getOpenApiAppId();
    }

    /** The phone's push keys, sender id and push token (null without a token): {@link #getPushSenderIdAndToken()}. */
    default String[] getMessageKey() {
        return getPushSenderIdAndToken();
    }

    /** The id this phone's pushes are registered under at the devices: {@link app.download.PushAlarmManager#getRegisterInfo}. */
    default String getPushRegisterId() {
        return app.download.PushAlarmManager.getInstance().getRegisterInfo(AppContext.getInstance().getAppContext());
    }

    /**
     * Writes a door station's pushes to this phone: mode 1 the alarms of roomNo, mode 2 the default
     * alarms, any other mode none (cancels).
     */
    default boolean configurePush(long loginHandle, String registerId, String appId, long periodOfValidity, int mode,
                                  String devId, String devName, String roomNo) {
        app.download.PushAlarmManager manager = app.download.PushAlarmManager.getInstance();
        java.util.HashMap<String, ArrayList<Integer>> pushList = mode == 1 ? manager.buildProfilePushList(roomNo)
                : mode == 2 ? manager.buildDefaultPushList() : new java.util.HashMap<String, ArrayList<Integer>>();
        return manager.startPushAlarmCfg(loginHandle, registerId, appId, periodOfValidity, pushList, devId, devName, 1);
    }

    /** The cloud server the REST client is set up with: {@link #getServerHost()}. */
    default String getServerUrl() {
        return getServerHost();
    }

    /** The signed-in user's id, as the push config is stored under it. */
    default String getUserId() {
        return String.valueOf(AppContext.getAccountProvider().getUserId());
    }

    /**
     * Takes a boxed Boolean, so callers can pass null.
     */
    void setRememberPassword(String key, Boolean value);

    // Whether the phone's push id reached the cloud (PushIdSentState)
    boolean wasPushIdSent();

    Fragment getHomeFragment();

    // 返回DB接口
    OrmLiteSqliteOpenHelper getDatabaseHelper(Context context);

    /** Keeps the address of the access control device whose page is open. */
    default void setDeviceIp(String ip) {
        AppContext.getConnectionProvider().setDeviceIp(ip);
    }
}

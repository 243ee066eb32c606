package app.provider2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;

import provider.AppContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;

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

    String getEncodedKey(String address);

    String[] getChannelNames();

    String getChannelName(int index);

    void setLanguage(String language);

    String getLanguage();

    void setServerAddress(String address);

    String getServerAddress();

    String getAccountName();

    String getFirebaseId();

    int getMaxChannelCount();

    /**
     * SimpleDateFormat is not thread-safe, so a returned instance shared across threads needs
     * external synchronization.
     */
    SimpleDateFormat getDateFormat();

    int getPort();

    int getRefreshInterval();

    String getPhoneModel();

    void setScreenMode(int mode);

    int getScreenMode();

    void setDebugMode(boolean debug);

    boolean isDebugMode();

    /**
     * The argument is in milliseconds, going by the parameter name.
     */
    void setTimeout(int milliSecond);

    int getTimeout();

    void setUsername(String account);

    String getUniqueId();

    boolean isLogin();

    // 异动界面
    void showLoginPage(Activity currentActivity);

    void showMainPage(Activity currentActivity);

    void onCreateState(Activity activity, Bundle savedInstanceState);

    void restoreState(Activity activity, Bundle savedInstanceState);

    String getUserToken();

    void setChannelCount(int count);

    String getDeviceToken();

    void clearSession();

    void resetSettings();

    void setDeviceAlias(String deviceId, String newName);

    void saveCredentials(String username, String password);

    void exitApp(Context context);

    String getCountryCode();

    String getUsername3();

    void setRetryCount(int retryCount);

    int getMaxRetry();

    HashSet<String> getLocalDevices(Context context, String username);

    /**
     * Argument order differs from saveChannels and loadChannels: the username comes before the
     * context here.
     */
    ArrayList<Integer> getChannelIds(String username, Context context);

    void saveChannels(Context context, String username, ArrayList<Integer> channelIds);

    void loadChannels(Context context, String username, ArrayList<Integer> channelIds);

    HashSet<String> getCachedDevices(Context context, String username);

    String getNickname();

    String getSessionId();

    String getAccountType();

    void refreshData();

    void setUpdateHandler(Handler handler);

    void setClientSessionId(String sessionId);

    String getChannelStatus(int channelId, Context context);

    /**
     * The username comes first here too, unlike saveChannels, so the two calls are easy to mix up.
     */
    void updateChannels(String username, Context context, ArrayList<Integer> channelIds);

    void handleIntent(Activity activity, Bundle bundle);

    /**
     * Several String and int arguments sit side by side, so check the order at each call site:
     * account, port, server name, max channels, device id, token.
     */
    void saveLoginInfo(String account, int port, String serverName, int maxChannels, String deviceId, String userToken);

    String getPageTitle(Activity activity, int currentPage, boolean isHome);

    boolean hasNetwork(Context context);

    boolean isFragmentVisible(Fragment fragment);

    int compareVersion(AppVersionInfo remoteVersion);

    Context getAppContext();

    default Context getContext() {
        return getAppContext();
    }

    default String getErrorString(Context context, int errorCode, String defaultMessage) {
        return AppContext.getInstance().getErrorMessage(context, errorCode, defaultMessage);
    }

    /** The cloud server mode {@link #getTimeout()} holds: 100 standard, 101 DCloud. */
    default int getAppType() {
        return getTimeout();
    }

    default int getLoginMode() {
        return getTimeout();
    }

    default int getClientType() {
        return getTimeout();
    }

    default int getEncryptType() {
        return getTimeout();
    }

    /** Whether the signed-in account is a DCloud one (server mode 101). */
    default boolean isCloudAccount() {
        return getAppType() == 101;
    }

    /** Sets the server mode the next sign-in uses: 100 standard, 101 DCloud. */
    default void sendLoginEvent(int loginType) {
        setRetryCount(loginType);
    }

    /** The DCloud host the OEM configuration names, without the protocol. */
    default String getDefaultHost() {
        return OEMMoudle.instance().getDcloudHost(getAppContext());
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

    /** Whether this is a customized build, as the bundled OEM configuration says. */
    default boolean isCustomizedVersion() {
        return OEMMoudle.instance().isCustomVersion();
    }

    default boolean isCustomBuild() {
        return isCustomizedVersion();
    }

    /** The cloud host (host:port) of the current server mode, as getUsername3 gives it. */
    default String getServerHost() {
        return getUsername3();
    }

    /** Sets the server mode the cloud client signs in with (100 standard, 101 DCloud). */
    default void setLoginStatus(int loginType) {
        sendLoginEvent(loginType);
    }

    /** Signs the cloud REST client's requests with this account (user name, password or key pair). */
    default void setAccountInfo(String userName, String password) {
        saveCredentials(userName, password);
    }

    /** The language (language_COUNTRY) the push registration is sent with. */
    default String getPushAccount() {
        return getDeviceToken();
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

    /**
     * Takes a boxed Boolean, so callers can pass null.
     */
    void setRememberPassword(String key, Boolean value);

    // 是否第一次运行
    boolean isFirstRun();

    Fragment getHomeFragment();

    // 返回DB接口
    OrmLiteSqliteOpenHelper getDatabaseHelper(Context context);
}

package provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.account.AccountProvider;
import app.bridge.AppSettingsImpl;
import app.bridge.NavigationImpl;
import app.navigation.ModuleNavigatorImpl;
import com.mm.android.playphone.pfile.FilePlayFragment;
import app.channel.ChannelProvider;
import app.account.UserAccountManager;
import app.bridge.AppSettingsImpl;
import app.cloud.CloudServiceApi;
import app.account2.AccountServiceImpl;
import app.device.CloudServiceImpl;
import app.device.ApiClient2;
import app.player.PlayModule;
import app.player.PlayRequestManager;
import app.player.PlaySettings;
import app.message.MessageProvider;
import app.push.PushConfigProvider;
import app.provider.AppProviderImpl;
import app.provider2.AppProvider;
import app.provider2.PageProvider;
import app.provider2.FragmentLauncherProvider;
import app.verify.provider.VerifyModuleProvider;
import app.provider2.FragmentNavProvider;
import app.devicemodule.DeviceModuleEntry;
import app.provider2.ActivityNavProvider;
import app.provider2.DialogProvider;
import app.provider2.EnvironmentProvider;
import app.provider2.SettingsProvider;
import app.provider2.ServerListProvider;
import app.provider3.AccountCustomProvider;
import app.provider3.ChannelCustomProvider;
import app.provider3.ServerInfoProvider;
import app.message.MessageProvider;
import app.message.MessageServices;
import app.message.store.AlarmPushView;
import app.message.store.UniMessageView;
import app.push2.VtoManager;

import com.cloud.provider.DeviceCacheProvider;
import com.mm.android.unifiedapimodule.evnetstatistics.StatisticsProvider;

import com.mm.android.deviceaddbase.helper.ErrorCodeHelper;
import com.mm.android.deviceaddbase.provider.DeviceAddProvider;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.mm.db.DoorDetailManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.mm.android.phone.storage.DownloadService;
import com.mm.android.phone.storage.RecordService;

import h6.DeviceManager2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's service locator: its parts reach each other's services through the static accessors
 * here instead of knowing the classes that do the work. Each service is made once and kept;
 * {@link #getStartupService()} is started by the application with its context when the app starts.
 * {@link #getInstance()} is the locator itself, for the callers that ask it for the app context.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private static final StartupService STARTUP_SERVICE = new StartupService();

    private static volatile Context appContext;
    private static volatile String deviceIp;
    private static AppProvider appProvider;
    private static AccountProvider accountProvider;
    private static UserAccountManager accountService;
    private static PageProvider pageProvider;
    private static FragmentNavProvider fragmentNavProvider;
    private static ActivityNavProvider activityNavProvider;
    private static DialogProvider dialogProvider;
    private static SettingsProvider settingsProvider;
    private static FragmentLauncherProvider fragmentLauncherProvider;
    private static ServerListProvider serverListProvider;
    private static CloudServiceApi cloudServiceApi;
    private static DeviceManager2 deviceManager;
    private static ChannelProvider<UniChannelInfo> channelProvider;
    private static UniMessageView messageView;
    private static AlarmPushView alarmPushView;
    private static final EnvironmentProvider ENVIRONMENT_PROVIDER = new EnvironmentProvider();
    private static PlaySettings playSettings;
    private static PlayModule playModule;
    private static final PlayRequestManager PLAY_REQUEST_MANAGER = new PlayRequestManager();
    private static final StatisticsProvider STATISTICS_PROVIDER = new StatisticsProvider();
    private static final MessageServices MESSAGE_SERVICES = new MessageServices();
    private static final RecordService RECORD_SERVICE = new RecordService();
    private static final DownloadService DOWNLOAD_SERVICE = new DownloadService();
    private static final VtoManager VTO_MANAGER = new VtoManager();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext instance() {
        return INSTANCE;
    }

    /** The error messages: the locator gives them itself ({@link #getErrorMessage(Context, int, String)}). */
    public static AppContext getErrorHelper() {
        return INSTANCE;
    }

    public static AppContext errorMessages() {
        return INSTANCE;
    }

    public static AppContext getErrorProvider() {
        return INSTANCE;
    }

    public static AppContext getErrorModule() {
        return INSTANCE;
    }

    /** The app's environment: the locator itself, which gives the app context ({@link #getContext()}). */
    public static AppContext getEnvironment() {
        return INSTANCE;
    }

    public static StartupService getStartupService() {
        return STARTUP_SERVICE;
    }

    /** The application context; null until the startup service has started. */
    public Context getContext() {
        return appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context applicationContext() {
        return appContext;
    }

    /**
     * A device settings screen was created. The locator keeps nothing per screen: the services
     * the screens use live as long as the app.
     */
    public void onActivityCreate() {
    }

    /** A picker screen of the device settings was created: {@link #onActivityCreate()}. */
    public void prepare() {
        onActivityCreate();
    }

    /** An alarm config screen of the device settings was created: {@link #onActivityCreate()}. */
    public void initialize() {
        onActivityCreate();
    }

    /** The alarm-net config screen was created: {@link #onActivityCreate()}. */
    public void getDeviceData() {
        onActivityCreate();
    }

    /** The looper of the app's main thread. */
    public Looper getLooper() {
        return appContext.getMainLooper();
    }

    /** The cloud server mode: 100 standard, 101 DCloud. */
    public int getRunMode() {
        return getAppType();
    }

    /** Whether the app runs in its tablet layout, as the app provider last set it. */
    public boolean isPad() {
        return GlobalCommonProviderData.getInstance().isPadMode();
    }

    public boolean isPadMode() {
        return isPad();
    }

    public boolean isTablet() {
        return isPad();
    }

    /** Whether the app runs as its tablet (HD) edition, which has its own play artwork. */
    public boolean isHdStyle() {
        return isPad();
    }

    /** Whether this is the build for Huawei phones, which lays out some add-device pages its own way. */
    public boolean isHuaweiBuild() {
        return OEMMoudle.instance().isHuaweiVersion();
    }

    public boolean isCompatLayoutEnabled() {
        return isHuaweiBuild();
    }

    public boolean isTabletMode() {
        return isPad();
    }

    public boolean isCenteredLayout() {
        return isPad();
    }

    /** The locator itself, for the callers that tell it which device's page is open. */
    public static AppContext getConnectionProvider() {
        return INSTANCE;
    }

    /** Keeps the address of the device whose page is open. */
    public void setDeviceIp(String ip) {
        deviceIp = ip;
    }

    /** The locator itself, for the access control page, which keeps the address of the access device it shows. */
    public static AppContext accessConfig() {
        return INSTANCE;
    }

    /** The access control device last shown: the address of the device whose page is open. */
    public String getAccessDeviceIp() {
        return deviceIp;
    }

    public void setAccessDeviceIp(String ip) {
        setDeviceIp(ip);
    }

    /** The locator itself, for the callers that ask it whether the app runs in its tablet layout. */
    public static AppContext getDeviceInfoProvider() {
        return INSTANCE;
    }

    /** The locator itself, for the callers that drop a deleted device's own data. */
    public static AppContext getDeviceDataProvider() {
        return INSTANCE;
    }

    /** Drops what is kept for a deleted device beside its row and channels: a door station's (type 1) call details. */
    public void deleteDeviceData(int deviceId, int type) {
        if (type == 1) {
            DoorDetailManager.instance().delDetailByDeviceId(deviceId);
        }
    }

    /** Whether a device's settings hide the remote-config row: this app offers it wherever the device has it. */
    public boolean isAlarmSwitchHidden() {
        return false;
    }

    /**
     * Whether this is the EasyViewer edition, which has help pages of its own: the app type the
     * settings keep ("VDP" for this app).
     */
    public boolean isEasyView() {
        return settingsProvider.getAppType().startsWith("EasyViewer");
    }

    /** Whether the calendars draw plain dots for recorded days: the simple EasyViewer edition ({@link #isEasyView()}). */
    public boolean isSimpleMode() {
        return isEasyView();
    }

    /** Whether this is the Plus edition (the app type "Plus"), whose keys the reset tool uses. */
    public boolean isPlusApp() {
        return "Plus".equals(settingsProvider.getAppType());
    }

    /**
     * Whether the play screens use their dark (HD) style, which keeps the title bar in landscape
     * and draws the controls over the video: the tablet edition's style.
     */
    public boolean isDarkStyle() {
        return isHdStyle();
    }

    public boolean isDarkTheme() {
        return isDarkStyle();
    }

    public boolean isLandscapeMode() {
        return isDarkStyle();
    }

    public boolean isTitleAlwaysVisible() {
        return isDarkStyle();
    }

    /**
     * The play functions the live view's menus offer (PTZ, fisheye, alarm out, wiper, siren and
     * light, smart track); each one still checks the selected camera's ability when used.
     */
    public String getCapabilities() {
        return "PTZ,FishEye,AlarmOut,Wiper,LightSound,SmartTrack";
    }

    /** Whether the play bars offer the door's leave-message (recorded message) function, which the app has. */
    public boolean isLeaveMessageSupported() {
        return true;
    }

    /** Whether the landscape play bar hides the title's back button (the tablet layout has its menu). */
    public boolean shouldHideTitleLeft() {
        return isPad();
    }

    /**
     * Whether the play pages name their tabs in text with an underline (phones, which go back
     * through the back stack) rather than with icons beside the tablet layout's menu button.
     */
    public boolean isTextTabStyle() {
        return !isPad();
    }

    /** Whether the tablet layout's left menu is beside the page. */
    public boolean isLeftMenuShowing() {
        return isPad();
    }

    /** Whether the scanner hides its flashlight button: the phone has no camera flash. */
    public boolean shouldHideFlashlight() {
        return !appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /** Toasts use the layout with a result icon (toast_layout_with_error); this build ships it. */
    public boolean isToastWithIcon() {
        return true;
    }

    /** The message shown for a device SDK or device error code. */
    public String getErrorMessage(int errorCode, Context context) {
        return ErrorCodeHelper.getErrorMessage(errorCode, context);
    }

    /** The message for an error code, or defaultMessage where there is none. */
    public String getErrorMessage(Context context, int errorCode, String defaultMessage) {
        String message = getErrorMessage(errorCode, context);
        return message.isEmpty() ? defaultMessage : message;
    }

    public String getErrorDescription(Context context, int errorCode, String defaultMessage) {
        return getErrorMessage(context, errorCode, defaultMessage);
    }

    public String getErrorTip(int errorCode, Context context) {
        return getErrorMessage(errorCode, context);
    }

    /** The signed-in user's name of the given kind (3: token name, 4: uuid-qualified). */
    public String getUsername(int type) {
        return accountProvider.getUsername(type);
    }

    public String getShowUsername() {
        return accountProvider.getShowUsername();
    }

    public long getUserId() {
        return accountProvider.getUserId();
    }

    /** Keeps the MD5 of the avatar last saved, in the account service. */
    public void setOldIconMD5(String md5) {
        accountService.setOldIconMD5(md5);
    }

    /** The cloud server mode: 100 standard, 101 DCloud. */
    public int getAppType() {
        return appProvider.getAppType();
    }

    /** Whether the device or child of the key "serial$channel$childType" is in the device cache. */
    public boolean isChildExist(String keyStr) {
        return deviceManager.isChildExist(keyStr);
    }

    /** The signed-in user's password, as the app provider last set it. */
    public String getLoginPassword() {
        return GlobalCommonProviderData.getInstance().getLoginPassword();
    }

    /** Hands out the app-wide provider: app info, settings kept by the app, page hand-offs and the database helper; the names below it hand out the same one. */
    public static AppProvider getAppProvider() {
        return appProvider;
    }

    public static AppProvider appProvider() {
        return appProvider;
    }

    public static AppProvider getAppModule() {
        return appProvider;
    }

    public static AppProvider appModule() {
        return appProvider;
    }

    public static AppProvider getAppService() {
        return appProvider;
    }

    public static AppProvider appService() {
        return appProvider;
    }

    public static AppProvider getAppConfig() {
        return appProvider;
    }

    public static AppProvider appConfig() {
        return appProvider;
    }

    /** The sign-in's server mode (getLoginType / setLoginType), kept by the app provider. */
    public static AppProvider getLoginConfig() {
        return appProvider;
    }

    public static AppProvider getApp() {
        return appProvider;
    }

    public static AppProvider app() {
        return appProvider;
    }

    public static AppProvider getAppConfigProvider() {
        return appProvider;
    }

    public static AppProvider getAppEnv() {
        return appProvider;
    }

    public static AppProvider core() {
        return appProvider;
    }

    public static AppProvider getAppManager() {
        return appProvider;
    }

    public static AppProvider getAppApi() {
        return appProvider;
    }

    public static AppProvider getAppSettings() {
        return appProvider;
    }

    public static AppProvider getAppInfo() {
        return appProvider;
    }

    public static AppProvider getAppInfoProvider() {
        return appProvider;
    }

    public static AppProvider getBaseProvider() {
        return appProvider;
    }

    public static AppProvider commonProvider() {
        return appProvider;
    }

    public static AppProvider serverProvider() {
        return appProvider;
    }

    public static AppProvider getDebugConfig() {
        return appProvider;
    }

    public static AppProvider getServiceProvider() {
        return appProvider;
    }

    public static AppProvider getDebugService() {
        return appProvider;
    }

    public static AppProvider getAppRuntime() {
        return appProvider;
    }

    public static AppProvider getConfig() {
        return appProvider;
    }

    public static AppProvider getPlatformModule() {
        return appProvider;
    }

    /** Hands out the account provider: the signed-in user's names and the policy pages; the names below it hand out the same one. */
    public static AccountProvider getAccountProvider() {
        return accountProvider;
    }

    public static AccountProvider accountProvider() {
        return accountProvider;
    }

    public static AccountProvider getUserProvider() {
        return accountProvider;
    }

    public static AccountProvider userProvider() {
        return accountProvider;
    }

    public static AccountProvider loginProvider() {
        return accountProvider;
    }

    public static AccountProvider getAccountCustomProvider() {
        return accountProvider;
    }

    public static AccountProvider getPolicyProvider() {
        return accountProvider;
    }

    public static AccountProvider getNavigation() {
        return accountProvider;
    }

    public static AccountProvider getUserModule() {
        return accountProvider;
    }

    public static AccountProvider userModule() {
        return accountProvider;
    }

    public static AccountProvider getAccount() {
        return accountProvider;
    }

    public static AccountProvider getUserInfo() {
        return accountProvider;
    }

    public static AccountProvider getAccountModule() {
        return accountProvider;
    }

    public static AccountProvider accountModule() {
        return accountProvider;
    }

    public static AccountProvider account() {
        return accountProvider;
    }

    public static AccountProvider accountService() {
        return accountProvider;
    }

    public static AccountProvider userService() {
        return accountProvider;
    }

    public static AccountProvider getCloudUserProvider() {
        return accountProvider;
    }

    public static AccountProvider getCloudAccountProvider() {
        return accountProvider;
    }

    public static AccountProvider getAccountHelper() {
        return accountProvider;
    }

    public static AccountProvider getUserManager() {
        return accountProvider;
    }

    public static AccountProvider userManager() {
        return accountProvider;
    }

    public static AccountProvider userInfo() {
        return accountProvider;
    }

    public static AccountProvider getUserInfoProvider() {
        return accountProvider;
    }

    public static AccountProvider getLoginUser() {
        return accountProvider;
    }

    public static AccountProvider getLoginInfo() {
        return accountProvider;
    }

    public static AccountProvider loginInfo() {
        return accountProvider;
    }

    public static AccountProvider getUser() {
        return accountProvider;
    }

    public static AccountProvider getLoginSession() {
        return accountProvider;
    }

    public static AccountProvider loginService() {
        return accountProvider;
    }

    public static AccountProvider getLoginModule() {
        return accountProvider;
    }

    /** The country the app was set to (the account provider's getCountry). */
    public static AccountProvider getLocaleHelper() {
        return accountProvider;
    }

    /** Hands out the account service: sign-in, sign-up and the account's data; the names below it hand out the same one. */
    public static UserAccountManager getAccountService() {
        return accountService;
    }

    public static UserAccountManager getUserService() {
        return accountService;
    }

    public static UserAccountManager getLoginService() {
        return accountService;
    }

    public static UserAccountManager getAccountManager() {
        return accountService;
    }

    public static UserAccountManager getAccountInfo() {
        return accountService;
    }

    public static UserAccountManager getLoginProvider() {
        return accountService;
    }

    public static UserAccountManager getSessionManager() {
        return accountService;
    }

    public static UserAccountManager getSession() {
        return accountService;
    }

    public static UserAccountManager session() {
        return accountService;
    }

    public static UserAccountManager getLoginManager() {
        return accountService;
    }

    /** The cloud client's session (setSessionInfo): the account service. */
    public static UserAccountManager getSessionProvider() {
        return accountService;
    }

    public static UserAccountManager getUpgradeService() {
        return accountService;
    }

    /** The cloud client's login setup (initLogin): the account service. */
    public static UserAccountManager loginModule() {
        return accountService;
    }

    public static UserAccountManager loginManager() {
        return accountService;
    }

    public static UserAccountManager login() {
        return accountService;
    }

    /** Hands out the page provider: the classes and fragments of the app's pages; the names below it hand out the same one. */
    public static PageProvider getNavigator() {
        return pageProvider;
    }

    public static PageProvider getMainProvider() {
        return pageProvider;
    }

    public static PageProvider mainProvider() {
        return pageProvider;
    }

    public static PageProvider pageProvider() {
        return pageProvider;
    }

    public static PageProvider getActivityRouter() {
        return pageProvider;
    }

    public static PageProvider playModule() {
        return pageProvider;
    }

    public static PageProvider getRouter() {
        return pageProvider;
    }

    public static PageProvider getRouteProvider() {
        return pageProvider;
    }

    /** Hands out the device module's fragment provider; the names below it hand out the same one. */
    public static FragmentNavProvider getFragmentProvider() {
        return fragmentNavProvider;
    }

    public static FragmentNavProvider getAlarmPartRouter() {
        return fragmentNavProvider;
    }

    /** The channel push lists (getChannelMap), as the dialog provider names the device module's fragment provider. */
    public static FragmentNavProvider getChannelInfo() {
        return fragmentNavProvider;
    }

    /** The alarm hub part detail screen, as the device module's fragment provider names it. */
    public Class getAlarmPartDetailActivity() {
        return fragmentNavProvider.getArcPartActivityClass();
    }

    /** Hands out the add-device module's page provider; the names below it hand out the same one. */
    public static ActivityNavProvider getDeviceAddProvider() {
        return activityNavProvider;
    }

    /** The add-device pages, opened to add a detector to an alarm hub or one of its areas. */
    public static ActivityNavProvider getAlarmGateProvider() {
        return activityNavProvider;
    }

    /** Hands out the video encryption password checks (VerifyModuleProvider); the name below hands out the same one. */
    public static FragmentLauncherProvider encryptionProvider() {
        return fragmentLauncherProvider;
    }

    public static FragmentLauncherProvider passwordModule() {
        return fragmentLauncherProvider;
    }

    /** The fragments the page provider builds from arguments (VerifyModuleProvider). */
    public static FragmentLauncherProvider fragmentProvider() {
        return fragmentLauncherProvider;
    }

    public static ActivityNavProvider getAreaRouter() {
        return activityNavProvider;
    }

    public static ActivityNavProvider deviceAddProvider() {
        return activityNavProvider;
    }

    public static ActivityNavProvider getDeviceAddModule() {
        return activityNavProvider;
    }

    /** The Wi-Fi check (getWifiCheckActivityClass): the add-device module's page provider. */
    public static ActivityNavProvider getWifiCheckProvider() {
        return activityNavProvider;
    }

    /** Hands out the dialog provider; the names below it hand out the same one. */
    public static DialogProvider getDialogProvider() {
        return dialogProvider;
    }

    /** Hands out the app settings provider; the names below it hand out the same one. */
    public static SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public static SettingsProvider settingsProvider() {
        return settingsProvider;
    }

    public static SettingsProvider appSettings() {
        return settingsProvider;
    }

    public static SettingsProvider getSettings() {
        return settingsProvider;
    }

    public static SettingsProvider settings() {
        return settingsProvider;
    }

    public static SettingsProvider getSettingProvider() {
        return settingsProvider;
    }

    public static SettingsProvider getConfigProvider() {
        return settingsProvider;
    }

    public static SettingsProvider getPreferences() {
        return settingsProvider;
    }

    public static SettingsProvider getSettingService() {
        return settingsProvider;
    }

    public static SettingsProvider tipProvider() {
        return settingsProvider;
    }

    /** The main screen's start page setting (getDefaultPageType). */
    public static SettingsProvider getHomeConfig() {
        return settingsProvider;
    }

    /** The page the main screen opens on (-1 home, 0 preview, 3 door, 4 alarm, 8 door access). */
    public int getDefaultPreviewMode() {
        return settingsProvider.getDefaultHomePage();
    }

    public void setDefaultPreviewMode(int page) {
        settingsProvider.setDefaultHomePage(page);
    }

    /** Hands out the provider of the cloud server list; the names below it hand out the same one. */
    public static ServerListProvider getServerListProvider() {
        return serverListProvider;
    }

    public static ServerListProvider getServerCache() {
        return serverListProvider;
    }

    public static ServerListProvider getServerStore() {
        return serverListProvider;
    }

    /** Told when the server list was fetched again: the server list provider. */
    public static ServerListProvider getServerListListener() {
        return serverListProvider;
    }

    /** The cloud environment (host) the app talks to. */
    public static EnvironmentProvider getEnvironmentProvider() {
        return ENVIRONMENT_PROVIDER;
    }

    /** The cloud environment, as the about page's debug panel names it. */
    public static EnvironmentProvider getEnvironmentConfig() {
        return ENVIRONMENT_PROVIDER;
    }

    /** The app's cloud platform (getPlatformType: 100 standard, 101 DCloud): the app provider. */
    public static AppProvider getPlatformConfig() {
        return appProvider;
    }

    /** The edition's switches (cloud mode, exemptions, platform upgrade, setting tab): the app settings. */
    public static SettingsProvider getVersionConfig() {
        return settingsProvider;
    }

    public static SettingsProvider versionModule() {
        return settingsProvider;
    }

    /** The page layout switches (isLayoutAdjustEnabled): the app settings. */
    public static SettingsProvider getLayoutProvider() {
        return settingsProvider;
    }

    /** The app's local data (first country, user-experience switch): the app settings. */
    public static SettingsProvider getDMSSLocalDataProvider() {
        return settingsProvider;
    }

    /** The app settings the app provider keeps (tablet layout, account kind). */
    public static AppProvider getConfigService() {
        return appProvider;
    }

    /** The account's data, dropped on logout. */
    public static UserAccountManager getDataService() {
        return accountService;
    }

    /** Hands out the cloud service API: rooms, abilities, device state and messages on the cloud; the names below it hand out the same one. */
    public static CloudServiceApi getCloudServiceApi() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getCloudService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getCloudApi() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getDeviceApi() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getMessageService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getDeviceService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi deviceService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getDeviceModule() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getDeviceProvider() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getDeviceSettingManager() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getCloudDeviceProvider() {
        return cloudServiceApi;
    }

    public static CloudServiceApi cloudDeviceProvider() {
        return cloudServiceApi;
    }

    public static CloudServiceApi localDeviceSync() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getArcService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getArcModuleService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getArcProvider() {
        return cloudServiceApi;
    }

    public static CloudServiceApi arcConfigService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi arcPhoneService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi deviceSdk() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getAlarmApi() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getLC() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getDeviceCommandProvider() {
        return cloudServiceApi;
    }

    public static CloudServiceApi businessService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getBusinessService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getCloudMessageService() {
        return cloudServiceApi;
    }

    public static CloudServiceApi deviceProvider() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getStreamService() {
        return cloudServiceApi;
    }

    /** The record list pages' record queries and deletes, through the cloud service API. */
    public static RecordService getRecordService() {
        return RECORD_SERVICE;
    }

    public static DownloadService getDownloadService() {
        return DOWNLOAD_SERVICE;
    }

    /** Told once the cloud service API has pointed its request clients at a new cloud host. */
    public interface HostObserver {
        void onHostChanged();
    }

    private static final List<HostObserver> HOST_OBSERVERS = new CopyOnWriteArrayList<>();

    /** Passes a host change on to every observer added with {@link #addHostObserver}. */
    private static final HostObserver HOST_CHANGE_NOTIFIER = new HostObserver() {
        @Override
        public void onHostChanged() {
            for (HostObserver observer : HOST_OBSERVERS) {
                observer.onHostChanged();
            }
        }
    };

    /** What the cloud service API tells when the cloud host changes. */
    public static HostObserver getHostObserver() {
        return HOST_CHANGE_NOTIFIER;
    }

    public static void addHostObserver(HostObserver observer) {
        HOST_OBSERVERS.add(observer);
    }

    /** Told once a sign-in has kept the account the user signed in with (the login screen fills it in). */
    public interface LoginObserver {
        void onAccountSaved();
    }

    private static final List<LoginObserver> LOGIN_OBSERVERS = new CopyOnWriteArrayList<>();

    /** Passes the news on to every observer added with {@link #addLoginObserver}. */
    private static final LoginObserver LOGIN_NOTIFIER = new LoginObserver() {
        @Override
        public void onAccountSaved() {
            for (LoginObserver observer : LOGIN_OBSERVERS) {
                observer.onAccountSaved();
            }
        }
    };

    /** What the account manager tells when it has kept the signed-in account. */
    public static LoginObserver getLoginObserver() {
        return LOGIN_NOTIFIER;
    }

    public static void addLoginObserver(LoginObserver observer) {
        LOGIN_OBSERVERS.add(observer);
    }

    /** Hands out the device cache: the account's devices by kind and by serial number; the names below it hand out the same one. */
    public static DeviceManager2 getDeviceManager() {
        return deviceManager;
    }

    public static DeviceManager2 getDeviceCache() {
        return deviceManager;
    }

    public static DeviceManager2 getDeviceInfoService() {
        return deviceManager;
    }

    /** Hands out the message store: the alarm and push messages the message screens show and keep. */
    public static UniMessageView getMessageManager() {
        return messageView;
    }

    public static UniMessageView getMessageProvider() {
        return messageView;
    }

    /** Hands out the alarm push provider: pushed alarms, their subscriptions and the push settings pages. */
    public static AlarmPushView getAlarmPushView() {
        return alarmPushView;
    }

    /** The push provider: the phone's push channel and token, and the devices' push subscriptions. */
    public static AlarmPushView getPushProvider() {
        return alarmPushView;
    }

    /** Subscribes the door station of the device id to the phone's pushes (the alarm push provider). */
    public void subscribePushAlarm(int deviceId, IN_PushAlarm pushAlarm, String extra) {
        alarmPushView.pushAlarm(deviceId, pushAlarm, extra);
    }

    /** Cancels the door station's pushes to the phone: the subscription is updated to the given one. */
    public void cancelPushAlarm(int deviceId, IN_PushAlarm pushAlarm) {
        alarmPushView.updateAlarm(deviceId, pushAlarm);
    }

    /** Hands the message store what a push brought (the message tab's new message); the name below hands out the same one. */
    public static UniMessageView getPushSender() {
        return messageView;
    }

    /** Hands out the message screens' settings and device lookups: filters, last push, picture keys; the names below hand out the same one. */
    public static MessageServices message() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices environment() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getStateProvider() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getDeviceKeyService() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getDeviceNameProvider() {
        return MESSAGE_SERVICES;
    }

    /** Names the channel thumbnails the device cards show. */
    public static MessageServices getFileHelper() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getImageService() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices imageModule() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getImageOptionsProvider() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getPermissionService() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getDevicePermissionProvider() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getMessageDetailService() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getWebProvider() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices mediaModule() {
        return MESSAGE_SERVICES;
    }

    public static MessageServices getModeProvider() {
        return MESSAGE_SERVICES;
    }

    /** Door station calls: the calling screen and the in-app VTO client. */
    public static VtoManager getVtoManager() {
        return VTO_MANAGER;
    }

    /** The page layout: a tablet shows the message center in several panes. */
    public static AppContext getLayoutService() {
        return INSTANCE;
    }

    public boolean isMultiPane() {
        return isPad();
    }

    /** The tabs of an alarm box event: door preview, live preview, picture and video playback. */
    public Fragment createAlarmFragment(Bundle args) {
        return pageProvider.createDoorPreviewFragment(args);
    }

    public Fragment createLiveFragment(Bundle args) {
        return pageProvider.createPreviewFragment(args);
    }

    public Fragment createPhotoFragment(Bundle args) {
        return pageProvider.createImagePlaybackFragment(args);
    }

    public Fragment createVideoFragment(Bundle args) {
        return pageProvider.createVideoPlaybackFragment(args);
    }

    // The pages of the left-menu main screen (BaseCCTVMainActivity), from the page providers.

    /** A wired alarm box's page (SecurityFragment). */
    public Fragment getAlarmControlFragment() {
        return pageProvider.getSecurityFragment();
    }

    /** An alarm hub's page (TelriLorFragment). */
    public Fragment getTelriLorFragment() {
        return fragmentNavProvider.getTelriLorFragment();
    }

    public Fragment getCloudFragment() {
        return pageProvider.getCloudStorageFragment();
    }

    public Fragment getDeviceManagerFragment() {
        return fragmentNavProvider.getDeviceListFragment();
    }

    public Fragment getDoorFragment(Bundle args) {
        return pageProvider.createDoorPreviewFragment(args);
    }

    public Fragment getFavoriteFragment() {
        return pageProvider.getFavoriteListFragment();
    }

    public Fragment getLocalFileFragment() {
        return pageProvider.getLocalFileFragment();
    }

    /** The play page in the given mode (PlayParentFragment.MODE_PREVIEW ...). */
    public Fragment getPlaybackFragment(Bundle args, int mode) {
        return pageProvider.createPlayParentFragment(args, mode);
    }

    public Fragment getPreviewFragment(Bundle args) {
        return pageProvider.createPreviewFragment(args);
    }

    /** The me page (UniSettingFragment). */
    public Fragment getSettingsFragment() {
        return pageProvider.getUniSettingFragment();
    }

    public Fragment getNavFragment(Bundle args) {
        return fragmentNavProvider.getMainFragment(args);
    }

    public Fragment getCloudPlaybackFragment(Bundle args) {
        Fragment fragment = pageProvider.getCloudPlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The local file player on the file at the path. */
    public Fragment getFilePlayFragment(String filePath) {
        return FilePlayFragment.newInstanceWithPath(filePath);
    }

    public Fragment getMessageFragment() {
        return fragmentNavProvider.getMessageFragment();
    }

    /** Hands out the channel provider: the channels of the account's devices; the names below it hand out the same one. */
    public static ChannelProvider<UniChannelInfo> getChannelProvider() {
        return channelProvider;
    }

    public static ChannelProvider<UniChannelInfo> getChannelService() {
        return channelProvider;
    }

    public static ChannelProvider<UniChannelInfo> getChannelManager() {
        return channelProvider;
    }

    /** Hands out the play settings (mobile-network play, orientation lock, decoding, audio enhance, padding); the name below hands out the same one. */
    public static PlaySettings getPlaySettings() {
        return playSettings;
    }

    public static PlaySettings getPlayConfig() {
        return playSettings;
    }

    public static PlaySettings config() {
        return playSettings;
    }

    public static PlaySettings getPlayConfigProvider() {
        return playSettings;
    }

    /** Hands out the play module: opens the play screen, names the recording files; the name below hands out the same one. */
    public static PlayModule getPlayModule() {
        return playModule;
    }

    public static PlayModule getPlayProvider() {
        return playModule;
    }

    public static PlayModule getFileProvider() {
        return playModule;
    }

    public static PlayModule getMessageHelper() {
        return playModule;
    }

    public static PlayModule getMediaModule() {
        return playModule;
    }

    public static PlayModule getFileModule() {
        return playModule;
    }

    /** Gives play and talk requests their ids and logs them and their outcome; the name below hands out the same one. */
    public static PlayRequestManager getPlayRequestManager() {
        return PLAY_REQUEST_MANAGER;
    }

    /** The signed-in account, as the sign-in clients' request headers need it. */
    public static UserAccountManager getUserAccountManager() {
        return accountService;
    }

    /** Sends the codes that confirm an account: the cloud service. */
    public static CloudServiceApi getValidCodeProvider() {
        return cloudServiceApi;
    }

    /**
     * Sends a verification code to the account (the request {@link CloudServiceApi#getValidCode}
     * sends) and gives the cloud's answer as its JSON text.
     */
    public String sendUniAccountVerifyCode(UniAccountUniversalInfo info, int timeout) throws BusinessException {
        GetValidCode request = new GetValidCode();
        request.data.type = info.getAccountType().type;
        request.data.account = info.getAccount();
        request.data.usage = info.getUsage().name();
        request.data.areaCode = info.getAreaCode();
        TelberenResponse response = ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return response.getBody();
    }

    /** Whether the account's code is right: the cloud's code check gives an access token for it. */
    public boolean checkUniAccountVerifyCode(UniAccountUniversalInfo info, int timeout) throws BusinessException {
        return cloudServiceApi.checkValidCode(info, timeout) != null;
    }

    /** The cloud REST client setup (server, client info, login): the cloud service. */
    public static CloudServiceApi getRestModule() {
        return cloudServiceApi;
    }

    public static CloudServiceApi client() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getSdkProvider() {
        return cloudServiceApi;
    }

    /** The phone's push config on the cloud: the cloud service. */
    public static CloudServiceApi getPushService() {
        return cloudServiceApi;
    }

    /** The cloud's account calls (countries, sign-in): the cloud service. */
    /** The cloud's device relation requests (related devices, their info, the push token). */
    public static CloudServiceApi getServerApi() {
        return cloudServiceApi;
    }

    public static CloudServiceApi getSassProvider() {
        return cloudServiceApi;
    }

    /** Where the app's usage events go. */
    public static StatisticsProvider getStatisticsProvider() {
        return STATISTICS_PROVIDER;
    }

    public static PlayRequestManager getPlayStatistics() {
        return PLAY_REQUEST_MANAGER;
    }

    public static StatisticsProvider getReportProvider() {
        return STATISTICS_PROVIDER;
    }

    /** The signed-in account's password: the account provider. */
    public static AccountProvider getLoginInfoProvider() {
        return accountProvider;
    }

    /**
     * Starts the app's services. The application starts it once, from onCreate.
     */
    public static final class StartupService {
        private StartupService() {
        }

        /**
         * Keeps the application context the services work with and creates each service once; the
         * application starts it as its services start, and again later, which keeps them.
         */
        public void start(Context context) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // The app provider first: the others read the app context and its settings from it.
            if (appProvider == null) {
                appProvider = new AppProviderImpl();
            }
            // The app provider opens screens from this context, so it gets the one started last.
            appProvider.init(appContext);
            if (accountService == null) {
                accountService = new AccountServiceImpl();
                accountService.init(appContext);
            }
            if (accountProvider == null) {
                accountProvider = new AccountCustomProvider();
                accountProvider.init(appContext);
            }
            if (serverListProvider == null) {
                serverListProvider = new ServerInfoProvider();
                serverListProvider.init(appContext);
            }
            if (deviceManager == null) {
                deviceManager = new DeviceCacheProvider();
            }
            if (channelProvider == null) {
                channelProvider = new ChannelCustomProvider();
            }
            // The device and channel caches open the account's database from this context, so they
            // get the one started last too.
            deviceManager.init(appContext);
            channelProvider.init(appContext);
            if (settingsProvider == null) {
                settingsProvider = new AppSettingsImpl();
                settingsProvider.init(appContext);
            }
            if (pageProvider == null) {
                pageProvider = new ModuleNavigatorImpl();
                pageProvider.init(appContext);
            }
            if (dialogProvider == null) {
                dialogProvider = new NavigationImpl();
                dialogProvider.init(appContext);
            }
            if (activityNavProvider == null) {
                activityNavProvider = new DeviceAddProvider();
                activityNavProvider.init(appContext);
            }
            if (fragmentLauncherProvider == null) {
                fragmentLauncherProvider = new VerifyModuleProvider();
                fragmentLauncherProvider.init(appContext);
            }
            if (cloudServiceApi == null) {
                cloudServiceApi = new CloudServiceImpl();
                cloudServiceApi.init(appContext);
            }
            if (messageView == null) {
                messageView = new MessageProvider();
                messageView.init(appContext);
            }
            if (alarmPushView == null) {
                alarmPushView = new PushConfigProvider();
                alarmPushView.init(appContext);
            }
            if (fragmentNavProvider == null) {
                fragmentNavProvider = new DeviceModuleEntry();
                fragmentNavProvider.init(appContext);
            }
            if (playSettings == null) {
                playSettings = new PlaySettings(appContext);
            }
            if (playModule == null) {
                playModule = new PlayModule(appContext);
            }
        }
    }
}

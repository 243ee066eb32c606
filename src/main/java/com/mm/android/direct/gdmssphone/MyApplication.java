/*
 * Sets the app up once when the process starts, then holds app-wide state. onCreate hands the
 * start to ClickEventAspect's around advice through a MyApplicationOnCreateCall closure, whose run
 * calls performOnCreate. That method runs the platform onCreate and then configures, in a fixed
 * order, theme, routing, login, push, database, image loading, logging, the network SDK and the
 * cloud clients. PasswordLockCallbacks counts started activities to show a password screen when
 * the app returns from the background, and tracks the top and current activity. onMessageEvent
 * keeps the query flags that other screens read through the getters. A static block loads native
 * libraries before any instance exists.
 */
package com.mm.android.direct.gdmssphone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.LOG_SET_PRINT_INFO;
import com.company.NetSDK.NET_PARAM;
import com.talberel.retrofitlib.api.GatewayClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorreno.opensdk.LCOpenSDK_Utils;
import com.lorreno.opensdk.api.utils.BaseLogger;
import com.mm.Component.NameSolution.IDHP2PMonitor;
import com.mm.Component.NameSolution.NameSolution;
import com.mm.android.base.devicemain.DeviceSdkInitializer;
import com.mm.android.base.devicemain.DeviceVkManager;
import com.mm.android.base.devicemain.SplashActivity;
import com.mm.android.base.views.PwdDialogActivity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceCloudStateEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.nosaas.oem.ConfigParser;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.Aes256Utiles;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DrakThemeUtils;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.android.mobilecommon.verifylogin.network.ApiClient;
import com.mm.android.mobilecommon.verifylogin.network.smb.ApiErrorMessage;
import com.mm.android.mobilecommon.verifylogin.utils.SPUtils;
import com.mm.android.mobilecommon.verifylogin.utils.Utils;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.ApiClient2;
import app.flag.FlagSingleton;
import app.common.util.ActivityHelper;
import app.common.util.AlarmDataHelper;
import app.httplog.LoggingInterceptor;
import org.aspectj.runtime.reflect.Factory;
import policy.PolicyManager;
import provider.AppContext;
import router.Router;
import app.serverconfig.ServerConfigLoader;

public class MyApplication extends Application implements IDHP2PMonitor {

    /**
     * Set in performOnCreate after the platform onCreate, theme, crypto and MultiDex setup, so
     * getInstance returns null before that; initServices and initImageLoader read this static
     * field, so they must stay after that assignment.
     */
    private static MyApplication instance;
    public PwdDialogActivity pwdDialog;
    /**
     * Counts activities between onActivityStarted and onActivityStopped; 0 means none is visible,
     * the only state in which a start can show the password screen.
     */
    private int startedCount = 0;
    /**
     * Starts true so the first activity start after launch shows no password screen;
     * onActivityStarted clears it on that start, and nothing sets it true again.
     */
    private boolean passwordCheckNeeded = true;
    /**
     * While true, set through setIgnorePasswordCheck, coming back to the foreground shows no
     * password screen.
     */
    private boolean ignorePasswordCheck = false;
    /** Set while the main screen's device list request runs, so that only one runs at a time. */
    public boolean enabled = false;

    public void setCloudQueryOver(boolean cloudQueryOver) {
        this.cloudQueryOver = cloudQueryOver;
    }


    public void setDeviceListQueryOver(boolean deviceListQueryOver) {
        this.deviceListQueryOver = deviceListQueryOver;
    }

    /**
     * Entries are added by addActivity and removed one by one in onActivityDestroyed.
     */
    private List<Activity> activityStack = new ArrayList<>();

    /**
     * Static and set on each resume; it stays set while that activity is paused or stopped and is
     * cleared only when that same activity is destroyed.
     */
    private static Activity topActivity = null;
    public Activity getTopActivity(){
        return topActivity;
    }
    /**
     * Null activities are skipped; adding one activity twice stores two entries, and its destroy
     * removes only the first of them.
     */
    public void addActivity(Activity activity){
        if(activityStack != null && activity != null){
            activityStack.add(activity);
        }
    }
    /**
     * Only calls finish on each stored activity; the list empties later, as each one reaches
     * onActivityDestroyed.
     */
    public void finishAllActivities(){
        if(activityStack != null){
            LogHelper.d("passwdprotect", "MyApplication.finishActivity, activity stack count:" + activityStack.size(), null);
            for(Activity activity : activityStack){
                if(activity != null){
                    LogHelper.d("passwdprotect", "MyApplication.finishActivity, current activity:" + activity.getLocalClassName(), null);
                    activity.finish();
                }
            }
        }
    }

    /**
     * getCloudStateMap and getDeviceStateMap hand out these maps themselves, so every caller reads
     * and writes the same contents; nothing in this class fills them.
     */
    private Map<String,Boolean> cloudStateMap = new HashMap<>();
    private Map<String,Boolean> deviceStateMap = new HashMap<>();

    /**
     * Written only by onMessageEvent from query events; both read false until the first OVER code
     * arrives.
     */
    private boolean cloudQueryOver = false;
    private boolean deviceListQueryOver = false;
    public Map<String, Boolean> getCloudStateMap() {
        return cloudStateMap;
    }
    public Map<String, Boolean> getDeviceStateMap() {
        return deviceStateMap;
    }
    public boolean isCloudQueryOver() {
        return cloudQueryOver;
    }
    public boolean isDeviceListQueryOver() {
        return deviceListQueryOver;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    static {
        // Builds onCreateStaticPart when the class loads, before any onCreate call needs it.
        initJoinPoints();

        {
            // Each library loads once per process, in this order, while the class initializes; if
            // one cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class
            // fails to initialize.
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("GMCrypto");
            System.loadLibrary("NameSolution");
            System.loadLibrary("LoginComponent");
            System.loadLibrary("DHHTTPStream");
            System.loadLibrary("LCBusiness");
            System.loadLibrary("HlsStream");
            System.loadLibrary("NetsdkStream");
            System.loadLibrary("RtspStream");
            System.loadLibrary("CommonSDK");
        }
    }

    /**
     * Hands the strategy for one serial to PolicyManager; a later call for the same serial passes
     * its new value the same way.
     */
    @Override
    public void onGetPolicy(String sn, int strategy){
        LogHelper.i("nxw","policy getsn:"+sn+"strategy:"+strategy,null);
        PolicyManager.getInstance().setPolicy(sn, strategy);
    }

    @Override
    public void onP2PFinish(String serial, String address, int port, String detail, int type, int result, int cost, long start, long end) {

    }

    /**
     * Describes the execution of onCreate for the aspect; built once by initJoinPoints and reused
     * by every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    private static void initJoinPoints() {
        Factory joinPointfactory = new Factory("MyApplication.java", MyApplication.class);
        onCreateStaticPart = joinPointfactory.makeSJP("method-execution", joinPointfactory.makeMethodSig("1", "onCreate", "com.mm.android.direct.gdmssphone.MyApplication", "", "", "", "void"), 210);
    }

    @Override
    public void onCreate() {
        try {
            // 经 ClickEventAspect 切面执行 performOnCreate
            Object[] beforeArgs = new Object[]{this, Factory.makeJP(onCreateStaticPart, this, this)};
            // beforeArgs becomes the closure's state, with the app at index 0 and the join point
            // at index 1, the order MyApplicationOnCreateCall.run casts them back in; the whole
            // start runs only through that closure's run.
            ClickEventAspect.aspectOf().aroundApplicationCreate(new MyApplicationOnCreateCall(beforeArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable ex) {
            // Anything thrown by the advice or the start leaves onCreate unwrapped, checked
            // exceptions included.
            throw rethrow(ex);
        }
    }

    /**
     * Throws its argument as an unchecked type through an erased generic cast and never returns;
     * the RuntimeException return type only lets callers write throw rethrow(ex).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * performOnCreate is static, so it reaches the platform onCreate through this instance method.
     */
    private void superOnCreate(){
        super.onCreate();
    }

    static final void performOnCreate(MyApplication _this, JoinPoint joinPoint) {
        // The platform onCreate runs before any of the setup below.
        _this.superOnCreate();
        Utils.init(_this);
        // Following the system wins; otherwise the locally saved dark setting picks night mode on
        // or off.
        AppCompatDelegate.setDefaultNightMode(
                DrakThemeUtils.isNightModeFollowingSystem(_this) ?
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM :
                        DrakThemeUtils.isLocalDarkMode(_this) ?
                                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        Aes256Utiles.instance().init(_this);
        MultiDex.install(_this);
        instance = _this;
        ConfigParser.parseConfigXml(_this);
        _this.initServices();
        ActivityHelper.register(_this);
        _this.migrateGroupChannelIds();
        LoginModule.instance().init(instance);
        LoginModule.instance().initLoginAddr();
        _this.initPushService();

        // Registers onMessageEvent for query events; onTerminate unregisters it.
        EventBus.getDefault().register(_this);
        // The database is opened only to initialize it with the PHONE type, then closed again.
        DBHelper.instance().init(_this.getApplicationContext());
        DBHelper.instance().open();
        DBHelper.instance().initDataBase(_this, DBHelper.DB_TYPE.PHONE);
        DBHelper.instance().close();

        _this.initImageLoader();

        _this.registerNetworkReceiver();
        // Used only near the end of the start, where ddnsLogined is reset.
        final SharedPreferences sharedPreferences = _this.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        // With logging on, app logs go under the SD card's log folder, startRealPlay is given as
        // the tag filter list, and the network SDK writes sdk.log; with it off, each of these
        // loggers is switched off and the network SDK log closed.
        boolean logEnabled = AppContext.getDebugService().isLogEnabled();
        if (logEnabled) {
            LogHelper.setLogSavePath(SDCardUtil.getSDCardPath() + "/log/");
            ArrayList<String> tagLists = new ArrayList<>();
            tagLists.add("startRealPlay");
            LogHelper.setFilterTagList(tagLists);
            LogHelper.setLogMode(true, true, true);
            LCOpenSDK_Utils.setMobileLogLevel(5, "");
            BaseLogger.setLogLevel(BaseLogger.LOGLEVEL.VERBOSE);
            String logPath = SDCardUtil.getSDCardPath() + "/sdk.log";
            LOG_SET_PRINT_INFO logPri = new LOG_SET_PRINT_INFO();
            logPri.bSetPrintStrategy = false;
            logPri.nPrintStrategy = 0;
            logPri.bSetFilePath = true;
            // szLogFilePath must hold the whole path; a longer path makes arraycopy throw
            // IndexOutOfBoundsException and stops the start.
            System.arraycopy(logPath.getBytes(), 0, logPri.szLogFilePath, 0, logPath.length());
            INetSDK.LogOpen(logPri);
        } else {
            LogHelper.setLogMode(false, false, false);
            LCOpenSDK_Utils.setMobileLogLevel(0, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(0);
            BaseLogger.setLogLevel(BaseLogger.LOGLEVEL.OFF);
            INetSDK.LogClose();
        }

        INetSDK.SetOptimizeMode(1, null);
        //设置网络参数
        NET_PARAM modelParam = new NET_PARAM();
        // These network SDK settings are applied once, before the device SDK and device services
        // below are initialized.
        modelParam.nWaittime = 10000;
        modelParam.nConnectTime = 3000;
        modelParam.nSubConnectSpaceTime = 50;
        modelParam.nSearchRecordTime = 30000;
        modelParam.nGetConnInfoTime = 10000;
        modelParam.byNetType = 1;
        modelParam.nGetDevInfoTime = 10000;
        INetSDK.SetNetworkParam(modelParam);

        // Each start clears the alarm flag and marks the DDNS login as not done, so neither
        // survives a process restart.
        AlarmDataHelper.setAlarmFlag(_this.getApplicationContext(), false);
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putBoolean("ddnsLogined", false);
        // commit writes synchronously, so the flag is stored before the start goes on.
        editor1.commit();
        String strategy = AlarmDataHelper.getStrategy(_this);
        // An empty stored strategy leaves the TCP relay info unset.
        if (!"".equals(strategy)) {
            NameSolution.instance().setTcpRelayInfo(LoginModule.P2P_STRATEGY, strategy);
        }
        SharedPreferAppUtility.init(_this);
        DeviceSdkInitializer.getInstance().initEasy4Ip(_this);
        // The CA path is set only when the certificate was copied into the cache directory;
        // otherwise setCaInfo is never called.
        if (FileUtils.copyFileFromAssets(_this, "easy4ip_certificate.pem", _this.getCacheDir().getPath()))
            DeviceSdkInitializer.getInstance().setCaInfo(_this.getCacheDir().getPath() + "/easy4ip_certificate.pem");
        // The attach loop runs from here until onTerminate stops it.
        DeviceVkManager.getInstance().startAttachLoop(_this.getApplicationContext());
        // Registered inside Application.onCreate, before any activity exists, so the callbacks see
        // every activity start from launch on.
        _this.registerActivityLifecycleCallbacks(new PasswordLockCallbacks(_this));
        AppContext.getAppService().setAppId(LoginModule.APP_ID);
        AppContext.getDebugService().initDebug();
        AppContext.getAppService().initApp();
        AppContext.getStartupService().start(_this);

        AppContext.getAppService().loadAppConfig();

        SPUtils.init(_this);
        AppContext.getAppService().setVersionCode(101);

        // GatewayClient gets the logging interceptor only while debug logging is on, and before
        // initCloudServer configures its host.
        if(AppContext.getDebugService().isLogEnabled()){
            {
                GatewayClient.Holder.getInstance().addInterceptor(LoggingInterceptor.getInstance());
            }
        }
        // initCloudServer reads the server address and login state from the app service set up
        // above.
        _this.initCloudServer();
        AppContext.getDeviceService().initDevices();

        // setAppId and initApp run a second time here, after the cloud clients and devices are set
        // up.
        AppContext.getAppService().setAppId(LoginModule.APP_ID);
        AppContext.getAppService().initApp();
        // The Thread object only serves as a Runnable for ThreadPool; its run repeats initDebug
        // and loadAppConfig.
        ThreadPool.getInstance().execute(new Thread(()->{
            initSdkServices();
        }));
    }

    /**
     * Puts the cloud server setting in place and sets the cloud clients up from it: the server
     * configuration's chosen host (ConfigParser read it) with the port its https setting picks, as
     * getDssServerAddress gives them. The start runs it; a test that points the setting at another
     * server after the start runs it again.
     */
    public void initCloudServer() {
        // The test configuration loads before the server configuration, and both before the
        // address is read.
        ServerConfigLoader.loadTestConfig(this);
        ServerConfigLoader.loadServerConfig(this);
        String server = AppContext.getAppService().getDssServerAddress();
        // The address must be host:port; for example h:8443 splits into h and 8443, while an
        // address with no colon makes hostPort[1] throw ArrayIndexOutOfBoundsException.
        String[] hostPort = server.split(":");
        // Any value other than true, ignoring case, including null, turns https off.
        boolean https = Boolean.parseBoolean(OEMMoudle.instance().getHttpsEnableDCloud());
        // The saved cloud token is used only while logged in; otherwise the clients get an empty
        // string.
        String dCloudToken = AppContext.getAppService().isLogin()? PreferencesHelper.getInstance(this).getString("user_dcloud_token"):"";
        // Three clients get the split host and port; ApiClient2 below takes the whole address
        // string, with https passed as 1 or 0.
        ApiClient.getInstance().initEnvironment(hostPort[0], hostPort[1], https);
        GatewayClient.Holder.getInstance().configure(hostPort[0], hostPort[1], dCloudToken,dCloudToken, https,false);
        com.mm.android.mobilecommon.verifylogin.network.smb.ApiClient.get().initEnvironment(hostPort[0], hostPort[1], dCloudToken,dCloudToken, https).apiErrorMessage(new ApiErrorMessage());
        ApiClient2.getClient().setHost(server, https ? 1 : 0);
    }

    private static void initSdkServices(){
        AppContext.getDebugService().initDebug();
        AppContext.getAppService().loadAppConfig();
    }

    private void initServices() {
        try {
            // Router.init is tried once more after any Exception; if the second try also fails,
            // that exception leaves onCreate.
            Router.init(MyApplication.instance);
        } catch (Exception e) {
            Router.init(MyApplication.instance);
        }
        // The services the rest of the start asks for (the app provider first) are made here.
        AppContext.getStartupService().start(MyApplication.instance);
    }

    private void initImageLoader() {
        // The memory cache is 3 * 1024 * 1024 = 3,145,728 bytes; disk cache files are named by
        // MD5, and tasks run first in, first out.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(MyApplication.getInstance())
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .threadPriority(Thread.NORM_PRIORITY)
                .memoryCacheSize(3 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.FIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 注册广播
     */
    private void registerNetworkReceiver() {
        // Wi-Fi state, network state and connectivity changes all reach the receiver, though its
        // onReceive acts only on the connectivity action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the receiver is registered as not exported, so other apps cannot send it
        // broadcasts, while system broadcasts still arrive.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(new NetworkChangeForAppReceiver(), intentFilter,Context.RECEIVER_NOT_EXPORTED);
        }else {
            this.registerReceiver(new NetworkChangeForAppReceiver(), intentFilter);
        }
    }


    private void initPushService(){
        // Firebase push is used when Google Play services are present; EMUI devices get the push
        // type hw, and all others the string null.
        if (CommonHelper.checkGooglePlayService(this)) {
            FirebaseOptions build = new FirebaseOptions.Builder()
                    .setApiKey(OEMMoudle.instance().getApiKey())
                    .setGcmSenderId(OEMMoudle.instance().getSenderID())
                    .build();
            FirebaseApp.initializeApp(this,build);
            LogHelper.i("info", "google-push", null);
            AlarmDataHelper.setPushType(this,"google");
            // Subscribe to topic

            String topic = StringUtility.appendStr(OEMMoudle.instance().getTopic() + "_" + AlarmDataHelper.getStrategy(this));
            LogHelper.i("blue", "topic = " + topic, null);
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            FirebaseMessaging.getInstance().subscribeToTopic(StringUtility.appendStr(OEMMoudle.instance().getTopic() + "_" + "ALL"));
        } else if (OSHelper.isEMUI()) {
            LogHelper.i("info", "hw-push", null);
            AlarmDataHelper.setPushType(this,"hw");
        } else {
            LogHelper.i("info", "no-push", null);
            AlarmDataHelper.setPushType(this,"null");

        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Set on every activity start and never cleared, so it can name an activity that has since
     * stopped or been destroyed.
     */
    private Activity currentActivity = null;

    /**
     * Example: open a screen, press home so startedCount drops to 0, then return; with isOpen set
     * to 1 in dss_password, PwdDialogActivity starts 500 ms later with the stored password.
     */
    static class PasswordLockCallbacks implements ActivityLifecycleCallbacks {
        final MyApplication application;

        PasswordLockCallbacks(MyApplication aplication) {
            application = aplication;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Paired with the increment in onActivityStarted; a new activity starts before the old
            // one stops, so moving between screens keeps the count above 0.
            application.startedCount--;
        }

        @Override
        public void onActivityStarted(final Activity activity) {
            application.currentActivity = activity;
            LogHelper.d("blue", "Current Activity = " + application.currentActivity, null);
            // A prompt needs no other started activity, a start after the first, an activity other
            // than SplashActivity and no ignore flag; every other case takes the else branch.
            if (application.startedCount == 0 && !application.passwordCheckNeeded
                    && !(activity instanceof SplashActivity) && !application.ignorePasswordCheck) {
                SharedPreferences sharedPreferences = application
                        .getSharedPreferences("dss_password", Context.MODE_PRIVATE);
                final String password = sharedPreferences
                        .getString("password", null);
                final boolean isAes = sharedPreferences.getBoolean("isAes", false);
                int isOpen = sharedPreferences.getInt("isOpen", 0);
                // Only an isOpen value of 1 turns the lock on; the default 0 and any other value
                // show nothing.
                if (isOpen == 1) {
                    // The Handler uses the calling thread's looper, here the main thread, and runs
                    // the launch 500 ms after this start.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // type 1 and flag true go with the stored password and its isAes mark;
                            // the password is null when none was saved.
                            intent.putExtra("type", 1);
                            intent.putExtra("password", password);
                            intent.putExtra("isAes", isAes);
                            intent.putExtra("flag", true);
                            intent.setClass(
                                    application.getApplicationContext(),
                                    PwdDialogActivity.class);

                            activity.startActivity(intent);
                        }
                    }, 500);
                }
            } else {
                application.passwordCheckNeeded = false;
            }

            // Counted after the check, so the check sees only earlier starts; the password
            // screen's own start then sees a count of 1 and does not prompt again.
            application.startedCount++;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes only the first matching entry; topActivity is cleared only for this same
            // activity, so a newer resumed one stays.
            application.activityStack.remove(activity);
            if (topActivity == activity) {
                topActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        // Delivered on the main thread; codes other than the four handled ones leave every flag as
        // it was.
        if (baseEvent instanceof QueryDeviceCloudStateEvent) {
            LogHelper.d("blue", "QueryDeviceCloudStateEvent", null);
            if ("CODE_QUERY_ING".equals(baseEvent.getCode())) {
                LogHelper.d("blue", "QueryDeviceCloudStateEvent false", null);
                setCloudQueryOver(false);
            } else if ("CODE_QUERY_OVER".equals(baseEvent.getCode())) {
                LogHelper.d("blue", "QueryDeviceCloudStateEvent true", null);
                setCloudQueryOver(true);
            }
        } else if (baseEvent instanceof QueryDeviceListEvent) {
            LogHelper.d("blue", "QueryDeviceListEvent", null);
            if ("CODE_QUERY_DEVICE_ING".equals(baseEvent.getCode())) {
                LogHelper.d("blue", "QueryDeviceListEvent false", null);
                setDeviceListQueryOver(false);
                // FlagSingleton stays enabled from the device-list ING code until the OVER code.
                FlagSingleton.getInstance().setEnabled(true);
            } else if ("CODE_QUERY_DEVICE_OVER".equals(baseEvent.getCode())) {
                LogHelper.d("blue", "QueryDeviceListEvent true", null);
                setDeviceListQueryOver(true);
                FlagSingleton.getInstance().setEnabled(false);
            }
        }

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on real devices, so this
        // cleanup does not run there.
        EventBus.getDefault().unregister(this);
        DeviceVkManager.getInstance().stop();
        super.onTerminate();
    }

    /**
     * 配置忽略密码校验
     * @param ignorePasswordCheck
     */
    public void setIgnorePasswordCheck(boolean ignorePasswordCheck) {
        this.ignorePasswordCheck = ignorePasswordCheck;
    }

    /**
     * # 修复旧数据的数据错误
     *
     * # 仅在版本号为105时执行：团组中大于1000000的通道，使用###保存用户账号的信息。
     */
    private void migrateGroupChannelIds(){
        // Reads the installed package's versionCode; any value other than 105, or a missing
        // package, leaves the groups untouched.
        try {
            PackageManager pManager = this.getPackageManager();
            PackageInfo pinfo = pManager.getPackageInfo(this.getPackageName(), 0);
            int oldVersionCode = pinfo.versionCode;
            if (oldVersionCode!=105){
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        // The rewrite runs on its own thread, so onCreate goes on at once; nothing waits for it or
        // checks its result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a saved login password nothing is rewritten.
                if (TextUtils.isEmpty(AppContext.getLoginInfo().getLoginPassword())){
                    return;
                }
                List<Group> allGroups = GroupManager.instance().getAllGroups(getApplicationContext(),AppContext.getUserInfo().getUsername(3));
                for (Group group : allGroups) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (Integer channelId : group.getChannelIds()) {
                        // Example: channel ids 5 and 1000001 for user u give 5,1000001###u; the
                        // trailing comma is dropped, and a group with no channels is stored as an
                        // empty string.
                        if (channelId>1000000){
                            stringBuffer.append(channelId+ "###"+ AppContext.getUserInfo().getUsername(3));
                        }else {
                            stringBuffer.append(channelId);
                        }
                        stringBuffer.append(",");
                    }

                    if (group.getChannelIds().size()>0){
                        stringBuffer.deleteCharAt(stringBuffer.length()-1);
                    }
                    // Every group is written back, including groups with no channel id above
                    // 1000000.
                    GroupManager.instance().updateGroupChannelById(stringBuffer.toString(),group.getGroupId());
                }
            }
        }).start();
    }
}

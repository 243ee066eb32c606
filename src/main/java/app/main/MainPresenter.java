/*
 * Drives the main screen: builds and reorders the navigation menu, maps menu ids, ordinals and
 * launch-intent extras to MainNativationHelper function modes, and opens them through the view.
 * Network work goes through MainModel methods that reply to Handlers created here, and each
 * handler reports back through mView. dispatchIntentData routes launch intents; for push messages,
 * the record is rewritten and stored in the "pushMessage" preferences before the message page
 * opens. verifyPassword switches the SDK's account and login status for one upgrade request and
 * restores the logged-in account in its reply. menuItems is built in the constructor and shared by
 * the index, mode and reorder methods, so its order decides which mode an index means.
 */
package app.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.download.PushAlarmManager;

import app.common.util.ActivityHelper;
import app.common.util.AlarmDataHelper;
import app.common.util.LoginSession;

import app.main.model.MainModel;
import app.main.model.MainModelImpl;
import app.main.mvp.MainView;

import com.cloud.buss.task.DeviceListTask;
import com.cloud.buss.task.SendPushIdTask;
import com.cloud.saas.saassdk.LCSDK_RestApi;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.devicemain.MainNativationHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.MenuItem;
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.common.PushMessageManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import event.ActionEvent;

import org.greenrobot.eventbus.EventBus;

import provider.AppContext;

import account.AccountTypes;
import router.Router;

public class MainPresenter<T extends MainView, F extends MainModel> extends BasePresenter<T> implements app.main.mvp.MainPresenter {

    /**
     * Mode of the last menu position chosen in selectMenuItem.
     */
    private MainNativationHelper.FunctionMode functionMode;
    /**
     * Menu entries in display order. Every index taken by menuIdAt, functionModeForPosition and
     * moveMenuItem refers to this list.
     */
    private List<MenuItem> menuItems;

    private int selectedIndex;
    private F model;
    /**
     * The field initializer runs after super(iMvpView) returns and before the constructor body, so
     * loadMenuItems already has a context.
     */
    private Context context = AppContext.getAppProvider().getAppContext();

    public MainPresenter(T iMvpView) {
        super(iMvpView);
        // The model is always a MainModelImpl; the cast to F is unchecked.
        model = (F) new MainModelImpl();
        // Builds and shows the menu during construction, so the view passed to super must already
        // be reachable through mView.
        loadMenuItems();
    }

    @Override
    public void loadAd(final Context context) {
        // On a new thread, takes every device stored for the current user and deletes its push
        // messages and its push cache entry. It then logs out the session and clears the database
        // helper. The cache key is the device id plus 1000000, so id 42 gives 1000042. Nothing is
        // reported to the view.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogHelper.i("blue", "onHandleLogout delete group", null);
                LogHelper.i("blue", "onHandleLogout delete message", null);
                List<DeviceEntity> deviceEntityList = DeviceDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).getDeviceList();
                for (DeviceEntity entity : deviceEntityList) {
                    PushMessageManager.instance(context).deleteMsgByDeviceId(entity.toDevice().getId());
                    //delete push cache
                    PushManager.instance().delPushByDeviceId(entity.getId() + 1000000);
                }

                LogHelper.i("blue", "onHandleLogout logout", null);
                LoginSession.logout(context);
                DatabaseHelper.clearHelper();
            }
        });
        thread.start();
    }

    @Override
    public void queryDevice(final String userName, String password) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. Replies other than what == 1 are dropped without telling the view.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }

                if (msg.what == 1) {
                    mView.get().showUpdatePlatform((UpdatePlatformInfo) msg.obj);
                }
            }
        };
        model.queryUpdatePlatformInfo(userName, password, mHandler);
    }

    @Override
    public void verifyPassword(final String user,final String password,final String verifyCode){
        // Returns before any global account or login state is changed when no view is attached.
        if (mView == null || mView.get() == null) {
            return;
        }
        // finalPassword is an HMAC-SHA256 of the lowercase MD5 of the password, keyed by a fixed
        // prefix plus the lowercase MD5 of the user name. It is Base64-encoded into the 44-byte
        // buffer: 32 digest bytes give ceil(32/3)*4 = 44 characters. length is an out-parameter
        // the SDK fills.
        String md5Password = MD5Helper.encode(password).toLowerCase();
        byte[] finalEncryptKey = new byte[44];
        int[] length = new int[]{0};
        // Stays empty if the UTF-8 conversion throws, and the request is then still sent with the
        // empty string.
        String finalPassword = "";
        String finalEncrypt;
        try {
            LCOpenSDK_Api.hmacSha256Base64Encrypt(("EXAMPLEKEY"+MD5Helper.encode(user).toLowerCase()).getBytes("UTF-8"), md5Password.getBytes("UTF-8"), finalEncryptKey, length);
            finalPassword = new String(finalEncryptKey, "utf-8");
        } catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // A second form of the plain password, sent to updatePlatform alongside finalPassword.
        finalEncrypt = StringUtils.getAccountPasswd(password);
        LogUtil.d("updatePlatformToDcloud", "user:"+user);
        // Login status 101, the client info and the app's key pair are set before the request. The
        // answer restores the logged-in account; the failure branch also sets status back to 100.
        AppContext.getAppProvider().setLoginStatus(101);
        AppContext.getSdkProvider().setClientInfo(AppContext.getAppProvider().getServerHost(), "", "phone", "", "", "", ActivityHelper.getClientUa(context),
                1);
        AppContext.getAppProvider().setAccountInfo(AccountTypes.userName, AccountTypes.password);
        // The dialog is not cancellable; only the reply handler hides it.
        mView.get().showProgressDialog(R.string.upgrade_progress_tip, false);

        DHBaseHandler mHandler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                // The progress dialog is hidden first, and the client signs as the logged-in
                // account again, whatever the result.
                mView.get().hideProgressDialog();
                AppContext.getAppProvider().setAccountInfo(AppContext.getAccountProvider().getLoginUserName(), AppContext.getAccountProvider().getLoginPassword());
                if (msg.what == 1) {
                    // On success, the push registration is sent again, a toast and an
                    // UPDATE_PLATFORM_ACTION event follow, login success is announced, and the
                    // user's device list is fetched again, in that order.
                    String pushID = PushAlarmManager.getInstance().getRegisterInfo(context);
                    /**
                     * 发送pushId
                     */
                    new SendPushIdTask(OEMMoudle.instance().getSenderID(),pushID, AppContext.getAppProvider().getPushLanguage(), TimeUtils.getTimeOffset(), null).execute("");

                    mView.get().showToastInfo(R.string.upgrade_success);
                    EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.UPDATE_PLATFORM_ACTION));
                    // On success msg.obj must be a UniUserInfo, because notifyLoginSuccess reads
                    // its entry URL.
                    notifyLoginSuccess((UniUserInfo) msg.obj);

                    //查询用户下相关设备
                    new DeviceListTask(context.getApplicationContext(),
                            AppContext.getUserProvider().getUsername(3),
                            AppContext.getAccountProvider().getLoginPassword(), null).execute("");

                } else {
                    // Error code 3 shows the password-error alert, which does not get the
                    // password. Any other error, or a null msg.obj, shows the notice with user,
                    // password and verify code.
                    BusinessException businessException = (BusinessException)msg.obj;
                    AppContext.getAppProvider().setLoginStatus(100);
                    AppContext.getSdkProvider().setClientInfo(AppContext.getAppProvider().getServerHost(), "", "phone",
                            "", "", "", ActivityHelper.getClientUa(context), 1);
                    if (businessException != null && businessException.errorCode == 3) {
                        mView.get().showAlert(user,verifyCode,context.getResources().getString(R.string.login_psw_error));
                    }else {
                        mView.get().showNotice(user, password, verifyCode);
                    }
                }

            }
        };
        model.updatePlatform(user,finalPassword,finalEncrypt,verifyCode,mHandler);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside menuItems.
     */
    public int menuIdAt(int index) {
        return menuItems.get(index).getId();
    }

    /**
     * The index is resolved through the current menu order, and the function opens with no
     * arguments.
     */
    public void selectMenuItem(int index) {
        selectedIndex = index;
        functionMode = functionModeForPosition(index);
        mView.get().openFunction(functionMode, null);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // A null intent stops after the base class has seen it.
        if (intent == null) return;

        // A mainPageData bundle takes priority over every other extra in the intent.
        Bundle bundle = intent.getBundleExtra("mainPageData");
        if(bundle != null) {
            // position is a FunctionMode ordinal given as a string. A missing value gives "0" and
            // an unparsable one leaves page at 0, so both open ordinal 0, while -1 opens nothing.
            // For example, "3" opens the mode with ordinal 3, or preivew if there is none.
            String pageStr = bundle.getString("position","0");
            int page = 0;
            if(!TextUtils.isEmpty(pageStr)) {
                try {
                    page = Integer.parseInt(pageStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(page == -1) {
                return;
            }
            mView.get().openFunction(functionModeFromOrdinal(page), bundle);
        } else {
            // VIP launches open preview on one channel; channelId defaults to -1 and channelNum to
            // 0. Missing name extras show as "null" in textName, so with neither extra it reads
            // "null - null".
            if (intent.getBooleanExtra("VIP", false)) {
                int channelId = intent.getIntExtra("channelId", -1);
                int channelNum = intent.getIntExtra("channelNum", 0);
                String textName = intent.getStringExtra("deviceName") + " - " + intent.getStringExtra("channelName");

                Bundle args = new Bundle();
                args.putInt("channelId", channelId);
                args.putInt("channelNum", channelNum);
                args.putString("textName", textName);
                args.putBoolean("VIP", true);
                mView.get().openFunction(MainNativationHelper.FunctionMode.preivew, args);
                return;
            }

            // source selects the route: 9 opens door, 8 opens the calling screen, door or message,
            // 11 opens the box device, and 10 opens messages. Any other value, including a missing
            // source read as 0, goes to push or plain-launch handling.
            int source = intent.getIntExtra("source", 0);
            if(source == 9){
                // NoAnswerCall defaults to true, so an intent without it counts as a push event.
                // Setting it to false on the intent makes a later dispatch of the same intent read
                // false.
                boolean isPushEvent = intent.getBooleanExtra("NoAnswerCall", true);
                Bundle args = intent.getExtras();
                if(isPushEvent){
                    intent.putExtra("NoAnswerCall", false);
                }
                mView.get().openFunction(MainNativationHelper.FunctionMode.door, args);
            } else if(source == 8)
            {
                boolean isPushEvent = intent.getBooleanExtra("NoAnswerCall", true);
                Bundle args = intent.getExtras();
                if(isPushEvent){
                    //handle for push date check
                    long msg_time = intent.getLongExtra("msg_notify_time",-1);
                    if ((msg_time != -1) && ((System.currentTimeMillis() - msg_time) <= 30000L)) {
                        String msg = intent.getStringExtra("msg");
                        Router.getInstance().build("/DMSSPlayModule/activity/ DoorCallingActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withInt("source", 8).withBoolean("type", true).withString("msg", msg).withBoolean("NoAnswerCall", true).navigation();
                    } else {
                        mView.get().openFunction(MainNativationHelper.FunctionMode.door, args);
                    }
                } else {
                    mView.get().openFunction(MainNativationHelper.FunctionMode.message, args);
                }

            } else if (source == 11) {
                int boxId = intent.getIntExtra("box_id", -1);
                // The device found for box_id is handed to the view as a Serializable under
                // "telriLorInfo".
                Device device = DeviceManager.instance().getDeviceByID(boxId);
                Bundle args = new Bundle();
                args.putSerializable("telriLorInfo", device);
                mView.get().openFunction(MainNativationHelper.FunctionMode.telrilor,args);
            } else if (source == 10) {
                Bundle args = intent.getExtras();
                mView.get().openFunction(MainNativationHelper.FunctionMode.message,args);
            } else {
                boolean push = intent.getBooleanExtra("type", false);
                if (push) {
                    // The app's notification is cancelled first, so it does not remain once the
                    // message is handled.
                    NotificationManager nm = (NotificationManager) mView.get().getContextInfo().getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(ActivityHelper.getNotificationId(mView.get().getContextInfo()));

                    String msg = intent.getStringExtra("msg");
                    // pushType defaults to 2. A NoAnswerCall push replaces it with 3 as the key
                    // suffix for handlePushMessage.
                    int keySuffix = intent.getIntExtra("pushType", 2);
                    boolean push_EVENT = intent.getBooleanExtra("NoAnswerCall", false);
                    handlePushMessage(msg, push_EVENT ? 3 : keySuffix);

                } else {
                    boolean sys_push = intent.getBooleanExtra("sys_push", false);
                    if (sys_push) {
                        mView.get().openFunction(MainNativationHelper.FunctionMode.user,null);
                        // The config event is posted 300 ms after the user function opens, through
                        // a Handler on the calling thread's Looper.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                new ActionEvent("display_sysnotify_config").notifyEvent();
                            }
                        }, 300);
                        // Removing sys_push stops a repeated dispatch of this intent from posting
                        // the event again.
                        intent.removeExtra("sys_push");
                    } else {
                        mView.get().openFunction(MainNativationHelper.FunctionMode.preivew, null);
                    }
                }
                // type is removed after every launch in this branch, so dispatching the same
                // intent again does not repeat push handling.
                intent.removeExtra("type");
            }
        }
    }

    /**
     * Linear search over FunctionMode.values(). An ordinal with no mode, whether negative or too
     * large, falls back to preivew.
     */
    public MainNativationHelper.FunctionMode functionModeFromOrdinal(int ordinal) {
        for (MainNativationHelper.FunctionMode mode : MainNativationHelper.FunctionMode.values()) {
            if (mode.ordinal() == ordinal) {
                return mode;
            }
        }
        return MainNativationHelper.FunctionMode.preivew;
    }

    /**
     * Menu ids not listed in the switch keep the preivew default: id 101 gives door, while id 5
     * gives preivew. An out-of-range position throws IndexOutOfBoundsException.
     */
    public MainNativationHelper.FunctionMode functionModeForPosition(int position) {
        int id = menuItems.get(position).getId();
        MainNativationHelper.FunctionMode mode = MainNativationHelper.FunctionMode.preivew;
        switch (id) {
            case 1:
                mode = MainNativationHelper.FunctionMode.preivew;
                break;
            case 2:
                mode = MainNativationHelper.FunctionMode.playback;
                break;
            case 9:
                mode = MainNativationHelper.FunctionMode.cloud;
                break;
            case 3:
                mode = MainNativationHelper.FunctionMode.devicemanager;
                break;
            case 7:
                mode = MainNativationHelper.FunctionMode.message;
                break;
            case 6:
                mode = MainNativationHelper.FunctionMode.favorite;
                break;
            case 4:
                mode = MainNativationHelper.FunctionMode.localfile;
                break;
            case 101:
                mode = MainNativationHelper.FunctionMode.door;
                break;
            case 102:
                mode = MainNativationHelper.FunctionMode.telrilor;
                break;
        }
        return mode;
    }

    /**
     * Returns -1 when the mode has no id or no menu item carries it. Modes outside
     * functionModeToId's switch, such as favorite and localfile, get id -1.
     */
    public int indexOfFunctionMode(MainNativationHelper.FunctionMode mode) {
        return indexOfMenuId(functionModeToId(mode));
    }

    /**
     * Returns the first match when ids repeat.
     */
    private int indexOfMenuId(int id) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private int functionModeToId(MainNativationHelper.FunctionMode functionMode) {
        int id = -1;
        switch (functionMode) {
            case preivew:
                id = 1;
                break;
            case playback:
                id = 2;
                break;
            case cloud:
                id = 9;
                break;
            case devicemanager:
                id = 3;
                break;
            case message:
                id = 7;
                break;
            case door:
                id = 101;
                break;
            case telrilor:
                id = 102;
                break;
        }
        return id;
    }

    /**
     * msg is a "::"-separated record: field 7 is the alarm time used as the preference key, field
     * 1 is parsed as an integer, field 3 names the action and field 0 goes to openMessageTab. With
     * fewer than 8 fields, or a non-numeric field 1, an exception is thrown inside the try and
     * printed. Nothing is then saved, and handling falls through to openMessagePage.
     */
    private void handlePushMessage(String msg, int keySuffix) {
        try {
            Context context = mView.get().getContextInfo();
            SharedPreferences pushMessagePreference = context.getSharedPreferences("pushMessage", Context.MODE_PRIVATE);
            String[] parts = msg.split("::");
            String alarmTime = parts[7];
            // the second-to-last field is set to 1 before the message is stored
            parts[parts.length - 2] = "1";

            // Rejoins the fields by appending "::" after each and cutting the last two characters,
            // so [a, b, 1] becomes "a::b::1::" and then "a::b::1".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                sb.append(parts[i] + "::");
            }
            sb.delete(sb.length() - 2, sb.length());
            String message = sb.toString();
            SharedPreferences.Editor editor = pushMessagePreference.edit();
            // The first record ever stored goes under key "0" and sets first = 0 and last = 1.
            // Every later record is stored under its alarm time, replacing any earlier record with
            // the same time.
            if (pushMessagePreference.getInt("first", -1) == -1) {
                editor.putString(String.valueOf(0), message);
                editor.putInt("first", 0);
                editor.putInt("last", 1);
            } else if (pushMessagePreference.getString(alarmTime, null) == null) {
                editor.putString(alarmTime, message);
            } else {
                editor.putString(alarmTime, message);
            }

            // The edits are committed only when field 1 is below 1000000, so 42 is saved but
            // 1000042 is not; uncommitted edits are never written.
            if (Integer.parseInt(parts[1]) < 1000000) {
                editor.commit();
            }

            // These five actions open the message tab directly and skip the SD card check and
            // openMessagePage.
            String action = parts[3];
            if (action.equals("BatteryLowPower") || action
                            .equals("TelriLorAlarm") || action
                            .equals("StorageNotExist") || action
                            .equals("StorageLowSpace") || action
                            .equals("StorageFailure")) {
                openMessageTab(Integer.parseInt(parts[1]), parts[0]);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int pushType = keySuffix;
        boolean isGoToPushTab = true;
        // keySuffix 0 needs a usable SD card. When checkSDCard fails, a toast is shown and the
        // page opens with isGoToPushTab false.
        if (keySuffix == 0 && !SDCardUtil.checkSDCard()) {
            mView.get().showToastInfo(R.string.common_msg_sdcard_full, Toast.LENGTH_SHORT);
            isGoToPushTab = false;
        }

        openMessagePage(isGoToPushTab, msg, pushType);
    }

    /**
     * Opens the message function with only the isPushEvent flag, unlike openMessagePage, which
     * also passes the message and its type.
     */
    private void openMessageTab(int keySuffix, String deviceID) {
        Bundle args = new Bundle();
        args.putBoolean("isPushEvent", true);
        mView.get().openFunction(MainNativationHelper.FunctionMode.message, args);
    }

    private void openMessagePage(boolean isGoToPushTab, String msg, int pushType) {
        Bundle args = new Bundle();
        args.putBoolean("isPushEvent", true);
        args.putBoolean("isGoToPushTab", isGoToPushTab);
        args.putString("msg", msg);
        args.putInt("pushType", pushType);
        // Alarm data is refreshed before the page opens. usca is set only when the OEM setup needs
        // no cloud account.
        AlarmDataHelper.refresh(mView.get().getContextInfo());
        if(!OEMMoudle.instance().isNeedCloudAccount()) {
            args.putBoolean("usca", true);
        }
        mView.get().openFunction(MainNativationHelper.FunctionMode.message, args);
    }

    public void loadMenuItems() {
        // Each map must hold Integer values for "id" and "image" and a non-null "title";
        // "selectedimg" is optional. Id 9, which functionModeForPosition maps to cloud, is left
        // out when cloud storage is not needed.
        List<Map<String, Object>> listMap = ActivityHelper.getMenuList(context);
        menuItems = new ArrayList<MenuItem>();
        MenuItem menuItem;
        for (int i = 0; i < listMap.size(); i++) {
            menuItem = new MenuItem();
            menuItem.id = (Integer) listMap.get(i).get("id");
            menuItem.imageID = (Integer) listMap.get(i).get("image");
            menuItem.title = listMap.get(i).get("title").toString();
            Object selectedImage = listMap.get(i).get("selectedimg");
            if (selectedImage != null) {
                menuItem.selectedImageId = (Integer) selectedImage;
            }
            if (!OEMMoudle.instance().isNeedCloudStorage() && menuItem.id == 9){
                continue;
            }
            menuItems.add(menuItem);
        }
        // The list DssConfigPreferencesUtils returns for the built items replaces the contents of
        // menuItems before the view is shown the result.
        List<MenuItem> infoList = DssConfigPreferencesUtils.getInstance(context).getMenuItemList(menuItems);
        menuItems.clear();
        menuItems.addAll(infoList);
        mView.get().showMenu(menuItems);
    }

    /**
     * Moves the item at from to to by adjacent swaps, shifting the items in between by one step.
     * From 1 to 3, [A,B,C,D] becomes [A,C,D,B]; from 3 to 1 it becomes [A,D,B,C]; from == to
     * changes nothing. The new order is only kept in memory until saveMenuItems.
     */
    public void moveMenuItem(final int from, final int to) {
        if (from < to) {
            for (int i=from;i < to;i++)
                Collections.swap(menuItems, i, i+1);
        } else {
            for (int i=from;i > to;i--)
                Collections.swap(menuItems, i, i-1);
        }
    }

    public void saveMenuItems() {
        // Persists the current order, including moves from moveMenuItem, through the same utility
        // loadMenuItems reads from.
        DssConfigPreferencesUtils.getInstance(mView.get().getContextInfo()).setMenuItemList(menuItems);
    }

    private void notifyLoginSuccess(UniUserInfo userInfo) {
        boolean firstLogin = false;
        // isFirstLogin is true only while the first_login preference is still false. The
        // preference is then set, so later calls report false.
        if (!PreferencesHelper.getInstance(context).getBoolean("first_login")) {
            firstLogin = true;
            PreferencesHelper.getInstance(context).set("first_login", true);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirstLogin", firstLogin);
        bundle.putString("serviceAddressInfo", userInfo.getEntryUrl());
        // LoginSuccessEvent is posted before GoLoginSuccessEvent, which carries the first-login
        // flag and the user's entry URL.
        EventBus.getDefault().post(new LoginSuccessEvent(null));
        EventBus.getDefault().post(new GoLoginSuccessEvent(bundle));
    }

    @Override
    public void checkUpdate(Context context) {
        String pw = AppContext.getAccountProvider().getLoginPassword();
        // Nothing is set up without a stored login password. The REST API is initialised with the
        // server host, the user name prefixed by "uuid" and one backslash, and the password, and
        // is then given the client UA and device data.
        if (!TextUtils.isEmpty(pw)) {
            String ua = ActivityHelper.getClientUa(context);
            String userName = AppContext.getUserProvider().getUsername(3);
            LCSDK_RestApi.getInstance().init(AppContext.getAppProvider().getServerHost(), 1, "uuid\\" + userName, pw);
            LCSDK_RestApi.getInstance().setClientUaInfo("phone", ua, Build.VERSION.RELEASE, Build.BRAND, "");
        }
    }

    /** The app upgrade check: the update check of {@link #loadMenu()}. */
    @Override
    public void checkAppUpgrade() {
        loadMenu();
    }

    /**
     * Starts without a cloud account: only the local part of the device start is done, the
     * storage folder of the user; no cloud token, server or push setup.
     */
    @Override
    public void initLocalMode(Activity activity) {
        SDCardUtil.createDir(AppContext.getUserProvider().getUsername(3));
    }

    @Override
    public void loadMenu() {
        // shouldSkipUpdate returns before the view is touched, and shouldHideUpdate hides the menu
        // instead of querying.
        if (AppContext.getConfigProvider().shouldSkipUpdate()){
            return;
        }
        if (AppContext.getConfigProvider().shouldHideUpdate()) {
            mView.get().hideMenu();
            return;
        }

        DHBaseHandler handler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                if (msg.what == 1) {
                    UpdateAndAdInfo updateAndAdInfo = (UpdateAndAdInfo)msg.obj;
                    mView.get().showUpdateAndAd(updateAndAdInfo);
                } else {
                    // A failed query still calls showUpdateAndAd, passing null, so the view must
                    // accept a null result.
                    mView.get().showUpdateAndAd(null);
                }
            }
        };
        // The subscription the model returns is registered through addRxSubscription.
        addRxSubscription(model.getUpdateAndAdInfo(handler));
    }

    @Override
    public void saveDeviceInfo(String loginName,String loginPassword){
        // Follows the same Looper rule and view guard as queryDevice. A what == 1 reply carries a
        // Boolean loading flag in msg.obj.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(@NonNull Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                if (msg.what == 1) {
                    mView.get().setLoading((Boolean) msg.obj);
                }
            }
        };
        model.saveDeviceInfo(loginName,loginPassword,handler);

    }
}

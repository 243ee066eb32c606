/*
 * Runs app startup: it asks the presenter for device types, receives device lists through
 * showDevices, checks the app signature and asks for storage permission. It then walks through
 * optional password protection, the first-launch guide and country selection before opening the
 * main or login screen. Each step that opens another activity waits for its result in
 * onActivityResult, keyed by request code, or for an IntentEvent from the password screen. The
 * device lists are kept in fields and passed on through WeakDataHolder, and the activity finishes
 * once it routes onward or a check fails; a background thread meanwhile copies a snapshot folder
 * once.
 */
package com.mm.android.base.devicemain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.PwdDialogActivity;
import com.mm.android.base.views.SplashCountrySelectActivity;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;
import com.mm.logic.utility.SignCheck;

import app.common.util.ActivityHelper;
import app.common.util.AlarmDataHelper;
import app.main.DeviceListPresenter;
import app.main.mvp.DeviceListView;
import app.main.mvp.DeviceTypePresenter;

import provider.AppContext;
import statistics.ClickEventMarker;
import event.IntentEvent;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import router.Router;

public class SplashActivity<T extends DeviceTypePresenter> extends BaseMvpActivity<T> implements DeviceListView {

    /**
     * Set in storeDevices and read by openMainPage, which publishes them under "topDevices" and
     * "originalDevices"; both are null until the device lists arrive.
     */
    private List<Device> topDevices, originalDevices;

    /**
     * Bound to the main looper, so the permission prompt and the password check run on the UI
     * thread whatever thread posts the message. Message 2 asks for storage permission and message
     * 1 starts the password check.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    checkPassword();
                    break;
                case 2:
                    String message = String.format(getString(R.string.permission_storage_tips), ActivityHelper.getAppName(SplashActivity.this));
                    // Message 1 is posted whether or not permission is granted; a refusal only
                    // shows a toast, so startup carries on. The callback's interface needs a
                    // return value, so it returns null.
                    PermissionExtKt.requestStoragePermission(SplashActivity.this, message, granted -> {
                        if (!granted) {
                            Toast.makeText(SplashActivity.this, R.string.permission_refused_tips, Toast.LENGTH_LONG).show();
                        }
                        handler.sendEmptyMessage(1);
                        return null;
                    });
                    break;
            }
        }
    };

    /**
     * Set when the splash is created; used to log how long device loading took and how long the
     * whole splash lasted.
     */
    private long startTime = 0;

    @Override
    protected void initData() {
        // The copy runs off the main thread so its file I/O does not hold up the splash.
        startFileCopy();
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceListPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is the password dialog, 2 reruns the password check, 3 is country
        // selection, and 4 and 10 (the new guide) continue through routeOnStart. Only the password
        // result checks resultCode, and anything but RESULT_OK closes the splash; enterHome runs
        // after country selection whatever its result.
        if (requestCode == 1) {
            LogHelper.d("blue", "requestCode = 1", null);
            if (resultCode == RESULT_OK) {
                routeFirstLaunch();
            } else {
                LogHelper.d("blue", "finish4", null);
                finish();
            }
        } else if (requestCode == 2) {
            checkPassword();
        } else if (requestCode == 3) {
            enterHome();
        } else if (requestCode == 4) {
            routeOnStart();
        } else if (requestCode == 10) {
            routeOnStart();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static JoinPoint.StaticPart onCreateStaticPart;

    static {
        Factory joinPointFactory = new Factory("SplashActivity.java", SplashActivity.class);
        onCreateStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onCreate", "com.mm.android.base.devicemain.SplashActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 133);
    }

    @ClickEventMarker(type = EventCollectionType.EventType.dm_config_firstActiveAPP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 经 ClickEventAspect 切面执行 onCreateAroundBody
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        // Runtime exceptions and errors pass through unchanged, while any other Throwable from the
        // around handler is wrapped in IllegalStateException because onCreate cannot declare
        // checked exceptions.
        try {
            ClickEventAspect.aspectOf().aroundEventCollection(new SplashActivityUcInvoker(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The body of onCreate, run by ClickEventAspect (through SplashActivityUcInvoker) once the
     * page life event is reported.
     */
    static final void onCreateAroundBody(SplashActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.createSplash(savedInstanceState);
    }

    private void createSplash(Bundle savedInstanceState) {
        // super.onCreate is called here rather than in onCreate, so the base activity setup
        // happens inside the aspect's call chain.
        super.onCreate(savedInstanceState);
        // When the launch intent only brought an existing task to the front, this instance
        // finishes at once so the startup sequence does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogHelper.d("blue", "finish1", null);
            finish();
            return;
        }

        startTime = System.currentTimeMillis();

        setContentView(R.layout.splash);
        // Starts the flow; showDevices, the DeviceListView callback, drives every step after this.
        mPresenter.loadDeviceType(DeviceConstantHelper.DeviceType.all);
        ImageView bigPic = findViewById(R.id.splash_width_bottom);
        ImageView homeHelpImage = findViewById(R.id.splash_width);
        if (AppContext.appProvider().isWideSplash()) {
            bigPic.setBackgroundResource(R.drawable.splash_width_bottom);
            homeHelpImage.setBackgroundResource(R.drawable.splash_width_image);
        }

        ActivityHelper.setupWindow(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        LogUtil.d("splash end time: " + (System.currentTimeMillis() - startTime));
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  //屏蔽back键
        // Back is consumed so the user cannot leave in the middle of startup; other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof IntentEvent) {
            // "pwd_protection_right" continues to routeOnStart and "pwd_protection_cancel" closes
            // the splash; other codes and events that are not IntentEvents are ignored.
            if ("pwd_protection_right".equals(event.getCode())) {
                routeOnStart();
            } else if ("pwd_protection_cancel".equals(event.getCode())) {
                LogHelper.d("blue", "finish5", null);
                finish();
            }
        }
    }

    @Override
    public void showDevices(List<Device> list, List<Device> devices) {
        this.handleDeviceList(list, devices);
    }

    private void openMainPage(String position) {

        Bundle bundle = new Bundle();
        // position is the value that enterHome reads from preferences, "-1" when none was saved.
        bundle.putString("Position", position);

        // The raw ArrayList casts require each list to be an ArrayList or null; any other List
        // type throws ClassCastException.
        WeakDataHolder.getInstance().saveData("topDevices", (ArrayList) topDevices);
        WeakDataHolder.getInstance().saveData("originalDevices", (ArrayList) originalDevices);
        // Logged-in users reach the main screen with the bundle; others go to login through the
        // router, bypassing its interceptors, and the bundle is not passed.
        if (AppContext.userProvider().isLogin()) {
            AppContext.mainProvider().startMainActivity(this, bundle);
        } else {
            Router.getInstance().build("/UserModule/activity/LoginActivity").skipInterceptors().navigation(this);
        }
        LogHelper.d("blue", "finish3", null);
        finish();

    }

    private void handleDeviceList(List<Device> list, List<Device> devices) {
        long costTime = System.currentTimeMillis() - startTime;

        LogUtil.d("costTime: " + costTime);

        // A failed signature check has already finished the activity, so the lists are dropped and
        // the flow stops here.
        if (verifySignature()) {
            storeDevices(list, devices, costTime);
        }
    }


    private void enterHome() {
        // Marks home as entered, then reads the remembered position from the "in_memory_position"
        // preferences.
        AlarmDataHelper.setHomeEntered(getApplicationContext(), true);
        SharedPreferences preferences = getSharedPreferences("in_memory_position", MODE_PRIVATE);
        String position = preferences.getString("position", "-1");
        openMainPage(position);
    }

    private boolean verifySignature() {

        boolean checkResult = new SignCheck(this).check();
        if (!checkResult) {
            LogHelper.d("blue", "signature verify fail", null);
            finish();
        }
        return checkResult;
    }

    private void routeOnStart() {
        String isOpen = AlarmDataHelper.getCountryCode(this);

        // An empty country code means none has been chosen yet: the reselect flag is cleared and
        // country selection opens, and its result (code 3) leads to enterHome.
        if ("".equals(isOpen)) {
            AlarmDataHelper.setCountryReselect(this, false);
            Intent intent1 = new Intent();
            intent1.setClass(getApplicationContext(), SplashCountrySelectActivity.class);
            startActivityForResult(intent1, 3);
            return;
        }

        // isFirst holds the country-reselect flag: when it is unset the flow goes straight home,
        // and when it is set the flag is cleared, after which shouldEnterHome can still skip
        // selection.
        boolean isFirst = AlarmDataHelper.isCountryReselect(this);
        if (!isFirst) {
            enterHome();
        } else {
            AlarmDataHelper.setCountryReselect(this, false);
            if (AppContext.mainProvider().shouldEnterHome()) {
                enterHome();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), SplashCountrySelectActivity.class);

            startActivityForResult(intent, 3);
        }
    }

    private void checkPassword() {
        // The "dss_password" preferences hold the stored password, whether it is AES-protected and
        // an on/off flag. Only isOpen == 1 shows the dialog, which receives all three values and
        // reports back through request code 1.
        SharedPreferences sharedPreferences = getSharedPreferences("dss_password", MODE_PRIVATE);
        String password = sharedPreferences.getString("password", null);
        boolean isAes = sharedPreferences.getBoolean("isAes", false);
        int isOpen = sharedPreferences.getInt("isOpen", 0);
        if (isOpen == 1) {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            intent.putExtra("password", password);
            intent.putExtra("isAes", isAes);
            intent.setClass(getApplicationContext(), PwdDialogActivity.class);
            startActivityForResult(intent, 1);
        } else {
            routeFirstLaunch();
        }

    }

    private void routeFirstLaunch() {
        boolean isFirst = AlarmDataHelper.isGuideShown(this);
        // Neutral, customized and OEM builds never see the guide. Other builds see it once,
        // because the flag is saved before launch, so a later start skips it even if this one is
        // interrupted.
        if (isFirst || AppContext.appProvider().isNeutralVersion() || AppContext.appProvider().isCustomizedVersion() || AppContext.appProvider().isOemVersion()) {
            routeOnStart();
        } else {
            AlarmDataHelper.setGuideShown(this, true);
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), NewSplashGuideActivity.class);
            startActivityForResult(intent, 10);
        }

    }

    private void startFileCopy() {
        new Thread(this::copySnapshotFolder).start();
    }


    /**
     * 将快照文件夹拷贝到 sdcard
     */
    private void copySnapshotFolder() {
        // With no country code saved, the copy is marked done without copying, so later launches
        // skip it too.
        if (TextUtils.isEmpty(AlarmDataHelper.getCountryCode(this))) {
            AlarmDataHelper.setSnapshotCopied(this, true);
            return;
        }

        //已经拷贝过不再执行
        if (AlarmDataHelper.isSnapshotCopied(this)) {
            return;
        }

        try {
            LogHelper.d("blue", "copy file start", null);
            String sTmpSdCardPath = Environment.getExternalStorageDirectory().getPath();
            // Copies <external storage>/snapshot/ into the folder of the same name under the app's
            // SD card path.
            String src = sTmpSdCardPath + "/snapshot/";
            String target = SDCardUtil.getAppSDCardPath() + "/snapshot/";
            FileUtils.copyFolder(src, target);
            LogHelper.d("blue", "copy file over", null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The flag is set even when copying throws, so a failed copy is not retried.
            AlarmDataHelper.setSnapshotCopied(this, true);
        }
    }


    private void storeDevices(List<Device> list, List<Device> devices, long costTime) {
        topDevices = list;
        originalDevices = devices;
        // Message 2 starts the permission step on the main thread.
        this.handler.sendEmptyMessage(2);
    }

}

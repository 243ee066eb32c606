/*
 * Runs the main screen: three bottom tabs (device index, messages, me) swap fragments in one
 * content frame, and launch or new intents (alarm pushes, door calls, alarm boxes, VIP channels,
 * login and logout returns) go either to those tabs or to pages opened in ContainActivity. Tab
 * methods share currentFragment and selectedTab: showFragment hides the current fragment before it
 * shows or adds the next, and each caller then sets the tab flags. EventBus subscribers and two
 * receivers bring login, logout, device deletion and unread changes back in, and MainPresenter
 * answers through the MainView callbacks. Receivers and the service bound in initData are released
 * in destroyBody.
 */
package com.mm.android.phone.main;

import push.PushMessageStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.download.PushAlarmManager;

import com.cloud.buss.task.DeviceListTask;
import com.cloud.buss.task.SendPushIdTask;
import com.cloud.saas.saassdk.LCSDK_RestApi;
import com.gyf.immersionbar.ImmersionBar;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.devicemain.DeviceSdkInitializer;
import com.mm.android.base.devicemain.MainNativationHelper;
import com.mm.android.base.devicemain.MultiLoginListenerService;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.AppManager;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonEnterPasswordDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.dmss.message.MessageHWOpenEvent;
import com.mm.android.mobilecommon.entity.MenuItem;
import com.mm.android.mobilecommon.entity.ServiceAddressInfo;
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.eventbus.event.account.ReLoginEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DrakThemeUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.android.phone.cloud.AddGroupLandDialogFragment;
import com.mm.android.phone.main.dialog.GuideVideoDialog;
import com.mm.android.phone.main.dialog.UpdatePlatformDialog;
import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.base.PlayParentFragment;
import com.mm.android.playmodule.base.PlayPwdDialogFragment;

import account.AccountTypes;
import app.main.mvp.MainPresenter;
import app.main.mvp.MainView;
import event.ActionEvent;
import app.keyevent.KeyEventListener;
import presenter.MainPresenterImpl;
import provider.AppContext;
import router.Router;
import statistics.ClickEventMarker;
import org.aspectj.runtime.internal.AroundClosure;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import upgrade.UpgradeNoticeDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.common.util.ActivityHelper;
import app.common.util.AlarmDataHelper;
import app.common.util.LoginSession;
import app.common.util.PushIdSentState;

/**
 * The presenter is created in initPresenter as a MainPresenterImpl and kept in mPresenter through
 * an unchecked cast to T.
 */
@SuppressLint("UseSparseArrays")
public class CCTVMainActivity<T extends MainPresenter> extends BaseMvpActivity<T> implements MainView {

    /**
     * Becomes true once the presenter reports an upgrade through setLoading(true); only a
     * LogoutSuccessEvent sets it back to false. showHomeFragment copies it into the me page's
     * "needShowUpgrade" argument each time that page is shown.
     */
    private boolean upgradeNeeded;
    private View indexTab;
    private View messageTab;
    private View meTab;
    private FrameLayout contentFrame;
    private TextView meTextView;
    private BroadcastReceiver localeReceiver;
    private UpdatePlatformDialog platformUpdateDialog;
    /**
     * Read from the "NoAnswerCall" extra on a plain push intent; when it is true, the push type
     * handed to handlePushMessage becomes 3, whatever "pushType" said.
     */
    private boolean noAnswerCall = false;
    /**
     * Set to this in onCreate and read by every page method, each of which returns early while it
     * is null; PlatformUpgradeCallback reaches it through getAttachedActivity to build its alert.
     */
    private Activity attachedActivity;
    private View indexPage;
    private GuideVideoDialog guideVideoDialog;
    private BaseCenterDialog upgradeDialog;
    private ImageView messageRedDot;
    private GifImageView messageRedGif;
    private View mainMenuLayout;
    /**
     * Handed to the fragment provider's getIndexFragment and cleared right after by showIndexPage,
     * so only the first index page built after initData or a login receives true.
     */
    private boolean pendingFirstEnter;
    /**
     * The fragment last shown in the content frame. showFragment hides it before showing the next
     * one, the back key asks it first when it is a KeyEventListener, and onActivityResult forwards
     * every result to it.
     */
    private Fragment currentFragment;
    /**
     * The tab whose repeat tap menuClickListener ignores. Field initialisers run before bindViews
     * assigns indexTab, so this starts as null; tab switches set it, and showBlankPage sets it
     * back to null.
     */
    private View selectedTab = indexTab;
    /**
     * Bound to MultiLoginListenerService with BIND_AUTO_CREATE in initServicesAndLogin and unbound
     * in destroyBody; the binding keeps that service running while this screen holds it.
     */
    private EmptyServiceConnection loginServiceConnection;
    private PrivacyDialogFragment privacyDialog;

    /**
     * Shared by the three tab views. A double tap on the index tab posts a scroll-to-top event
     * before the repeat check, so it works while that tab is already selected. Any other repeat
     * tap does nothing. A new tab clears all three flags, selects itself and shows its page.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ActivityHelper.isDoubleClick() && v.getId() == R.id.menu_index) {
                EventBus.getDefault().post(new DeviceManagerCommonEvent("device_list_smooth_scroll_top"));
            }

            if (v == selectedTab) {
                return;
            }
            indexTab.setSelected(false);
            messageTab.setSelected(false);
            meTab.setSelected(false);
            v.setSelected(true);
            selectedTab = v;
            switch (v.getId()) {
                case R.id.menu_index:
                    indexPage.setBackgroundColor(Color.TRANSPARENT);
                    // Taps pass false as the "firstEnter" argument; only initData and the login
                    // handler pass true.
                    showIndexPage(false);
                    break;
                case R.id.menu_me:
                    indexPage.setBackgroundColor(Color.TRANSPARENT);
                    // With null arguments, showHomeFragment builds its own bundle and skips
                    // selectMeTab, because the flags were already set above.
                    showHomeFragment(null);
                    break;
                case R.id.menu_message:
                    indexPage.setBackgroundColor(Color.TRANSPARENT);
                    showMessageCenterFragment();
                    break;
            }
        }
    };

    /**
     * Static accessor so that PlatformUpgradeCallback, in the same package, can use the screen's
     * attachedActivity as the context for its alert.
     */
    static Activity getAttachedActivity(CCTVMainActivity activity) {
        return activity.attachedActivity;
    }

    /**
     * Routes the launch intent by its "source" extra. 9 opens the door call page. 8 dismisses the
     * notification and, while "NoAnswerCall" is true (its default), opens the calling activity for
     * a notification at most 30 seconds old or else the door call page; with "NoAnswerCall" false
     * it opens the message tab. 11 opens the alarm box stored under "box_id", and 10 opens the
     * message tab. Any other value checks for an alarm push ("type"), then for system or break
     * pushes, and otherwise opens the chosen start page.
     */
    private void handleLaunchIntent() {
        int src = getIntent().getIntExtra("source", 0);
        if (src == 9) {
            // Cancelled before routing, so the stored push is removed and the unread state
            // refreshed by the time the target page reads them.
            dismissPushNotification();
            dispatchSourceAction(101);
        } else if (src == 8) {
            dismissPushNotification();
            boolean isDoorCalling = getIntent().getBooleanExtra("NoAnswerCall", true);
            if (isDoorCalling) {
                long msgNotifyTime = getIntent().getLongExtra("msg_notify_time", -1);
                // -1 means no notify time was sent and counts as too old. Example: a notification
                // posted 25000 ms ago passes (25000 <= 30000) and opens DoorCallingActivity; one
                // posted 31000 ms ago falls back to the door call page.
                if (msgNotifyTime != -1 && System.currentTimeMillis() - msgNotifyTime <= 30000) {
                    String father = getIntent().getStringExtra("msg");
                    // Opened as a new task with the push text and the markers "source" 8, "type"
                    // true and "NoAnswerCall" true.
                    Router.getInstance()
                            .build("/DMSSPlayModule/activity/ DoorCallingActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withInt("source", 8)
                            .withBoolean("type", true)
                            .withString("msg", father)
                            .withBoolean("NoAnswerCall", true)
                            .navigation();
                } else {
                    dispatchSourceAction(101);
                }
            } else {
                dispatchSourceAction(7);
            }
        } else if (src == 11) {
            openTelriLor();
        } else if (src == 10) {
            dismissPushNotification();
            dispatchSourceAction(7);
        } else {
            boolean isPush = getIntent().getBooleanExtra("type", false);
            if (isPush) {
                String msg = getIntent().getStringExtra("msg");
                // An absent "pushType" counts as 2 here, while onNewIntent uses 0; only type 0
                // triggers the SD card check in openPushOrFallback.
                int type = getIntent().getIntExtra("pushType", 2);
                noAnswerCall = getIntent().getBooleanExtra("NoAnswerCall", false);
                type = noAnswerCall ? 3 : type;
                dismissPushNotification();
                handlePushMessage(msg, type);
            } else {
                boolean isSysPush = getIntent().getBooleanExtra("sys_push", false);
                boolean isSysPushReal = getIntent().getBooleanExtra("sys_push_real", false);
                boolean isBreakPush = getIntent().getBooleanExtra("break_push", false);
                // Any one of the three flags sends the whole extras bundle to the message tab; the
                // extras are non-null on this path because a flag was found in them.
                if (isSysPush || isSysPushReal || isBreakPush) {
                    showPushFragment(getIntent().getExtras());
                } else {
                    // Only a launch with none of these markers reaches the user's chosen start
                    // page; onNewIntent has no such fallback.
                    openDefaultPage();
                }
                // The markers are removed once handled, so a later read of this same intent does
                // not route it as a push again.
                getIntent().removeExtra("sys_push");
                getIntent().removeExtra("sys_push_real");
                getIntent().removeExtra("break_push");
            }
            getIntent().removeExtra("type");
        }
    }

    /**
     * Callback for the notification permission request; the grant result is not acted on.
     */
    private static Unit handleNotificationPermission(Boolean granted) {
        return null;
    }

    /**
     * Dismiss callback of the privacy dialog: the app upgrade check waits until the dialog closes
     * instead of running under it.
     */
    private void onPrivacyAccepted() {
        mPresenter.checkAppUpgrade();
    }

    /**
     * Shows the non-cancelable platform upgrade dialog only for a logged-in account with platform
     * upgrade enabled and login type 100, and never when the country code is VN. The listener
     * receives account and dateKey, so either button can record the prompt for that account and
     * date.
     */
    private void showPlatformUpgradeDialog(String account, String dateKey) {
        if (AppContext.getAccountProvider().isLogin() && AppContext.getSettingProvider().isPlatformUpgradeEnabled() && AppContext.getAccountProvider().getLoginType() == 100) {
            String offpluse = AlarmDataHelper.getCountryCode(getContextInfo());
            if (!"VN".equalsIgnoreCase(offpluse)) {
                platformUpdateDialog = new UpdatePlatformDialog(CCTVMainActivity.this);
                platformUpdateDialog.setCancelable(false);
                platformUpdateDialog.show(getSupportFragmentManager(), "UpdatePlatformDialog");
                platformUpdateDialog.setListener(new PlatformUpgradeCallback(this, account, dateKey));
            }
        }
    }

    /**
     * Sets the message tab icon from the unread state. With unread messages and a pending
     * new-message animation, the flag is cleared first so the GIF plays only once; the GIF then
     * replaces the dot for one loop, and a delayed task swaps them back after that loop's
     * duration. Without unread messages, only the plain icon is set.
     */
    private void refreshMessageRedDot() {
        if (AppContext.getMessageProvider().hasUnreadMessage()) {
            if (messageRedDot != null) {
                messageRedDot.setImageResource(R.drawable.common_softkey_message_unread_selector);
            }
            if (AppContext.getMessageProvider().isNewMessageAnimPending()) {
                AppContext.getMessageProvider().setNewMessageAnimPending(false);
                // The GIF follows the dot's selection state: message_new_h when the tab is
                // selected, message_new_n otherwise.
                if (messageRedDot.isSelected()) {
                    messageRedGif.setImageResource(R.drawable.message_new_h);
                } else {
                    messageRedGif.setImageResource(R.drawable.message_new_n);
                }

                messageRedDot.setVisibility(View.GONE);
                messageRedGif.setVisibility(View.VISIBLE);
                GifDrawable gifDrawable = ((GifDrawable) messageRedGif.getDrawable());
                // One loop from the first frame, so the swap back below lines up with a single
                // play.
                gifDrawable.setLoopCount(1);
                gifDrawable.reset();
                // The length of one loop in milliseconds, used as the delay: a 1200 ms GIF brings
                // the dot back 1200 ms after it starts.
                int duration = gifDrawable.getDuration();
                LogHelper.d("blue", "duration = " + duration, null);
                // A Handler built with no looper argument binds to the calling thread's looper.
                // The callers here (initData and MAIN-mode subscribers) run on the main thread, so
                // the swap back runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.d("blue", "mMenuMessageRedGif gone", null);
                        messageRedGif.setVisibility(View.GONE);
                        messageRedDot.setVisibility(View.VISIBLE);
                    }
                }, duration);

            }
        } else {
            if (messageRedDot != null) {
                messageRedDot.setImageResource(R.drawable.common_softkey_message);
            }
        }
    }

    /**
     * Sets the window background and attachedActivity before super.onCreate. The first frame then
     * uses the page colour, and page methods, which return early on a null attachedActivity, work
     * from the start.
     */
    @Override
    public void onCreate(Bundle icicle) {
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_common_all_page_bg)));
        attachedActivity = this;
        LogHelper.d("blue", "CCTVMainActiivty onCreate", null);
        MyApplication.getInstance().addActivity(this);
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            getWindow().setSharedElementsUseOverlay(false);
        }
        super.onCreate(icicle);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // Asks for notification permission on every creation; the callback ignores the answer.
        PermissionExtKt.requestNotificationPermission(this, CCTVMainActivity::handleNotificationPermission);

        // Content draws under a transparent status bar and navigation bar, with dark status icons
        // only outside night mode.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .navigationBarColor(R.color.color_transparent)
                .statusBarDarkFont(!DrakThemeUtils.isNightMode(this)).init();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.main_center_layout);
    }

    @Override
    protected void initPresenter() {
        // The presenter asks for an update at once; initServicesAndLogin asks again in
        // cloud-account mode.
        mPresenter = (T) new MainPresenterImpl<>(this);
        mPresenter.checkUpdate(this);
    }

    /**
     * bindViews wires the tab views and their listener; the content frame and the me label are
     * looked up after it.
     */
    @Override
    protected void initView() {
        bindViews();
        contentFrame = (FrameLayout) this.findViewById(R.id.main_content_fragment);
        meTextView = (TextView) this.findViewById(R.id.bottom_bar_me_txt);
    }

    /**
     * Join point descriptors for onResume and onDestroy. They are built once in the static block
     * below and passed to Factory.makeJP each time either method runs.
     */
    private static JoinPoint.StaticPart onResumeStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;

    static {
        // Each descriptor records a method-execution join point with the method's name, declaring
        // type and void return.
        Factory joinPointFactory = new Factory("CCTVMainActivity.java", CCTVMainActivity.class);
        onResumeStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onResume", "com.mm.android.phone.main.CCTVMainActivity", "", "", "", "void"), 397);
        onDestroyStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("4", "onDestroy", "com.mm.android.phone.main.CCTVMainActivity", "", "", "", "void"), 407);
    }

    /**
     * The marker's type tags resuming as the app becoming active; the marker on onDestroy tags
     * destruction as entering the background.
     */
    @ClickEventMarker(type = EventCollectionType.EventType.dm_config_becomeActiveAPP)
    @Override
    protected void onResume() {
        // Runs through ClickEventAspect (its page life event), which calls resumeAdvice.
        aroundEventCollection(new CctvIdInvoker(new Object[]{this, Factory.makeJP(onResumeStaticPart, this, this)}));
    }

    /** The body of onResume, run by ClickEventAspect through CctvIdInvoker. */
    static final void resumeAdvice(CCTVMainActivity activity, JoinPoint joinPoint) {
        activity.resumeBody();
    }

    /**
     * Calls super.onResume before recording "CCTV" as the current app and checking for a pending
     * upgrade prompt.
     */
    private void resumeBody() {
        super.onResume();
        AlarmDataHelper.setCurrentApp(this.getApplicationContext(), "CCTV");
        checkPendingUpgrade();
    }

    @ClickEventMarker(type = EventCollectionType.EventType.dm_config_enterBackground)
    @Override
    protected void onDestroy() {
        // Runs through ClickEventAspect (its page life event), which calls destroyAdvice.
        aroundEventCollection(new CctvHdInvoker(new Object[]{this, Factory.makeJP(onDestroyStaticPart, this, this)}));
    }

    /** The body of onDestroy, run by ClickEventAspect through CctvHdInvoker. */
    static final void destroyAdvice(CCTVMainActivity activity, JoinPoint joinPoint) {
        activity.destroyBody();
    }

    /**
     * Calls super.onDestroy, then releases the locale receiver, the local auth-error receiver and
     * the login service binding. All three are set up in initData, and the platform's
     * unregisterReceiver and unbindService reject a receiver or connection that was never
     * registered, so initData must have run first.
     */
    private void destroyBody() {
        super.onDestroy();
        unregisterReceiver(localeReceiver);
        unregisterAuthErrorReceiver();
        unbindService(loginServiceConnection);
    }

    /**
     * Hands the closure to ClickEventAspect's around advice. Unchecked exceptions and errors pass
     * through unchanged; any checked Throwable is wrapped in IllegalStateException, because
     * onResume and onDestroy declare no checked exceptions.
     */
    private static void aroundEventCollection(AroundClosure closure) {
        try {
            ClickEventAspect.aspectOf().aroundEventCollection(closure.linkClosureAndJoinPoint(69648));
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For the back key, a current fragment that is a KeyEventListener is asked first, and if it
     * returns false the press ends there. If it returns true, or the fragment is not a listener,
     * the launcher home screen is shown instead of finishing this activity. Other keys go to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null && currentFragment instanceof KeyEventListener) {
                if (!((KeyEventListener) currentFragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
            goHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean fitStatusBar() {
        return false;
    }

    /**
     * For request 0x071, RESULT_OK opens the VIP channel named in this activity's own intent
     * extras, not in data; any other result finishes the screen and ends the process. Every
     * result, this one included, is then forwarded to the current fragment and to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHelper.d(CCTVMainActivity.class.getSimpleName(), "onActivityResult", null);
        if (requestCode == 0x071) {
            if (resultCode == RESULT_OK) {
                int vipchid = getIntent().getIntExtra("channelId", -1);
                int vipchnum = getIntent().getIntExtra("channelNum", 0);
                // The title joins the two names with " - ": deviceName "Gate" and channelName
                // "Cam1" give "Gate - Cam1", and a missing extra shows as "null".
                openVipChannel(vipchid, getIntent().getStringExtra("deviceName") + " - " + getIntent().getStringExtra("channelName"), vipchnum);
            } else {
                finish();
                System.exit(0);
            }
        }

        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens ContainActivity page type 0 with the channel id, count and title, marked "VIP" true.
     */
    private void openVipChannel(int vipchid, String remotename, int vipchnum) {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", vipchid);
        bundle.putInt("channelNum", vipchnum);
        bundle.putString("textName", remotename);
        bundle.putBoolean("VIP", true);
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 0);
        intent.putExtra("index_params", bundle);
        startActivity(intent);
    }

    /**
     * Sets orientation and screen-on for each attached fragment. Play fragments, rotatable ones,
     * the play password dialog and the landscape group dialog may turn with the sensor unless
     * orientation is locked, and the two play fragment classes also keep the screen on. Any other
     * fragment returns the screen to portrait (unless locked) and drops keep-screen-on.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        boolean isChannelOrientation = (fragment instanceof BasePlayFragment) || (fragment instanceof PlayParentFragment) || (AppContext.getPlayProvider().isRotatableFragment(fragment)) || (fragment instanceof PlayPwdDialogFragment) || (fragment instanceof AddGroupLandDialogFragment);
        if (isChannelOrientation) {
            if (!AppContext.getSettingProvider().isOrientationLocked()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            if ((fragment instanceof BasePlayFragment) || (fragment instanceof PlayParentFragment)) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            // Checked after the sensor setting, so a portrait-only fragment ends in portrait even
            // though it belongs to the rotatable group.
            if (AppContext.getPlayProvider().isPortraitOnlyFragment(fragment) && !AppContext.getSettingProvider().isOrientationLocked()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } else {
            if (!AppContext.getSettingProvider().isOrientationLocked()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Cleared whether or not orientation is locked.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    /**
     * In setting-tab mode the me tab's label becomes the settings string; otherwise the layout's
     * text is kept.
     */
    private void updateSettingLabel() {
        if (AppContext.getSettingProvider().isSettingTabMode()) {
            meTextView.setText(R.string.common_setting);
        }
    }

    /**
     * Splits the alarm text on "::" (field 1 is a numeric message id, field 3 the event name,
     * field 7 the storage key), flips one read flag from "0" to "1", rejoins the fields and stores
     * the result in the "pushMessage" preferences. Storage events then open the message tab and
     * stop. Every other event, and any text that fails to parse, goes on to openPushOrFallback.
     */
    private void handlePushMessage(String msg, int type) {
        try {
            SharedPreferences sp = this.getSharedPreferences("pushMessage", MODE_PRIVATE);
            String[] alarmMsgArray = msg.split("::");
            // Text with fewer than eight fields throws here; the catch below prints the exception,
            // and the push still goes to openPushOrFallback with nothing stored.
            String id = alarmMsgArray[7];
            // Face events count only with enough fields: FaceComparision (matched with contains)
            // needs more than 17, and FaceDetection (exact match) more than 10.
            boolean isFaceDetect =
                    (alarmMsgArray[3].contains("FaceComparision") && alarmMsgArray.length > 17) ||
                            (alarmMsgArray[3].equals("FaceDetection") && alarmMsgArray.length > 10);


            // Face events take their flag 9 fields from the end, which is field 2 when there are
            // 11 fields. Other events take the first "0" among the fields 2, 3 and 5 from the end:
            // with 12 fields that checks 10, then 9, then 7, and changes nothing if none of them
            // is "0".
            if (isFaceDetect) {
                if ("0".equals(alarmMsgArray[alarmMsgArray.length - 9])) {
                    alarmMsgArray[alarmMsgArray.length - 9] = "1";
                }
            } else {
                if ("0".equals(alarmMsgArray[alarmMsgArray.length - 2])) {
                    alarmMsgArray[alarmMsgArray.length - 2] = "1";
                } else if ("0".equals(alarmMsgArray[alarmMsgArray.length - 3])) {
                    alarmMsgArray[alarmMsgArray.length - 3] = "1";
                } else if ("0".equals(alarmMsgArray[alarmMsgArray.length - 5])) {
                    alarmMsgArray[alarmMsgArray.length - 5] = "1";
                }
            }

            StringBuilder editMsg = new StringBuilder();
            for (int i = 0; i < alarmMsgArray.length; i++) {
                editMsg.append(alarmMsgArray[i]).append("::");
            }
            // Removes the last two characters, the trailing "::" the loop added after the final
            // field.
            editMsg.delete(editMsg.length() - 2, editMsg.length());
            String alarmMsg = editMsg.toString();
            SharedPreferences.Editor editor = sp.edit();
            // A missing "first" counter means nothing is stored yet. The first message is saved
            // under key "0" with counters first 0 and last 1, and later messages are saved under
            // their field 7 value.
            if (sp.getInt("first", -1) == -1) {
                editor.putString(String.valueOf(0), alarmMsg);
                editor.putInt("first", 0);
                editor.putInt("last", 1);
            } else {
                // Both branches write under id, so a repeated id replaces its earlier entry.
                if (sp.getString(id, null) == null) {
                    editor.putString(id, alarmMsg);
                } else {
                    editor.putString(id, alarmMsg);
                }
            }
            // A non-numeric field 1 throws here, before the commit, so nothing is saved and the
            // push goes to openPushOrFallback.
            int messageId = Integer.parseInt(alarmMsgArray[1]);
            // Only ids below 1000000 are committed; for larger ids the edits are never written.
            if (messageId < 1000000) {
                editor.commit();
            }
            String devName = alarmMsgArray[3];
            // These three storage events end here on the message tab, using fields 1 and 0, and
            // skip openPushOrFallback.
            if (devName.equals("StorageNotExist") || devName.equals("StorageLowSpace") || devName.equals("StorageFailure")) {
                showPushMessageTab(Integer.parseInt(alarmMsgArray[1]), alarmMsgArray[0]);

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached by every non-storage event and after any exception above.
        openPushOrFallback(msg, type);

    }

    /**
     * Only push type 0 checks the SD card. When the card is unusable, a toast is shown and false
     * is passed on as "isGoToPushTab"; other types always pass true.
     */
    private void openPushOrFallback(String msg, int type) {
        boolean isSDcardCanable = true;
        if (type == 0) {
            boolean sdcardCanable = SDCardUtil.checkSDCard();
            if (!sdcardCanable) {
                isSDcardCanable = false;
                showToast(R.string.common_msg_sdcard_full);
            }
        }
        showPushMessageFragment(isSDcardCanable, msg, type);
    }

    /**
     * Replaces the content frame directly instead of going through showFragment, so
     * currentFragment keeps its earlier value; the tab flags are then set by hand. The two
     * branches differ only in the "usca" argument, which is added when no cloud account is needed.
     */
    private void showPushMessageTab(int index, String devName) {

        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            Fragment fragmentMe = AppContext.getFragmentProvider().getMessageFragment();
            Bundle args = new Bundle();
            args.putBoolean("isPushEvent", true);
            args.putBoolean("usca", true);
            fragmentMe.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_content_fragment, fragmentMe);
            transaction.commitAllowingStateLoss();
        } else {
            Fragment fragmentMe = AppContext.getFragmentProvider().getMessageFragment();
            Bundle args = new Bundle();
            args.putBoolean("isPushEvent", true);
            fragmentMe.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_content_fragment, fragmentMe);
            transaction.commitAllowingStateLoss();
        }

        indexTab.setSelected(false);
        messageTab.setSelected(true);
        meTab.setSelected(false);
        selectedTab = messageTab;
        indexPage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Passes the push text, type and isGoToPushTab to the message fragment and shows it. If that
     * fragment was already added, the same bundle is also posted as a "message_notify_bar_action"
     * event for the running fragment.
     */
    private void showPushMessageFragment(boolean isGoToPushTab, String msg, int type) {
        Bundle args = new Bundle();
        args.putBoolean("isPushEvent", true);
        args.putBoolean("isGoToPushTab", isGoToPushTab);
        args.putString("msg", msg);
        args.putInt("pushType", type);
        Fragment fragmentMessage = AppContext.getFragmentProvider().getMessageFragment();
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            args.putBoolean("usca", true);
        }
        fragmentMessage.setArguments(args);
        showFragment(fragmentMessage);
        if (fragmentMessage.isAdded()) {
            new MessageCenterEvent("message_notify_bar_action", args).notifyEvent();
        }
        indexTab.setSelected(false);
        messageTab.setSelected(true);
        meTab.setSelected(false);
        selectedTab = messageTab;
        indexPage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Shows the message fragment with a copy of the push extras. If the fragment was already
     * added, another copy is posted as an event, so the arguments and the event never share one
     * bundle.
     */
    private void showPushFragment(Bundle pushArgs) {
        if (attachedActivity == null) {
            return;
        }
        Fragment fragmentMessage = AppContext.getFragmentProvider().getMessageFragment();
        fragmentMessage.setArguments((Bundle) pushArgs.clone());
        if (attachedActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) attachedActivity).showFragment(fragmentMessage);
        }
        if (fragmentMessage.isAdded()) {
            new MessageCenterEvent("message_notify_bar_action", (Bundle) pushArgs.clone()).notifyEvent();
        }
        indexTab.setSelected(false);
        messageTab.setSelected(true);
        meTab.setSelected(false);
        selectedTab = messageTab;
        indexPage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Cancels this app's push notification and drops the stored push whose text matches the
     * intent's "msg"; findMessageId gives -1 when none matches. It then refreshes the unread
     * state.
     */
    private void dismissPushNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(ActivityHelper.getNotificationId(this));
        String pushMsg = getIntent().getStringExtra("msg");
        int messageId = PushMessageStore.getInstance().findMessageId(pushMsg);
        if (messageId != -1) {
            PushMessageStore.getInstance().removeMessage(messageId);
        }
        AppContext.getMessageProvider().refreshUnreadState();
    }

    /**
     * Main-thread subscriber for every BaseEvent. The checks are independent, so each event runs
     * every branch that matches its type or code.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        String action = event.getCode();
        // After a device list query finishes, the message list is reset and then asked to load its
        // latest messages, in that order.
        if (event instanceof QueryDeviceListEvent && "CODE_QUERY_DEVICE_OVER".equals(event.getCode())) {
            AppContext.getMessageProvider().initLatestMessages();
            AppContext.getMessageProvider().loadLatestMessages();
        }
        if (event instanceof ActionEvent) {
            Bundle bundle = ((ActionEvent) event).getBundle();
            if ("cloud_storage_login_success_action".equalsIgnoreCase(action)) {
                openCloudLogin(false);
            }
        }

        // Hiding the device card menu lets the content frame fill the screen; showing the menu
        // again restores a 61 dp bottom margin for it, about 183 px at density 3.
        if ("device_manager_card_hide_action".equals(action)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentFrame.setLayoutParams(lp);
            mainMenuLayout.setVisibility(View.GONE);
        }
        if ("device_manager_card_show_action".equals(action)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.bottomMargin = ActivityHelper.dip2px(this, 61.0F);
            contentFrame.setLayoutParams(lp);
            mainMenuLayout.setVisibility(View.VISIBLE);
        }
        if (event instanceof MessageHWOpenEvent) {
            LogUtil.i("info", "MessageHWOpenEvent");
            // The event's intent goes through onNewIntent, which makes it this activity's intent
            // before routing it.
            onNewIntent(((MessageHWOpenEvent) event).getIntent());
        }
        if (event instanceof DeviceManagerCommonEvent) {
            // A deleted local device is matched by "uid" and a deleted cloud device by "sn";
            // either way its stored pushes are removed.
            if ("device_delete_local_action".equals(event.getCode())) {
                String uid = ((DeviceManagerCommonEvent) event).getBundle().getString("uid");
                AppContext.getMessageProvider().removeLocalDevicePush(uid);
            } else if ("device_delete_cloud_action".equals(event.getCode())) {
                String sn = ((DeviceManagerCommonEvent) event).getBundle().getString("sn");
                AppContext.getMessageProvider().removeCloudDevicePush(sn);
            }
        }
        if (event instanceof MessageCenterEvent) {
            if ("messag_tab_point_action".equals(action)) {
                LogHelper.d("blue", "MESSAGE_TAB_RED_POINT_ACTION", null);
                refreshMessageRedDot();
            }
        }
        // On logout the upgrade flag is cleared, so the me page's "needShowUpgrade" argument
        // becomes false, and cached pushes and the unread state are reset.
        if (event instanceof LogoutSuccessEvent) {
            LogHelper.d("blue", "CCTVMain loginout login", null);
            upgradeNeeded = false;
            AppContext.getMessageProvider().clearPushCache();
            AppContext.getMessageProvider().refreshUnreadState();
        }
        if (event instanceof UniMessageEvent) {
            // the cloud list tells of its unread change under the second name
            if ("event_message_pushcenter_unread_change".equals(event.getCode())
                    || "event_message_unread_change".equals(event.getCode())) {
                refreshMessageRedDot();
            } else if ("event_message_personal_inner_message".equals(event.getCode())) {
                // The inner message bundle is passed on unchanged as the dialog's arguments.
                showInnerNotifyDialog(((UniMessageEvent) event).getBundle());
            }
        }
    }

    /**
     * Posted to the next turn of the main loop and shown on whichever activity is current, so the
     * dialog can appear over pages opened above this screen. Nothing is shown when that activity
     * is not a FragmentActivity.
     */
    private void showInnerNotifyDialog(final Bundle bundle) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Activity activity = MyApplication.getInstance().getCurrentActivity();
                if (activity instanceof FragmentActivity) {
                    DialogFragment dialog = AppContext.getMessageProvider().createInnerNotifyDialog();
                    dialog.setArguments(bundle);
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "innerNotify");
                }
            }
        });
    }

    /**
     * Opens ContainActivity page type 4 for the device whose id is in "box_id"; with no id, the
     * lookup uses -1.
     */
    private void openTelriLor() {

        if (attachedActivity == null) {
            return;
        }
        int boxId = getIntent().getIntExtra("box_id", -1);
        Device device = DeviceManager.instance().getDeviceByID(boxId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("telriLorInfo", device);
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 4);
        intent.putExtra("index_params", bundle);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drop the saved fragment state so fragments are not restored automatically
        outState.putParcelable("android:support:fragments", null);
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this process reach
     * it; destroyBody unregisters it.
     */
    private void registerAuthErrorReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("logout_by_auth_error");
        lbm.registerReceiver(authErrorReceiver, filter);
    }

    private void unregisterAuthErrorReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.unregisterReceiver(authErrorReceiver);
    }

    /**
     * On "logout_by_auth_error" it runs the signed-in-elsewhere handling with the token-invalid
     * text. It then posts LogoutSuccessEvent, which this activity's own subscriber also receives,
     * and resets cached pushes and the unread state.
     */
    private final BroadcastReceiver authErrorReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("logout_by_auth_error".equals(action)) {
                LoginSession.handleLoginElsewhere(CCTVMainActivity.this, CCTVMainActivity.this.getResources().getString(R.string.user_login_token_invalid), 0);
                EventBus.getDefault().post(new LogoutSuccessEvent(null));
                LogHelper.d("blue", "CCTVMain loginout mLocalReceiver", null);
                AppContext.getMessageProvider().clearPushCache();
                AppContext.getMessageProvider().refreshUnreadState();
            }

        }
    };

    /**
     * Handles a completed login. It clears the database helper and rebuilds the tab pages; when
     * the event carries a server address, it saves that address and starts the device SDK and one
     * device list request. It then sets up the REST client when a password token exists, and saves
     * device info when today's upgrade tip is already recorded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoLoginSuccessEvent event) {
        DatabaseHelper.clearHelper();
        LogHelper.d("blue", "CCTVMainActivity GoLoginSuccessEvent receive", null);
        // The account signed in now gets tab pages of its own, as a new main screen does: the
        // pages shown for the earlier one are taken off, and the device tab opens before the
        // login's device list query starts, so that it hears the query's end.
        FragmentTransaction pages = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.main_content_fragment) {
                pages.remove(page);
            }
        }
        // Committed at once rather than queued, so the old pages are gone before showIndexPage
        // adds the new index page. currentFragment is cleared so that showFragment does not try to
        // hide a removed fragment.
        pages.commitNowAllowingStateLoss();
        currentFragment = null;
        selectedTab = indexTab;
        AppContext.getMainProvider().clearCachedFragments();
        pendingFirstEnter = true;
        showIndexPage(true);
        String serviceAddressInfo = event.getmBundle().getString("serviceAddressInfo");
        if (serviceAddressInfo != null) {
            String host = StringUtils.checkServerAddress(serviceAddressInfo);
            ServiceAddressInfo serviceAddress = new ServiceAddressInfo();
            serviceAddress.setAll_Addr(host);
            SharedPreferAppUtility.saveServiceAddress(serviceAddress);
            DeviceSdkInitializer.getInstance().initDevice(this, false);

            String user = AppContext.getUserProvider().getUsername(3);
            String password = AppContext.getLoginProvider().getLoginPassword();
            // MyApplication.enabled marks a device list request in flight. It is set before the
            // task starts and reset in the task's callback, so a second login in the meantime
            // starts no second request.
            if (!MyApplication.getInstance().enabled) {
                LogHelper.d("blue", "cctvmain onMessageEvent start request device list", null);
                MyApplication.getInstance().enabled = true;
                new DeviceListTask(this, user, password, (int result) -> {
                    MyApplication.getInstance().enabled = false;
                }).execute("");
            }
        }

        String passwordtoken = AppContext.getLoginProvider().getLoginPassword();
        if (!TextUtils.isEmpty(passwordtoken)) {
            String versionName = "";
            try {
                // A missing package falls back to the version name "2.60".
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "2.60";
            }
            String username = AppContext.getUserProvider().getUsername(3);
            LCSDK_RestApi.getInstance().init(AppContext.getAccountProvider().getServerHost(), 1, "uuid\\" + username, passwordtoken);
            LCSDK_RestApi.getInstance().setClientUaInfo("phone", versionName, Build.VERSION.RELEASE, Build.BRAND, "");
        }

        LogUtil.d("CCTVMainActivity", "getUsername:" + AppContext.getUserProvider().getUsername(3) + "--getAccountEmail:" + AppContext.getUserProvider().getAccountEmail() + "--" + AppContext.getLoginProvider().getAccountEmail());
        // Saves device info only when no daily upgrade prompt is due, for a logged-in account with
        // platform upgrade enabled and login type 100; checkPendingUpgrade makes the same call
        // when a prompt is due.
        if (!needsDailyUpgradePrompt() && AppContext.getAccountProvider().isLogin() && AppContext.getSettingProvider().isPlatformUpgradeEnabled() && AppContext.getAccountProvider().getLoginType() == 100) {
            mPresenter.saveDeviceInfo(AppContext.getUserProvider().getAccountEmail(), ActivityHelper.getVersionName(getContextInfo()));
        }
    }

    /**
     * Makes the new intent current, then routes it. A logout resets the SDK client and the stored
     * credentials and opens the login page. A "from" extra marks a return from login with a server
     * address, a "VIP" flag opens a channel, and "main_page_index" 1 or 3 opens the blank or the
     * me page. Anything else follows the same "source" and push routing as a launch. Snapshot and
     * playback extras are checked last.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.d("blue", "CCTVMainActivity onNewIntent", null);
        // From here on, getIntent calls in this method and in the page methods read this intent.
        setIntent(intent);
        boolean isLogout = intent.getBooleanExtra("logout", false);
        if (isLogout) {
            String user = AppContext.getAccountProvider().getServerHost();
            String versionName = ActivityHelper.getVersionName(this);
            AppContext.getSdkProvider().initClient(user, "", "phone", "", "", "", versionName, 1);
            // Credentials are saved in the logout state before the login page opens, with
            // interceptors skipped.
            AppContext.getAccountProvider().saveCredentials(AccountTypes.LOGOUT_STATE, AccountTypes.LOGOUT_REASON);
            Router.getInstance()
                    .build("/UserModule/activity/LoginActivity")
                    .withInt("from", 0)
                    .skipInterceptors()
                    .navigationFrom(getApplicationContext());
            String passwordtoken = AppContext.getLoginProvider().getLoginPassword();
            if (!TextUtils.isEmpty(passwordtoken)) {
                String username = AppContext.getUserProvider().getUsername(3);
                LCSDK_RestApi.getInstance().init(AppContext.getAccountProvider().getServerHost(), 1, "uuid\\" + username, passwordtoken);
                LCSDK_RestApi.getInstance().setClientUaInfo("phone", versionName, Build.VERSION.RELEASE, Build.BRAND, "");
            }
            return;
        }

        // Any "from" value other than -1 marks a login return. Only 3 (cloud login page) and 5
        // (message tab) lead to a page, and only when a password token is stored.
        if (intent.getIntExtra("from", -1) != -1) {
            String serviceAddressInfo = getIntent().getStringExtra("serviceAddressInfo");
            LogHelper.i("info", "serviceAddress=" + serviceAddressInfo, null);
            if (serviceAddressInfo != null) {
                String host = StringUtils.checkServerAddress(serviceAddressInfo);
                ServiceAddressInfo serviceAddress = new ServiceAddressInfo();
                serviceAddress.setAll_Addr(host);
                SharedPreferAppUtility.saveServiceAddress(serviceAddress);
                DeviceSdkInitializer.getInstance().initDevice(this, false);

                String user = AppContext.getUserProvider().getUsername(3);
                String password = AppContext.getLoginProvider().getLoginPassword();
                if (!MyApplication.getInstance().enabled) {
                    LogHelper.d("blue", "cctvmain onNewIntent start request device list", null);
                    MyApplication.getInstance().enabled = true;
                    new DeviceListTask(this, user, password, (int result) -> {
                        MyApplication.getInstance().enabled = false;
                    }).execute("");
                }
            }
            String passwordtoken = AppContext.getLoginProvider().getLoginPassword();
            if (!TextUtils.isEmpty(passwordtoken)) {
                String versionName = ActivityHelper.getVersionName(this);
                String username = AppContext.getUserProvider().getUsername(3);
                LCSDK_RestApi.getInstance().init(AppContext.getAccountProvider().getServerHost(), 1, "uuid\\" + username, passwordtoken);
                LCSDK_RestApi.getInstance().setClientUaInfo("phone", versionName, Build.VERSION.RELEASE, Build.BRAND, "");
                if (intent.getIntExtra("from", -1) == 3) {
                    openCloudLogin(false);
                } else if (intent.getIntExtra("from", -1) == 5) {
                    showMessageNotifyFragment();
                }
            }
            return;
        }

        if (getIntent().getBooleanExtra("VIP", false)) {
            int vipchid = getIntent().getIntExtra("channelId", -1);
            int vipchnum = getIntent().getIntExtra("channelNum", 0);
            openVipChannel(vipchid, getIntent().getStringExtra("deviceName") + " - " + getIntent().getStringExtra("channelName"), vipchnum);
        } else {

            // Values 1 and 3 return here, so they skip the snapshot and playback checks at the
            // end.
            int intExtra = getIntent().getIntExtra("main_page_index", -1);

            if (intExtra == 1) {
                showBlankPage();
                return;
            } else if (intExtra == 3) {
                // The incoming "general_goto" value is only tested for presence; the me page
                // always receives 1.
                if (getIntent().getIntExtra("general_goto", -1) != -1) {
                    indexPage.setBackgroundColor(Color.TRANSPARENT);
                    Bundle args = new Bundle();
                    args.putInt("general_goto", 1);
                    showHomeFragment(args);
                }
                return;
            }

            int src = getIntent().getIntExtra("source", 0);
            if (src == 9) {
                dismissPushNotification();
                dispatchSourceAction(101);
            } else if (src == 8) {
                dismissPushNotification();
                boolean isDoorCalling = getIntent().getBooleanExtra("NoAnswerCall", true);
                Bundle args = getIntent().getExtras();
                if (isDoorCalling) {
                    long msgNotifyTime = getIntent().getLongExtra("msg_notify_time", -1);
                    if (msgNotifyTime != -1 && System.currentTimeMillis() - msgNotifyTime <= 30000) {
                        String father = getIntent().getStringExtra("msg");
                        Router.getInstance()
                                .build("/DMSSPlayModule/activity/ DoorCallingActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withInt("source", 8)
                                .withBoolean("type", true)
                                .withString("msg", father)
                                .withBoolean("NoAnswerCall", true)
                                .navigation();
                    } else {
                        dispatchSourceAction(101);
                    }
                } else {
                    dispatchSourceAction(7);
                }
            } else if (src == 11) {
                openTelriLor();
            } else if (src == 10) {
                dismissPushNotification();
                dispatchSourceAction(7);
            } else {
                boolean isPush = intent.getBooleanExtra("type", false);
                if (isPush) {
                    String msg = getIntent().getStringExtra("msg");
                    // Here an absent "pushType" counts as 0, the type that gets the SD card check.
                    int type = getIntent().getIntExtra("pushType", 0);
                    noAnswerCall = getIntent().getBooleanExtra("NoAnswerCall", false);
                    type = noAnswerCall ? 3 : type;
                    dismissPushNotification();
                    handlePushMessage(msg, type);
                } else {
                    boolean isSysPush = intent.getBooleanExtra("sys_push", false);
                    boolean isSysPushReal = intent.getBooleanExtra("sys_push_real", false);
                    boolean isBreakPush = intent.getBooleanExtra("break_push", false);
                    // Unlike a launch, an intent with none of these flags changes no page.
                    if (isSysPush || isSysPushReal || isBreakPush) {
                        showPushFragment(getIntent().getExtras());
                    }
                    intent.removeExtra("sys_push");
                    intent.removeExtra("sys_push_real");
                    intent.removeExtra("break_push");
                }
            }
        }

        // Reached after the VIP and source branches, but not after the returns above.
        if (getIntent() != null && getIntent().hasExtra("snapshot_goto_local_file")) {
            boolean gotoLocalFile = getIntent().getBooleanExtra("snapshot_goto_local_file", false);
            openSnapshotPage(gotoLocalFile);
        }
        if (getIntent() != null && getIntent().hasExtra("playback_one_hour")) {
            int chnId = getIntent().getIntExtra("channel_id", 0);
            // Only the SD card check and its toast take effect here.
            checkPlaybackAvailable(chnId);
        }

    }

    /**
     * Only code "0" acts; "NoInvalidToast" replaces the token-invalid text with an empty message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLogin(ReLoginEvent event) {
        if (event.getCode().equals("0")) {
            Bundle bundle = event.getBundle();
            if (bundle.getBoolean("NoInvalidToast", false)) {
                LoginSession.handleLoginElsewhere(this, "", 0);
            } else {
                LoginSession.handleLoginElsewhere(this, getResources().getString(R.string.user_login_token_invalid), 0);
            }
        }
    }

    /**
     * The presenter reports an available upgrade with true: the flag is kept and posted as
     * CHECKUPGRADERESULT_ACTION, and if no upgrade tip is recorded today, the platform query runs
     * with the selected country. False changes nothing, so a flag once set stays set.
     */
    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            upgradeNeeded = visible;
            Bundle local = new Bundle();
            local.putBoolean("bool_param", visible);
            EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.CHECKUPGRADERESULT_ACTION, local));
        }

        if (visible && needsDailyUpgradePrompt()) {
            LogUtil.i("updatePlatform", "updatePlatformToDcloud start");
            String mUserPassword = AppContext.getSettingProvider().getSelectedCountry();
            mPresenter.queryDevice(mUserPassword, ActivityHelper.getVersionName(CCTVMainActivity.this));
        }

    }

    @Override
    public void openFunction(MainNativationHelper.FunctionMode fun, Bundle bundle) {

    }

    @Override
    public void hideMenu() {
    }

    /**
     * Clears the default group and the cached tab pages. It shows the index page before routing
     * the launch intent, so a routed page is shown over it, and registers the auth-error receiver
     * before the auto-login whose failure it may need to hear. The red dot, the label, the privacy
     * check (which starts the app upgrade check) and the locale receiver follow.
     */
    @Override
    public void initData() {
        GroupManager.instance().delDefaultGroup();
        // Each main screen takes tab pages of its own: an earlier one's stay on it, and a kept me
        // page would bring back the view it hid there.
        AppContext.getMainProvider().clearCachedFragments();
        pendingFirstEnter = true;
        showIndexPage(true);
        registerAuthErrorReceiver();
        handleLaunchIntent();
        initServicesAndLogin();
        refreshMessageRedDot();
        updateSettingLabel();
        showPrivacyIfNeeded();
        registerLocaleReceiver();
    }

    /**
     * Lets other code record the fragment now shown, so that showFragment hides the right one and
     * the back key and activity results reach it.
     */
    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /**
     * The parameters arrive as (dateKey, account) and are swapped for showPlatformUpgradeDialog;
     * runOnUiThread lets callers off the main thread use it.
     */
    public void showPlatformUpgradeOnUi(String dateKey, String account) {
        runOnUiThread(() -> showPlatformUpgradeDialog(account, dateKey));
    }

    /**
     * Failure notice without an input field: retry sends the original account, password and token
     * through verifyPassword again.
     */
    @Override
    public void showNotice(final String account, final String password, final String token) {
        new CommonEnterPasswordDialog.Builder(this)
                .setMessage(R.string.platform_upgrade_fail_tip)
                .setPositiveButton(
                        R.string.smartconfig_retry,
                        new CommonEnterPasswordDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonEnterPasswordDialog dialog, int which) {
                                mPresenter.verifyPassword(account, password, token);
                            }

                            @Override
                            public void onEditClick(String password) {
                                LogUtil.d("CCTVMainActivity", "password entered");
                            }
                        })
                .setNegativeButton(R.string.upgrade_cancel)
                .setIsEditMode(false)
                .show();
    }

    /**
     * Password prompt in edit mode. The entered text is verified with the given account and token
     * through onEditClick, the button's onClick does nothing, and message is shown as the error
     * text.
     */
    @Override
    public void showAlert(final String account, final String token, final String message) {
        new CommonEnterPasswordDialog.Builder(this)
                .setMessage(R.string.user_pwd_login_please_input_password)
                .setPositiveButton(
                        R.string.mobile_common_confirm, new CommonEnterPasswordDialog.OnClickListener() {
                            @Override
                            public void onEditClick(String password) {
                                LogUtil.d("CCTVMainActivity", "password entered");
                                mPresenter.verifyPassword(account, password, token);
                            }

                            @Override
                            public void onClick(CommonEnterPasswordDialog dialog, int which) {
                            }
                        })
                .setNegativeButton(R.string.mobile_common_cancel)
                .setIsEditMode(true)
                .setErrorMessage(message)
                .show();
    }

    @Override
    public void showMenu(List<MenuItem> items) {

    }

    /**
     * With no data or no notices it calls hideMenu. A notice whose subject is "fourceUpgrade" (any
     * case) opens an upgrade dialog in mode 1, and "upgrade" opens one in mode 0; other subjects
     * are passed over. upgradeDialog ends up holding the last dialog shown, which
     * checkPendingUpgrade tests.
     */
    @Override
    public void showUpdateAndAd(UpdateAndAdInfo updateAndAdInfo) {
        if (updateAndAdInfo == null || updateAndAdInfo.getData() == null) {
            hideMenu();
            return;
        }

        UpdateAndAdInfo.DataBean dataBean = updateAndAdInfo.getData();
        List<UpdateAndAdInfo.DataBean.NoticeListBean> noticeList = dataBean.getNoticeList();
        if (noticeList != null && noticeList.size() > 0) {
            for (UpdateAndAdInfo.DataBean.NoticeListBean noticeListBean : noticeList) {
                BaseCenterDialog noticeDialog = null;

                if ((noticeListBean.getSubject() != null) && (noticeListBean.getSubject().equalsIgnoreCase("fourceUpgrade"))) {
                    upgradeDialog = noticeDialog = new UpgradeNoticeDialog(this,
                            1,
                            noticeListBean.getContent());
                } else if ((noticeListBean.getSubject() != null) && (noticeListBean.getSubject().equalsIgnoreCase("upgrade"))) {
                    upgradeDialog = noticeDialog = new UpgradeNoticeDialog(this,
                            0,
                            noticeListBean.getContent());
                }

                // The dialog is non-cancelable and calls hideMenu when dismissed.
                if (noticeDialog != null) {
                    upgradeDialog.setCancelable(false);
                    setDialogAttribute(upgradeDialog);
                    upgradeDialog.show();
                    upgradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            hideMenu();
                        }
                    });
                }
            }

        } else {
            hideMenu();
        }
    }

    /**
     * The uuid is read as epoch milliseconds and formatted into a date key. With message mark 1
     * the dialog opens unless this account's stored tip already holds that key or the dialog is
     * showing. Any other mark records the key, so needsDailyUpgradePrompt turns false when that
     * key is today's. A non-numeric uuid throws NumberFormatException here.
     */
    @Override
    public void showUpdatePlatform(UpdatePlatformInfo updatePlatformInfo) {
        if (updatePlatformInfo != null) {
            String loginName = AppContext.getUserProvider().getAccountEmail();
            String dateKey = AppContext.getAccountProvider().getDateFormat().format(new Date(Long.parseLong(updatePlatformInfo.getUuid())));
            if (updatePlatformInfo.getMessageMark() == 1) {
                String loginKey = AppContext.getSettingProvider().getUpgradeTipDate(loginName);
                if (!loginKey.equals(dateKey)) {
                    if (platformUpdateDialog != null
                            && platformUpdateDialog.getDialog() != null
                            && platformUpdateDialog.getDialog().isShowing()) {
                        return;
                    }
                    showPlatformUpgradeOnUi(dateKey, loginName);
                }
            } else {
                AppContext.getSettingProvider().saveUpgradeTipDate(loginName, dateKey);
            }
        }
    }

    /**
     * A locale change finishes every activity through both activity registries and ends the
     * process.
     */
    private void registerLocaleReceiver() {
        localeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                pendingFirstEnter = true;
                LogHelper.d("blue", "receiver LOCALE_CHANGED , exit", null);
                MyApplication.getInstance().finishAllActivities();
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }

        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiverCompat(localeReceiver, intentFilter);

    }

    /**
     * Sends the launcher home intent, which puts this screen in the background without finishing
     * it.
     */
    private void goHome() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Looks up the bottom menu and tab views, selects the index tab and gives all three tabs the
     * same listener; autoLogin calls it again after a failed login.
     */
    private void bindViews() {
        mainMenuLayout = findViewById(R.id.main_menu_layout);
        messageRedDot = (ImageView) findViewById(R.id.menu_message_red);
        messageRedGif = (GifImageView) findViewById(R.id.menu_message_red_gif);

        indexTab = findViewById(R.id.menu_index);
        messageTab = findViewById(R.id.menu_message);
        meTab = findViewById(R.id.menu_me);
        indexTab.setSelected(true);
        indexTab.setOnClickListener(menuClickListener);
        messageTab.setOnClickListener(menuClickListener);
        meTab.setOnClickListener(menuClickListener);

        indexPage = findViewById(R.id.index_page);
    }

    /**
     * Binds the multi-login service, then branches on the stored password token. Without cloud
     * accounts, the saved account is blanked and local mode starts. With them, the device SDK,
     * update check, login platform and SDK client are set up, auto-login starts, and the push id
     * is sent unless it has already been sent. With no token, only the message list and the unread
     * state are set up.
     */
    private void initServicesAndLogin() {
        loginServiceConnection = new EmptyServiceConnection();
        Intent intent = new Intent();
        intent.setClass(this, MultiLoginListenerService.class);
        bindService(intent, loginServiceConnection, Context.BIND_AUTO_CREATE);
        if (!TextUtils.isEmpty(AppContext.getLoginProvider().getLoginPassword())) {
            if (!OEMMoudle.instance().isNeedCloudAccount()) {
                AppContext.getLoginProvider().saveUserAccount("", "");
                mPresenter.initLocalMode(this);
            } else {
                DeviceSdkInitializer.getInstance().initDevice(this, true);
                mPresenter.checkUpdate(this);
                AppContext.getAccountProvider().setLoginPlatform(AppContext.getLoginProvider().getUserLastLoginPlatform());
                AppContext.getSdkProvider().initClient(AppContext.getAccountProvider().getServerHost(), "", "phone", "", "", "",
                        UIUtils.getAppVersionName(getApplicationContext()), 1);
                autoLogin();
                // Result 1 marks the push id as sent; any other result leaves it unsent, so a
                // later run of this method tries again.
                if (!PushIdSentState.isSent()) {
                    String pushToken = PushAlarmManager.getInstance().getRegisterInfo(this);
                    new SendPushIdTask(OEMMoudle.instance().getSenderID(), pushToken, AppContext.getAccountProvider().getLanguageCode(),
                            TimeUtils.getTimeOffset(), new SendPushIdTask.SendPushIdListener() {
                        @Override
                        public void onSendPushIdResult(int result) {
                            if (result == 1) {
                                PushIdSentState.setSent(true);
                            } else {
                                PushIdSentState.setSent(false);
                            }
                        }
                    }).execute("");
                }
            }
        } else {
            AppContext.getMessageProvider().initLatestMessages();
            AppContext.getMessageProvider().refreshUnreadState();
        }
    }

    /**
     * Logs in again with the GPS position from CommonHelper (index 0 latitude, index 1 longitude).
     * Result 1 starts a device list request, with no callback and without the enabled guard, and
     * may save device info. Any other result logs out, posts LogoutSuccessEvent and binds the
     * views again.
     */
    private void autoLogin() {
        LogUtil.d("autoLogin");
        double[] locationInfo = CommonHelper.getGpsInfo(this);
        final double latitude = locationInfo[0];
        final double longitude = locationInfo[1];
        AppContext.getLoginProvider().autoLogin(latitude, longitude, new LCBusinessHandler(this) {

            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    String user = AppContext.getUserProvider().getUsername(3);
                    String password = AppContext.getLoginProvider().getLoginPassword();
                    new DeviceListTask(CCTVMainActivity.this, user, password, null).execute("");
                    if (!needsDailyUpgradePrompt() && AppContext.getAccountProvider().isLogin() && AppContext.getSettingProvider().isPlatformUpgradeEnabled() && AppContext.getAccountProvider().getLoginType() == 100) {
                        mPresenter.saveDeviceInfo(AppContext.getUserProvider().getAccountEmail(), ActivityHelper.getVersionName(getContextInfo()));
                    }
                } else {
                    LoginSession.logout(CCTVMainActivity.this);
                    EventBus.getDefault().post(new LogoutSuccessEvent(null));
                    bindViews();
                }
            }
        });
    }

    /**
     * Builds the index fragment from pendingFirstEnter, which is then cleared, with "firstEnter"
     * set to locked, shows it and marks the index tab. selectedTab is not set here: the menu
     * listener and the login handler set it themselves.
     */
    private void showIndexPage(boolean locked) {
        if (attachedActivity == null) {
            return;
        }
        Fragment f = AppContext.getFragmentProvider().getIndexFragment(pendingFirstEnter);
        Bundle args = new Bundle();
        args.putBoolean("firstEnter", locked);
        f.setArguments(args);
        pendingFirstEnter = false;
        if (attachedActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) attachedActivity).showFragment(f);
        }

        indexTab.setSelected(true);
        messageTab.setSelected(false);
        meTab.setSelected(false);
        indexPage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Opens the start page picked in the general settings (UniDefaultPreviewActivity) over the
     * tabs, as a page with a home button: 0 the live view, 3 the door station, 4 the alarm box,
     * 8 the access control device (the first one stored); -1 is the device tab, already shown.
     */
    private void openDefaultPage() {
        int page = AppContext.getInstance().getDefaultPreviewMode();
        if (page == 3) {
            openDoorCallPage(true, 0);
        } else if (page == 4) {
            showTelriLorPage(true);
        } else if (page == 0 || page == 8) {
            Bundle args = new Bundle();
            args.putBoolean("from_home_page", true);
            // Access control devices are list type 4; for page 8 without any such device, the page
            // opens with no "device" argument.
            List<Device> accessDevices = DeviceManager.instance().getAllDevice(4);
            if (page == 8 && accessDevices != null && !accessDevices.isEmpty()) {
                args.putSerializable("device", accessDevices.get(0));
            }
            Intent intent = new Intent(this, ContainActivity.class);
            // Page 0 opens ContainActivity type 0 and page 8 type 14; other values open nothing.
            intent.putExtra("index_type", page == 0 ? 0 : 14);
            intent.putExtra("index_params", args);
            startActivity(intent);
        }
    }

    /**
     * Opens ContainActivity page type 10 with the given "from" value and home-page flag.
     */
    public void openContainWithFrom(int from, boolean h5single) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putBoolean("from_home_page", h5single);
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 10);
        intent.putExtra("index_params", bundle);
        startActivity(intent);
    }

    /**
     * Without a stored password token, the type 10 page opens with from 3; with one, page type 5
     * opens.
     */
    public void openCloudLogin(boolean h5single) {
        String password = AppContext.getLoginProvider().getLoginPassword();
        if (TextUtils.isEmpty(password)) {
            openContainWithFrom(3, h5single);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_home_page", h5single);
            Intent intent = new Intent(this, ContainActivity.class);
            intent.putExtra("index_type", 5);
            intent.putExtra("index_params", bundle);
            startActivity(intent);
        }
    }

    /**
     * A first flag of 0 starts from an empty bundle; otherwise the intent's extras are passed on.
     * When "NoAnswerCall" reads true (also its default), the intent's extra is set to false, so a
     * later pass over the same intent takes the message tab path for source 8.
     */
    public void openDoorCallPage(boolean h5single, int... flag) {
        if (attachedActivity == null) {
            return;
        }
        boolean isDoorCalling = getIntent().getBooleanExtra("NoAnswerCall", true);
        Bundle args = null;
        if (flag != null && flag.length > 0 && flag[0] == 0) {
            args = new Bundle();
        } else {
            args = getIntent().getExtras();
        }
        if (isDoorCalling) {
            getIntent().putExtra("NoAnswerCall", false);
        }
        args.putBoolean("from_home_page", h5single);
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 3);
        intent.putExtra("index_params", args);
        startActivity(intent);
    }


    public void openSnapshotPage(boolean gotoLocalFile) {
        if (attachedActivity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("snapshot_goto_local_file", gotoLocalFile);
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 6);
        intent.putExtra("index_params", args);
        startActivity(intent);
    }

    /**
     * Returns false without a page when attachedActivity is null or the SD card is unusable (after
     * a toast). Otherwise it puts the preview play fragment in the frame through
     * replaceContentFragment, which adds a back stack entry.
     */
    public boolean showPlayFragment() {
        if (attachedActivity == null) {
            return false;
        }
        boolean sdcardCanable = SDCardUtil.checkSDCard();
        if (!sdcardCanable) {
            showToast(R.string.common_msg_sdcard_full);
            return false;
        }

        Fragment playFragment = AppContext.getFragmentProvider().getPlayFragment(new Bundle(), PlayParentFragment.MODE_PREVIEW);
        if (attachedActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) attachedActivity).replaceContentFragment(playFragment);
        }
        return true;
    }

    /**
     * True when attachedActivity exists and the SD card check passes; otherwise false, with a
     * toast when the card fails.
     */
    public boolean checkPlaybackAvailable(int channelId) {
        if (attachedActivity == null) {
            return false;
        }
        boolean sdcardCanable = SDCardUtil.checkSDCard();
        if (!sdcardCanable) {
            showToast(R.string.common_msg_sdcard_full);
            return false;
        }
        return true;
    }

    /**
     * With no flags, the intent's extras become the arguments; one flag gives an empty bundle, and
     * two flags an empty bundle marked "repush". The fragment and the event each get their own
     * clone, so clearing the local bundle afterwards touches neither.
     */
    public void showMessageNotifyFragment(int... flag) {
        if (attachedActivity == null) {
            return;
        }
        Fragment fragmentMe = AppContext.getFragmentProvider().getMessageFragment();
        Bundle bundle = new Bundle();
        if (flag.length == 0) {
            bundle = getIntent().getExtras();
        }
        if (flag.length == 2) {
            bundle.putBoolean("repush", true);
        }
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            bundle.putBoolean("usca", true);
        }
        // getExtras returns null for an intent without extras; the bundle is replaced here before
        // cloning.
        if (bundle == null) bundle = new Bundle();
        fragmentMe.setArguments((Bundle) bundle.clone());
        if (attachedActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) attachedActivity).showFragment(fragmentMe);
        }
        if (fragmentMe.isAdded()) {
            new MessageCenterEvent("message_notify_bar_action", (Bundle) bundle.clone()).notifyEvent();
        }
        bundle.clear();

        indexTab.setSelected(false);
        messageTab.setSelected(true);
        meTab.setSelected(false);
        selectedTab = messageTab;
        indexPage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Replaces the content with the blank fragment on the back stack and clears every tab flag;
     * selectedTab becomes null, so the next tap on any tab is handled.
     */
    public void showBlankPage() {
        if (attachedActivity == null) {
            return;
        }
        Fragment f = AppContext.getFragmentProvider().getBlankFragment();
        if (attachedActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) attachedActivity).replaceContentFragment(f);
        }
        indexTab.setSelected(false);
        messageTab.setSelected(false);
        meTab.setSelected(false);
        selectedTab = null;
        indexPage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Opens ContainActivity page type 8 with empty arguments.
     */
    public void openSettingsPage() {
        if (attachedActivity == null) {
            return;
        }
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 8);
        intent.putExtra("index_params", new Bundle());
        startActivity(intent);
    }

    /**
     * Opens ContainActivity page type 6 with the home-page flag, the same page type that
     * openSnapshotPage uses.
     */
    public void openPlayPage(boolean h5single) {
        if (attachedActivity == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putBoolean("from_home_page", h5single);
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 6);
        intent.putExtra("index_params", args);
        startActivity(intent);
    }

    /**
     * With homeArgs, the upgrade flag is added to them, the me fragment is shown and the me tab
     * selected. Without them, a new bundle carries the upgrade flag, plus "sys_push" true when any
     * flag is passed, and the tab flags are left to the caller.
     */
    private void showHomeFragment(Bundle homeArgs, int... flag) {
        if (attachedActivity == null) {
            return;
        }
        Fragment homeFragment = AppContext.getFragmentProvider().getMeFragment();
        if (homeArgs != null) {
            homeArgs.putBoolean("needShowUpgrade", upgradeNeeded);
            homeFragment.setArguments(homeArgs);
            showFragment(homeFragment);
            selectMeTab();
            return;
        }

        if (attachedActivity instanceof CCTVMainActivity) {
            Bundle args = new Bundle();
            args.putBoolean("needShowUpgrade", upgradeNeeded);
            if (flag.length > 0) {
                args.putBoolean("sys_push", true);
            }
            homeFragment.setArguments(args);
            showFragment(homeFragment);
        }

    }

    /**
     * Skips the call when a visible current fragment has the same class name (compared ignoring
     * case) and the new one has no arguments; otherwise it replaces the frame's content and
     * records a back stack entry. Example: with a blank page visible, a new blank page without
     * arguments does nothing.
     */
    public void replaceContentFragment(Fragment fragment) {
        if (currentFragment != null
                && (currentFragment.getClass().getName().equalsIgnoreCase(fragment.getClass().getName()))
                && currentFragment.isVisible() && fragment.getArguments() == null) {
            return;
        }
        currentFragment = fragment;
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.main_content_fragment, fragment);
        tx.addToBackStack(null);
        tx.commitAllowingStateLoss();

    }

    /**
     * Applies the same skip rule as replaceContentFragment, then hides the current fragment and
     * either shows the new one, if already added, or adds it to the frame, without a back stack
     * entry. Earlier pages stay added but hidden, so switching back to a tab finds its fragment as
     * it was left. commitAllowingStateLoss lets this run after state has been saved.
     */
    public void showFragment(Fragment fragment) {
        if (currentFragment != null
                && (currentFragment.getClass().getName().equalsIgnoreCase(fragment.getClass().getName()))
                && currentFragment.isVisible() && fragment.getArguments() == null) {
            return;
        }
        if (fragment.isAdded()) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                tx.hide(currentFragment);
            }
            tx.show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
        } else {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                tx.hide(currentFragment);
            }
            tx.add(R.id.main_content_fragment, fragment);
            tx.commitAllowingStateLoss();
            currentFragment = fragment;
        }
    }

    /**
     * Sets the tab flags and selectedTab for the me tab only; the page and its background are left
     * as they are.
     */
    public void selectMeTab() {
        indexTab.setSelected(false);
        messageTab.setSelected(false);
        meTab.setSelected(true);
        selectedTab = meTab;
    }

    /**
     * The arguments are always set, so the skip rule in showFragment never applies, and each call
     * shows the message fragment again with fresh arguments.
     */
    public void showMessageCenterFragment(int... fraom) {
        if (attachedActivity == null) {
            return;
        }
        Fragment msgFragment = AppContext.getFragmentProvider().getMessageFragment();
        Bundle args = new Bundle();
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            args.putBoolean("usca", true);
        }
        msgFragment.setArguments(args);
        if (attachedActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) attachedActivity).showFragment(msgFragment);
        }
        indexTab.setSelected(false);
        messageTab.setSelected(true);
        meTab.setSelected(false);
        selectedTab = messageTab;
        indexPage.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Maps action codes to pages: 1 main fragment, 2 play fragment, 3 blank page, 4 play page, 6
     * settings, 7 message tab, 8 me page, 9 cloud login, 101 door call page and 102 alarm box
     * page; other codes do nothing. flag reaches only codes 7, 8 and 101.
     */
    private void dispatchSourceAction(int action, int... flag) {
        switch (action) {
            case 1:
                showMainFragmentDefault();
                break;

            case 2:
                showPlayFragment();
                break;

            case 3:
                showBlankPage();
                break;

            case 4:
                openPlayPage(false);
                break;
            case 6:
                openSettingsPage();
                break;

            case 7:
                showMessageNotifyFragment(flag);
                break;
            case 8:
                showHomeFragment(null, flag);
                break;

            case 9:
                openCloudLogin(false);
                break;
            case 101:
                openDoorCallPage(false, flag);
                break;

            case 102:
                showTelriLorPage(false);
                break;
        }
    }

    /**
     * Puts the provider's main fragment in the frame through replaceContentFragment.
     */
    private void showMainFragmentDefault() {
        if (attachedActivity == null) {
            return;
        }
        Fragment fragmentMe = AppContext.getFragmentProvider().getMainFragment(null);
        if (attachedActivity instanceof CCTVMainActivity) {
            ((CCTVMainActivity) attachedActivity).replaceContentFragment(fragmentMe);
        }
    }

    /**
     * Collects type 3 devices first and appends the type 2 ones, then opens ContainActivity type 4
     * with the first of them, or null when both lists are empty. Example: two type 3 devices and
     * one type 2 device open the first type 3 device.
     */
    public void showTelriLorPage(boolean h5single) {
        if (attachedActivity == null) {
            return;
        }
        List<Device> boxList = DeviceManager.instance().getAllDevice(2);
        List<Device> translistBox = DeviceManager.instance().getAllDevice(3);
        if (translistBox == null || translistBox.size() == 0) {
            translistBox = new ArrayList<Device>();
        }
        if (boxList != null && boxList.size() > 0) {
            translistBox.addAll(boxList);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("telriLorInfo", translistBox.size() == 0 ? null : translistBox.get(0));
        bundle.putBoolean("from_home_page", h5single);
        Intent intent = new Intent(this, ContainActivity.class);
        intent.putExtra("index_type", 4);
        intent.putExtra("index_params", bundle);
        startActivity(intent);
    }

    /**
     * True when the tip date stored for the account email differs from today's key in the
     * account's date format. A key saved yesterday gives true, and saving today's key turns it
     * false until the date changes.
     */
    private boolean needsDailyUpgradePrompt() {
        String loginName = AppContext.getUserProvider().getAccountEmail();
        String loginKey = AppContext.getSettingProvider().getUpgradeTipDate(loginName);
        String dateKey = AppContext.getAccountProvider().getDateFormat().format(System.currentTimeMillis());
        return !loginKey.equals(dateKey);
    }

    /**
     * Returns while the privacy, upgrade or guide video dialog is showing, so prompts do not
     * stack. Otherwise, for a logged-in account with platform upgrade enabled, login type 100 and
     * no tip recorded today, it saves device info through the presenter.
     */
    private void checkPendingUpgrade() {
        if (privacyDialog != null &&
                privacyDialog.getDialog() != null &&
                privacyDialog.getDialog().isShowing()) {
            return;
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }
        if (guideVideoDialog != null
                && guideVideoDialog.getDialog() != null
                && guideVideoDialog.getDialog().isShowing()) {
            return;
        }
        if (AppContext.getAccountProvider().isLogin() && AppContext.getSettingProvider().isPlatformUpgradeEnabled() && AppContext.getAccountProvider().getLoginType() == 100) {
            if (needsDailyUpgradePrompt()) {
                mPresenter.saveDeviceInfo(AppContext.getUserProvider().getAccountEmail(),
                        ActivityHelper.getVersionName(this));
            }
        }

    }

    /**
     * An unaccepted privacy policy in CN or TW shows the privacy dialog and leaves the app upgrade
     * check to the dialog's dismiss callback; every other case checks for an upgrade at once.
     */
    private void showPrivacyIfNeeded() {
        String country = AlarmDataHelper.getCountryCode(this);
        LogHelper.d("blue", "showPrivacy country = " + country, null);
        if (!AlarmDataHelper.isPrivacyAccepted(this)) {
            if ("CN".equals(country) || "TW".equals(country)) {
                privacyDialog = new PrivacyDialogFragment();
                privacyDialog.show(getSupportFragmentManager(), "");
                privacyDialog.setDismissCallback(() -> onPrivacyAccepted());
            } else {
                mPresenter.checkAppUpgrade();
            }
        } else {
            mPresenter.checkAppUpgrade();
        }
    }

}

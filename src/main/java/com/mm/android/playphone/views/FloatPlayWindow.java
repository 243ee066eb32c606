/*
 * Hosts one playback window as a small floating view that the user can drag and that snaps to the
 * nearest side edge, with a SplitPlayPresenter driving playback. The constructors inflate the
 * layout, create the presenter on the inflated play window and register the view on EventBus;
 * detaching the view undoes this once. Playback callbacks from the presenter are posted to a
 * Handler so that the window's help layer, error text, loading state and password lock change on
 * that handler's thread. Password events from EventBus are hashed or passed through, applied to
 * the presenter and re-broadcast so other windows showing the same channel stay in step.
 */
package com.mm.android.playphone.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import provider.AppContext;

import event.EventNotifier;

import com.mm.android.DMSSVDP.R;

import java.util.List;

import app.play.mvp.TalkBasePlayView;
import app.play.mvp.TalkPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.playback.SplitPlayPresenter;

/**
 * 播放控件
 */

public class FloatPlayWindow<T extends SplitPlayPresenter> extends RelativeLayout implements TalkBasePlayView {

    private final String tag = FloatPlayWindow.class.getSimpleName();
    /**
     * Found in initViews and handed to the presenter in initPresenter, so it must be set before
     * the presenter is created.
     */
    protected PlayWindow playWindow;
    private Context context;
    /**
     * Created once in init; every playback callback, the drag-free controls and the EventBus
     * handler dereference it, and releasePlay calls uninit on it.
     */
    private SplitPlayPresenter presenter;
    /**
     * Created in initViews on the constructing thread, so posted runnables run on that thread's
     * looper; the play callbacks use it to change window views off the caller's thread.
     */
    private Handler handler;
    /**
     * Kept so applyChannelIds can forward it to the presenter; a null list is stored but never
     * forwarded.
     */
    private List<Integer> channelIds;
    /**
     * Window sizes in dp, converted to pixels with UIUtils.dp2px; the small pair is used on phones
     * and the large pair in pad mode, here and in createLayoutParams.
     */
    public static int smallHeight = 90;
    public static int smallWidth = 160;

    public static int largeHeight = 180;
    public static int largeWidth = 320;

    /**
     * Reset on every ACTION_DOWN and set on ACTION_UP when the finger ended more than 50 px from
     * the down point on either axis; it is the return value of onInterceptTouchEvent.
     */
    private boolean moved = false;
    /**
     * Raw screen coordinates of the down point, used for the drag threshold on ACTION_UP.
     */
    private int downRawX, downRawY;
    /**
     * Raw coordinates of the previous event, so each ACTION_MOVE applies only the distance since
     * the last one.
     */
    private int lastRawX, lastRawY;
    /**
     * minTop and the screen size are captured on each ACTION_DOWN; windowHeight is fixed in
     * initViews and is the height used when clamping the drag.
     */
    private int minTop, screenWidth, screenHeight, windowHeight;
    /**
     * Dismissed, when set, after a password is applied to a direct camera.
     */
    DialogFragment dialog;

    /**
     * False from init and true once releasePlay has run; it stops a second release and is reported
     * inverted by isViewActive.
     */
    protected boolean released;
    /**
     * Each constructor runs init after the superclass is built.
     */
    public FloatPlayWindow(Context context) {
        super(context);
        init(context);
    }

    public FloatPlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatPlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order matters: initViews must find playWindow before initPresenter hands it to the
     * presenter, and applyChannelIds needs the presenter to exist.
     */
    private void init(Context context) {
        // EventBus throws if a subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        released = false;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_float_window, this);
        initViews();
        initPresenter();
        applyChannelIds();
    }

    /**
     * Runs at most once; later calls log and return because released is already true.
     */
    private void releasePlay() {
        LogUtil.d(tag, "real uninit play:" + released);
        if (released) {
            return;
        }
        // Unregistering before uninit stops password events from reaching a presenter that has
        // been torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LogHelper.i(tag, "real uninit play", null);
        presenter.uninit();
        onPlayReleased();
        released = true;
    }

    /**
     * Hook for subclasses, called after the presenter is uninitialised and before released is set.
     */
    public void onPlayReleased() {
    }

    private void applyChannelIds() {
        if (channelIds != null) {
            presenter.onChannelsChanged(channelIds);
        }
    }

    /**
     * Forwards a non-null list to the presenter straight away; passing null clears the stored list
     * without telling the presenter.
     */
    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
        if (channelIds != null) {
            presenter.onChannelsChanged(channelIds);
        }

    }

    /**
     * The play manager is bound to playWindow before the window views are initialised and the
     * window index is set, so these three calls keep their order.
     */
    private void initPresenter() {
        presenter = new SplitPlayPresenter<>(this);
        presenter.initPlayManager(1, 1, playWindow);
        presenter.initWindowViews();
        presenter.setWindowIndex(1, -1);
    }

    /**
     * windowHeight is the play height in pixels for the current mode and stays fixed for the life
     * of the view.
     */
    private void initViews() {
        playWindow = (PlayWindow) findViewById(R.id.play_window_float);
        handler = new Handler();
        if (AppContext.getInstance().isPadMode()) {
            windowHeight = UIUtils.dp2px(context, largeHeight);
        } else {
            windowHeight = UIUtils.dp2px(context, smallHeight);
        }
    }

    /**
     * Stops playback but keeps the presenter and the EventBus registration; only a detach releases
     * them.
     */
    public void stopPlaying() {
        presenter.stopPlaybackWindows();
    }

    public void resumePlay() {
        presenter.resetViews();
    }

    /**
     * Visible gives the normal mode size; INVISIBLE and GONE both shrink the play window to 1 dp
     * by 1 dp rather than removing its size entirely.
     */
    public void setPlayWindowVisibility(int visibility) {
        playWindow.setVisibility(visibility);
        RelativeLayout.LayoutParams params;
        if (visibility == VISIBLE) {
            if (AppContext.getInstance().isPadMode()) {
                params = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, largeWidth), UIUtils.dp2px(context, largeHeight));
            } else {
                params = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, smallWidth), UIUtils.dp2px(context, smallHeight));
            }
        } else {
            params = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, 1.0F), UIUtils.dp2px(context, 1.0F));
        }
        playWindow.setLayoutParams(params);
    }

    /**
     * Removing the view from its parent ends playback and the EventBus registration; a later
     * re-attach does not start them again, since init runs only from the constructors.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlay();
        LogUtil.d(tag, "onDetachedFromWindow is enter");
    }

    /**
     * Moves the view to whichever side edge its centre is nearer, using screenWidth from the last
     * ACTION_DOWN. Example: screenWidth 1080, width 320, left 500 gives centre 660, which is past
     * the middle 540, so the target is 1080 - 320 = 760.
     */
    private void snapToEdge() {
        final int middle = screenWidth / 2;
        final int currLeft = getLeft();
        int extraLeft = currLeft + getWidth() / 2;
        int targetLeft = extraLeft <= middle ? 0 : screenWidth - getWidth();
        // Animates the left margin from the current left to the target over 200 ms; the top is
        // read again on each frame so it stays where the drag left it.
        ValueAnimator animator = ValueAnimator.ofInt(currLeft, targetLeft);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Each frame replaces the layout params, so the position survives the next layout
                // pass.
                setLayoutParams(createLayoutParams(value, getTop(), 0, 0));
            }
        });
        animator.start();
    }


    /**
     * Returns moved, which can only become true on ACTION_UP. So during a drag, events keep
     * reaching the child play window; a true result on ACTION_UP makes the framework send
     * ACTION_CANCEL to the child, so a real drag does not end as a click.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastRawX = (int) ev.getRawX();
                downRawX = lastRawX;
                lastRawY = (int) ev.getRawY();
                downRawY = lastRawY;

                // On a portrait phone the top 44 dp stay free; in landscape or pad mode the window
                // may reach the top edge.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !AppContext.getInstance().isPadMode()) {
                    minTop = UIUtils.dp2px(context, 44.0F);
                } else {
                    minTop = 0;
                }

                // Read again on each gesture, so a rotation between gestures gives new bounds.
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;

                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) ev.getRawX();
                int dX = rawX - lastRawX;
                int rawY = (int) ev.getRawY();
                int dY = rawY - lastRawY;
                // Keeps left within 0 to screenWidth - width. Example: screenWidth 1080, width
                // 320, left 800 gives right 1120, so left becomes 760 and right 1080.
                int left = getLeft() + dX;
                if (left < 0) {
                    left = 0;
                }
                int right = left + getWidth();
                if (right > screenWidth) {
                    left = screenWidth - getWidth();
                    right = screenWidth;
                }

                // Only the upper bound minTop is applied here; the lower bounds follow.
                int top = getTop() + dY;

                if (top < minTop) {
                    top = minTop;
                }

                int bottom = top + getHeight();

                LogUtil.d(tag, "top:" + top + "--getHeight():" + getHeight() + "--bottom:" + bottom + "--mScreenHeight:" + screenHeight);
                // Past the bottom, top is worked out from windowHeight rather than the measured
                // height, so the window rests on the screen bottom.
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - windowHeight;
                }

                // Portrait and pad landscape also leave room for the status bar; phone landscape
                // uses the full height. Example: screenHeight 1920, windowHeight 180, status bar
                // 60, top 1750 gives 1750 + 180 + 60 > 1920, so top becomes 1680 and bottom 1860.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (top + windowHeight + UIUtils.getStatusBarHeight(context) > screenHeight) {
                        top = screenHeight - windowHeight - UIUtils.getStatusBarHeight(context);
                        bottom = top + windowHeight;
                    }
                } else {
                    if (AppContext.getInstance().isPadMode()) {
                        if (top + windowHeight + UIUtils.getStatusBarHeight(context) > screenHeight) {
                            top = screenHeight - windowHeight - UIUtils.getStatusBarHeight(context);
                            bottom = top + windowHeight;
                        }
                    } else {
                        if (top + windowHeight > screenHeight) {
                            top = screenHeight - windowHeight;
                            bottom = top + windowHeight;
                        }
                    }

                }

                LogUtil.d(tag, "layout left:" + left + "--top:" + top + "--right:" + right + "--bottom:" + bottom);
                // layout() moves the view without changing its layout params, so the next layout
                // pass would put it back; ACTION_UP saves the position as margins for this reason.
                layout(left, top, right, bottom);
                // Updated only after the move is applied, so the next delta counts from this event
                // even when clamping stopped the view.
                lastRawX = (int) ev.getRawX();
                lastRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Saves the dragged position as left and top margins, so a later layout pass keeps
                // it.
                setLayoutParams(createLayoutParams(getLeft(), getTop(), 0, 0));
                float upX = ev.getRawX();
                float upY = ev.getRawY();
                // The threshold runs from the down point, not the last move. Example: down at
                // (100,100) and up at (130,160) gives dy 60 > 50, so the gesture counts as moved
                // and snaps.
                if (Math.abs(upX - downRawX) > 50 || Math.abs(upY - downRawY) > 50) {
                    moved = true;
                }
                if (moved) {
                    snapToEdge();
                }
                break;
        }
        return moved;
    }

    /**
     * Size comes from the mode alone, and every caller passes 0 for the right and bottom margins,
     * so only left and top place the view.
     */
    private RelativeLayout.LayoutParams createLayoutParams(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params;
        if (AppContext.getInstance().isPadMode()) {
            params = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, largeWidth), UIUtils.dp2px(context, largeHeight));
        } else {
            params = new RelativeLayout.LayoutParams(UIUtils.dp2px(context, smallWidth), UIUtils.dp2px(context, smallHeight));
        }
        params.setMargins(left, top, right, bottom);
        return params;
    }


    /**
     * The floating window shows no toasts, progress dialogs or keyboard, so these view requests
     * have no effect.
     */
    @Override
    public void showToastInfo(int tipId) {

    }

    @Override
    public void showToastInfo(String tip, int length) {

    }

    @Override
    public void showToastInfo(String tip) {

    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void showProgressDialog(int msgId, boolean cancelAble) {
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelAble) {
    }

    @Override
    public void cancelProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    /**
     * Returns the context passed to the constructor.
     */
    @Override
    public Context getContextInfo() {
        return context;
    }

    @Override
    public void hideSoftKeyBoard() {

    }

    @Override
    public void showSoftKeyBoard() {

    }

    /**
     * Becomes false for good once releasePlay has run.
     */
    @Override
    public boolean isViewActive() {
        return !released;
    }

    /**
     * Any code other than 1000 closes the window, shows the help layer and puts the error message
     * plus the bundle's "deviceInfo" into the toolbar. onWinPlayResult is then called on the
     * caller's thread and posts its own runnable, which the handler runs after this one.
     */
    @Override
    public void onPlayResult(int index, int errorID, Bundle errorData) {
        LogUtil.d(tag, "notifyPlayResult is enter winIndex:" + index + "--errorCode:" + errorID + "--bundle:" + errorData);
        final int winIndex = index;
        final int errorCode = errorID;
        final Bundle bundle = errorData;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.getWindowView(winIndex) != null) {
                    if (errorCode != 1000) {
                        presenter.closeWindow(winIndex);
                        presenter.getWindowView(winIndex).setHelpVisible(true);
                        // The error helper gets an empty default text; the device info from the
                        // bundle is joined after a dash.
                        String errorInfo = AppContext.getErrorHelper().getErrorMessage(context, errorCode, "") + "-" + bundle.getString("deviceInfo");
                        presenter.getWindowView(winIndex).setToolBarText(errorInfo);
                    }
                }
            }
        });
        onWinPlayResult(winIndex, errorCode);
    }

    /**
     * Follows the same posting pattern as onPlayResult, but the text comes from the caller and the
     * window is not closed here.
     */
    @Override
    public void onPlayError(int index, int errorID, String errorInfo) {
        LogUtil.d(tag, "notifyPlayResult is enter winIndex:" + index + "--errorCode:" + errorID + "--errorInfo:" + errorInfo);
        final int winIndex = index;
        final int errorCode = errorID;
        final String info = errorInfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.getWindowView(winIndex) != null) {
                    // The help (retry) layer shows for codes other than 1000; the error text is set
                    // for every code.
                    if (errorCode != 1000) {
                        presenter.getWindowView(winIndex).setHelpVisible(true);
                    }
                    presenter.getWindowView(winIndex).setToolBarText(info);
                }
                // For code 1000 the password lock and help layer are cleared and the cover
                // refreshed, after the text has been set above.
                if (errorCode == 1000 && presenter.getWindowView(winIndex) != null) {
                    presenter.getWindowView(winIndex).setPasswordLock(false, 0);
                    presenter.getWindowView(winIndex).setHelpVisible(false);
                    presenter.getWindowView(winIndex).refreshCover(true);
                }
            }
        });
        onWinPlayResult(winIndex, errorCode);
    }



    /**
     * With a single window there is nothing to swap, so window moves are never consumed.
     */
    @Override
    public boolean onMoveWindowEnd(int winIndex, float moveStartX, float moveEndX) {
        return false;
    }

    @Override
    public void onPageChange(int windowsNum, int currentPageIndex, int pageCount) {

    }

    @Override
    public void onFileTime(int index, long current, long total) {

    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {

    }

    @Override
    public void onFishEyeZooming(int winIndex, float zoomRatio) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float startPointX, float startPointY) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float startPointX, float startPointY) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float pointX, float pointY) {

    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float pointX, float pointY) {
    }

    /**
     * Codes other than 1000 first hide loading and refresh the cover; the switch then adds a
     * per-code step, and codes it does not list stop after that first step.
     */
    @Override
    public void onWinPlayResult(int index, int errorID) {
        LogUtil.d(tag, "notifyPlayResult is enter winIndex:" + index + "--errorCode:" + errorID);
        final int winIndex = index;
        final int errorCode = errorID;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.getWindowView(winIndex) != null) {
                    if (errorCode != 1000) {
                        presenter.getWindowView(winIndex).hideLoading();
                        presenter.getWindowView(winIndex).refreshCover(true);
                    }
                }

                switch (errorCode) {
                    case 1000:
                        PlayHelper.WindowMode windowMode = presenter.getWindowMode();
                        if (windowMode == PlayHelper.WindowMode.ptz) {

                        }
                        break;
                    // These two codes only show the help layer and leave the window open.
                    case 1007:
                    case -2147483269:
                        if (presenter.getWindowView(winIndex) != null) {
                            presenter.getWindowView(winIndex).setHelpVisible(true);
                        }
                        break;
                    // 1003 closes the window before showing the error layer, while 1001 shows the
                    // layer first and then closes.
                    case 1003:
                        presenter.closeWindow(winIndex);
                        if (presenter.getWindowView(winIndex) != null) {
                            presenter.getWindowView(winIndex).setHelpVisible(true);
                        }
                        break;
                    case 1001:
                        if (presenter.getWindowView(winIndex) != null) {
                            presenter.getWindowView(winIndex).setHelpVisible(true);
                        }
                        presenter.closeWindow(winIndex);
                        break;
                    // 1004 and 1005 close the window and pass the code to the connect-fail view.
                    //
                    case 1004:
                    // The window is closed first, so the lock is set on the view after it has
                    // stopped playing.
                    case 1005:
                        presenter.closeWindow(winIndex);
                        if (presenter.getWindowView(winIndex) != null) {
                            presenter.getWindowView(winIndex).setPasswordLock(true, errorCode);
                        }
                        break;
                }
            }
        });
    }



    /**
     * Runs the runnable at once on the caller's thread instead of posting it.
     */
    @Override
    public void postRunnable(Runnable runnable) {
        runnable.run();
    }

    /**
     * Only a refresh click restarts playback in the clicked window; other click types are ignored.
     */
    @Override
    public void onWindowClick(int winIndex, WindowOperationDispatcher.WinClickType winClickType) {

        if (WindowOperationDispatcher.WinClickType.refresh == winClickType) {
            presenter.play(winIndex);
        }
    }


    @Override
    public void onWindowIndexChanged(int winIndex) {

    }

    /**
     * Delivered on the main thread; every password code comes with a bundle, and the window index
     * and channel id are read from its "integer_param" key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent method) {
        if (method instanceof EventNotifier) {
            EventNotifier notifier = (EventNotifier) method;
            String code = notifier.getCode();
            // Both codes carry the window index and the plain password under "Pwd".
            if (EventNotifier.PASSWORD_CHECK_SUCCESS.equalsIgnoreCase(code)
                    || EventNotifier.PASSWORD_ENTERED.equalsIgnoreCase(code)) {
                BaseBundle bundle = notifier.getBundle();
                int winIndex = bundle.getInt("integer_param");
                String password = bundle.getString("Pwd");
                WindowInfo windowInfo = presenter.getWindowInfo(winIndex);
                String encryptPassword;
                // Non-cloud windows get the hashed form from MD5Helper.encryptPsk; cloud windows,
                // and a window index with no window info, keep the plain password.
                if (windowInfo != null && !windowInfo.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                    encryptPassword = MD5Helper.encryptPsk(bundle.getString("Pwd"));
                } else {
                    encryptPassword = password;
                }
                if (EventNotifier.PASSWORD_CHECK_SUCCESS.equalsIgnoreCase(code)) { //密码校验成功，则更新密码，并发送密码同步
                    if (windowInfo != null) {
                        // A cloud window gets the password on that window only and as its talk
                        // target; other types apply it to every window on the channel.
                        if (windowInfo.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                            presenter.setEncryptPassword(windowInfo, encryptPassword, true);
                            ((TalkPresenter) presenter).setTalkTarget(encryptPassword);
                        } else {
                            presenter.setEncryptPasswordAll(Integer.parseInt(windowInfo.getChannelId()), encryptPassword, true);
                        }

                        // The broadcast carries the channel id and the password value used above,
                        // for other views to apply through the SYNC_ENCRYPT_PASSWORD branch.
                        Bundle b = new Bundle();
                        b.putInt("integer_param", Integer.parseInt(windowInfo.getChannelId()));
                        b.putString("string_param", encryptPassword);
                        PlayHelper.postEventWithBundle(EventNotifier.SYNC_ENCRYPT_PASSWORD, b);
                    }

                    if (presenter.getWindowView(winIndex) != null) { //解除密码弹框显示
                        presenter.getWindowView(winIndex).setPasswordLock(false, 0);
                    }
                } else {
                    // An entered password on a direct playback or realtime camera is applied and
                    // synced straight away in plain form; other cameras log in first and sync only
                    // when LOGIN_DEVICE_RESULT reports success.
                    if (windowInfo != null) {
                        if (windowInfo.getCamera().cameraParam instanceof DirectPBCamera || (windowInfo.getCamera().cameraParam instanceof DirectRTCamera)) {
                            Bundle b = new Bundle();
                            b.putInt("integer_param", Integer.parseInt(windowInfo.getChannelId()));
                            b.putString("string_param", password);
                            PlayHelper.postEventWithBundle(EventNotifier.SYNC_DEVICE_PASSWORD, b);
                            presenter.updateDevicePassword(Integer.parseInt(windowInfo.getChannelId()), password, true);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            presenter.loginDevice(windowInfo, password);
                        }
                    }
                }
            } else if (EventNotifier.LOGIN_DEVICE_RESULT.equalsIgnoreCase(code)) {    //登录设备结果
                // Only result 0 is acted on; if the window has gone by then, the event is dropped.
                BaseBundle bundle = notifier.getBundle();
                int result = bundle.getInt("result");
                if (result == 0) {
                    int winIndex = bundle.getInt("integer_param");
                    WindowInfo windowInfo = presenter.getWindowInfo(winIndex);
                    if (windowInfo == null) {
                        return;
                    }
                    String password = bundle.getString("devPassword");
                    Bundle b = new Bundle();
                    b.putInt("integer_param", Integer.parseInt(windowInfo.getChannelId()));
                    b.putString("string_param", password);
                    PlayHelper.postEventWithBundle(EventNotifier.SYNC_DEVICE_PASSWORD, b);
                    presenter.updateDevicePassword(Integer.parseInt(windowInfo.getChannelId()), password, true);
                }
            } else if (EventNotifier.SYNC_ENCRYPT_PASSWORD.equals(code)) {  // 密码同步
                BaseBundle bundle = notifier.getBundle();
                int channelId = bundle.getInt("integer_param");
                String password = bundle.getString("string_param");
                presenter.setEncryptPasswordAll(channelId, password, true);
            } else if (EventNotifier.SYNC_DEVICE_PASSWORD.equals(code)) {  // 同步设备密码
                BaseBundle bundle = notifier.getBundle();
                int channelId = bundle.getInt("integer_param");
                String password = bundle.getString("string_param");
                presenter.updateDevicePassword(channelId, password, true);
            }
        }
    }

    /**
     * Passes the channel id to a logout broadcast through SendBroadcastActionUtil.
     */
    @Override
    public void sendLoginOut(int channelId) {
        SendBroadcastActionUtil.sendLoginOutAction(context, channelId);
    }

    @Override
    public void showToastInfo(int code, int resId) {

    }

    @Override
    public void onTouch(int winIndex, MotionEvent motionEvent) {

    }


    @Override
    public void onSelectWinIndexChange(int windowsNum, int currentPageIndex) {

    }

    @Override
    public void onSplitNumber(int screenNum, int currentSplitIndex, int winCount, int pageCount) {

    }

    @Override
    public void onWindowSelected(int currentPageIndex) {

    }

    @Override
    public void onWindowDBClick(int winIndex, int type) {

    }

    /**
     * Consumes every touch that reaches the view itself, so touches on the floating window do not
     * fall through to the page below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {

    }

    @Override
    public void onMovingWindow(int winIndex, float moveStartX, float moveEndX) {

    }

    // ---- Page hooks. The float window is a bare play window over another page: it has no title,
    // control bars, panels, menus or dialogs of its own, and plays one channel in its own
    // orientation, so the hooks of those parts leave it as it is. ----

    @Override
    public void checkWifiAndRun(Runnable runnable) {
        // The page under the window asked about mobile data before it opened the window.
        runnable.run();
    }

    @Override
    public void ensureLandscape() {
    }

    @Override
    public void ensurePortrait() {
    }

    /**
     * Only stops playback; the view stays attached and keeps its presenter.
     */
    @Override
    public void finishPage() {
        stopPlaying();
    }

    @Override
    public void handleScrollMoving(int windowIndex, MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
    }

    @Override
    public void hideSpeedView() {
    }

    @Override
    public void toggleSpeedView() {
    }

    @Override
    public void hideVolumeView() {
    }

    @Override
    public void onAudioStateChanged(boolean open) {
    }

    @Override
    public void onDeviceReady(int streamType) {
    }

    @Override
    public void onFishEyeStateChanged(boolean open) {
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex) {
    }

    @Override
    public void onFling(int windowIndex, MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
    }

    @Override
    public void onPlaybackRecordChanged(boolean playing) {
    }

    @Override
    public void onPlayingChanged(boolean playing) {
    }

    @Override
    public void onPositionChanged(int windowIndex, long position) {
    }

    @Override
    public void onProgressChanged2(int windowIndex, long progress, long total) {
    }

    @Override
    public void onRecordStateChanged(int windowIndex, boolean recording) {
    }

    @Override
    public void onSnapshotReady(CellWindow window, String filePath, boolean success) {
    }

    @Override
    public void onSpeedModeChanged(boolean speedMode) {
    }

    @Override
    public void onStreamInfo(String info) {
    }

    @Override
    public void onStreamStart() {
    }

    /**
     * The channel list of this view is set through setChannelIds, so this picker request is
     * ignored.
     */
    @Override
    public void openChannelPicker(List<Integer> channelIds, String devId) {
    }

    @Override
    public void openDeviceFunction(Device device, int channelNum) {
    }

    @Override
    public void refreshAudioState() {
    }

    @Override
    public void refreshMessageFragment() {
    }

    @Override
    public void refreshStreamState() {
    }

    @Override
    public void resetControlViews() {
    }

    @Override
    public void setAlarmOutSelected(boolean selected) {
    }

    @Override
    public void setFavoriteSelected(boolean selected) {
    }

    @Override
    public void setFullScreen(boolean full) {
    }

    @Override
    public void setOffline(boolean offline) {
    }

    @Override
    public void setPageTitle(String title) {
    }

    @Override
    public void setPlayBarVisible(boolean visible) {
    }

    @Override
    public void setRecordEnabled(boolean enabled) {
    }

    @Override
    public void setSensorState(String type, boolean open) {
    }

    @Override
    public void setPirState(boolean open) {
    }

    @Override
    public void setSirenState(boolean visible) {
    }

    @Override
    public void setStreamConfigVisible(boolean supported) {
    }

    @Override
    public void setTalkMode(boolean talking, boolean enabled, PlayHelper.TalkMode talkMode) {
    }

    @Override
    public void showAddGroup(int channelId) {
    }

    @Override
    public void showAlarmOutPopWindow(int deviceId, boolean portrait) {
    }

    @Override
    public void showFavoritePopWindow(int currentWindow) {
    }

    @Override
    public void showPageTips() {
    }

    @Override
    public void showPlayControls() {
    }

    @Override
    public void showPlayGuide() {
    }

    @Override
    public void showPtzPanel() {
    }

    @Override
    public void showRecordingConfirm(int windowIndex, int channelIndex) {
    }

    @Override
    public void showSirenSwitchDialog(int windowIndex, boolean open) {
    }

    @Override
    public void showTelriLorControls() {
    }

    /**
     * Siren countdowns belong to the control bars, which this view does not have, so start and
     * stop are both ignored.
     */
    @Override
    public void startSirenCountdown(int seconds) {
    }

    @Override
    public void stopSirenCountdown() {
    }
}

/*
 * Shared behaviour of a play page. It finds the play window and the volume, speed and snapshot
 * views, hands window work to the presenter, and turns presenter callbacks into tool bar text,
 * loading and background changes on the window views the presenter builds in initWindowViews. A
 * vertical swipe on a playing, unzoomed window in common mode changes the music stream volume, and
 * a receiver registered in onResume and removed in onPause keeps the volume bar in step. Password
 * events from the event bus drive one reusable password dialog and push new passwords to the
 * presenter. Tear-down runs at most once, from onDestroy, or from onPause when the activity is
 * finishing and the presenter is a BasePlayPresenter.
 */
package com.mm.android.playmodule.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.mobilecommon.dialog.CommonChooseAlertDialog;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.login.ILoginStateChangeListener;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AnimatorUtil;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playphone.preview.camera.controlviews.PlayNextLastView;
import com.mm.android.playphone.preview.camera.controlviews.PlaySpeedSetView;
import com.mm.android.playphone.preview.camera.controlviews.PlayVolumeSetView;

import app.player.PlayConstants;
import app.player.SharedFlag;

import app.playback.control.OrientationMonitor;
import app.account.UserAccountManager;

import provider.AppContext;

import event.EventNotifier;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.play.mvp.PlayPresenter;
import app.play.mvp.PlayView;
import app.play.mvp.TalkPresenter;

import app.playback.BasePlayPresenter;
import app.playback.PlaybackPresenter;
import app.playback.PlaybackPresenter2;

/**
 * T is the presenter type, and mPresenter from the MVP base is used from initView onward.
 * Subclasses supply initPlayerView, called from initView; onLayoutReady, called after the play
 * window's first layout; and releasePlayer, called on every onStop.
 */
public abstract class BasePlayFragment<T extends PlayPresenter> extends BaseMvpFragment<T> implements PlayView,
        ILoginStateChangeListener {
    protected boolean initialized = false;
    /**
     * Guards uninitPlay so the presenter is torn down and the login listener detached once, even
     * though both onPause and onDestroy can call it.
     */
    private boolean playUninited = false;

    /**
     * Found by id in initView. initData watches it for its first layout, and showDeleteMenu uses
     * it as the popup anchor.
     */
    protected PlayWindow playWindow;
    /**
     * The popup currently shown. showDeleteMenu dismisses it before creating a new one, and
     * closeMenus dismisses it only while it is showing.
     */
    protected BasePopWindow popupWindow;
    protected PopWindowFactory popWindowFactory;

    /**
     * Created in initView, registered in onResume and unregistered in onPause, so it receives
     * broadcasts only while the page is resumed.
     */
    private VolumeChangeReceiver volumeReceiver;
    private AudioManager audioManager;
    /**
     * Music stream maximum, read once in initVolumeView. It scales the swipe in onVolumeSwipe and
     * is the upper clamp of the volume there.
     */
    private int maxVolume;
    protected PlayVolumeSetView volumeSetView;
    /**
     * Touch position at ACTION_DOWN. Move deltas in onTouch are measured from here, and
     * detectVolumeSwipe also uses the y value to reject touches that begin near the bottom of the
     * screen.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Pixels the vertical travel must exceed, besides exceeding the horizontal travel, before a
     * move counts as a volume swipe.
     */
    private int minSwipeDistance = 80;
    private float touchDeltaX;
    /**
     * Set true by onSelectWinIndexChange. Nothing in this class clears it.
     */
    protected boolean winIndexSelectChanged;
    /**
     * Volume sampled when a swipe is first recognised. Each move adds the whole offset since touch
     * down to this value, so repeated move events do not compound.
     */
    private int startVolume;
    protected int leftWinIndex = 0;
    protected int rightWinIndex = 0;

    /**
     * True once the current touch is recognised as a volume swipe. From then on every move sets
     * the volume. The next touch down clears it.
     */
    private boolean mVolumeSwiped = false;
    /**
     * True from touch down until the first move that passes the swipe test, so startVolume is
     * sampled and the bottom-edge check made once per touch.
     */
    private boolean mIsTouchdown = false;

    protected PlaySpeedSetView speedSetView;
    /**
     * Posted with a PlayConstants.timeoutMillis delay after each volume change. It is removed and
     * posted again on every change, so the bar hides only after the swiping stops. The
     * isViewActive check covers a run after the view is gone.
     */
    private Runnable mHideVolumeRunnable = new Runnable() {

        @Override
        public void run() {
            if (isViewActive() && volumeSetView != null) {
                volumeSetView.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Time of the last touch on a window that was not playing. isSwitchTooFrequent ignores touches
     * on a playing window within 300 ms of it.
     */
    long lastSwitchTime = 0;


    /**
     * Null until initView creates it, so callbacks that post to it rely on initView having run.
     * uninitPlay removes every callback still pending on it.
     */
    protected Handler handler;
    /**
     * Optional thumbnail. When the layout lacks it, snapshot animations are skipped.
     */
    private CornerRectImageView snapPicture;
    /**
     * One password dialog reused across requests. A new request dismisses it and shows it again
     * with new arguments, and onDestroyView dismisses it allowing state loss.
     */
    DialogFragment cloudPwdDialog;

    /**
     * The non-Wi-Fi prompt currently shown. A new prompt replaces one that is still showing.
     */
    protected CommonChooseAlertDialog nonWifiDialog;
    /**
     * Created lazily by updateOrientationListener and disabled on pause unless orientation is
     * locked in play settings.
     */
    private OrientationMonitor orientationListener;

    /**
     * Hides the speed bar after PlayConstants.timeoutMillis. toggleSpeedView and the
     * SHOW_SPEED_VIEW event post it, and hideSpeedView removes it.
     */
    protected Runnable hideSpeedRunnable = new Runnable() {

        @Override
        public void run() {
            if (isViewActive() && speedSetView != null) {
                speedSetView.setVisibility(View.GONE);
            }
        }
    };

    protected PlayNextLastView nextLastView;

    /** Screen origin of the play window, saved when a fisheye touch begins. */
    protected int windowLeft;
    protected int windowTop;
    /** Whether the page was opened from the home page ("from_home_page"). */
    protected boolean isHomePage;
    /** Whether the page is hosted in another module's activity ("attach_external_activity"). */
    protected boolean attachExternalActivity;
    /** Set for one selection that must not toggle the landscape controls. */
    protected boolean skipToggleOnSelect;
    /** Whether the first preview plays the default layout instead of the remembered one. */
    protected boolean useDefaultPlay;
    /** Whether the first preview turns the memory switch (remembered layout) on. */
    protected boolean recordOnStart;


    /**
     * Tears down playback once. It calls the presenter's uninit, then the onPlayUninit hook, then
     * detaches the login listener, then drops pending handler callbacks, including the hide timers
     * and posted result updates. Any later call returns at the first check.
     */
    private void uninitPlay() {
        LogHelper.i("waylen", "real uninit play:" + playUninited, null);
        if (playUninited) {
            return;
        }
        LogHelper.i("waylen", "real uninit play", null);
        mPresenter.uninit();
        onPlayUninit();
        LoginModule.instance().detachLoginStateChangeListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        playUninited = true;
    }


    /**
     * Sets the bar's range to the music stream maximum and its position to the current volume,
     * then hides it until a swipe shows it. The layout must contain volume_set_container, because
     * the view is used without a null check.
     */
    private void initVolumeView(View rootView) {
        volumeSetView = (PlayVolumeSetView) rootView.findViewById(R.id.volume_set_container);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSetView.setSoundProgressMax(maxVolume);
        volumeSetView.setCurrentProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSetView.setVisibility(View.GONE);
    }

    private void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Shows a non-cancelable prompt before playing over a non-Wi-Fi connection. Continue runs the
     * pending action. Stop clears the allow setting and drops the action. The check box writes the
     * allow setting directly, so ticking it and continuing lets checkWifiAndRun run later actions
     * without asking.
     */
    private void showNonWifiDialog(final Runnable nonWifiRunnable) {
        if (nonWifiDialog != null && nonWifiDialog.isShowing()) {
            nonWifiDialog.dismiss();
            nonWifiDialog = null;
        }
        nonWifiDialog = new CommonChooseAlertDialog.Builder(getActivity()).setCancelable(false)
                .setPositiveButton(R.string.non_wifi_play_sure, new CommonChooseAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonChooseAlertDialog dialog, int which) {
                        // The check box may have just turned the setting on. Only in that case is
                        // the continue tip shown, before the action runs.
                        if (AppContext.getPlaySettings().isNonWifiPlayAllowed()) {
                            showToastInfo(R.string.non_wifi_play_continue_tip);
                        }
                        nonWifiRunnable.run();
                    }
                }).setNegativeButton(R.string.non_wifi_play_stop, new CommonChooseAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonChooseAlertDialog dialog, int which) {
                        if (getActivity() != null) {
                            AppContext.getPlaySettings().setNonWifiPlayAllowed(false);
                        }
                        dialog.dismiss();
                    }
                }).setCheckMessage(R.string.non_wifi_play_check_message).setIsCheckMode(true)
                .setChecked(AppContext.getPlaySettings().isNonWifiPlayAllowed())
                .setCheckText(R.string.non_wifi_play_check_text, new CommonChooseAlertDialog.OnCheckChangedListener() {
                    @Override
                    public void onCheckChanged(CommonChooseAlertDialog dialog, boolean isChecked) {
                        AppContext.getPlaySettings().setNonWifiPlayAllowed(isChecked);
                    }
                }).create();
        nonWifiDialog.show();
    }

    /**
     * Without the thumbnail view, the method returns and onSnapshotReady later returns early. It
     * starts invisible until a snapshot animation shows it. Touching it stops that animation,
     * makes it opaque and opens the presenter's snapshot file. Returning true consumes every touch
     * event on it.
     */
    private void initSnapPicture(View rootView) {
        snapPicture = (CornerRectImageView) rootView.findViewById(R.id.snap_picture);
        if (snapPicture == null) {
            return;
        }
        snapPicture.setVisibility(View.INVISIBLE);
        snapPicture.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimatorUtil.stopSaveFileAnimator();
                        snapPicture.setAlpha(1);
                        AppContext.getMediaModule().openSnapFile(getActivity(), mPresenter.getSnapFilePath());
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Creates the sensor listener on first use. It is enabled only when the device can report
     * orientation, and is otherwise kept disabled.
     */
    private void updateOrientationListener() {
        if (orientationListener == null) {
            orientationListener = new OrientationMonitor(AppContext.getApp().getContext(),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Starts a new gesture by recording the start point and clearing both swipe flags, so swipe
     * detection runs again for this touch.
     */
    private void onTouchDown(float x, float y) {
        mIsTouchdown = true;
        touchDownX = x;
        touchDownY = y;
        touchDeltaX = 0;
        mVolumeSwiped = false;
    }


    /**
     * A touch on a window that is not playing stamps the time and is allowed. A touch on a playing
     * window within 300 ms of that stamp is rejected. Example: tapping an idle window at t=1000
     * and a playing window at t=1200 gives 200 < 300, which is ignored. The same playing-window
     * tap at t=1400 is allowed.
     */
    private boolean isSwitchTooFrequent(int winIndex) {
        if (!mPresenter.isPlayingWindow(winIndex)) {
            lastSwitchTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastSwitchTime < 300) {
            return true;

        }
        return false;
    }


    /**
     * Hands the account manager's current login name and password to the app object through
     * setAccountInfo. initView calls it once, after attaching the login listener.
     */
    private void loginToDevice() {
        UserAccountManager manager = AppContext.getAccountManager();
        AppContext.getApp().setAccountInfo(manager.getLoginUserName(), manager.getLoginPassword());
    }

    /**
     * UI work is posted to handler, so it runs on the handler's thread whatever thread calls this.
     * For any code other than 1000 on an existing window view, it closes the window, hides loading
     * and shows the error description joined to the bundle's deviceInfo by a dash: description X
     * and info Y show "X-Y". onWinPlayResult is then called directly and posts its own update.
     */
    @Override
    public void onPlayResult(final int winIndex, final int errorCode, final Bundle data) {
        LogHelper.d("loginopt", "BasePlayFragment.notifyPlayResult bundle, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter.getWindowView(winIndex) != null && errorCode != 1000) {
                    mPresenter.closeWindow(winIndex);
                    mPresenter.getWindowView(winIndex).hideLoading();
                    String strErrorHint = AppContext.getErrorModule().getErrorDescription(AppContext.getApp().getContext(), errorCode, "");
                    String showText = strErrorHint + "-" + data.getString("deviceInfo");
                    mPresenter.getWindowView(winIndex).setToolBarText(showText);
                }
            }
        });
        onWinPlayResult(winIndex, errorCode);
    }

    /**
     * Maps vertical finger travel to music volume. The reference length is the screen width in
     * landscape and the height in portrait, as DisplayUtil reports them, and one third of it spans
     * the full range. Example: maxVolume 15, reference 1920 px, start volume 5, finger moved up
     * 320 px gives 15*320*3/1920 = 7.5, cast to 7, so the volume is 12. Moving down gives a
     * negative delta and lowers the volume.
     */
    protected void onVolumeSwipe(float moveDeltaX, float moveDeltaY) {
        Configuration configuration = getActivity().getResources().getConfiguration();
        // Starting at 1 keeps the division defined when there is no context.
        int screenWidth = 1;
        if (getContext() != null) {
            screenWidth = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayUtil.getScreenWidth(getContext()) : DisplayUtil.getScreenHeight(getContext());
        }
        if (mVolumeSwiped) {
            // Each move hides the speed bar and restarts the volume bar's hide timer, so only one
            // of the two bars shows and it stays while the finger moves.
            if (volumeSetView != null) {
                hideSpeedView();
                handler.removeCallbacks(mHideVolumeRunnable);
                volumeSetView.setVisibility(View.VISIBLE);
                handler.postDelayed(mHideVolumeRunnable, PlayConstants.timeoutMillis);
            }

            int volume = startVolume + (int) (maxVolume * moveDeltaY * 3.0f / screenWidth);
            // Clamps to the stream's range 0..maxVolume, whatever the swipe length.
            if (volume < 0) {
                volume = 0;
            }
            if (volume > maxVolume) {
                volume = maxVolume;
            }
            // Flag 0 changes the volume without the system volume panel, because this page shows
            // its own bar.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * Runs the action at once on Wi-Fi, or when there is no connection at all. On another
     * connection it asks through showNonWifiDialog unless non-Wi-Fi play is allowed. When play is
     * allowed, it runs the action, and if the shared flag is set it first shows a tip and clears
     * the flag, so the tip appears once until the flag is set again.
     */
    @Override
    public void checkWifiAndRun(final Runnable runnable) {
        if (!NetWorkHelper.isWifiNetworkAvailable(getActivity()) && NetWorkHelper.isConnected(getActivity())) {
            if (!AppContext.getPlaySettings().isNonWifiPlayAllowed()) {
                showNonWifiDialog(runnable);
            } else {
                if (SharedFlag.getInstance().isEnabled()) {
                    LogHelper.d("playmodule", "BasePlayFragment.showAutoPlayTipDialog, show non_wifi_play_tip", null);
                    showToastInfo(R.string.non_wifi_play_tip);
                    SharedFlag.getInstance().setEnabled(false);
                }
                runnable.run();
            }
        } else runnable.run();
    }

    /**
     * Ignores failed snapshots, pages without a thumbnail and a detached fragment. The save
     * animation starts from the cell window's bounds and is posted to the UI thread, because the
     * callback thread is not assumed.
     */
    @Override
    public void onSnapshotReady(final CellWindow window, final String filePath, boolean snapSuc) {
        if (snapPicture == null || !snapSuc) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnimatorUtil.saveFileAnimator(getActivity(), filePath, snapPicture, window.getLeft(), window.getTop(), window.getWidth(), window.getHeight());
            }
        });
    }

    @Override
    public void onStreamStart() {

    }

    @Override
    public void onStreamInfo(String strInfo) {

    }

    @Override
    public void onAudioStateChanged(boolean isOpend) {

    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {

    }

    /**
     * A move becomes a volume swipe when its vertical travel is larger than its horizontal travel
     * and more than minSwipeDistance. Only the first such move of a touch samples startVolume and
     * decides the outcome. The swipe is accepted only if the touch began more than 50 dp from the
     * screen height. Example at density 3: 50 dp is 150 px, so on a 2000 px screen a touch
     * starting at y=1900 is rejected for the whole gesture.
     */
    protected void detectVolumeSwipe(float deltaX, float deltaY, float y) {
        if (deltaY > deltaX && deltaY > minSwipeDistance) {
            boolean enableVoiceChange = Math.abs(DisplayUtil.getScreenHeight(getContext()) - touchDownY) > DisplayUtil.dip2px(getContext(), 50);
            if (mIsTouchdown) {
                mIsTouchdown = false;
                mVolumeSwiped = enableVoiceChange;
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }


    @Override
    public void onFling(int windowIndex, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    /**
     * Also cancels the pending auto-hide, so an old timer cannot cut short a later showing of the
     * bar.
     */
    @Override
    public void hideSpeedView() {
        if (speedSetView != null && speedSetView.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideSpeedRunnable);
            speedSetView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests portrait only when the current configuration is landscape. Other orientations are
     * left as they are.
     */
    @Override
    public void ensurePortrait() {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPositionChanged(int windowIndex, long position) {

    }

    /**
     * Exceptions from setRequestedOrientation are printed and swallowed. A detached fragment,
     * whose getActivity is null, also throws inside the try and is caught.
     */
    protected void setOrientation(int orientation) {
        try {
            getActivity().setRequestedOrientation(orientation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSpeedModeChanged(boolean is5gSpeedMode) {

    }

    /**
     * Called from onPause only when orientation is not locked in play settings.
     */
    public void onPauseOrientation() {
        disableOrientationListener();
    }

    /**
     * Called from onResume only when orientation is not locked in play settings.
     */
    public void onResumeOrientation() {
        updateOrientationListener();
    }

    /**
     * Keeps the volume bar's position in step with the music stream after a volume change. It
     * reads the current stream value rather than the intent's extras.
     */
    class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                if (volumeSetView != null) {
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    volumeSetView.setCurrentProgress(volume);
                }
            }

        }

    }

    @Override
    public void onWindowIndexChanged(int windowIndex) {

    }

    /**
     * Hides the bar at once and cancels its pending hide timer.
     */
    @Override
    public void hideVolumeView() {
        if (volumeSetView != null) {
            handler.removeCallbacks(mHideVolumeRunnable);
            volumeSetView.setVisibility(View.GONE);
        }
    }

    /**
     * Hook run once inside uninitPlay, after the presenter's uninit and before the login listener
     * is detached. The default does nothing.
     */
    public void onPlayUninit() {
    }

    /**
     * Runs the action later on the handler's thread. It needs initView to have created the
     * handler.
     */
    @Override
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /** Closes the window's delete menu if it is open. */
    protected void closeMenus() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void resetControlViews() {
    }

    /** Hook: the page title shows title (empty: the page's own title). */
    public void setPageTitle(String title) {
    }

    /** Hook: the selected window's cloud device went offline or came back. */
    public void setOffline(boolean offline) {
    }

    /** Hook: asks before the window's siren is switched. */
    public void showSirenSwitchDialog(int windowIndex, boolean open) {
    }

    /** Hook: the page entered or left full screen. */
    public void setFullScreen(boolean fullScreen) {
    }

    /** Hook: a float view (split, stream, zoom ...) opened over the windows or closed. */
    public void onFloatStateChanged(boolean floatExist) {
    }

    /** Hook: the selected window's channel is (true) or is not a favourite. */
    public void setFavoriteSelected(boolean selected) {
    }

    /** Hook: opens the channel picker with these channels checked. */
    public void openChannelPicker(List<Integer> channelIds, String devId) {
    }

    /** Shows the PTZ panel, as entering PTZ mode does. */
    public void showPtzPanel() {
        PlayHelper.postEvent(EventNotifier.SHOW_PTZ);
    }

    /** Hook: opens the encode settings of the selected window's stream. */
    public void onDeviceReady(int streamType) {
    }

    /** Hook: a popup of the page (favourites, stream ...) is showing for the window. */
    public void onPopupWindowShown(int windowIndex) {
    }

    /** Shows the play speed of the selected window on the speed view. */
    public void refreshSpeedView() {
        if (speedSetView != null) {
            speedSetView.refreshSpeedText();
        }
    }

    /** Hook: shows the frame-step controls of the selected window. */
    public void refreshFrameControls() {
    }

    /** Hook: whether the selected window records. */
    public void setRecordingState(boolean recording) {
    }

    /** Hook: whether the controls that recording locks can be used. */
    public void setRecordButtonEnabled(boolean enabled) {
    }

    /** Tells that the window has no record to play. */
    public void showNoRecordTip() {
        showToastInfo(R.string.pb_no_record, 0);
    }

    /** Hook: shows the selected window as paused. */
    public void showPausedState() {
    }

    /** Hook: shows the tool bar of the selected window again. */
    public void refreshToolbar() {
    }

    /** Hook: clears the records shown. */
    public void clearRecordView() {
    }

    /** Hook: adds the channel to a favourite group. */
    public void showAddGroup(int channelId) {
    }

    /** Hook: whether the play bar shows. */
    public void setPlayBarVisible(boolean visible) {
    }

    /** Hook: shows the stream the selected window plays. */
    public void refreshStreamState() {
    }

    /**
     * Does nothing unless the fragment is visible and the current window is valid. Any earlier
     * popup is dismissed, then a delete popup bound to the presenter is shown. A y offset of minus
     * the play window's height puts the popup's top at the window's top instead of below it.
     */
    public void showDeleteMenu() {
        if (!isVisible() || !mPresenter.isWindowValid(mPresenter.getCurrentWindow())) {
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.delete, false,
                mPresenter);
        getResources().getDimensionPixelSize(R.dimen.left_menu_width);
        popupWindow.showAsDropDown(playWindow, 0, -playWindow.getHeight());
        popupWindow.initContent(getActivity());
    }

    /**
     * Called from initView before the handler exists. Overriding it lets a subclass supply its own
     * factory.
     */
    protected void initPopWindowFactory() {
        popWindowFactory = new PopWindowFactory();
    }


    /**
     * Posts the window update to handler. The bitrate label shows in every play mode except file
     * play. Play speed is cleared for any code other than 1000, and presenters that are not
     * playback presenters always show the error text. onWinPlayResult is then called for the
     * background and playing-state update.
     */
    @Override
    public void onPlayError(final int winIndex, final int erroCode, final String errorInfo) {
        LogHelper.i("loginopt", "BasePlayFragment.notifyPlayResult errorInfo, winIndex:" + winIndex + ", erroCode:" + erroCode + ", errorInfo:\n" + errorInfo, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter.getWindowView(winIndex) != null) {
                    if (mPresenter.getPlayMode() == PlayHelper.PlayMode.file) {
                        mPresenter.getWindowView(winIndex).setBitrateVisible(false);
                    } else {
                        mPresenter.getWindowView(winIndex).setBitrateVisible(true);
                    }
                    if (erroCode != 1000) {
                        mPresenter.getWindowView(winIndex).clearPlaySpeed();
                    }
                    // For playback presenters, a PlaybackPresenter shows the error and hides
                    // loading only for code 8002 or a window that has a record cell. The
                    // short-circuit means the cast runs only on a PlaybackPresenter. Code 1005
                    // sets the text in every case, even when loading stays.
                    if (mPresenter instanceof PlaybackPresenter || mPresenter instanceof PlaybackPresenter2) {
                        if (erroCode == 8002
                                || !(mPresenter instanceof PlaybackPresenter)
                                || ((PlaybackPresenter) mPresenter).hasRecordCell(winIndex)) {
                            mPresenter.getWindowView(winIndex).setToolBarText(errorInfo);
                            mPresenter.getWindowView(winIndex).hideLoading();
                        }
                        if (erroCode == 1005) {
                            mPresenter.getWindowView(winIndex).setToolBarText(errorInfo);
                        }
                    } else {
                        mPresenter.getWindowView(winIndex).setToolBarText(errorInfo);
                    }
                }

                // Code 1000 also hides the window's lock and help overlays.
                if (erroCode == 1000) {
                    if (mPresenter.getWindowView(winIndex) != null) {

                        mPresenter.getWindowView(winIndex).setLockVisible(false);
                        mPresenter.getWindowView(winIndex).setHelpVisible(false);

                    }
                }
            }

        });
        onWinPlayResult(winIndex, erroCode);
    }


    /**
     * Re-runs the bar placement in onConfigurationChanged for the configuration currently in
     * force.
     */
    protected void reapplyConfiguration() {
        onConfigurationChanged(getActivity().getResources().getConfiguration());
    }

    public void onPlaybackPaused(boolean isHit) {

    }

    /**
     * Runs onLayoutReady once, after the play window's first layout when its size is known. The
     * listener removes itself, so later layouts do not call it again. The screen mode comes from
     * the display size: wider than tall is land, so 1920x1080 is land and 1080x1920 is port, and a
     * square display counts as port.
     */
    @Override
    protected void initData() {
        playWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                onLayoutReady();
                playWindow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        PlayHelper.ScreenMode screenMode = width > height ? PlayHelper.ScreenMode.land : PlayHelper.ScreenMode.port;
        mPresenter.setScreenMode(screenMode);
    }

    protected abstract void initPlayerView(View rootView);


    protected abstract void onLayoutReady();


    /**
     * Order matters here. The play window and volume bar exist before initPlayerView and
     * initPlayer, and the handler is created only after them, so those steps must not post to it.
     * The login listener attached here is detached in uninitPlay. The receiver is only created
     * here and registered in onResume.
     */
    @Override
    protected void initView(View rootView) {
        // Missing arguments count as not coming from the home page.
        isHomePage = getArguments() != null && getArguments().getBoolean("from_home_page");
        initSnapPicture(rootView);
        playWindow = (PlayWindow) rootView.findViewById(R.id.play_window);
        playWindow.setCellWindowBorderWidth(8);
        initVolumeView(rootView);
        initPlayerView(rootView);
        initPlayer();
        initPopWindowFactory();
        handler = new Handler();
        LoginModule.instance().attachLoginStateChangeListener(this);
        loginToDevice();
        volumeReceiver = new VolumeChangeReceiver();
    }

    /**
     * Asks the presenter to build its window views. Result callbacks look these up with
     * getWindowView.
     */
    protected void initPlayer() {
        mPresenter.initWindowViews();
    }

    /**
     * Requests landscape only when the current configuration is portrait.
     */
    @Override
    public void ensureLandscape() {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onProgressChanged2(int windowIndex, long progress, long total) {

    }

    @Override
    public void onWindowClick(int winIdx, WindowOperationDispatcher.WinClickType winClickType) {

    }

    /**
     * Cancels any pending auto-hide first. Showing the bar refreshes the speed text and schedules
     * it to hide after PlayConstants.timeoutMillis. Hiding it leaves no timer.
     */
    @Override
    public void toggleSpeedView() {
        handler.removeCallbacks(hideSpeedRunnable);
        if (speedSetView != null) {
            if (speedSetView.getVisibility() == View.VISIBLE) {
                speedSetView.setVisibility(View.GONE);
            } else {
                speedSetView.refreshSpeedText();
                speedSetView.setVisibility(View.VISIBLE);
                handler.postDelayed(hideSpeedRunnable, PlayConstants.timeoutMillis);
            }
        }
    }

    /**
     * In landscape, both bars are centred in their parent. In portrait, the centring is removed
     * and each bar is centred horizontally 7 dp from the top. The bars' layout params must be
     * RelativeLayout params for the casts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (volumeSetView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) volumeSetView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                volumeSetView.setLayoutParams(layoutParams);
            }
            if (speedSetView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) speedSetView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                speedSetView.setLayoutParams(layoutParams);
            }
        } else {
            if (volumeSetView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) volumeSetView.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin = UIUtils.dp2px(mContext, 7);
                volumeSetView.setLayoutParams(layoutParams);
            }
            if (speedSetView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) speedSetView.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin = UIUtils.dp2px(mContext, 7);
                speedSetView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Final point for tear-down. uninitPlay's guard turns this into a no-op when onPause has
     * already done it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.i("waylen", "ondestory uninit play", null);
        uninitPlay();
    }

    /**
     * The dialog is dismissed allowing state loss, because this can run after state is saved. The
     * registration check runs before unregistering this fragment from the default event bus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cloudPwdDialog != null) {
            LogHelper.i("waylen", "mCloudPwdDialog dismiss", null);
            cloudPwdDialog.dismissAllowingStateLoss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Logs the presenter out of the device only while the fragment is visible and the device id is
     * non-empty.
     */
    @Override
    public void onDisconnect(String s, int result, String devId) {
        if (isVisible() && !TextUtils.isEmpty(devId)) {
            mPresenter.logOutDevice(devId);
        }
    }

    @Override
    public void onBeforeLogout(String s) {

    }

    /**
     * Dispatches event bus messages by code. Password requests open the dialog, and password
     * results update the presenter and announce the change. A successful verify stores the
     * password. Other codes set orientation, update a login type or show the speed bar. Codes are
     * compared ignoring case, except REQUEST_ORIENTATION and CAMERA_LOGIN_TYPE_CHANGED, which
     * compare exactly.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof EventNotifier) {
            String action = event.getCode();
            if (EventNotifier.INPUT_CLOUD_PWD.equalsIgnoreCase(action) || EventNotifier.INPUT_DEVICE_PWD.equalsIgnoreCase(action)) {
                LogHelper.d("4x8", "in BasePlayFragment.onMessageEvent, code: " + action, null);
                Bundle intent = ((EventNotifier) event).getBundle();
                // Window index of the request. A missing key reads as 0, and a window with no info
                // ends the handling.
                int winIndex = intent.getInt("integer_param");
                WindowInfo windowInfo = mPresenter.getWindowInfo(winIndex);
                if (windowInfo == null) {
                    return;
                }
                // The request bundle itself gains the device serial and the kind of password asked
                // for, and becomes the dialog's arguments.
                intent.putString("devSN", windowInfo.getDeviceSN());
                intent.putBoolean("isInputCloudPwd", EventNotifier.INPUT_CLOUD_PWD.equalsIgnoreCase(action));
                // For a cloud request, shared windows get needDeleteForgetPwd true and other cloud
                // cameras get false. Any other camera type leaves the key unset.
                if (EventNotifier.INPUT_CLOUD_PWD.equalsIgnoreCase(action)) {
                    if (PlayHelper.isSharedWindow(windowInfo, AppContext.getApp().getContext())) {
                        intent.putBoolean("needDeleteForgetPwd", true);
                    } else if (windowInfo.getCameraType() == WindowInfo.CameraType.cloud) {
                        intent.putBoolean("needDeleteForgetPwd", false);
                    }
                }
                // The dialog instance is created once. A later request dismisses it and shows it
                // again with the new arguments.
                if (cloudPwdDialog == null) {
                    cloudPwdDialog = new PlayPwdDialogFragment();
                } else {
                    cloudPwdDialog.dismiss();
                }
                cloudPwdDialog.setArguments(intent);
                cloudPwdDialog.show(getFragmentManager(), "PwdDialogFragment");
            } else if (EventNotifier.CLOUD_PWD_INPUT_RESULT.equalsIgnoreCase(action) || EventNotifier.DEVICE_PWD_INPUT_RESULT.equalsIgnoreCase(action)) {
                Bundle intent = ((EventNotifier) event).getBundle();
                int winIndex = intent.getInt("integer_param");
                String devPwd;
                WindowInfo windowInfo = mPresenter.getWindowInfo(winIndex);
                // Non-cloud cameras get the password through MD5Helper.encryptPsk. Cloud cameras,
                // and windows whose info is missing, keep it as typed.
                if (windowInfo != null && !windowInfo.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                    devPwd = MD5Helper.encryptPsk(intent.getString("Pwd"));
                } else {
                    devPwd = intent.getString(("Pwd"));
                }

                // In the cloud result, a cloud camera updates its own window, and any other camera
                // updates every window with the same device id, which must parse as an integer.
                // CLOUD_PWD_CHANGED then carries the id and the derived password. The lock overlay
                // is hidden even when the window info was missing.
                if (EventNotifier.CLOUD_PWD_INPUT_RESULT.equalsIgnoreCase(action)) {
                    if (windowInfo != null) {
                        if (windowInfo.getCameraType().equals(WindowInfo.CameraType.cloud)) {
                            this.mPresenter.setEncryptPassword(windowInfo, devPwd, true);
                            ((TalkPresenter) this.mPresenter).setTalkTarget(devPwd);
                        } else {
                            this.mPresenter.setEncryptPasswordAll(Integer.parseInt(windowInfo.getDeviceId()), devPwd, true);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("integer_param", Integer.parseInt(windowInfo.getDeviceId()));
                        bundle.putString("string_param", devPwd);
                        PlayHelper.postEventWithBundle(EventNotifier.CLOUD_PWD_CHANGED, bundle);
                    }
                    if (mPresenter.getWindowView(winIndex) != null)
                        mPresenter.getWindowView(winIndex).setLockVisible(false);
                } else {
                    // The device result uses the password as typed. Direct cameras announce
                    // DEVICE_PWD_CHANGED, store the password in the presenter and close the
                    // dialog, which assumes an earlier request created it. Other cameras try to
                    // log in with it.
                    String devPwd2 = intent.getString(("Pwd"));
                    if (windowInfo != null) {
                        if (windowInfo.getCameraInfo().cameraParam instanceof DirectPBCamera || windowInfo.getCameraInfo().cameraParam instanceof DirectRTCamera) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("integer_param", Integer.parseInt(windowInfo.getDeviceId()));
                            bundle.putString("string_param", devPwd2);
                            PlayHelper.postEventWithBundle(EventNotifier.DEVICE_PWD_CHANGED, bundle);
                            this.mPresenter.updateDevicePassword(Integer.parseInt(windowInfo.getDeviceId()), devPwd2, true);
                            cloudPwdDialog.dismiss();
                        } else {
                            this.mPresenter.loginDevice(windowInfo, devPwd2);
                        }
                    }
                }
            } else if (EventNotifier.DEVICE_PWD_VERIFY_RESULT.equalsIgnoreCase(action)) {
                Bundle bundle = ((EventNotifier) event).getBundle();
                int result = bundle.getInt("result");
                // Only result 0 stores the verified password and announces the change. Any other
                // result is ignored here.
                if (result == 0) {
                    int winIndex = bundle.getInt("integer_param");
                    WindowInfo windowInfo = this.mPresenter.getWindowInfo(winIndex);
                    if (windowInfo == null) {
                        return;
                    }
                    String pwd = bundle.getString("devPassword");
                    Bundle params = new Bundle();
                    params.putInt("integer_param", Integer.parseInt(windowInfo.getDeviceId()));
                    params.putString("string_param", pwd);
                    PlayHelper.postEventWithBundle(EventNotifier.DEVICE_PWD_CHANGED, params);
                    this.mPresenter.updateDevicePassword(Integer.parseInt(windowInfo.getDeviceId()), pwd, true);
                }
            } else if (EventNotifier.REQUEST_ORIENTATION.equals(action)) {
                Bundle bundle = ((EventNotifier) event).getBundle();
                int orientation = bundle.getInt("requestedOrientation");
                setOrientation(orientation);
            } else if (EventNotifier.CAMERA_LOGIN_TYPE_CHANGED.equals(action)) {
                Bundle bundle = ((EventNotifier) event).getBundle();
                int deviceId = bundle.getInt("deviceID");
                int deviceType = bundle.getInt("deviceType");
                this.mPresenter.updateCameraLoginType(deviceId, deviceType, true);
            } else if (EventNotifier.SHOW_SPEED_VIEW.equalsIgnoreCase(action)) {
                handler.removeCallbacks(hideSpeedRunnable);
                if (speedSetView != null) {
                    speedSetView.refreshSpeedText();
                    speedSetView.setVisibility(View.VISIBLE);
                    handler.postDelayed(hideSpeedRunnable, PlayConstants.timeoutMillis);
                }
            }
        } else if (event instanceof CommonPlayEvent) {
            String action = event.getCode();
            // Without a password in the bundle, the key falls back to encryptPsk of the device
            // serial. A non-empty password replaces that fallback. The bundle's deviceId must
            // parse as an integer.
            if (CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION.equalsIgnoreCase(action)) {
                Bundle intent = ((CommonPlayEvent) event).getBundle();
                String pwd = intent.getString("Pwd");
                String devId = intent.getString("devSN");
                String uuid = intent.getString("deviceId");
                String devPwd = MD5Helper.encryptPsk(devId);
                if (!TextUtils.isEmpty(pwd)) {
                    devPwd = MD5Helper.encryptPsk(pwd);
                }
                this.mPresenter.setEncryptPasswordAll(Integer.parseInt(uuid), devPwd, false);
            }
        }
    }


    /**
     * Change types are compared by ordinal. Turning a page stops that page's windows. Maximising
     * stops the page's other windows but keeps the current one. Both maximise and resume resize
     * the current window's loading view and replay a click on it. Other types do nothing.
     */
    @Override
    public void onPageChange(int addRemove, int pageIndex, int changeType) {
        if (changeType == PlayHelper.PageChangeType.page_trun.ordinal()) {
            mPresenter.stopPageWindows(pageIndex);
        } else if (changeType == PlayHelper.PageChangeType.page_max.ordinal() || changeType == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if (changeType == PlayHelper.PageChangeType.page_max.ordinal()) {
                mPresenter.stopOtherWindows(pageIndex, mPresenter.getCurrentWindow());
            }
            BaseCustomView loadingView = mPresenter.getWindowView(mPresenter.getCurrentWindow());
            if (loadingView != null) {
                mPresenter.getWindowView(mPresenter.getCurrentWindow()).updateLoadingSize();
            }
            mPresenter.onWindowClick(mPresenter.getCurrentWindow());
        }
    }

    /**
     * Tear-down runs here only when the activity is finishing and the presenter is a
     * BasePlayPresenter, so playback stops without waiting for onDestroy. The receiver is
     * unregistered on every pause, matching the registration on every resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity().isFinishing() && mPresenter instanceof BasePlayPresenter) {
            LogHelper.i("waylen", "onpause uninit play", null);
            uninitPlay();
        }
        if(getActivity() != null) {
            getActivity().unregisterReceiver(volumeReceiver);
        }
        if(!AppContext.getPlaySettings().isOrientationLocked()) {
            onPauseOrientation();
        }
    }

    /**
     * On Android 13 and later, a receiver for a non-system broadcast needs an export flag, and
     * RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(volumeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            }else {
                getActivity().registerReceiver(volumeReceiver, intentFilter);
            }
        }
        if(!AppContext.getPlaySettings().isOrientationLocked()) {
            onResumeOrientation();
        }
    }

    /**
     * Toggles play on the newly selected window, reports the playing state that results and marks
     * that a selection change happened.
     */
    @Override
    public void onSelectWinIndexChange(int newIndex, int oldIndex) {
        LogHelper.d("PlaybackDebug", "BasePlayFragment.onSelectWinIndexChange, newWinIndex:" + newIndex + ", oldWinIndex:" + oldIndex + ", mWinIndexSelectChange:" + winIndexSelectChanged, null);
        mPresenter.togglePlay(newIndex);
        onPlayingChanged(mPresenter.isPlaying());
        winIndexSelectChanged = true;
    }


    /**
     * After the split count changes, resizes the talk tip of each existing window view, from index
     * 0 up to the presenter's split count.
     */
    @Override
    public void onSplitNumber(int winIndex, int oldSplit, int newSplit, int pageIndex) {
        for (int i = 0; i < mPresenter.getSpliteCount(); i++) {
            BaseCustomView customLoadingView = mPresenter.getWindowView(i);
            if (customLoadingView != null)
                customLoadingView.updateTalkTipSize();
        }
    }

    /**
     * Reports the current playing state, so dependent controls match when the page becomes visible
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        onPlayingChanged(mPresenter.isPlaying());
    }

    /**
     * Releases the player on every stop, including one that is followed by a restart.
     */
    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void onFileTime(int windowIndex, long startTime, long endTime) {

    }

    @Override
    public void onFishEyeStateChanged(boolean isOpen) {

    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y) {

    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float x, float y) {

    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {

    }

    @Override
    public void onFishEyeZooming(int windowIndex, float scale) {

    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex) {

    }

    @Override
    public void handleScrollMoving(int windowIndex, MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
    }

    @Override
    public void onMoveWindowBegin(int windowIndex) {

    }

    @Override
    public boolean onMoveWindowEnd(int windowIndex, float x, float y) {
        return false;
    }

    @Override
    public void onMovingWindow(int windowIndex, float x, float y) {

    }

    protected abstract void releasePlayer();

    /**
     * Swipe input passes only when several checks all hold. The touch is not a too-fast switch.
     * The current window has info, and it plays or the layout has a single window. The touched
     * window's stream has played, the window mode is common, and the touched window is not zoomed
     * (scale 1). Down starts a gesture, up does nothing, and each move measures distance from the
     * down point.
     */
    @Override
    public void onTouch(int winIndex, MotionEvent event) {
        if (isSwitchTooFrequent(winIndex)) {
            return;
        }

        if (mPresenter.getWindowInfo(mPresenter.getCurrentWindow()) == null)
            return;
        if (!mPresenter.isPlayingWindow(mPresenter.getCurrentWindow())) {
            if (mPresenter.getSpliteCount() != 1)
                return;
        }
        if (!mPresenter.isStreamPlayed(winIndex)) {
            return;
        }

        if (mPresenter.getWindowMode() != PlayHelper.WindowMode.common) {
            return;
        }

        if (mPresenter.getScale(winIndex) != 1) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX	= touchDownX;
                float deltaY = touchDownY - event.getY();
                float deltaX = moveX - event.getX();

                // Detection stops once a swipe is recognised, so startVolume stays fixed for the
                // rest of the gesture. onVolumeSwipe does nothing until then.
                if (!mVolumeSwiped) {
                    detectVolumeSwipe(Math.abs(deltaX), Math.abs(deltaY), event.getY());
                }
                onVolumeSwipe(deltaX, deltaY);

                break;
        }
    }

    @Override
    public void onWindowDBClick(int windowIndex, int showType) {
    }

    /**
     * Reports the presenter's playing state each time a window is selected.
     */
    @Override
    public void onWindowSelected(int windowIndex) {
        onPlayingChanged(mPresenter.isPlaying());
    }

    /**
     * Posted to handler. For codes other than 1000 on an existing window view, it calls
     * setWindowBackground(false). Every result then reports the presenter's playing state.
     */
    @Override
    public void onWinPlayResult(final int winIndex, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter.getWindowView(winIndex) != null && errorCode != 1000) {
                    mPresenter.getWindowView(winIndex).setWindowBackground(false);
                }
                onPlayingChanged(mPresenter.isPlaying());
            }
        });
    }

    /**
     * Broadcasts a logout for the window through SendBroadcastActionUtil using the fragment's
     * context.
     */
    @Override
    public void sendLoginOut(int winIndex) {
        SendBroadcastActionUtil.sendLoginOutAction(mContext, winIndex);
    }

    /** Removes the view from whichever container holds it, if any. */
    protected static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

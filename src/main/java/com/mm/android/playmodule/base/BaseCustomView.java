/*
 * Drives the overlay of one play window: it inflates the window's layout and shows or hides its
 * cover image, loading spinner with a simulated percentage, record clock, bitrate readout,
 * password lock, help link, talking tip and tool bar text. Background Timers never touch views
 * directly; they send numbered messages to a Handler that updates the views on its own thread (1
 * ticks the record clock, 2 resets it, 3 recomputes the bitrate), and addBytes posts to the same
 * Handler so the byte count changes only there. Several methods read split mode, maximized state
 * or window state from the PlayWindowController, so setPlayManager and setWinIndex must be called
 * before them.
 */
package com.mm.android.playmodule.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.mm.android.mobilecommon.utils.BitmapHelper;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import provider.AppContext;
import event.EventNotifier;
import playback.control.PlayWindowController;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;
import router.Router;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class BaseCustomView extends CustomBaseView implements View.OnClickListener {

    ImageView lockImg;

    TextView devPwdLockTipTxt;
    TextView helpTxt;
    TextView toolBarTxt;
    TextView recordTxt;
    TextView bitrateTxt;
    TextView loadingTxt;
    TextView coverTxt;
    TextView playSpeedTxt;

    View closeIv;
    View coverContainer;
    View toolBarContainer;

    ImageView coverImg;
    LinearLayout loadingView;
    LinearLayout recordView;
    LinearLayout lockView;
    ImageView loadingImg;
    LinearLayout windowBg;
    AnimationDrawable loadingAnim;

    /**
     * Drives the bitrate readout through message 3; null whenever no readout timer is running.
     */
    Timer bitrateTimer;
    /**
     * Drives the record clock through message 1, despite the method name startBitrateTimer.
     */
    private Timer timer;

    ImageView tipTalkingImg;
    AnimationDrawable talkingAnim;
    RelativeLayout tipTalkingLayout;

    private int seconds;
    private int minutes;
    private int hours;

    /**
     * Chosen by setPasswordLock and read on a lock click to pick between the device and cloud lock
     * events.
     */
    public boolean isDevicePwdLock = false;
    /**
     * Running byte total, increased only on the handler thread by addBytes and read once per
     * second by updateBitrate.
     */
    long totalBytes;
    /**
     * Rolling window of per-second byte counts, oldest at index 0 and newest at index 3.
     */
    long[] bitrateSamples = new long[4];
    long lastBytes;
    private final int sampleCount = 4;
    private Context context;
    private PlayWindowController playManager;
    /**
     * Stays at the invalid value until setWinIndex is called; every call into playManager passes
     * it.
     */
    private int winIndex = PlayConstants.invalidValue;
    private boolean isHadStreamed;

    public View getCoverImg() {
        return this.coverImg;
    }

    public int getWinIndex() {
        return this.winIndex;
    }

    /**
     * The record view's visibility is the only recording flag this class keeps.
     */
    public boolean isRecording() {
        return recordView.getVisibility() == View.VISIBLE;
    }

    private String toolBarText = "";
    private boolean needShowHelp = true;
    private String playSpeed = "";
    private boolean isFloatWindow;

    public BaseCustomView(Context context) {
        super(context);
        initView(context);
    }

    public BaseCustomView(Context context, boolean isFloat) {
        super(context);
        isFloatWindow = isFloat;
        initView(context);
    }

    /**
     * Cancels any earlier clock timer so two never tick at once. The first tick fires at once, so
     * the clock reads 00:00:01 straight after recording starts.
     */
    private void startBitrateTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Posting the reset instead of running it lets any tick already queued run first, after
        // which the clock goes back to zero.
        handler.obtainMessage(2).sendToTarget();
    }

    // Shows the average rate over the last four one-second samples.
    private void updateBitrate() {
        // Shifts every sample one slot toward index 0, dropping the oldest, before the newest
        // second is stored.
        for (int i = 0; i < sampleCount - 1; i++) {
            bitrateSamples[i] = bitrateSamples[i + 1];
        }
        bitrateSamples[sampleCount - 1] = totalBytes - lastBytes;
        int sumByte = 0;
        // Samples are summed only when bytes arrived in the last second. Example: samples 0, 2048,
        // 4096, 6144 give 12288 bytes, 12288 / 1024 / 4 = 3, shown as 3KB/s; a newest sample of 0
        // shows 0KB/s whatever came before.
        if (bitrateSamples[sampleCount - 1] > 0) {
            for (int i = 0; i < sampleCount; i++) {
                sumByte += bitrateSamples[i];
            }
        }
        int perSecondBytes = sumByte / 1024 / sampleCount;
        bitrateTxt.setText(String.format("%dKB/s",
                perSecondBytes < 0 ? 0 : perSecondBytes));
        // Remembers the total so the next call measures only the bytes added since.
        lastBytes = totalBytes;
    }

    private int loadingProgress = 0;
    /**
     * Made with no Looper argument, so it runs on the thread that built the view, which lets timer
     * threads reach the views safely.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BaseCustomView.this.seconds++;
                    // Carries seconds into minutes and minutes into hours. Example: 00:59:59 plus
                    // one tick gives 60 seconds, which becomes minute 60 and then hour 1, shown as
                    // 01:00:00.
                    if (BaseCustomView.this.seconds == 60) {
                        BaseCustomView.this.minutes++;
                        BaseCustomView.this.seconds = 0;
                    }

                    if (BaseCustomView.this.minutes == 60) {
                        BaseCustomView.this.hours++;
                        BaseCustomView.this.minutes = 0;
                    }

                    BaseCustomView.this.recordTxt.setText(String.format("%02d:%02d:%02d", BaseCustomView.this.hours, BaseCustomView.this.minutes, BaseCustomView.this.seconds));
                    break;
                case 2:
                    resetRecordingTime();
                    break;
                case 3:
                    updateBitrate();
                    break;
            }
        }

    };

    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated into this view, so every findViewById in bindViews looks up a
        // child of this window.
        layoutInflater.inflate(R.layout.play_win_ex_view, this);
        bindViews();
    }

    private void bindViews() {
        this.closeIv = findViewById(R.id.close_iv);
        this.closeIv.setOnClickListener(this);
        this.toolBarContainer = findViewById(R.id.tool_bar_container);
        this.toolBarTxt = (TextView) findViewById(R.id.tool_bar_txt);
        this.playSpeedTxt = (TextView) findViewById(R.id.play_speed_txt);
        this.toolBarTxt.setSelected(true);
        this.bitrateTxt = (TextView) findViewById(R.id.bitrate_txt);
        this.recordTxt = (TextView) findViewById(R.id.record_txt);
        this.helpTxt = (TextView) findViewById(R.id.help_txt);
        this.recordView = (LinearLayout) findViewById(R.id.record_view);
        this.lockView = (LinearLayout) findViewById(R.id.lock_view);
        this.lockImg = (ImageView) findViewById(R.id.lock_img);
        this.devPwdLockTipTxt = (TextView) findViewById(R.id.dev_pwd_lock_tip_txt);
        this.loadingView = (LinearLayout) findViewById(R.id.loading_view);
        this.loadingTxt = (TextView) findViewById(R.id.loading_txt);
        this.loadingImg = (ImageView) findViewById(R.id.loading_img);
        // The loading animation depends on the app's HD style; either drawable must be an
        // AnimationDrawable for the cast below.
        if (AppContext.getInstance().isHdStyle()) {
            this.loadingImg.setImageResource(R.drawable.play_loading_anim_hd);
        } else {
            this.loadingImg.setImageResource(R.drawable.play_loading_anim);
        }
        this.loadingAnim = (AnimationDrawable) this.loadingImg.getDrawable();
        this.lockImg.setOnClickListener(this);
        this.helpTxt.setOnClickListener(this);
        this.coverImg = (ImageView) findViewById(R.id.cover_img);
        this.coverTxt = (TextView) findViewById(R.id.cover_text);
        this.coverContainer = findViewById(R.id.cover_container);
        this.windowBg = (LinearLayout) findViewById(R.id.window_bg);
        // The bitrate readout starts hidden until setBitrateVisible shows it.
        this.bitrateTxt.setVisibility(INVISIBLE);
        this.tipTalkingImg = (ImageView) findViewById(R.id.tip_talking);
        this.tipTalkingLayout = (RelativeLayout) findViewById(R.id.tip_talking_ll);
        this.talkingAnim = (AnimationDrawable) this.tipTalkingImg.getDrawable();
    }

    /**
     * Needs playManager and winIndex set; nothing but the visibility changes when the window has
     * no channel info.
     */
    public void refreshCover(boolean visible) {
        if (this.coverContainer != null) {
            this.coverContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.coverImg.setVisibility(visible ? View.VISIBLE : View.GONE);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getWindowChannelInfo(winIndex));
            if (windowInfo != null) {
                String userSn = windowInfo.getDevice() != null ? windowInfo.getDevice().getPort() : "";
                // The type code must parse as an int, or parseInt throws; a code of 1000000 or
                // more counts as supporting playback and changes the cover path.
                boolean isSupportPlayback = Integer.parseInt(windowInfo.getTypeCode()) >= 1000000;
                String coverPath = PlayHelper.buildSnapshotCoverPath(windowInfo.getDeviceId(), windowInfo.getChannelIndex(), isSupportPlayback, PlayHelper.isSupportedDeviceType(windowInfo.getDevice()), userSn);
                // Falls back to the default background when no snapshot file exists at the built
                // path.
                if (FileUtils.isExistFile(coverPath)) {
                    setCoverImg(coverPath);
                } else {
                    this.coverImg.setImageResource(R.drawable.menu_list_default_bg);
                }
            }
        }
    }

    public void setTalkingTipVisible(boolean visible) {
        this.tipTalkingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            this.talkingAnim.start();
            // Resized only after it is made visible, since updateTalkTipSize returns early while
            // the tip is hidden.
            updateTalkTipSize();
        } else {
            this.talkingAnim.stop();
        }
    }

    public void startRefreshTimer() {
        // The null check keeps repeated calls from stacking readout timers; stopBitrateTimer
        // clears it so a later call can start again.
        if (bitrateTimer == null) {
            // new task,update once per second;
            bitrateTimer = new Timer();
            bitrateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    public void showLoading() {
        // Removing a pending step first keeps two progress chains from running when loading is
        // shown again.
        this.loadingTxt.removeCallbacks(loadingRunnable);
        this.loadingView.setVisibility(View.VISIBLE);
        this.updateLoadingSize();
        this.loadingAnim.start();
        // Restarts the simulated progress from zero each time loading is shown.
        loadingProgress = 0;
        loadingTxt.setText("0%");
        loadingTxt.post(loadingRunnable);
        // Loading replaces the help link and lock, so both are hidden.
        setHelpVisible(false);
        setLockVisible(false);
    }

    public void startRecordingView() {
        this.recordView.setVisibility(View.VISIBLE);
        startBitrateTimer();
    }

    public void showCover(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // An empty path returns early and leaves the cover as it was.
        this.setCoverImg(path);
        this.coverContainer.setVisibility(View.VISIBLE);
        this.coverTxt.setText("");
    }

    public void stopBitrateTimer() {
        if (this.bitrateTimer != null) {
            this.bitrateTimer.cancel();
            this.bitrateTimer = null;
            // The byte counters and samples are cleared only when a timer was running. The text is reset either way.
            totalBytes = 0;
            lastBytes = 0;
            Arrays.fill(bitrateSamples, 0);
        }

        this.bitrateTxt.setText("0KB/s");
    }

    public void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
        this.loadingTxt.removeCallbacks(loadingRunnable);
        this.loadingAnim.stop();
    }

    public void stopRecording() {
        recordView.setVisibility(View.GONE);
        resetRecordingTime();
        stopTimer();
    }

    /**
     * Clears timers, recording, speed, cover and loading. The final removeCallbacksAndMessages
     * drops any queued ticks, bitrate updates, addBytes posts and the reset posted by stopTimer;
     * the recording time was already reset directly by stopRecording.
     */
    public void reset() {
        this.hideCover();
        this.stopBitrateTimer();
        this.stopRecording();
        this.restoreToolBarText();
        this.clearPlaySpeed();
        this.hideLoading();
        this.handler.removeCallbacksAndMessages(null);
    }

    public void updateLoadingSize() {
        // The loading image is 80dp divided by this ratio: 1.5 for split 1, 4 or any other value
        // (about 53dp), 2 for split 9 or 16 (40dp), and 1.5 again when the window is maximized.
        float radio = 1.5f;
        int splitWay = playManager.getSplitMode();
        switch (splitWay) {
            case 1:
                radio = 1.5f;
                break;
            case 4:
                radio = 1.5f;
                break;
            case 9:
                radio = 2f;
                break;
            case 16:
                radio = 2f;
                break;
            default:
                radio = 1.5f;
                break;
        }

        if (playManager.isWindowMaximized(winIndex)) {
            radio = 1.5f;
        }

        android.widget.LinearLayout.LayoutParams imgParams = (android.widget.LinearLayout.LayoutParams) this.loadingImg.getLayoutParams();
        imgParams.width = (int) (UIUtils.dp2px(this.context, 80) / radio);
        imgParams.height = (int) (UIUtils.dp2px(this.context, 80) / radio);

        this.loadingImg.setLayoutParams(imgParams);
    }

    public void updateTalkTipSize() {

        if (tipTalkingLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        // The tip is its drawable's intrinsic size divided by this ratio: 1.5 for split 4, 2 for
        // every other split, and 1 (full size) when the window is maximized.
        float radio = 1.5f;
        int splitWay = playManager.getSplitMode();
        switch (splitWay) {
            case 1:
                radio = 2f;
                break;
            case 4:
                radio = 1.5f;
                break;
            case 9:
                radio = 2f;
                break;
            case 16:
                radio = 2f;
                break;
            default:
                radio = 2f;
                break;
        }

        if (playManager.isWindowMaximized(winIndex)) {
            radio = 1f;
        }

        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) this.tipTalkingImg.getLayoutParams();
        imgParams.width = (int) (this.talkingAnim.getIntrinsicWidth() / radio);
        imgParams.height = (int) (this.talkingAnim.getIntrinsicHeight() / radio);

        LogHelper.d("playwin", "updateTalkTipSize:" + this.talkingAnim.getIntrinsicWidth() / radio + "--" + this.talkingAnim.getIntrinsicHeight() / radio, null);

        this.tipTalkingImg.setLayoutParams(imgParams);
    }

    public void setToolBarText(String text) {
        // The tag is cleared first so text without a separator leaves no stale help code.
        toolBarTxt.setTag(null);
        if (!TextUtils.isEmpty(text)) {
            // Text before the separator is shown; the part after it becomes the tag that the help
            // click parses as an int code.
            if (text.contains(PlayConstants.separator)) {
                String[] separateStr = text.split(PlayConstants.separator);
                text = separateStr[0];
                toolBarTxt.setTag(separateStr[1]);
            }
        }
        this.toolBarText = text;
        // Reapplies the current speed. With no speed set, the new text is written to the tool bar
        // at once; with a speed set, only the speed text is refreshed and the new text appears on
        // the next restoreToolBarText.
        this.setPlaySpeed(this.playSpeed);
    }

    public void addBytes(final long value) {
        // Posted rather than added directly so totalBytes changes only on the handler thread, the
        // same thread updateBitrate reads it on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                totalBytes += value;
            }
        });
    }

    public void setPlaySpeed(String playSpeed) {
        this.playSpeed = playSpeed;
        // An empty speed restores the tool bar text and clears the speed label.
        if (TextUtils.isEmpty(playSpeed)) {
            this.restoreToolBarText();
        } else {
            this.playSpeedTxt.setText(playSpeed);
        }
    }

    public void setWindowBackground(boolean hasPlaying) {
        if (hasPlaying)
            this.windowBg.setBackgroundColor(getContext().getResources().getColor(R.color.color_transParent));
        else
            this.windowBg.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_window_edit_default_bg));
    }

    public void hideCover() {
        this.coverContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lock_img) {
            // The bundle carries the window index and float-window flag; isDevicePwdLock picks
            // whether the device or cloud lock event is posted.
            Bundle bundle = new Bundle();
            bundle.putInt("integer_param", winIndex);
            bundle.putBoolean("needDeleteForgetPwd", true);
            bundle.putBoolean("isFloatWindow", isFloatWindow);
            PlayHelper.postEventWithBundle(isDevicePwdLock ? EventNotifier.DEVICE_PWD_LOCK_CLICK
                    : EventNotifier.CLOUD_PWD_LOCK_CLICK, bundle);
        } else if (id == R.id.help_txt) {
            // Defaults to -1 when the tool bar text had no separator part.
            int code = -1;
            if (toolBarTxt.getTag() != null) {
                code = Integer.parseInt((String) toolBarTxt.getTag());
            }
            Router.getInstance().build("/MainModule/activity/ FagActivity").withInt("code", code).navigate();
        } else if (id == R.id.close_iv) {
            PlayHelper.postEvent(EventNotifier.CLOSE_WINDOW_CLICK);
        }
    }

    public void clearWindow() {
        // Adds hiding of help, bitrate and lock and blanks the text and cover to what reset does.
        this.reset();
        this.setHelpVisible(false);
        this.setBitrateVisible(false);
        this.setLockVisible(false);
        this.setToolBarText("");
        this.setCoverState(false, "");
    }

    public void setIsHadStreamed(boolean hadStreamed) {
        this.isHadStreamed = hadStreamed;
    }

    public void resetRecordingTime() {
        this.seconds = 0;
        this.minutes = 0;
        this.hours = 0;
        this.recordTxt.setText("00:00:00");
    }

    public void clearPlaySpeed() {
        this.playSpeed = "";
        this.playSpeedTxt.setText("");
    }

    public void setNeedShowHelp(boolean needShowHelp) {
        this.needShowHelp = needShowHelp;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public void setCoverImg(String path) {
        this.coverImg.setImageBitmap(BitmapHelper.getImage(path));
    }

    public void setPlayManager(PlayWindowController playManager) {
        this.playManager = playManager;
    }

    public void restoreToolBarText() {
        this.toolBarTxt.setText(this.toolBarText);
        this.playSpeedTxt.setText("");
    }

    public void setBitrateVisible(boolean visible) {
        this.bitrateTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean visible) {
        this.closeIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the close button hides the tool bar; hiding it does not bring the tool bar back.
        if (visible) {
            this.toolBarContainer.setVisibility(View.GONE);
        }
    }

    public void setHelpVisible(boolean visible) {
        // Needs playManager. setLockVisible(false) below calls back here with false and hides the
        // help text, so the visibility set after it is what holds.
        if (visible && this.needShowHelp) {
            this.setLockVisible(false);
            this.playManager.updateWindowState(PlayHelper.WinState.REFRESH, this.winIndex, "");
        }

        this.helpTxt.setVisibility(visible && this.needShowHelp ? View.VISIBLE : View.GONE);
    }

    /** Shows the window's replay control, for a playback that came to its end. */
    public void setReplayVisible(boolean visible) {
        this.playManager.updateWindowState(visible ? PlayHelper.WinState.REPLAY : PlayHelper.WinState.NONE, this.winIndex, "");
    }

    /** Whether the window's tool bar (its text and close button) shows. */
    public void setPlayControlVisible(boolean visible) {
        this.toolBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void toggleControlBar() {
        setPlayControlVisible(this.toolBarContainer.getVisibility() != View.VISIBLE);
    }

    public void setLockVisible(boolean visible) {
        // Uses INVISIBLE so the lock keeps its layout space. The click listener is removed while
        // it is hidden.
        this.lockView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        this.lockImg.setOnClickListener(visible ? this : null);
        if (visible) {
            this.playManager.updateWindowState(PlayHelper.WinState.NONE, this.winIndex, "");
        }

        // Showing or hiding the lock always hides the help link; this call does not call back into
        // setLockVisible.
        this.setHelpVisible(false);
    }

    public void setPasswordLock(boolean visiable, int result) {
        // Result 1005 picks the device-password image and tip and sets isDevicePwdLock; any other
        // result picks the cloud-password image, hides the tip and clears the flag.
        if (result == 1005) {
            this.lockImg.setImageResource(R.drawable.livepreview_window_devicepassword_n);
            this.devPwdLockTipTxt.setVisibility(visiable ? VISIBLE : GONE);
            isDevicePwdLock = true;
        } else {
            this.lockImg.setImageResource(R.drawable.livepreview_window_cloudpassword_n);
            this.devPwdLockTipTxt.setVisibility(GONE);
            isDevicePwdLock = false;
        }
        this.lockView.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
        this.lockImg.setOnClickListener(visiable ? this : null);
        if (visiable) {
            this.playManager.updateWindowState(PlayHelper.WinState.NONE, this.winIndex, "");
        }

        this.setHelpVisible(false);
    }

    public void setCoverState(boolean visible, String coverImgStr) {
        // visible with a path shows that cover, visible without one shows the default background
        if (!TextUtils.isEmpty(coverImgStr) && visible) {
            this.setCoverImg(coverImgStr);
        } else {
            // Resource 0 clears the image when the cover is hidden.
            this.coverImg.setImageResource(visible ? R.drawable.menu_list_default_bg : 0);
        }
        this.coverContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.coverTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCoverImg(Drawable drawable) {
        this.coverImg.setImageDrawable(drawable);
    }

    /**
     * Simulates loading progress on loadingTxt's message queue. Each step adds a random 0–9 and
     * reposts after that many hundred ms; e.g. an add of 6.7 moves 30% to 36% and waits 600 ms.
     * Once the total would reach 99 it stops at 99% and posts nothing more, so hideLoading or
     * showLoading ends the chain.
     */
    private Runnable loadingRunnable = new Runnable() {

        @Override
        public void run() {
            if (loadingProgress < 99) {
                double add = Math.random() * 10;
                loadingProgress = loadingProgress + (int) add;
                if (loadingProgress < 99) {
                    if (null != loadingTxt) {
                        loadingTxt.setText(loadingProgress + "%");
                    }

                    if (null != loadingTxt) {
                        loadingTxt.postDelayed(loadingRunnable, ((int) add) * 100);
                    }
                } else {
                    loadingProgress = 99;
                    if (null != loadingTxt) {
                        loadingTxt.setText("99%");
                    }
                }

            } else {
                loadingProgress = 99;
                if (null != loadingTxt) {
                    loadingTxt.setText("99%");
                }
            }

        }
    };
}

/*
 * Builds the landscape bottom control bar for file playback. Next to capture, record, sound,
 * fisheye, speed and seek controls, it has a back button and a centre container with previous,
 * next and pause buttons. Every action goes to a FilePlaybackPresenter, which must be set with
 * setPresenter before any click, time update or attachPopWindow call. setTimeRange stores the
 * range and then lays the seek bar out on the handler, either as an mp4 duration from zero or as
 * an absolute time span. updateSeekPosition then moves the bar in the same two ways. A touch on
 * the bar sets seeking, which blocks those updates and shows a floating time window that follows
 * the finger. Release sends the chosen position to the presenter.
 */
package com.mm.android.playphone.pfile.controlviews;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.FilePlaybackPresenter;
import com.mm.android.playmodule.views.DVRSeekBar;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.SeekTimePopWindow;

import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;
import app.recordview.RecordItem;

import provider.AppContext;

import java.util.ArrayList;

public class FileBottomControlViewHor extends BaseView implements DVRSeekBar.SeekBarListener {
    private ImageView recordButton;
    private ImageView captureButton;
    private ImageView soundButton;
    private ImageView backButton;
    private ImageView fisheyeButton;
    private ImageView playButton;
    private ImageView playSlowButton;
    private ImageView playFastButton;
    private ImageView playFrameButton;
    private ImageView playBackspeedButton;
    private TextView startTimeView;
    private TextView endTimeView;
    private DVRSeekBar seekBar;

    /**
     * Holds the previous, next and pause buttons. setPlayCenterControlVisible shows or hides it as
     * one unit.
     */
    private View centerContainer;
    private ImageView lastButton;
    private ImageView nextButton;
    private ImageView pauseButton;
    FilePlaybackPresenter presenter;
    /**
     * Start of the range last passed to setTimeRange. showSeekProgress, refreshProgress and
     * onSeekMove add or subtract it to convert between absolute positions and bar offsets.
     */
    private long startTime;
    private long endTime;

    // 以下是拖动获取时间
    View anchorView;
    Activity activity;
    PopWindowFactory popWindowFactory;
    SeekTimePopWindow popWindow;
    /**
     * Vertical screen position worked out in onSeekDown and reused by onSeekMove, so the time
     * window keeps one row during a drag.
     */
    private int popWindowY = 0;
    /**
     * Zero means the drawable widths are not measured yet. The first press loads them, and until
     * then timeBgHalfWidth keeps its default of 40.
     */
    private int seekThumbWidth = 0;
    private int timeBgHalfWidth = 40;
    /**
     * Screen x and y of the seek bar. They are filled on each press and reused by that drag's move
     * events.
     */
    private int[] seekLocation = new int[2];
    /**
     * True from touch-down until 100 ms after release. While it is set, updateSeekPosition skips
     * playback updates so they cannot move the bar under the finger.
     */
    boolean seeking = false;
    /**
     * Bound to the looper of the constructing thread. setTimeRange and updateSeekPosition post
     * through it, so they may be called from other threads.
     */
    Handler handler = new Handler();

    public FileBottomControlViewHor(Context context) {
        super(context);
        initView(context);
    }

    public FileBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FileBottomControlViewHor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_file_bottom_control_hor, this);
        bindViews();
    }

    private void bindViews() {
        backButton = findViewById(R.id.title_left_image);
        backButton.setOnClickListener(this);
        seekBar = findViewById(R.id.playback_cloud_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        captureButton = findViewById(R.id.capture_btn);
        captureButton.setOnClickListener(this);
        recordButton = findViewById(R.id.menurecord_btn);
        recordButton.setOnClickListener(this);
        soundButton = findViewById(R.id.sound_btn);
        soundButton.setOnClickListener(this);
        fisheyeButton = findViewById(R.id.fisheye_btn);
        fisheyeButton.setOnClickListener(this);
        // 根据设备能力集控制鱼眼按钮的显示
        if (AppContext.getInstance().getCapabilities().contains("FishEye")) {
            fisheyeButton.setVisibility(VISIBLE);
        } else {
            fisheyeButton.setVisibility(GONE);
        }
        playButton = findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        playSlowButton = findViewById(R.id.play_slow_btn);
        playSlowButton.setOnClickListener(this);
        playFastButton = findViewById(R.id.play_fast_btn);
        playFastButton.setOnClickListener(this);
        playFrameButton = findViewById(R.id.play_frame_btn);
        playFrameButton.setOnClickListener(this);
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        // The speed button has its own id in this layout, and onClick matches that id.
        playBackspeedButton = findViewById(R.id.playBackspeed_hor);
        playBackspeedButton.setOnClickListener(this);

        centerContainer = findViewById(R.id.play_center_operation_container);
        lastButton = findViewById(R.id.play_last);
        nextButton = findViewById(R.id.play_next);
        pauseButton = findViewById(R.id.play_pause);
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);

        // The back button is removed when the app context asks to hide the title's left control,
        // and its click branch can then no longer fire.
        if (AppContext.getInstance().shouldHideTitleLeft()) {
            backButton.setVisibility(GONE);
        }
    }

    public void setRecordSelected(boolean selected) {
        recordButton.setSelected(selected);
    }

    public void setFisheyeSelected(boolean selected) {
        fisheyeButton.setSelected(selected);
    }

    public void setSoundSelected(boolean selected) {
        soundButton.setSelected(selected);
    }

    public void setFisheyeEnabled(boolean enabled) {

        fisheyeButton.setEnabled(enabled);
        // A disabled fisheye button is also dimmed to half opacity.
        fisheyeButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void hideFisheyeButton() {
        fisheyeButton.setVisibility(GONE);
    }

    /**
     * 设置回放时间区域组件的进度
     *
     * @param progress 要设置进度
     */
    public void setProgress(int progress) {
        // The bar gets one record span from 0 to progress together with the progress value.
        ArrayList<RecordItem> clipRects = new ArrayList<RecordItem>();
        clipRects.add(new RecordItem(0L, progress));
        seekBar.setClipRects(clipRects);
        seekBar.setProgress(progress);
    }

    public void updatePlayState(int state) {

        // The bottom play button and the centre pause button change together. STATUS_PLAYING shows
        // stop and pause, and every other state shows play on both.
        if (state == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            playButton.setImageResource(R.drawable.horizontal_livepreview_window_stop_n);
            pauseButton.setImageResource(R.drawable.livepreview_body_pause);
        } else {
            playButton.setImageResource(R.drawable.horizontal_livepreview_window_play_n);
            pauseButton.setImageResource(R.drawable.livepreview_body_play);
        }
    }

    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            playButton.setImageResource(R.drawable.horizontal_livepreview_window_stop_n);
            pauseButton.setImageResource(R.drawable.livepreview_body_pause);
        } else {
            playButton.setImageResource(R.drawable.horizontal_livepreview_window_play_n);
            pauseButton.setImageResource(R.drawable.livepreview_body_play);
        }
    }

    public void setLastEnabled(boolean enabled) {
        // A disabled previous button is dimmed to half opacity, and the next button below works
        // the same way.
        lastButton.setEnabled(enabled);
        lastButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        nextButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public void updatePlaySpeedState() {
        // The button is selected when the speed, cast to int, is not 1. For example, 2 and 0.5
        // (truncated to 0) select it, and 1 clears it.
        playBackspeedButton.setSelected((int) presenter.getCurrentSpeed() != 1);
    }

    public void updateSeekPosition(final long position, final long time) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // mp4 shows elapsed time from zero through refreshProgress, and other types show
                // absolute clock time through showSeekProgress. During a drag, updates are skipped
                // in both branches.
                if (presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
                    if (!seeking) {
                        refreshProgress(position);
                    }
                } else {
                    if (!seeking) {
                        showSeekProgress(position);
                    }
                }
            }
        });
    }

    public void setTimeRange(final long startTime, final long endTime) {
        // The fields are set at once, outside the posted runnable, so calls made before the layout
        // runs already see the new range.
        this.startTime = startTime;
        this.endTime = endTime;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
                    // For mp4 the bar length is the duration. For example, a range of 0 to 90000
                    // gives max 90000 and an end label formatted by change2TotalTime.
                    resetSeekBar(endTime - startTime);
                } else {
                    setRangeTime(startTime, endTime);
                }
            }
        });
    }

    public void setPresenter(FilePlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    public void attachPopWindow(Activity activity, PopWindowFactory factory, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        this.popWindowFactory = factory;
        // setPresenter must come first, because the window is created for the presenter's screen
        // mode, with true passed when it is port. This call must also precede any seek touch,
        // since all three seek callbacks use popWindow.
        popWindow = (SeekTimePopWindow) factory.createPopWindow(activity, PopWindowFactory.PopWindowType.playback_time, presenter.getScreenMode() == PlayHelper.ScreenMode.port, presenter);
    }

    public void resetPlayback() {
        seekBar.reset();
        // The start label goes back to zero for mp4, and to the stored range start for other
        // types.
        if (presenter.getVideoType() == PlayHelper.VideoType.mp4.ordinal()) {
            startTimeView.setText("00:00:00");
        } else {
            String start = new Time(startTime).toShortString();
            startTimeView.setText(start);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.capture_btn) {
            presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
        } else if (id == R.id.sound_btn) {
            presenter.togglePlay(PlayConstants.invalidValue);
            // After the toggle, the selected state is read back from presenter.isAudioOn() rather
            // than flipped.
            setSoundSelected(presenter.isAudioOn());
        } else if (id == R.id.fisheye_btn) {
            // Asks for fisheye on when the window mode is not fisheye, and off when it is.
            presenter.toggleFisheye(PlayConstants.invalidValue, presenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == R.id.play_btn) {
            presenter.togglePlayPause();

        } else if (id == R.id.play_slow_btn) {
            presenter.changeSpeed(false);

        } else if (id == R.id.play_fast_btn) {
            presenter.changeSpeed(true);

        } else if (id == R.id.play_frame_btn) {
            presenter.enterFramePlay();
        } else if (id == R.id.playBackspeed_hor) {
            presenter.switchSpeed();
        } else if (id == R.id.title_left_image) {
            // The back button toggles full screen through the presenter.
            presenter.switchFullScreen();
        } else if (id == R.id.play_last) {
            presenter.playPrevious();
        } else if (id == R.id.play_next) {
            presenter.playNext();
        } else if (id == R.id.play_pause) {
            // The centre pause button and the bottom play button share togglePlayPause, and
            // updatePlayState and setPlaying keep their icons in step.
            presenter.togglePlayPause();
        } else if (id == R.id.menurecord_btn) {
            presenter.startOrStopRecord(PlayConstants.invalidValue);
        }
    }

    private void showSeekProgress(long position) {
        // Turns an absolute position into a bar offset. For example, start 1000 and position 4000
        // give 3000. The difference is cast to int and must fit the int range.
        int progress = (int) (position - startTime);
        ArrayList<RecordItem> clipRects = new ArrayList<>();
        clipRects.add(new RecordItem(0L, progress));
        seekBar.setClipRects(clipRects);
        seekBar.setProgress(progress);
        Time time = new Time(position);
        startTimeView.setText(time.toShortString());
    }

    private void refreshProgress(long progress) {
        int position = (int) (progress - this.startTime);
        ArrayList<RecordItem> timeRanges = new ArrayList<>();
        timeRanges.add(new RecordItem(0L, position));
        // The bar is left alone while it is pressed, but the label still updates.
        if (!seekBar.isPressed()) {
            this.seekBar.setClipRects(timeRanges);
            this.seekBar.setProgress(position);
        }
        // The offset is stored as the start label's tag, and resetSeekBar sets that tag back to 0.
        this.startTimeView.setTag(position);
        this.startTimeView.setText(TimeUtils.change2TotalTime((int) progress));
    }

    private void resetSeekBar(long length) {
        // Sets up a zero-based bar of the given length, with labels at zero and at the length.
        seekBar.setMax(length);
        String end = TimeUtils.change2TotalTime((int) length);
        seekBar.setDVR(false);
        seekBar.setProgress(0.0f);
        startTimeView.setText("00:00:00");
        endTimeView.setText(end);
        startTimeView.setTag(0);
        seekBar.invalidate();
    }

    private void setRangeTime(long startTime, long endTime) {
        String start = new Time(startTime).toShortString();
        String end = new Time(endTime).toShortString();
        // The bar's max is the span, and its start and end times are stored on it for onSeekUp to
        // read back.
        seekBar.setMax(endTime - startTime);
        seekBar.setDVR(false);
        seekBar.setStartTime(startTime);
        seekBar.setEndTime(endTime);
        seekBar.setProgress(0.0f);
        startTimeView.setText(start);
        endTimeView.setText(end);
        seekBar.invalidate();
    }

    @Override
    public void onSeekUp(DVRSeekBar dvrSeekBar) {
        // Hides the time window, then sends the released position to the presenter.
        popWindow.dismiss();
        int progress = (int) dvrSeekBar.getProgress();
        // A drop exactly at the end is pulled back by one unit, so with max 90000 the seek goes to
        // 89999.
        if (progress == dvrSeekBar.getMax()) {
            progress--;
        }
        presenter.setDragging(true);
        // online_dav seeks take an absolute time, so the bar's start time is added back. Other
        // types seek by the offset.
        if (presenter.getVideoType() == PlayHelper.VideoType.online_dav.ordinal()) {
            long position = progress + dvrSeekBar.getStartTime();
            presenter.seekPlayback(position);
        } else {
            presenter.seekPlayback(progress);
        }
        // seeking is cleared 100 ms after release, and position updates within that window are
        // still dropped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seeking = false;
            }
        }, 100);

    }

    @Override
    public void onSeekDown(DVRSeekBar dvrSeekBar, float x, float y) {
        seeking = true;
        // The drawable widths are read only on the first press, and a non-zero slider width marks
        // them as loaded.
        if (seekThumbWidth == 0) {
            timeBgHalfWidth = this.getResources().getDrawable(R.drawable.playback_body_timebg_n).getIntrinsicWidth() / 2;
            seekThumbWidth = this.getResources().getDrawable(R.drawable.playback_body_slider_n).getIntrinsicWidth();
        }
        dvrSeekBar.getLocationOnScreen(seekLocation);
        // x is relative to the bar, so the bar's screen x is added. The window then shifts left by
        // half its background width and right by half the thumb width.
        int popWindowX = (int) x + seekLocation[0] - timeBgHalfWidth;
        // The window row is 26 plus the thumb width above the bar's top edge.
        int popWindowY =seekLocation[1] - 26 - seekThumbWidth;
        this.popWindowY = popWindowY;
        this.popWindow.showAtLocation(this.anchorView, Gravity.TOP | Gravity.LEFT, popWindowX + (seekThumbWidth / 2), popWindowY);
        popWindow.initContent(null);
        // The span is also set at touch-down, so the filled part jumps to the touched point before
        // any move. It uses the same end clamp as onSeekUp.
        int progressInt = (int) dvrSeekBar.getProgress();
        if (progressInt == dvrSeekBar.getMax()) {
            progressInt--;
        }
        ArrayList<RecordItem> clipRects = new ArrayList<>();
        clipRects.add(new RecordItem(0L, progressInt));
        seekBar.setClipRects(clipRects);
    }

    @Override
    public void onSeekMove(DVRSeekBar dvrSeekBar, float x, float y) {
        int popWindowX = (int) x + seekLocation[0] - timeBgHalfWidth;
        long progress = (long) dvrSeekBar.getProgress();
        // The label is the offset plus startTime: a total-time string for mp4 and an absolute
        // clock time for other types.
        String showTime = presenter.getVideoType()==PlayHelper.VideoType.mp4.ordinal()?TimeUtils.change2TotalTime((int) (progress + startTime)):new Time(progress + startTime).toShortString();
        popWindow.showSeekTime(showTime, popWindowX + (seekThumbWidth / 2), popWindowY);
        int progressInt = (int) dvrSeekBar.getProgress();
        // Uses the same end clamp as onSeekUp, so the drawn span matches the position that will be
        // sought.
        if (progressInt == dvrSeekBar.getMax()) {
            progressInt--;
        }
        ArrayList<RecordItem> clipRects = new ArrayList<>();
        clipRects.add(new RecordItem(0L, progressInt));
        seekBar.setClipRects(clipRects);
    }

    public void setControlViewVisible(boolean visible) {
        // Hiding uses GONE, so the bar gives up its layout space instead of leaving a blank area.
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setPlayCenterControlVisible(boolean show) {
        // Shows or hides the previous, next and pause buttons together.
        centerContainer.setVisibility(show ? VISIBLE : GONE);
    }
}

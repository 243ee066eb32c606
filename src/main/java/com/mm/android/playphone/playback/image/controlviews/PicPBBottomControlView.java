/*
 * Bottom control bar for picture-mode playback in portrait: it inflates a layout of buttons, two
 * time labels and a DVRSeekBar, and forwards clicks and drags to a PlaybackPicturePresenter. The
 * seek bar works in seconds relative to the presenter's start time. setTimeRange sets its maximum
 * and recorded segments, updateProgress moves it during playback, and onSeekUp turns the dragged
 * position back into an absolute second count. A time popup follows the finger through onSeekDown,
 * onSeekMove and onSeekUp. setPresenter must run before initPopWindow, and both before any seek
 * event, because the seek callbacks dereference presenter and timePopWindow.
 */
package com.mm.android.playphone.playback.image.controlviews;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.mvp.presenter.PlaybackPicturePresenter;
import com.mm.android.playmodule.views.DVRSeekBar;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.SeekTimePopWindow;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.Locale;

import app.recordview.RecordItem;

public class PicPBBottomControlView extends BaseView implements DVRSeekBar.SeekBarListener {
    private ImageView closeButton;
    private ImageView switchButton;
    private ImageView captureButton;
    private TextView startTimeView;
    private TextView endTimeView;
    private ImageView playPauseButton;
    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    private DVRSeekBar seekBar;
    /**
     * Written by onSeekDown and reused by onSeekMove, so the popup only tracks the finger
     * correctly after a press in the same drag.
     */
    private int popupY = 0;
    /**
     * Zero means the drawables have not been measured yet; onSeekDown fills this and timeOffsetX
     * on the first press, replacing the default 40.
     */
    private int thumbWidth = 0;
    private int timeOffsetX = 40;
    private int[] seekBarLocation = new int[2];

    SeekTimePopWindow timePopWindow;
    View anchorView;
    Activity activity;
    PopWindowFactory popWindowFactory;
    PlaybackPicturePresenter presenter;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs this view, so posted
     * label and progress updates run on that thread.
     */
    Handler handler = new Handler();


    public PicPBBottomControlView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public PicPBBottomControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public PicPBBottomControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Children are inflated into this view itself, so bindViews must come after it for
        // findViewById to find them.
        LayoutInflater.from(context).inflate(R.layout.play_playback_pic_control, this);
        bindViews();
    }

    private void resetTimeDisplay() {
        // Posted to the handler's thread like the other label updates, so it runs after any update
        // posted earlier.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getSeekBar().reset();
                getStartTimeView().setText("00:00:00");
                getEndTimeView().setText("00:00:00");
                getSeekBar().invalidate();
            }
        });
    }

    private void bindViews() {
        seekBar = (DVRSeekBar) findViewById(R.id.playBackSeekBar);
        seekBar.setOnSeekBarChangeListener(this);

        captureButton = (ImageView) findViewById(R.id.menucapture);
        captureButton.setOnClickListener(this);

        startTimeView = (TextView) findViewById(R.id.playBackStartTime);
        endTimeView = (TextView)findViewById(R.id.playBackEndTime);

        playPauseButton = (ImageView)findViewById(R.id.playBackPlay);
        playPauseButton.setOnClickListener(this);

        zoomInButton = (ImageView)findViewById(R.id.zoomin);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = (ImageView)findViewById(R.id.zoomout);
        zoomOutButton.setOnClickListener(this);

        switchButton = (ImageView)findViewById(R.id.menuswitch);
        switchButton.setOnClickListener(this);

        closeButton = (ImageView)findViewById(R.id.playback_menuclose);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onSeekUp(DVRSeekBar dvrSeekBar) {
        timePopWindow.dismiss();
        if (presenter.getStartTime() != null) {
            // Absolute second of the chosen point: with a start of 36000 s and progress 300, the
            // sum 36300 is cast to int and handed to setPlaySpeed.
            long nt = TimeUtils.NetTimeToSecode(presenter.getStartTime()) + (long) dvrSeekBar.getProgress();
            presenter.setPlaySpeed((int) nt);
        }
    }

    @Override
    public void onSeekDown(DVRSeekBar dvrSeekBar, float pressX, float pressY) {
        // With no start time there is no range to seek in, so touch is turned off for the bar and
        // no popup is shown.
        if (presenter.getStartTime() == null) {
            seekBar.setCanTouch(false);
            return;
        } else {
            seekBar.setCanTouch(true);
        }

        // Measured once: half the time-bubble width centres the popup on the finger, and the
        // slider width lifts it above the thumb.
        if (thumbWidth == 0) {
            timeOffsetX = getResources().getDrawable(R.drawable.playback_body_timebg_n).getIntrinsicWidth() / 2;
            thumbWidth = getResources().getDrawable(R.drawable.playback_body_slider_n).getIntrinsicWidth();
        }

        dvrSeekBar.getLocationOnScreen(seekBarLocation);
        // In screen coordinates, pressX 100 on a bar at screen x 20, with offset 40 and thumb 30,
        // gives 80, and the popup is drawn at 80 + 15 = 95.
        int positionX =  (int) pressX + seekBarLocation[0] - timeOffsetX;
        // The popup sits 26 pixels plus one thumb width above the bar's top; a bar at screen y 600
        // with thumb 30 gives 544.
        popupY = seekBarLocation[1] - 26 - thumbWidth;

        timePopWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP,  positionX + thumbWidth / 2, popupY);
        timePopWindow.initContent(null);
    }

    @Override
    public void onSeekMove(DVRSeekBar dvrSeekBar, float moveX, float moveY) {
        if (presenter.getStartTime() == null) {
        } else {
            int positionX =  (int) moveX + seekBarLocation[0] - timeOffsetX;
            // Reads the bar's progress rather than moveX, so the label shows the time the bar
            // settled on; the x position reuses seekBarLocation from the press.
            long nt = TimeUtils.NetTimeToSecode(presenter.getStartTime()) + (long)dvrSeekBar.getProgress();
            Time time = new Time(nt);
            timePopWindow.showSeekTime(time.toShortString(), positionX + thumbWidth / 2, popupY);
        }
    }

    public void disableCloseButton() {
        closeButton.setEnabled(false);
        closeButton.setAlpha(0.5f);
    }

    public void setPresenter(PlaybackPicturePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter is handed to the factory here, so setPresenter must be called first; until
     * this runs, timePopWindow is null.
     */
    public void initPopWindow(Activity activity, PopWindowFactory popWindowFactory, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        this.popWindowFactory = popWindowFactory;

        this.timePopWindow = (SeekTimePopWindow) popWindowFactory.createPopWindow(activity, PopWindowFactory.PopWindowType.playback_time, true, presenter);
    }

    /**
     * Always rewinds progress to 0 and syncs the play icon; clearTimeSeg also wipes segments and
     * labels, directly rather than through the handler.
     */
    public void resetPlayback(boolean clearTimeSeg, boolean isPlaying) {
        seekBar.setProgress(0);
        if (clearTimeSeg) {
            seekBar.reset();
            startTimeView.setText("00:00:00");
            endTimeView.setText("00:00:00");
        }

        updatePlayPauseIcon(isPlaying);
    }

    public void setTimeRange(NET_TIME startNetTime, NET_TIME endNetTime, ArrayList<Pair<NET_TIME, NET_TIME>> nets) {
        if (startNetTime == null) {
            resetTimeDisplay();
            return;
        }

        // Both ends become second counts, so 10:00:00 to 11:00:00 gives a bar maximum of 3600.
        long st = TimeUtils.NetTimeToSecode(startNetTime);
        long et = TimeUtils.NetTimeToSecode(endNetTime);
        long sec = et - st;

        // Only the time-of-day fields are shown; Locale.US keeps the digits ASCII whatever the
        // device locale.
        final String startText = String.format(Locale.US, "%02d:%02d:%02d", startNetTime.dwHour, startNetTime.dwMinute, startNetTime.dwSecond);
        final String endText = String.format(Locale.US, "%02d:%02d:%02d", endNetTime.dwHour, endNetTime.dwMinute, endNetTime.dwSecond);

        seekBar.setMax(sec);

        ArrayList<RecordItem> tmps = new ArrayList<>();
        RecordItem tmpTimeRange = new RecordItem(0, 0);
        for (Pair<NET_TIME, NET_TIME> pair : nets) {

            // Offsets are relative to start and not clamped to 0..sec: a segment from 36300 to
            // 36600 becomes RecordItem(300, 600); one before start goes negative.
            int offset = (int)(TimeUtils.NetTimeToSecode(pair.first) - st);
            int last = (int)(TimeUtils.NetTimeToSecode(pair.second) - st);

            tmpTimeRange = new RecordItem(offset, last);
            tmps.add(tmpTimeRange);
        }

        // The bar maximum and segments change immediately, while the labels and the redraw are
        // posted to the handler.
        seekBar.setClipRects(tmps);

        handler.post(new Runnable() {
            @Override
            public void run() {
                getStartTimeView().setText(startText);
                getEndTimeView().setText(endText);
                getSeekBar().invalidate();

            }
        });

    }

    public void updatePlayPauseIcon(boolean playing) {
        if (playing) {
            playPauseButton.setImageResource(R.drawable.playback_pause_s);
        } else {
            playPauseButton.setImageResource(R.drawable.playback_play_s);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        // Each id maps to one presenter call; zoom in passes false and zoom out passes true to
        // updatePageState.
        if (vid == R.id.playback_menuclose) {
            presenter.stopPlayback(false);
        } else if (vid == R.id.menuswitch) {
            presenter.toggleAudio();
        } else if (vid == R.id.playBackPlay) {
            presenter.resumePlayback();
        } else if (vid == R.id.zoomin) {
            presenter.updatePageState(false);
        } else if (vid == R.id.zoomout) {
          presenter.updatePageState(true);
        } else if (vid == R.id.menucapture) {
           presenter.takeSnapshot();
        }
    }

    private TextView getEndTimeView() {
        return endTimeView;
    }

    private TextView getStartTimeView() {
        return startTimeView;
    }

    private DVRSeekBar getSeekBar() {
        return seekBar;
    }

    public void updateProgress(NET_TIME currentTime) {
          handler.post(new Runnable() {
              @Override
              public void run() {
                  // While the user holds the bar, playback ticks are dropped so they do not pull
                  // the thumb away from the finger.
                  if (getSeekBar().isPressed()) {
                      return;
                  }

                  if (presenter.getStartTime() != null) {
                      // Progress is elapsed seconds since start: a current time of 36450 with a
                      // start of 36000 sets 450.
                      long nt = TimeUtils.NetTimeToSecode(currentTime) - TimeUtils.NetTimeToSecode(presenter.getStartTime());
                      getSeekBar().setProgress(nt);
                  }
              }
          });
    }
}

/*
 * Landscape twin of the portrait picture-playback bottom bar: it inflates the land layout, binds
 * the _hor view ids, and sends clicks and seek-bar drags to a PlaybackPicturePresenter. It extends
 * BaseAutoHideView, whose inherited handler carries the posted label and progress updates, and
 * whose show and hide methods are wrapped by refreshControls and refreshLayout. Seek-bar progress
 * is seconds after the presenter's start time. setTimeRange fixes the range and segments,
 * updateProgress follows playback, and onSeekUp converts back to an absolute second. setPresenter,
 * then initPopWindow, must run before the first drag, since the seek callbacks use both presenter
 * and timePopWindow.
 */
package com.mm.android.playphone.playback.image.controlviews.land;

import android.app.Activity;
import android.content.Context;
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
import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.mvp.presenter.PlaybackPicturePresenter;
import com.mm.android.playmodule.views.DVRSeekBar;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.SeekTimePopWindow;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.Locale;

import app.recordview.RecordItem;

public class PicPBBottomControlViewHor extends BaseAutoHideView implements DVRSeekBar.SeekBarListener {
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
     * popupY and seekBarLocation are set on the press in onSeekDown and read on each onSeekMove,
     * so moves assume a prior press.
     */
    private int popupY = 0;
    /**
     * Stays 0 until the first press measures the slider drawable; if that width were 0, the
     * measuring would repeat on every press.
     */
    private int thumbWidth = 0;
    private int timeOffsetX = 40;
    private int[] seekBarLocation = new int[2];

    SeekTimePopWindow timePopWindow;
    View anchorView;
    Activity activity;
    PopWindowFactory popWindowFactory;
    PlaybackPicturePresenter presenter;


    public PicPBBottomControlViewHor(Context context) {
        super(context);
        inflateLayout(context);
    }

    public PicPBBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public PicPBBottomControlViewHor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_playback_pic_control_land, this);
        bindViews();
    }

    /**
     * Public here so callers can clear the bar; the reset runs later on the handler's thread,
     * after any update already posted.
     */
    public void resetTimeDisplay() {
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
        // These ids carry the _hor suffix used by the land layout, not the portrait ids.
        seekBar = (DVRSeekBar) findViewById(R.id.playBackSeekBar_hor);
        seekBar.setOnSeekBarChangeListener(this);

        captureButton = (ImageView) findViewById(R.id.menucapture_hor);
        captureButton.setOnClickListener(this);

        startTimeView = (TextView) findViewById(R.id.playBackStartTime_hor);
        endTimeView = (TextView)findViewById(R.id.playBackEndTime_hor);

        playPauseButton = (ImageView)findViewById(R.id.playBackPlay_hor);
        playPauseButton.setOnClickListener(this);

        zoomInButton = (ImageView)findViewById(R.id.zoomin_hor);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = (ImageView)findViewById(R.id.zoomout_hor);
        zoomOutButton.setOnClickListener(this);

        switchButton = (ImageView)findViewById(R.id.menuswitch_hor);
        switchButton.setOnClickListener(this);

        closeButton = (ImageView)findViewById(R.id.playback_menuclose_hor);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onSeekUp(DVRSeekBar dvrSeekBar) {
        // Dismisses the time popup first, whether or not a start time exists.
        timePopWindow.dismiss();
        if (presenter.getStartTime() != null) {
            // Start second plus progress gives the target: 36000 + 300 = 36300, narrowed to int
            // for setPlaySpeed.
            long nt = TimeUtils.NetTimeToSecode(presenter.getStartTime()) + (long) dvrSeekBar.getProgress();
            presenter.setPlaySpeed((int) nt);
        }
    }

    @Override
    public void onSeekDown(DVRSeekBar dvrSeekBar, float pressX, float pressY) {
        // A press before any time range is known disables touch on the bar and skips the popup.
        if (presenter.getStartTime() == null) {
            seekBar.setCanTouch(false);
            return;
        } else {
            seekBar.setCanTouch(true);
        }

        // timeOffsetX becomes half the time-bubble width and thumbWidth becomes the slider width,
        // both read once from the drawables.
        if (thumbWidth == 0) {
            timeOffsetX = getResources().getDrawable(R.drawable.playback_body_timebg_n).getIntrinsicWidth() / 2;
            thumbWidth = getResources().getDrawable(R.drawable.playback_body_slider_n).getIntrinsicWidth();
        }

        dvrSeekBar.getLocationOnScreen(seekBarLocation);
        // Finger x in screen pixels minus half the bubble; with pressX 100, the bar at x 20 and
        // offset 40, this is 80, and half a 30-pixel thumb then moves it to 95.
        int positionX =  (int) pressX + seekBarLocation[0] - timeOffsetX;
        // Above the bar by 26 pixels plus the thumb: a bar top at 600 with a 30-pixel thumb puts
        // the popup at 544.
        popupY = seekBarLocation[1] - 26 - thumbWidth;

        timePopWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP,  positionX + thumbWidth / 2, popupY);
        timePopWindow.initContent(null);
    }

    @Override
    public void onSeekMove(DVRSeekBar dvrSeekBar, float moveX, float moveY) {
        if (presenter.getStartTime() == null) {
        } else {
            int positionX =  (int) moveX + seekBarLocation[0] - timeOffsetX;
            // The label comes from the bar's current progress, so it matches where the thumb lands
            // rather than the raw finger x.
            long nt = TimeUtils.NetTimeToSecode(presenter.getStartTime()) + (long)dvrSeekBar.getProgress();
            Time time = new Time(nt);
            timePopWindow.showSeekTime(time.toShortString(), positionX + thumbWidth / 2, popupY);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        // One presenter call per id; updatePageState gets false for zoom in and true for zoom out.
        if (vid == R.id.playback_menuclose_hor) {
            presenter.stopPlayback(false);
        } else if (vid == R.id.menuswitch_hor) {
            presenter.toggleAudio();
        } else if (vid == R.id.playBackPlay_hor) {
            presenter.resumePlayback();
        } else if (vid == R.id.zoomin_hor) {
            presenter.updatePageState(false);
        } else if (vid == R.id.zoomout_hor) {
          presenter.updatePageState(true);
        } else if (vid == R.id.menucapture_hor) {
           presenter.takeSnapshot();
        }
    }

    /** Shows the bar again (it hides itself after the timeout). */
    public void refreshControls() {
        showWithoutAnimation();
    }

    /** Hides the bar at once, with no hide pending, when the page goes back to portrait. */
    public void refreshLayout() {
        hideImmediately();
    }

    /**
     * Disables clicks and halves the opacity so the button looks inactive.
     */
    public void disableCloseButton() {
        closeButton.setEnabled(false);
        closeButton.setAlpha(0.5f);
    }

    public void setPresenter(PlaybackPicturePresenter presenter) {
        this.presenter = presenter;
    }

    public void initPopWindow(Activity activity, PopWindowFactory popWindowFactory, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        this.popWindowFactory = popWindowFactory;

        // The factory receives presenter at this point, so setPresenter has to come first;
        // timePopWindow stays null until this call.
        this.timePopWindow = (SeekTimePopWindow) popWindowFactory.createPopWindow(activity, PopWindowFactory.PopWindowType.playback_time, true, presenter);
    }

    /**
     * Progress goes back to 0 on every call; with clearTimeSeg, the segments and both labels are
     * cleared as well, without posting.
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

        long st = TimeUtils.NetTimeToSecode(startNetTime);
        long et = TimeUtils.NetTimeToSecode(endNetTime);
        // Range length in seconds and the bar maximum: 08:30:00 to 09:00:00 is 1800.
        long sec = et - st;

        // Labels use only hour, minute and second; Locale.US forces ASCII digits.
        final String startText = String.format(Locale.US, "%02d:%02d:%02d", startNetTime.dwHour, startNetTime.dwMinute, startNetTime.dwSecond);
        final String endText = String.format(Locale.US, "%02d:%02d:%02d", endNetTime.dwHour, endNetTime.dwMinute, endNetTime.dwSecond);

        seekBar.setMax(sec);

        ArrayList<RecordItem> tmps = new ArrayList<>();
        RecordItem tmpTimeRange = new RecordItem(0, 0);
        for (Pair<NET_TIME, NET_TIME> pair : nets) {

            // Relative to start, not clamped to 0..sec: 36300 to 36600 gives RecordItem(300, 600),
            // and a segment before start gets a negative offset.
            int offset = (int)(TimeUtils.NetTimeToSecode(pair.first) - st);
            int last = (int)(TimeUtils.NetTimeToSecode(pair.second) - st);

            tmpTimeRange = new RecordItem(offset, last);
            tmps.add(tmpTimeRange);
        }

        // The maximum and segment list are applied now; the label text and the redraw are posted
        // to the handler.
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
                  // Skipped while the bar is pressed, so playback updates do not fight the user's
                  // drag.
                  if (getSeekBar().isPressed()) {
                      return;
                  }

                  if (presenter.getStartTime() != null) {
                      // Elapsed seconds since start: a current time of 32500 with a start of 30600
                      // gives progress 1900.
                      long nt = TimeUtils.NetTimeToSecode(currentTime) - TimeUtils.NetTimeToSecode(presenter.getStartTime());
                      getSeekBar().setProgress(nt);
                  }
              }
          });
    }
}

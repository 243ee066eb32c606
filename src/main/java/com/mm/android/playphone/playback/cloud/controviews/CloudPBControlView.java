/*
 * Shows the bottom control bar for cloud playback: a seek bar, labels for the current and end
 * times, play and sound buttons, and a popup that shows the time under the finger while dragging.
 * The fragment must call setPresenter and then initPopWindow before any seek or click, because the
 * handlers use both the presenter and timePopWindow. updateTimeRange sets the scale so that one
 * seek-bar unit is one second from the start. setPlayProgress moves the thumb during playback, and
 * onSeekUp sends the chosen offset back to the presenter.
 */
package com.mm.android.playphone.playback.cloud.controviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.DVRSeekBar;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.SeekTimePopWindow;

import app.player.PlayConstants;
import app.playback.CloudPlaybackPresenter;
import com.mm.android.DMSSVDP.R;
import app.recordview.RecordItem;

import java.util.ArrayList;

public class CloudPBControlView extends BaseView implements DVRSeekBar.SeekBarListener {

    CloudPlaybackPresenter presenter;
//  底部控制栏
    private ImageView startButton;         // 开始按钮
    private ImageView soundButton;

    private DVRSeekBar seekBar;
    private TextView timeText;             // 当前时间轴位置
    private TextView allTimeText;
    /**
     * Start of the range in milliseconds; it is divided by 1000 whenever it is shown.
     */
    private long startTime;
    SeekTimePopWindow timePopWindow;
    View anchorView;
    Activity activity;
    PopWindowFactory popWindowFactory;
    /**
     * Holds the popup's vertical screen position, computed in onSeekDown and reused for each
     * onSeekMove.
     */
    private int touchX = 0;
    private int thumbWidth = 0;
    /**
     * Starts at 40, then is replaced on the first touch by half the intrinsic width of the time
     * background drawable.
     */
    private int timeBgWidth = 40;//time bg width/2
    /**
     * Filled on touch-down, so onSeekMove assumes the seek bar has not moved during the drag.
     */
    private int[] seekBarLocation = new int[2];
    Handler handler=new Handler();

    public CloudPBControlView(Context context) {
        super(context);
        init(context);
    }

    public CloudPBControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudPBControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_cloud_playback_control, this);
        this.bindViews();
    }

    private void bindViews() {
        seekBar = (DVRSeekBar) this.findViewById(R.id.playback_cloud_seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        timeText = (TextView) findViewById(R.id.playback_cloud_time);
        allTimeText = (TextView) findViewById(R.id.playback_cloud_all_time);
        startButton = (ImageView) findViewById(R.id.playback_cloud_menu_start);
        startButton.setOnClickListener(this);

        soundButton = (ImageView) findViewById(R.id.playback_cloud_menu_sound);
        soundButton.setOnClickListener(this);
    }


    @Override
    public void onSeekUp(DVRSeekBar seekBar) {
        // Dismisses the popup. A progress equal to the maximum is pulled back by one, e.g. max 600
        // becomes 599, so the requested offset stays below the end.
        timePopWindow.dismiss();
        int progress = (int) seekBar.getProgress();
        if (progress == seekBar.getMax()) {
            progress = progress - 1;
        }
        presenter.resetPlayProgress(0, progress);
    }


    @Override
    public void onSeekDown(DVRSeekBar seekBar, float x, float y) {
        // The drawables are measured only once, on the first touch, while thumbWidth is still 0.
        if (thumbWidth == 0) {
            Drawable timeBg = getResources().getDrawable(R.drawable.playback_body_timebg_n);
            timeBgWidth = timeBg.getIntrinsicWidth() / 2;
            Drawable thumb = getResources().getDrawable(R.drawable.playback_body_slider_n);
            thumbWidth = thumb.getIntrinsicWidth();
        }

        // The popup's x is the touch's screen x minus half the background width, plus half the
        // thumb width. Its y is 26 px plus one thumb width above the seek bar's top. For example,
        // a bar at (0, 1500), touch x 300, half-width 40 and thumb 30 gives (275, 1444).
        seekBar.getLocationOnScreen(seekBarLocation);
        int x1 = (int) x + seekBarLocation[0];
        int y1 = seekBarLocation[1];
        x1 = x1 - timeBgWidth;
        y1 = y1 - 26;

        y1 = y1 - thumbWidth;
        touchX = y1;

        timePopWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, x1 + thumbWidth / 2, touchX);
        timePopWindow.initContent(null);
    }

    @Override
    public void onSeekMove(DVRSeekBar seekBar, float x, float y) {
        int x1 = (int) x + seekBarLocation[0];
        x1 = x1 - timeBgWidth;
        // The time shown is the presenter's start in seconds plus the progress in seconds.
        long time = presenter.getStartTimeSec() + (long) seekBar.getProgress();
        String dateStr = new Time(time).toShortString();
        timePopWindow.showSeekTime(dateStr, x1 + thumbWidth / 2, touchX);

    }

    /**
     * 设置回放页面的起始时间，用于在上面选定播放点
     */
    public void updateTimeRange(long start, long end) {
        this.startTime = start;
        timeText.setText(new Time(start / 1000).toShortString());
        allTimeText.setText(new Time(end / 1000).toShortString());
        // start and end are in milliseconds and the max is the span in seconds, e.g. 0 to 3 600
        // 000 gives 3600.
        int maxVal = (int) ((end - start) / 1000);
        seekBar.reset();
        seekBar.setMax(maxVal);
        seekBar.setProgress(0.0f);
        seekBar.setDVR(false);
        seekBar.invalidate();
    }

    public void setPresenter(CloudPlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    public void initPopWindow(Activity activity, PopWindowFactory factory, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        this.popWindowFactory = factory;
        this.timePopWindow = (SeekTimePopWindow) factory.createPopWindow(activity,
                PopWindowFactory.PopWindowType.playback_time,
                presenter.getScreenMode() == PlayHelper.ScreenMode.port,
                presenter);
    }


    /**
     * Clears the bar and shows the start time again, as the fragment does when playback stops.
     */
    public void updateProgress() {
        seekBar.reset();
        timeText.setText(new Time(startTime / 1000).toShortString());
    }

    public void updatePlayState() {
        startButton.setSelected(presenter.isPlaying());
    }

    public void setPlayProgress(final long position) {
        // Here position is in seconds, measured against getStartTimeSec, e.g. start 1000 and
        // position 1090 give offset 90. The clip rect from 0 to that offset marks the part already
        // played.
        final int offset = (int) (position - presenter.getStartTimeSec());
        final ArrayList<RecordItem> ranges = new ArrayList<>();
        ranges.add(new RecordItem(0l, offset));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // While the user presses the bar, the thumb and clip rects are left alone so
                // playback does not fight the drag; the time label still updates.
                if (!seekBar.isPressed()) {
                    seekBar.setClipRects(ranges);
                    seekBar.setProgress(offset);
                }
                timeText.setText(new Time(position).toShortString());
            }
        });
    }

    /**
     * The icon follows presenter.isCurrentPlaying, so it is refreshed after each toggle.
     */
    public void updateSoundIcon() {
        if (presenter.isCurrentPlaying()) {
            soundButton.setImageResource(R.drawable.menu_first_soundon);
        } else {
            soundButton.setImageResource(R.drawable.menu_first_soundoff);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playback_cloud_menu_start) {
            presenter.togglePlayPause();
        } else if (id == R.id.playback_cloud_menu_sound) {
            // The sound button calls togglePlay with PlayConstants.invalidValue and then redraws
            // the icon from the presenter's new state.
            presenter.togglePlay(PlayConstants.invalidValue);
            updateSoundIcon();
        }
    }

    public void setSeekbarCanTouch(boolean canTouch) {
        seekBar.setCanTouch(canTouch);
    }
}

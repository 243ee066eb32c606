/*
 * Shows a playback position as a seek bar with start and end time labels, and forwards the bar's
 * events to one registered MessageSeekBarListener. setPlaybackProgress sets the bar's range from
 * the start and end values of a MessagePlaybackProgress, with each bar step spanning 1000 units of
 * those values, and enables the bar, which stays disabled until then. Every forwarded event
 * carries curTime, the bar's progress plus startTime divided by 1000, so listeners get an absolute
 * position rather than an offset.
 */
package com.mm.android.playphone.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mm.android.mobilecommon.entity.MessagePlaybackProgress;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.playmodule.base.BaseView;

import com.mm.android.DMSSVDP.R;

public class MeessageSeekbarView extends BaseView {

    private MessageSeekBarListener listener;
    /**
     * Kept from the last accepted setPlaybackProgress; startTime offsets every curTime, while
     * endTime is only logged.
     */
    private long startTime;
    private long endTime;
    private String defaultTime = "00:00:00";

    public interface MessageSeekBarListener{
        void onSeekProgressChanged(SeekBar seekBar, int progress, boolean fromUser, long curTime);

        void onStopTracking(SeekBar seekBar, long curTime, int progress);

        void onStartTracking(SeekBar seekBar, long curTime);
    }

    public MeessageSeekbarView(Context context) {
        super(context);
        initView(context);
    }

    @TargetApi(16)
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.message_seekbar, this);
        findViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void findViews(Context context) {
        progressTxt = (TextView) findViewById(R.id.progress_txt);
        progressEndTxt = (TextView) findViewById(R.id.progress_end_txt);
        seekBar = (SeekBar) findViewById(R.id.message_seek_bar);
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // curTime is computed the same way in all three callbacks: startTime / 1000 is
                // integer long division, then the int progress is added. For example startTime
                // 1,500,999 and progress 30 give 1,500 + 30 = 1,530.
                if (listener != null)
                    listener.onSeekProgressChanged(seekBar, progress, fromUser, (seekBar.getProgress() + startTime / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null)
                    listener.onStartTracking(seekBar, (seekBar.getProgress() + startTime / 1000));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress argument here is the constant 0, so a listener that needs the
                // released position must use curTime or seekBar.getProgress().
                if (listener != null)
                    listener.onStopTracking(seekBar, (seekBar.getProgress() + startTime / 1000),0);
            }
        });
    }

    /**
     * Restores both labels and the bar position, but leaves the bar's max, its enabled state and
     * startTime as they were, so later events still add the previous start.
     */
    public void reset() {
        progressTxt.setText(defaultTime);
        progressEndTxt.setText(defaultTime);
        seekBar.setProgress(0);
    }

    /**
     * Setting progress to max fires onProgressChanged with fromUser false, which is forwarded like
     * any other change.
     */
    public void completeProgress() {
        seekBar.setProgress(seekBar.getMax());
    }

    public void setPlaybackProgress(MessagePlaybackProgress progress) {
        // A null progress or an end of 0 or less is ignored entirely, leaving range, labels and
        // enabled state unchanged.
        if (progress != null && progress.getEnd() > 0) {
            this.startTime = progress.getStart();
            this.endTime = progress.getEnd();
            LogUtil.d("MeessageSeekbarView", "mStartTime:" + startTime + "--mEndTime:" + endTime);
            progressTxt.setText(progress.getStartTime());
            progressEndTxt.setText(progress.getEndTime());
            // One step per 1000 units of end minus start, truncated: start 10,000 and end 75,500
            // give a max of 65.
            seekBar.setMax((int) ((progress.getEnd() - progress.getStart()) / 1000));
            seekBar.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    TextView progressTxt;
    TextView progressEndTxt;
    SeekBar seekBar;

    /**
     * The float is truncated toward zero, so 12.9 becomes 12, and SeekBar clamps the result to
     * 0..max.
     */
    public void setProgress(float progress) {
        seekBar.setProgress((int) progress);
    }

    public void setProgressEnable(boolean progressEnable) {
        seekBar.setEnabled(progressEnable);
    }

    public MeessageSeekbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeessageSeekbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding because each callback checks
     * for null.
     */
    public void setOnMessageSeekBarListener(MessageSeekBarListener listener) {
        this.listener = listener;
    }
}

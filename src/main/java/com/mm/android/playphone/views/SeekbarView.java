/*
 * Builds a numeric seek bar whose value label slides along with the thumb, plus optional plus and
 * minus buttons that step the value by one. On every progress change, whether from a drag, a
 * button or code, the listener moves the label by setting its left margin from scale and prints
 * the value. setSeekBarMode decides whether the buttons show and, for custom_rain, applies
 * maxProgress as the bar's max, so setMaxProgress must be called before it. getViewParams supplies
 * RelativeLayout parameters that pin the view centered at the bottom of its parent.
 */
package com.mm.android.playphone.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;

import com.mm.android.DMSSVDP.R;

public class SeekbarView extends BaseView {

    public enum SeekbarMode {
        common,
        custom_rain;
    }

    public SeekbarView(Context context) {
        super(context);
        init(context);
    }

    @TargetApi(16)
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_preview_seekbar, this);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initViews(Context context) {
        // The same dimension serves as the track width for scale here and as the view's width in
        // getViewParams.
        parentWidth = getResources().getDimensionPixelOffset(R.dimen.rain_seek_bar_parent_width);
        plusImg = (ImageView) findViewById(R.id.plus_img);
        minusImg = (ImageView) findViewById(R.id.minus_img);
        progressTxt = (TextView) findViewById(R.id.progress_txt);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // Pixels per progress step. It is computed here using maxProgress as it stands at
        // construction (256), and setMaxProgress recomputes it. For example, parentWidth 300
        // px and a 44 px thumb give (300 - 44) / 256 = 1.0.
        scale = (parentWidth - seekBar.getThumb().getIntrinsicWidth()) / (float) maxProgress;
        plusImg.setOnClickListener(this);
        minusImg.setOnClickListener(this);
        // A single params object is created once; getViewParams mutates and returns this same
        // instance on each call.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        setTag(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressTxt.getLayoutParams();
                // Label offset = progress times scale, truncated, plus half the thumb width, minus
                // 20 dp. With scale 1.0, progress 100, a 44 px thumb and 20 dp equal to 40 px,
                // leftMargin is 100 + 22 - 40 = 82.
                int leftMargin = (int) (i * scale) + SeekbarView.this.seekBar.getThumb().getIntrinsicWidth() / 2 - UIUtils.dip2px(context, 20);
                params.leftMargin = leftMargin;
                progressTxt.setLayoutParams(params);
                progressTxt.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Reads the bar directly, so it reflects drags and button steps alike.
     */
    public int getCurProgress() {
        return seekBar.getProgress();
    }

    ImageView plusImg;
    ImageView minusImg;
    TextView progressTxt;
    SeekBar seekBar;
    float scale = 0;
    SeekbarMode mode;
    int parentWidth;
    int maxProgress = 256;
    protected RelativeLayout.LayoutParams layoutParams;

    public ViewGroup.LayoutParams getViewParams() {
        int bottomMargin = getResources().getDimensionPixelOffset(R.dimen.control_view_padding);
        // The 24 is added in raw pixels, not dp: a padding dimension of 30 px yields a bottom
        // margin of 54 px.
        bottomMargin += 24;
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.rain_seek_bar_parent_width);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Only the bottom margin changes; left, top and right keep whatever the shared params
        // already hold.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin);
        return layoutParams;
    }

    /**
     * Any click whose id is not plus_img decrements. SeekBar clamps to 0..max, so minus at 0 and
     * plus at max change nothing, and a real change moves the label through onProgressChanged.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.plus_img) {
            seekBar.setProgress(seekBar.getProgress() + 1);
        } else {
            seekBar.setProgress(seekBar.getProgress() - 1);
        }
    }

    /**
     * A null mode throws NullPointerException at the switch. common only hides the buttons and
     * keeps whatever max the bar already has.
     */
    public void setSeekBarMode(SeekbarMode mode) {
        this.mode = mode;
        switch (mode) {
            case custom_rain:
                plusImg.setVisibility(VISIBLE);
                minusImg.setVisibility(VISIBLE);
                seekBar.setMax(maxProgress);
                break;
            case common:
                plusImg.setVisibility(GONE);
                minusImg.setVisibility(GONE);
                break;
        }
    }

    public SeekbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeekbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Takes effect only through a later setSeekBarMode(custom_rain). scale is recomputed here.
     */
    public void setMaxProgress(int maxProgress) {
        // A maxProgress of 0 makes this float division yield infinity or NaN instead of throwing.
        this.maxProgress = maxProgress;
        scale = (parentWidth - seekBar.getThumb().getIntrinsicWidth()) / (float) maxProgress;
    }
}

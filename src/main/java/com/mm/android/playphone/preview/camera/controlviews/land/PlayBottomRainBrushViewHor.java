/*
 * Landscape wiper panel: after inflation, initBackView binds the start, stop and once buttons and
 * fills the time picker. Any click other than back reads the picked time and forwards it to the
 * inherited listener with a fixed code per button: 429 for start, 430 for stop, 428 for once.
 * Overriding setVisibility makes the time row follow the panel's visibility.
 */
package com.mm.android.playphone.preview.camera.controlviews.land;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.playmodule.views.scrollview.HorizontalselectedView;
import com.mm.android.playphone.views.PlayBottomBaseView;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.List;

public class PlayBottomRainBrushViewHor extends PlayBottomBaseView {
    ImageView startBtn;
    ImageView stopBtn;
    ImageView onceBtn;
    HorizontalselectedView timeSelectView;
    View timeLayout;

    public PlayBottomRainBrushViewHor(Context context) {
        super(context);
        inflateView(context);
    }

    public PlayBottomRainBrushViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public PlayBottomRainBrushViewHor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_preview_bottom_rainbrush, this);
        initBackView();
    }

    /**
     * Offers 256 options, "0s" through "255s", so a picked value always parses to 0 through 255.
     */
    private void fillTimeOptions() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 256; i++) {
            list.add(i + "s");
        }
        timeSelectView.setData(list);
    }

    @Override
    protected void initBackView() {
        super.initBackView();
        startBtn = findViewById(R.id.rainbrush_start);
        stopBtn = findViewById(R.id.rainbrush_stop);
        onceBtn = findViewById(R.id.rainbrush_once);
        startBtn.setOnClickListener(this);
        stopBtn.setOnClickListener(this);
        onceBtn.setOnClickListener(this);
        timeSelectView = findViewById(R.id.horizontal_rainbrush_time_select);
        timeLayout = findViewById(R.id.rainbrush_time);
        fillTimeOptions();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Back returns here after the base handling, before any time is read.
        if (id == R.id.back) {
            return;
        }
        int time = 0;
        // Strips the "s" suffix, so "12s" becomes 12; an empty selection leaves time at 0.
        if (!TextUtils.isEmpty(timeSelectView.getSelectedString())) {
            time = Integer.valueOf(timeSelectView.getSelectedString().replace("s", ""));
        }
        if (R.id.rainbrush_start == id) {
            listener.startCapture(429, time);
        } else if (R.id.rainbrush_stop == id) {
            listener.startCapture(430, time);
        } else if (R.id.rainbrush_once == id) {
            listener.startCapture(428, time);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        timeLayout.setVisibility(visibility);
    }
}

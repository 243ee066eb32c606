/*
 * Landscape PIR panel with a sound toggle and a light toggle; inflating the layout and then
 * running initBackView makes this view the click listener of both. A click first runs the base
 * class handling, then reports to the inherited listener with 1 for sound or 0 for light, plus the
 * inverse of that button's current selection. Clicks never change selection here; owners show the
 * outcome through the setters or resetSelection.
 */
package com.mm.android.playphone.preview.camera.controlviews.land;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.playphone.views.PlayBottomBaseView;

import com.mm.android.DMSSVDP.R;

public class PlayBottomPIRViewHor extends PlayBottomBaseView {
    ImageView pirSoundBtn;
    ImageView pirLightBtn;

    public PlayBottomPIRViewHor(Context context) {
        super(context);
        inflateView(context);
    }

    public PlayBottomPIRViewHor(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public PlayBottomPIRViewHor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_preview_bottom_pir, this);
        initBackView();
    }

    @Override
    protected void initBackView() {
        super.initBackView();
        pirSoundBtn = findViewById(R.id.pir_sound);
        pirLightBtn = findViewById(R.id.pir_light);
        pirSoundBtn.setOnClickListener(this);
        pirLightBtn.setOnClickListener(this);
    }

    public void resetSelection() {
        pirLightBtn.setSelected(false);
        pirSoundBtn.setSelected(false);
    }

    public void setPirSoundSelected(boolean selected) {
        pirSoundBtn.setSelected(selected);
    }

    public void setPirLightSelected(boolean selected) {
        pirLightBtn.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.pir_sound) {
            // For example, clicking an unselected sound button sends (1, true); the button stays
            // unselected until setPirSoundSelected is called.
            listener.applyStreamSwitch(1, !v.isSelected());
        } else if (id == R.id.pir_light) {
            listener.applyStreamSwitch(0, !v.isSelected());
        }
    }

}

/*
 * Turns each press of the inherited plus or minus button into one camera-option step for the
 * control type chosen through setControlType.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;

public class PlayColorChildControlView extends PlayChildControlView {
    public PlayColorChildControlView(@NonNull Context context) {
        super(context);
    }

    public PlayColorChildControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayColorChildControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.mm.android.playphone.preview.camera.controlviews.PlayChildControlView, android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Defers to the base, which returns false, so the click handler below still fires.
        return super.onTouch(v, event);
    }

    @Override // com.mm.android.playphone.preview.camera.controlviews.PlayChildControlView, android.view.View.OnClickListener
    public void onClick(@NonNull View v) {
        super.onClick(v);
        // Any clicked view other than child_minus counts as plus: minus sends false and everything
        // else sends true, together with controlType. playController must already be set.
        this.playController.setCameraOption(this.controlType, v.getId() != R.id.child_minus);
    }
}

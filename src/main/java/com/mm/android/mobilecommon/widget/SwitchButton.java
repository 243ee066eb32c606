package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch. A tap does not flip it by itself: the listener is told which way the user
 * wants it (toggleToOn / toggleToOff) and sets the state with setOpened once that took effect.
 * Without a listener a tap flips it.
 */
public class SwitchButton extends SwitchCompat {

    /**
     * The user asks to switch on or off.
     */
    public interface OnStateChangedListener {
        void toggleToOn(SwitchButton switchButton);

        void toggleToOff(SwitchButton switchButton);
    }

    private OnStateChangedListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        super.setChecked(opened);
    }

    @Override
    public void toggle() {
        if (listener == null) {
            super.toggle();
        } else if (isChecked()) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
    }
}

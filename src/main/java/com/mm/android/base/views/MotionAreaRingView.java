package com.mm.android.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import com.mm.android.mobilecommon.widget.PIRAreaView;

/**
 * The door station's PIR zones and range as VTOMotionActivity draws them: the PIR area view under
 * the names this screen calls.
 */
public class MotionAreaRingView extends PIRAreaView {

    /** Hears the zones after a tap. */
    public interface MotionAreaListener {
        void onStatesChanged(SparseBooleanArray states);
    }

    public MotionAreaRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final MotionAreaListener listener) {
        setListener(new MotionAreaRingListener() {
            @Override
            public void onMotionAreaRingChangeResult(SparseBooleanArray states, boolean isFull) {
                listener.onStatesChanged(states);
            }
        });
    }

    /** Draws the zones at the range the seek bar shows, in percent. */
    public void updateProgress(int percent) {
        setMotionAreaRadius(percent);
    }
}

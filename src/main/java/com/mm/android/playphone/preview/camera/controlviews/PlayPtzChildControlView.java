/*
 * PTZ variant of PlayChildControlView that turns presses and releases on its plus and minus
 * buttons into PTZ calls. The button's command code, taken from the inherited plusCommand or
 * minusCommand, is mapped to a zoom, focus or aperture operation and passed to the inherited
 * playController.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.playmodule.dipatcher.PTZDispatcher;

import com.mm.android.DMSSVDP.R;

public class PlayPtzChildControlView extends PlayChildControlView {
    public PlayPtzChildControlView(@NonNull Context context) {
        super(context);
    }

    public PlayPtzChildControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayPtzChildControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Codes 4 to 9 map in pairs: 4/5 zoom out/in, 6/7 focus add/dec, 8/9 aperture add/dec. Any
     * other code stays unknow. Example: key 5 gives zoomin.
     */
    private PTZDispatcher.PtzOperationType keyToPtzOperation(int key) {
        PTZDispatcher.PtzOperationType tmp = PTZDispatcher.PtzOperationType.unknow;
        switch (key) {
            case 4:
                tmp = PTZDispatcher.PtzOperationType.zoomout;
                break;
            case 5:
                tmp = PTZDispatcher.PtzOperationType.zoomin;
                break;
            case 6:
                tmp = PTZDispatcher.PtzOperationType.focus_add;
                break;
            case 7:
                tmp = PTZDispatcher.PtzOperationType.focus_dec;
                break;
            case 8:
                tmp = PTZDispatcher.PtzOperationType.aperture_add;
                break;
            case 9:
                tmp = PTZDispatcher.PtzOperationType.aperture_dec;
        }

        return tmp;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        PTZDispatcher.PtzOperationType tmp = PTZDispatcher.PtzOperationType.unknow;
        // A touch on any view other than plus or minus still sends the unknow operation.
        if (id == R.id.child_plus) {
            tmp = this.keyToPtzOperation(this.plusCommand);
        } else if (id == R.id.child_minus) {
            tmp = this.keyToPtzOperation(this.minusCommand);
        }

        // Masking with 255 (MotionEvent.ACTION_MASK) strips the pointer index. ACTION_DOWN (0)
        // calls ptzOperate with false as the second argument. ACTION_UP (1), ACTION_CANCEL (3) and
        // ACTION_OUTSIDE (4) call it with true, so a cancelled gesture ends the same way as a
        // release. Moves send nothing.
        switch (event.getAction() & 255) {
            case 0:
                this.playController.ptzOperate(tmp, false, true);
                break;
            case 1:
            case 3:
            case 4:
                this.playController.ptzOperate(tmp, true, true);
        }

        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}

/*
 * Turns a drag on the pad into one of eight PTZ directions. onTouchEvent moves the knob to the
 * finger, directionAt maps its offset from the centre to a direction, and the listener hears only
 * changes, so a steady hold sends one event. Lifting or cancelling puts the knob back and sends
 * unknow with ACTION_UP.
 */
package com.mm.android.playmodule.views.rudder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.playmodule.dipatcher.PTZDispatcher;

/**
 * The PTZ joystick: a round pad with a knob the finger drags. Away from the middle the knob's
 * angle picks one of eight directions; the listener hears each new direction with the touch
 * action (MotionEvent.ACTION_DOWN or ACTION_MOVE), and {@code unknow} with ACTION_UP when the
 * finger lifts, which ends the movement.
 */
public class Rudder extends View {

    public interface RudderListener {
        void onRudder(int evtType, PTZDispatcher.PtzOperationType type);
    }

    /** The part of the radius around the middle where the knob picks no direction. */
    private static final float DEAD_ZONE = 0.2f;

    private RudderListener listener;
    private PTZDispatcher.PtzOperationType current = PTZDispatcher.PtzOperationType.unknow;
    /**
     * -1 marks no touch, and onDraw then draws the knob in the centre.
     */
    private float knobX = -1;
    private float knobY = -1;
    private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Rudder(Context context) {
        this(context, null);
    }

    public Rudder(Context context, AttributeSet attrs) {
        super(context, attrs);
        padPaint.setColor(0x40000000);
        knobPaint.setColor(Color.WHITE);
    }

    public void setRudderListener(RudderListener listener) {
        this.listener = listener;
    }

    /**
     * Half the shorter side, so the pad fits a view that is not square; for example, 300×200 gives
     * 100.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), padPaint);
        canvas.drawCircle(knobX < 0 ? cx : knobX, knobY < 0 ? cy : knobY, radius() / 3f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                knobX = event.getX();
                knobY = event.getY();
                // The offset from the centre; for example, a touch at (250,100) on a 300×200 view
                // gives (100,0).
                PTZDispatcher.PtzOperationType type = directionAt(knobX - getWidth() / 2f, knobY - getHeight() / 2f);
                // Only a change is reported, so moving within one sector sends nothing more. A
                // press inside the dead zone sends nothing, so the first direction then arrives
                // with ACTION_MOVE.
                if (type != current) {
                    current = type;
                    notifyRudder(action, type);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = -1;
                knobY = -1;
                current = PTZDispatcher.PtzOperationType.unknow;
                // A cancel is also reported as ACTION_UP, so the listener hears the stop even when
                // the gesture is taken away.
                notifyRudder(MotionEvent.ACTION_UP, current);
                invalidate();
                return true;
            // Other actions, such as a second pointer, get the default View handling.
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The direction of an offset from the middle (y grows downwards), in 45-degree sectors. */
    private PTZDispatcher.PtzOperationType directionAt(float dx, float dy) {
        // Inside 20% of the radius no direction is picked; with a radius of 100 that is any offset
        // under 20 px.
        if (Math.hypot(dx, dy) < radius() * DEAD_ZONE) {
            return PTZDispatcher.PtzOperationType.unknow;
        }
        // dy is negated because screen y grows downward, so a straight-up offset gives 90 degrees.
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        // Adding 22.5 centres each 45-degree sector on its direction, and adding 360 keeps the
        // value positive. At 80 degrees, (80+382.5)%360 = 102.5 and 102.5/45 = 2.28, which is
        // sector 2, up. At -30 degrees the value is 352.5, which is sector 7 and falls to
        // rightDown.
        int sector = (int) Math.floor(((angle + 360 + 22.5) % 360) / 45);
        switch (sector) {
            case 0:
                return PTZDispatcher.PtzOperationType.right;
            case 1:
                return PTZDispatcher.PtzOperationType.rightUp;
            case 2:
                return PTZDispatcher.PtzOperationType.up;
            case 3:
                return PTZDispatcher.PtzOperationType.leftUp;
            case 4:
                return PTZDispatcher.PtzOperationType.left;
            case 5:
                return PTZDispatcher.PtzOperationType.leftDown;
            case 6:
                return PTZDispatcher.PtzOperationType.down;
            default:
                return PTZDispatcher.PtzOperationType.rightDown;
        }
    }

    private void notifyRudder(int evtType, PTZDispatcher.PtzOperationType type) {
        if (listener != null) {
            listener.onRudder(evtType, type);
        }
    }
}

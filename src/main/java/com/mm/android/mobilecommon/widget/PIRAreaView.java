package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * The detection area of a PIR sensor seen from above: a half disc in front of the sensor (at the
 * bottom centre) cut into zones of equal angle, left to right. Selected zones are filled; the
 * disc is drawn at the detection radius, a percentage of the full size. A tap on a zone switches
 * it and tells the listener.
 */
public class PIRAreaView extends View {

    public interface MotionAreaRingListener {
        /**
         * @param states the zones, key = zone index, after the tap
         * @param isFull whether every zone is now selected
         */
        void onMotionAreaRingChangeResult(SparseBooleanArray states, boolean isFull);
    }

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF disc = new RectF();
    private SparseBooleanArray states = new SparseBooleanArray();
    private int radiusPercent = 100;
    private MotionAreaRingListener listener;

    public PIRAreaView(Context context) {
        this(context, null);
    }

    public PIRAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0x661C84EE);
        linePaint.setColor(0xFF1C84EE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setListener(MotionAreaRingListener listener) {
        this.listener = listener;
    }

    public void setStates(SparseBooleanArray states) {
        this.states = states.clone();
        invalidate();
    }

    /** A copy of the zones as shown. */
    public SparseBooleanArray getStates() {
        return states.clone();
    }

    /** The device's detection radius, in percent of the full size. */
    public void setRadius(int percent) {
        setMotionAreaRadius(percent);
    }

    /** The radius the area is drawn at, in percent of the full size. */
    public void setMotionAreaRadius(int percent) {
        radiusPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int zones = states.size();
        if (zones == 0) {
            return;
        }
        float full = Math.min(getWidth() / 2f, getHeight());
        float radius = full * radiusPercent / 100f;
        float cx = getWidth() / 2f;
        float cy = getHeight();
        disc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 180f / zones;
        for (int i = 0; i < zones; i++) {
            float start = 180f + i * sweep;
            if (states.valueAt(i)) {
                canvas.drawArc(disc, start, sweep, true, fillPaint);
            }
            canvas.drawArc(disc, start, sweep, true, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int zones = states.size();
        if (event.getAction() != MotionEvent.ACTION_UP || zones == 0) {
            return true;
        }
        double dx = event.getX() - getWidth() / 2f;
        double dy = getHeight() - event.getY();
        // angle from the left edge of the half disc, 0..180 degrees
        double angle = 180 - Math.toDegrees(Math.atan2(dy, dx));
        if (dy < 0 || angle < 0 || angle > 180) {
            return true;
        }
        int zone = Math.min(zones - 1, (int) (angle / (180.0 / zones)));
        int key = states.keyAt(zone);
        states.put(key, !states.get(key));
        invalidate();
        if (listener != null) {
            listener.onMotionAreaRingChangeResult(getStates(), states.indexOfValue(false) < 0);
        }
        return true;
    }
}

/*
 * Makes a SeekBar work upright by swapping width and height for the base class, rotating the
 * canvas when drawing, and mapping the touch Y position to progress. Touch handling also calls the
 * change listener's start and stop callbacks itself.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar standing upright: the minimum at the bottom, the maximum at the top.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * A copy of the listener, so onTouchEvent can call start and stop tracking on it.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class is given the swapped size, so it lays out a horizontal bar as long as
        // this view is tall.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The base measures against swapped specs, and the result is swapped back to fit the
        // upright shape.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The canvas is turned a quarter turn counter-clockwise and shifted down by the height, so
        // the base's left-to-right drawing runs from bottom to top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
        listener = l;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // This re-runs the size handling with the current size, so the base places the track and
        // thumb again for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Start tracking is reported before the first progress change of a touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                float fromBottom = getHeight() - getPaddingBottom() - event.getY();
                // Progress is the share of the padded height below the finger. For example, height
                // 220, paddings 10 and y 60 give 150 / 200 = 0.75, which is 75 of a max of 100.
                // Touches beyond either end clamp to 0 or max.
                int progress = Math.round(getMax() * Math.max(0f, Math.min(1f, fromBottom / height)));
                setProgress(progress);
                break;
            default:
                break;
        }
        // Stop tracking is reported after the last position has been applied.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}

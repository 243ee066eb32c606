package com.mm.android.playmodule.views.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.Date;
import java.util.List;

import app.recordview.RecordItem;

/**
 * The playback time bar of one day. The progress is the second of the day (from the start date)
 * under the fixed cursor in the middle; the recordings of the day are drawn as filled ranges and
 * slide under the cursor when the user drags. The scale is how many screens the day spans: the bar
 * shows {@link #TOTAL_LENGTH} / scale seconds across its width. A drag ends with
 * {@link OnSeekBarChangeListener#onSeekStopped} and the time (seconds since the epoch) it stopped
 * at; a pinch ends with {@link OnSeekBarChangeListener#onStopTrackingTouch} and the new scale.
 * In cut mode the marked start and stop of a clip are shaded.
 */
public class DateSeekBar extends View {

    /** Seconds the bar spans at scale 1: one day. */
    public static final int TOTAL_LENGTH = 24 * 60 * 60;

    /** The width in pixels of the last bar laid out. */
    public static int totalWidth;

    /** Told when the user starts, moves and ends a drag or a pinch on the bar. */
    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(DateSeekBar seekBar, float xPosition, float yPosition);

        void onTrackingTouch(DateSeekBar seekBar, float xPosition, float yPosition);

        /** A pinch ended; position is the bar's new scale. */
        void onStopTrackingTouch(DateSeekBar seekBar, float position);

        /** A drag ended at time (seconds since the epoch) on the bar of window winIndex. */
        void onSeekStopped(DateSeekBar view, long time, int winIndex);
    }

    private OnSeekBarChangeListener listener;
    private int winIndex;
    private Date startDate = new Date();
    private float progress;
    private float scale = 240;
    private List<RecordItem> clipRects;
    private boolean canTouch = true;
    private float cutStart = -1;
    private float cutStop = -1;
    private float lastX;
    private boolean scaling;
    private final Paint fillPaint = new Paint();
    private final Paint cursorPaint = new Paint();
    private final Paint cutPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;

    public DateSeekBar(Context context) {
        this(context, null);
    }

    public DateSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.BLUE);
        cursorPaint.setColor(Color.RED);
        cutPaint.setColor(0x40000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, scale * detector.getScaleFactor());
                invalidate();
                return true;
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        invalidate();
    }

    public void setClipRects(List<RecordItem> clipRects) {
        this.clipRects = clipRects;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = Math.max(1f, scale);
        invalidate();
    }

    /** The colour the recordings are filled with. */
    public void setFillColoe(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(TOTAL_LENGTH, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** The time at a progress (second of the bar's day). */
    public Date progressToDate(float progress) {
        return new Date(startDate.getTime() + (long) (progress * 1000));
    }

    public void setCutStartProgress(float progress) {
        cutStart = progress;
        invalidate();
    }

    public void setCutStopProgress(float progress) {
        cutStop = progress;
        invalidate();
    }

    public void exitCutMode() {
        cutStart = -1;
        cutStop = -1;
        invalidate();
    }

    /** Drops the recordings and the cut marks and goes back to the start of the day. */
    public void clear() {
        clipRects = null;
        progress = 0;
        exitCutMode();
    }

    private float pixelsPerSecond() {
        return getWidth() * scale / TOTAL_LENGTH;
    }

    private float xOf(float second) {
        return getWidth() / 2f + (second - progress) * pixelsPerSecond();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (clipRects != null) {
            for (RecordItem item : clipRects) {
                canvas.drawRect(xOf(item.start), 0, xOf(item.end), height, fillPaint);
            }
        }
        if (cutStart >= 0) {
            float stop = cutStop >= 0 ? cutStop : progress;
            canvas.drawRect(xOf(Math.min(cutStart, stop)), 0, xOf(Math.max(cutStart, stop)), height, cutPaint);
        }
        float middle = getWidth() / 2f;
        canvas.drawLine(middle, 0, middle, height, cursorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                scaling = false;
                lastX = event.getX();
                if (listener != null) {
                    listener.onStartTrackingTouch(this, event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                scaling = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaling) {
                    setProgress(progress - (event.getX() - lastX) / pixelsPerSecond());
                    lastX = event.getX();
                    if (listener != null) {
                        listener.onTrackingTouch(this, event.getX(), event.getY());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) {
                    if (scaling) {
                        listener.onStopTrackingTouch(this, scale);
                    } else {
                        listener.onSeekStopped(this, startDate.getTime() / 1000 + (long) progress, winIndex);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

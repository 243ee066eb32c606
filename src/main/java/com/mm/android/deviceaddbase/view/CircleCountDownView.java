package com.mm.android.deviceaddbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties over the waiting time of a network configuration step, with the seconds
 * left in its middle. The listener hears when a countdown starts and when it runs out; a stopped
 * countdown reports nothing.
 */
public class CircleCountDownView extends View {
    /** Waiting time of one countdown, in seconds. */
    private static final int TOTAL_SECONDS = 120;

    /** Told of the countdown; both callbacks come on the main thread. */
    public interface CountDownListener {
        default void onCountDownStart() {
        }

        /** The time ran out without the countdown having been stopped. */
        void onCountDownFinished();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private CountDownListener listener;
    private boolean needResetAfterEnd = true;
    private int secondsLeft = TOTAL_SECONDS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                postDelayed(this, 1000);
            } else {
                if (needResetAfterEnd) {
                    secondsLeft = TOTAL_SECONDS;
                }
                if (listener != null) {
                    listener.onCountDownFinished();
                }
            }
            invalidate();
        }
    };

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /** Whether the ring shows the full time again once a countdown has run out (the default). */
    public void setNeedResetAfterEnd(boolean needResetAfterEnd) {
        this.needResetAfterEnd = needResetAfterEnd;
    }

    /** Starts again from the full time; a countdown already running is restarted. */
    public void startCountDown() {
        removeCallbacks(tick);
        secondsLeft = TOTAL_SECONDS;
        invalidate();
        if (listener != null) {
            listener.onCountDownStart();
        }
        postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight());
        ring.set(inset, inset, side - inset, side - inset);
        ringPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(ring, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF1C84EE);
        canvas.drawArc(ring, -90, 360f * secondsLeft / TOTAL_SECONDS, false, ringPaint);
        canvas.drawText(secondsLeft + "s", ring.centerX(),
                ring.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}

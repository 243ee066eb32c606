package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar over a range that need not start at 0 (setMinMax), with the current value drawn in a
 * bubble above the thumb. getProgress() counts from the minimum; the ...WithOffset methods take
 * and give the value itself.
 */
public class BubbleSeekBar extends AppCompatSeekBar {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        bubblePaint.setColor(0xFF1C84EE);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // room above the bar for the bubble
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (28 * density), getPaddingRight(), getPaddingBottom());
    }

    public void setMinMax(int min, int max) {
        this.min = min;
        setMax(max - min);
    }

    public int getProgressWithOffset() {
        return getProgress() + min;
    }

    public void setProgressWithOffset(int value) {
        setProgress(value - min);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (getMax() == 0 ? 0 : trackWidth * getProgress() / (float) getMax());
        float density = getResources().getDisplayMetrics().density;
        String text = String.valueOf(getProgressWithOffset());
        float halfWidth = Math.max(textPaint.measureText(text) / 2 + 6 * density, 14 * density);
        RectF bubble = new RectF(x - halfWidth, 2 * density, x + halfWidth, 22 * density);
        canvas.drawRoundRect(bubble, 10 * density, 10 * density, bubblePaint);
        canvas.drawText(text, x, bubble.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}

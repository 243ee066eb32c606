/*
 * Draws 27 index labels in equal rows down the view's height and maps the finger's vertical
 * position to one of those rows. On a down or move event, when the row under the finger changes,
 * it highlights that label and passes the label to the listener. Any other action clears the
 * highlight. The touched index is the state that touch handling and drawing share.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A to Z index bar beside a country list: touching or sliding over a letter reports it,
 * so the list can jump to the countries starting with it.
 */
public class CountryLetterListView extends View {

    /**
     * The letter under the finger ("#" for names not starting with a letter).
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnTouchingLetterChangedListener listener;

    /**
     * Index into LETTERS of the highlighted label; -1 means that no row is highlighted.
     */
    private int touched = -1;

    public CountryLetterListView(Context context) {
        this(context, null);
    }

    public CountryLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 12 sp converted to pixels with scaledDensity, so it follows the user's
        // font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Row height, e.g. a 540 px tall view gives 20 px per label.
        float row = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? Color.BLUE : Color.GRAY);
            // The baseline centres the glyph in its row: ascent is negative, so subtracting half
            // of descent plus ascent moves the baseline below the row's middle.
            float y = row * i + row / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same row mapping as onDraw: y = 250 in a 540 px view gives 250 / 540 * 27 =
        // 12.5, which truncates to 12, the label "L". A finger far enough past the top or bottom
        // gives an index outside 0..26, and the range check below skips it.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The index != touched check reports each label only once while the finger stays
                // in its row.
                if (index >= 0 && index < LETTERS.length && index != touched) {
                    touched = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            // Up, cancel and every other action only clear the highlight; the listener is not
            // called.
            default:
                touched = -1;
                invalidate();
                return true;
        }
    }
}

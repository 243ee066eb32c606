/*
 * Keeps the texts in its own list along with a selected index. onDraw draws up to five texts
 * centred on the selected one, one item width (a fifth of the view) apart. onTouchEvent turns
 * horizontal drag distance into whole steps of that width, so dragging left selects later items
 * and dragging right selects earlier ones.
 */
package com.mm.android.playmodule.views.scrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker of texts (e.g. "0s" to "255s"): the selected text is drawn in the middle,
 * its neighbours to the left and right in grey; dragging by one item width selects the next one.
 */
public class HorizontalselectedView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> data = new ArrayList<String>();
    private int selected;
    private float downX;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalselectedView(Context context) {
        this(context, null);
    }

    public HorizontalselectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(28);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(36);
    }

    /** Shows these texts, the first one selected. */
    public void setData(List<String> data) {
        // The texts are copied into this view's list, so later changes to the caller's list do not
        // show here.
        this.data.clear();
        this.data.addAll(data);
        selected = 0;
        invalidate();
    }

    /** The selected text, or null without data. */
    public String getSelectedString() {
        return data.isEmpty() ? null : data.get(selected);
    }

    private float itemWidth() {
        // At least 1, so the step division in onTouchEvent never divides by zero while the width
        // is still 0 before layout.
        return Math.max(1f, getWidth() / (float) VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifts the baseline so the selected text is centred vertically; ascent is negative, so
        // subtracting half of ascent plus descent lowers the baseline.
        float y = getHeight() / 2f - (selectedPaint.descent() + selectedPaint.ascent()) / 2f;
        // The offsets run from -2 to 2. Indexes past either end are skipped, so the first item has
        // empty space to its left.
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = selected + offset;
            if (index >= 0 && index < data.size()) {
                canvas.drawText(data.get(index), getWidth() / 2f + offset * itemWidth(), y,
                        offset == 0 ? selectedPaint : itemPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Returning true claims the gesture, so the later MOVE events come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The int cast truncates, so only a full item width counts. With a 400 px width,
                // each item is 80 px, and a 170 px drag to the left gives 2 steps.
                int steps = (int) ((downX - event.getX()) / itemWidth());
                if (steps != 0 && !data.isEmpty()) {
                    // Only the distance used is taken off downX, so in the example the 10 px left
                    // over counts toward the next step.
                    downX -= steps * itemWidth();
                    // Clamped to the list, so dragging past either end stays on the first or last
                    // item.
                    selected = Math.max(0, Math.min(data.size() - 1, selected + steps));
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

// Stand-in for com.haibin.calendarview.MonthView (CalendarView library, not served by any
// registry): draws one month as six rows of seven days, Sunday first, and lets a subclass draw each
// cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    private static final int ROWS = 6;

    public MonthView(Context context) {
        super(context);
    }

    /** Called once before the cells are drawn. */
    protected void onPreviewHook() {
    }

    /** Called before each cell, with the cell's top-left corner. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the mark of a day that has one. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the selected day's background; for a marked day, true lets the mark be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the day's text. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (owner == null) {
            return;
        }
        measureCells(ROWS);
        onPreviewHook();
        Calendar selected = selected();
        for (int index = 0; index < ROWS * 7; index++) {
            Calendar day = owner.dayOfMonthGrid(index);
            int x = (index % 7) * mItemWidth;
            int y = (index / 7) * mItemHeight;
            onLoopStart(x, y);
            Calendar marked = schemes().get(day.toString());
            boolean hasScheme = marked != null;
            boolean isSelected = day.equals(selected);
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, day, x, y, true);
                if (drawScheme) {
                    if (marked.getSchemeColor() != 0) {
                        mSchemePaint.setColor(marked.getSchemeColor());
                    }
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    Calendar dayAt(float x, float y) {
        if (owner == null || mItemWidth == 0 || mItemHeight == 0 || x < 0 || y < 0) {
            return null;
        }
        int column = Math.min(6, (int) (x / mItemWidth));
        int row = Math.min(ROWS - 1, (int) (y / mItemHeight));
        return owner.dayOfMonthGrid(row * 7 + column);
    }
}

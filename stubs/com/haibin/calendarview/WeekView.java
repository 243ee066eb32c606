// Stand-in for com.haibin.calendarview.WeekView (CalendarView library, not served by any registry):
// draws the week of the selected day as one row, Sunday first, and lets a subclass draw each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Called once before the cells are drawn. */
    protected void onPreviewHook() {
    }

    /** Draws the mark of a day that has one. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** Draws the selected day's background; for a marked day, true lets the mark be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the day's text. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (owner == null) {
            return;
        }
        measureCells(1);
        onPreviewHook();
        Calendar selected = selected();
        for (int column = 0; column < 7; column++) {
            Calendar day = owner.dayOfSelectedWeek(column);
            int x = column * mItemWidth;
            Calendar marked = schemes().get(day.toString());
            boolean hasScheme = marked != null;
            boolean isSelected = day.equals(selected);
            if (hasScheme) {
                if (!isSelected || onDrawSelected(canvas, day, x, true)) {
                    if (marked.getSchemeColor() != 0) {
                        mSchemePaint.setColor(marked.getSchemeColor());
                    }
                    onDrawScheme(canvas, day, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, false);
            }
            onDrawText(canvas, day, x, hasScheme, isSelected);
        }
    }

    @Override
    Calendar dayAt(float x, float y) {
        if (owner == null || mItemWidth == 0 || x < 0) {
            return null;
        }
        return owner.dayOfSelectedWeek(Math.min(6, (int) (x / mItemWidth)));
    }
}

// Stand-in for com.haibin.calendarview.BaseView (CalendarView library, not served by any registry):
// the paints and cell sizes that month and week views draw with, and the day a touch lands on.
// The field names are the shortened ones the subclasses use.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.Map;

public abstract class BaseView extends View implements View.OnClickListener {
    /** Text of days in the shown month. */
    protected Paint b = new Paint();
    /** Text of days of the months around it. */
    protected Paint c = new Paint();
    /** Marks (schemes). */
    protected Paint l = new Paint();
    /** Background of the selected day. */
    protected Paint m = new Paint();
    /** Text of the selected day. */
    protected Paint o = new Paint();
    /** Text of today. */
    protected Paint p = new Paint();
    /** Cell height and width. */
    protected int t;
    protected int u;
    /** Text baseline within a cell. */
    protected float v;

    CalendarView owner;
    private float touchX;
    private float touchY;

    public BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{b, c, o, p}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        b.setColor(Color.BLACK);
        c.setColor(Color.LTGRAY);
        o.setColor(Color.WHITE);
        p.setColor(Color.RED);
        l.setAntiAlias(true);
        l.setColor(Color.RED);
        m.setAntiAlias(true);
        m.setStyle(Paint.Style.FILL);
        m.setColor(Color.BLUE);
        setOnClickListener(this);
    }

    Map<String, Calendar> schemes() {
        return owner == null ? Collections.<String, Calendar>emptyMap() : owner.schemes;
    }

    Calendar selected() {
        return owner == null ? null : owner.selected;
    }

    /** Sets the cell size for the given number of rows and the text baseline in it. */
    void measureCells(int rows) {
        u = getWidth() / 7;
        t = rows == 0 ? 0 : getHeight() / rows;
        Paint.FontMetrics metrics = b.getFontMetrics();
        v = t / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    /** The day drawn at the given point, or null. */
    abstract Calendar dayAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** Selects the day under the last touch. */
    @Override
    public void onClick(View v) {
        Calendar day = dayAt(touchX, touchY);
        if (day != null && owner != null) {
            owner.select(day, true);
        }
    }
}

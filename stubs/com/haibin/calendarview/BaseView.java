// Stand-in for com.haibin.calendarview.BaseView (CalendarView library, not served by any registry):
// the paints and cell sizes that month and week views draw with, and the day a touch lands on.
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
    protected Paint mCurMonthTextPaint = new Paint();
    /** Text of days of the months around it. */
    protected Paint mOtherMonthTextPaint = new Paint();
    /** Marks (schemes). */
    protected Paint mSchemePaint = new Paint();
    /** Background of the selected day. */
    protected Paint mSelectedPaint = new Paint();
    /** Text of the selected day. */
    protected Paint mSelectTextPaint = new Paint();
    /** Text of today. */
    protected Paint mCurDayTextPaint = new Paint();
    /** Cell height and width. */
    protected int mItemHeight;
    protected int mItemWidth;
    /** Text baseline within a cell. */
    protected float mTextBaseLine;

    CalendarView owner;
    private float touchX;
    private float touchY;

    public BaseView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        mCurMonthTextPaint.setColor(Color.BLACK);
        mOtherMonthTextPaint.setColor(Color.LTGRAY);
        mSelectTextPaint.setColor(Color.WHITE);
        mCurDayTextPaint.setColor(Color.RED);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setColor(Color.RED);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.BLUE);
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
        mItemWidth = getWidth() / 7;
        mItemHeight = rows == 0 ? 0 : getHeight() / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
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

package com.mm.android.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page indicator of the first-run guide: one small bar per page in a centred row, the bar of the
 * current page drawn solid and wider. Once set up with a ViewPager it follows the selected page.
 */
public class RectIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int count;
    private int index;

    public RectIndicator(Context context) {
        super(context);
    }

    public RectIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setIndicatorIndex(int index) {
        this.index = index;
        invalidate();
    }

    /** Follows the pager: the selected page becomes the current bar. */
    public void setUpViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicatorIndex(position);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bar = 8 * density;
        float current = 16 * density;
        float gap = 6 * density;
        float height = 3 * density;
        float total = count > 0 ? (count - 1) * (bar + gap) + current : 0;
        float left = (getWidth() - total) / 2;
        float top = (getHeight() - height) / 2;
        for (int i = 0; i < count; i++) {
            float width = i == index ? current : bar;
            paint.setColor(i == index ? Color.WHITE : 0x66FFFFFF);
            canvas.drawRect(left, top, left + width, top + height, paint);
            left += width + gap;
        }
    }
}

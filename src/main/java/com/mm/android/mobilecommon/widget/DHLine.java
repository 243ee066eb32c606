/*
 * Draws a solid line that fills the view's thickness. Along the longer side it paints the padded
 * middle in the line color and the padding at both ends in the background color. Colors come from
 * XML attributes with resource defaults and can be changed later with setLineBgColor.
 * onSizeChanged caches the view size, and onDraw uses it.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;

public class DHLine extends View {

    private Paint mPaint;
    /**
     * Cached by onSizeChanged; onDraw draws nothing while the height is still zero.
     */
    private int mViewWidth;
    private int mViewHeight;
    private int mBgColor;
    private int mLineColor;

    public DHLine(Context context) {
        this(context, null);
    }

    public DHLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DHLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs,
                    R.styleable.DHLine, 0, defStyleAttr);
            // Unset attributes fall back to the common page background color and the list line
            // color from resources.
            mBgColor = ta.getColor(R.styleable.DHLine_line_bg_color,
                    context.getResources().getColor(R.color.color_common_all_page_bg));
            mLineColor = ta.getColor(R.styleable.DHLine_line_color,
                    context.getResources().getColor(R.color.color_common_all_list_line_bg));
        } finally {
            if(ta != null){
                ta.recycle();
            }
        }
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mPaint == null || mViewHeight == 0){
            return;
        }
        float startX,startY,endX,endY;
        // A view wider than tall is drawn horizontally with a stroke as thick as its height;
        // otherwise it is drawn vertically with a stroke as wide as its width.
        if(mViewWidth > mViewHeight){
            // The three segments share one centre line: width 300, height 2 and padding of 16 left
            // and 0 right give background from 0 to 16, line from 16 to 300, and a zero-length
            // background segment at 300.
            startY = endY = mViewHeight/2;
            mPaint.setStrokeWidth(mViewHeight);
            startX = 0;
            mPaint.setColor(mBgColor);
            endX = getPaddingLeft();
            canvas.drawLine(startX, startY, endX, endY, mPaint);

            startX = getPaddingLeft();
            mPaint.setColor(mLineColor);
            endX = mViewWidth - getPaddingRight();
            canvas.drawLine(startX, startY, endX, endY, mPaint);

            startX = endX;
            mPaint.setColor(mBgColor);
            endX = mViewWidth;
            canvas.drawLine(startX, startY, endX, endY, mPaint);
        }else{
            startX = endX = mViewWidth/2;
            mPaint.setStrokeWidth(mViewWidth);
            startY = 0;
            mPaint.setColor(mBgColor);
            endY = getPaddingTop();
            canvas.drawLine(startX, startY, endX, endY, mPaint);

            startY = getPaddingTop();
            mPaint.setColor(mLineColor);
            endY = mViewHeight - getPaddingBottom();
            canvas.drawLine(startX, startY, endX, endY, mPaint);

            startY = endY;
            mPaint.setColor(mBgColor);
            endY = mViewHeight;
            canvas.drawLine(startX, startY, endX, endY, mPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    /**
     * Replaces both colors and redraws; the first argument is the padding color and the second is
     * the line color.
     */
    public void setLineBgColor(int bgColor, int lineColor){
        mBgColor = bgColor;
        mLineColor = lineColor;
        invalidate();
    }
}

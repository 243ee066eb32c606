/*
 * Draws a solid line whose two ends are the edge colour and whose middle is the centre colour,
 * using the view's padding as the length of each end. onSizeChanged records the size, and onDraw
 * draws across when the view is wider than tall, with left and right padding as the ends, or down
 * otherwise, with top and bottom padding. The stroke is as thick as the view's short side.
 */
package com.mm.android.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;

/**
 * 自定义控件  实线：两端为边缘色，中间为中心色
 */
public class DHLine extends View {
    /**
     * 填充画笔
     */
    private Paint paint;
    /**
     * 自定义控件宽度，控件高度
     */
    private int viewWidth, viewHeight;
    /**
     * 两端线条颜色，线条中间颜色
     */
    private int edgeColor, centerColor;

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
            // Index 0 is the edge colour and 1 the centre colour, in the order of
            // R.styleable.DHLine; defaults are white and light grey.
            ta = context.obtainStyledAttributes(attrs, R.styleable.DHLine, 0, defStyleAttr);
            // 取出自定义属性--两端颜色，中间颜色
            edgeColor = ta.getColor(0, Color.parseColor("#ffffff"));
            centerColor = ta.getColor(1, Color.parseColor("#dddddd"));
        } finally {
            // Recycled in finally so the array is released even if reading a colour throws.
            if (ta != null) {
                ta.recycle();
            }
        }
        //初始化画笔
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();

        paint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(true);
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onSizeChanged has recorded a non-zero height.
        if (paint == null || viewHeight == 0) {
            return;
        }
        // A 200 by 4 view with 20 pixels of left and right padding gets a 4-pixel stroke on y = 2:
        // edge colour over 0 to 20, centre over 20 to 180, edge over 180 to 200. A square view
        // takes the vertical branch.
        if (viewWidth > viewHeight) {
            //当前view是横线：左边缘、中间、右边缘三段
            int lineViewHeight = viewHeight / 2;
            //设置画笔粗细
            paint.setStrokeWidth(viewHeight);
            //设置画笔颜色
            paint.setColor(edgeColor);
            canvas.drawLine(0, lineViewHeight, getPaddingLeft(), lineViewHeight, paint);

            //设置画笔颜色
            paint.setColor(centerColor);
            canvas.drawLine(getPaddingLeft(), lineViewHeight, viewWidth - getPaddingRight(), lineViewHeight, paint);

            //设置画笔颜色
            paint.setColor(edgeColor);
            canvas.drawLine(viewWidth - getPaddingRight(), lineViewHeight, viewWidth, lineViewHeight, paint);
        } else {
            //当前view是竖线：上边缘、中间、下边缘三段
            int lineViewHeight = viewWidth / 2;
            //设置画笔粗细
            paint.setStrokeWidth(viewWidth);
            //设置画笔颜色
            paint.setColor(edgeColor);
            canvas.drawLine(lineViewHeight, 0, lineViewHeight, getPaddingTop(), paint);

            //设置画笔颜色
            paint.setColor(centerColor);
            // Same split as the horizontal case, measured down the view's centre line x = width /
            // 2.
            canvas.drawLine(lineViewHeight, getPaddingTop(), lineViewHeight, viewHeight - getPaddingBottom(), paint);

            //设置画笔颜色
            paint.setColor(edgeColor);
            canvas.drawLine(lineViewHeight, viewHeight - getPaddingBottom(), lineViewHeight, viewHeight, paint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //记录控件的宽度和高度
        viewWidth = w;
        viewHeight = h;
    }
}

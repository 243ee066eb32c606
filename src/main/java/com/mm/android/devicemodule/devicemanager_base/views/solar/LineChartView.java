/*
 * Draws a horizontally scrollable line chart with a gradient-filled area under the points and x
 * labels in circles below the axis. One selected index gets a filled circle, a dashed vertical
 * line and a value bubble, over dashed horizontal grid lines and a y axis with evenly spaced
 * numeric labels. Callers pass labels to setXValues and values to setYValues. Layout (onLayout
 * then updateLayoutBounds) fixes the origin and the scroll limits for firstPointX, which drawing,
 * tap hit-testing and drag handling all read. updateLayoutBounds reads xLabels.size(), so labels
 * must be set before layout or before setSelectedIndex.
 */
package com.mm.android.devicemodule.devicemanager_base.views.solar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * All sizes and offsets in this class are raw pixels, used without any scaling by screen density.
 */
public class LineChartView extends View {
    // 折线图数据
    private List<String> xLabels;
    /**
     * Value i is plotted at x = firstPointX + i * pointSpacing, the same x as label i.
     */
    private List<Float> yValues;
    /**
     * Both path colors are strings parsed with Color.parseColor at draw time. The end color sits
     * at the top of the gradient and the start color at the bottom.
     */
    private String pathStartColor;
    private String pathEndColor;
    // 控制坐标系画笔
    private Paint axisPaint;
    // 控制折线画笔
    private Paint linePaint;
    // 控制default点画笔
    private Paint redPaint;
    // 控制数据字符串文本画笔
    private Paint textPaint;
    // 控制坐标数据文本画笔
    private Paint labelPaint;
    // 填充画笔
    private Paint fillPaint;
    // 控制折线图中面积填充画笔
    private Paint areaPaint;

    // 控制横坐标刻度画笔
    private Paint dashPaint;

    // 控制底部渐变画笔
    private Paint gradientPaint;

    // 相邻点的横向间隔
    private final int pointSpacing = 130;
    // y轴刻度线间隔
    private int gridStepY = 80;

    /**
     * Text size for the y-axis value labels drawn with textPaint.
     */
    private int textSize = 24;

    /**
     * Drags whose first touch lies above this y are ignored by the scroll handler.
     */
    private int scrollTopBound = 140;

    /**
     * Horizontal position of the y axis, and the x that firstPointX is reset to on each layout
     * change.
     */
    private int leftOffset = 110;

    /**
     * Drags starting within this distance of the right edge are ignored.
     */
    private int rightMargin = 100;
    /**
     * Height of the strip under the x axis where the label circles are drawn; the axis sits at
     * viewHeight - bottomMargin.
     */
    private int bottomMargin = 120;
    private int padding = 10;

    /**
     * Gap between the x axis and the label circles, and between the y labels and the y axis.
     */
    private int labelGap = 20;

    /**
     * Subtracted from every axis, grid and point y; it is zero throughout the shown code, so those
     * terms have no effect.
     */
    private int offsetY = 0;

    /**
     * Number of y labels and horizontal grid levels; the value range is divided into yLabelCount -
     * 1 equal steps.
     */
    private int yLabelCount = 6;
    /**
     * Dragging is only handled when yValues holds at least this many values.
     */
    private int minPointCount = 7;
    private int defaultCount = 5;
    // Y坐标轴最大、最小坐标值
    private float maxValueY = 0;
    /**
     * Recomputed from yValues on every onDraw, together with maxValueY.
     */
    private float minValueY;
    private float offsetX;
    private float halfHeight;

    private int labelWidth = 34;
    /**
     * Applied in updateLayoutBounds, replacing the dark color set in the constructor.
     */
    private int backgroundColor;
    private String emptyHint = "患者填写";

    // x坐标点
    private int firstPointX;
    /**
     * Axis origin in view pixels; originY is the x-axis line at viewHeight - bottomMargin.
     */
    private int originX, originY;
    private int viewWidth, viewHeight;
    private GestureDetector gestureDetector;
    private HashSet<Float> xPointSet;

    // 每个点的x坐标
    private SparseArray<Float> xPositions;
    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtil.i("blue", "enter construction...");
        backgroundColor = Color.parseColor("#ffffff");
        gradientPaint = new Paint();
        // This dark background lasts only until the first layout, where updateLayoutBounds applies
        // backgroundColor.
        setBackgroundColor(Color.parseColor("#1d232a"));
        initPaints();
        gestureDetector = new GestureDetector(context, new GestureListener());
        // 折线图的x刻度轴
        initCollections();
        LogUtil.i("blue", "leave construction...");
    }

    /**
     * Only onScroll acts. Every handler returns false, and onTouchEvent returns true on its own
     * regardless.
     */
    class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The drag counts only when its first touch lies inside the plot area: right of the y
            // axis, left of the right margin, below scrollTopBound and above the x axis.
            if (e1.getX() > originX && e1.getX() < viewWidth - rightMargin
                    && e1.getY() > scrollTopBound && e1.getY() < viewHeight - bottomMargin
            ){

                // distanceX is the previous x minus the current x, so a leftward drag is positive
                // and moves the points left. The result is clamped to [minFirstPointX,
                // startFirstPointX]; for example, from 110 with a 50 px leftward drag it becomes
                // 60, but never drops below minFirstPointX.
                if (firstPointX - distanceX > startFirstPointX) {
                    firstPointX = startFirstPointX;
                } else if (firstPointX - distanceX < minFirstPointX) {
                    firstPointX = minFirstPointX;
                } else {
                    firstPointX =  (int)(firstPointX - distanceX);
                }
                LogHelper.d("blue", "after scroll, firstPointX: " + firstPointX, null);
                invalidate();
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

    /**
     * Keeps the list by reference and neither relayouts nor redraws. Positions are computed from
     * firstPointX at call time, which is 0 before the first layout.
     */
    public void setXValues(List<String> xValues) {
        xLabels = xValues;
        for (int i = 0; i < xLabels.size(); i++) {
            xPointSet.add(new Float(firstPointX + i * pointSpacing));
            float pointX = firstPointX + i*pointSpacing;
            xPositions.put(i, pointX);
        }
    }

    private int minFirstPointX;
    private int startFirstPointX;

    /**
     * Stored by reference; the caller must invalidate or relayout for the change to show.
     */
    public void setYValues(List<Float> values) {
        yValues = values;
    }

    /**
     * Both strings must be accepted by Color.parseColor, otherwise drawGradientBelowFold throws
     * when the view draws.
     */
    public void setPathColors(String startColor, String endColor) {
        pathStartColor = startColor;
        pathEndColor = endColor;
    }

    public void setmPathStartColor(String mPathStartColor) {
        pathStartColor = mPathStartColor;
    }

    public void setmPathEndColor(String mPathEndColor) {
        pathEndColor = mPathEndColor;
    }

    private void initCollections() {
        xPointSet = new HashSet<>();
        xPositions = new SparseArray<>();
    }

    /**
     * With true, scrolling resets so the first point sits at leftOffset. With false, the current
     * scroll position is kept and becomes the new right-hand scroll limit.
     */
    private void updateLayoutBounds(boolean isUpdateFirstPoint) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        originX = leftOffset - offsetY;
        originY = viewHeight - bottomMargin;
        firstPointX = isUpdateFirstPoint ? leftOffset : firstPointX;
        // This is the leftmost scroll position, where the last point lands at viewWidth - originX.
        // With width 1080, origin 110 and 10 labels: 1080 - 110 - 130 * 9 = -200. With 3 labels
        // the result is 710, so min keeps 110 and no leftward scrolling is possible.
        minFirstPointX = Math.min(firstPointX, viewWidth - originX - pointSpacing * (xLabels.size() - 1) - offsetY);
        // The right-hand scroll limit, so content can never be dragged right of where it started.
        startFirstPointX = firstPointX;
        setBackgroundColor(backgroundColor);
    }

    private void initPaints() {
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#0198cd"));
        linePaint.setStrokeWidth(3);
        linePaint.setStyle(Paint.Style.STROKE);

        // 清空屏幕用的画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);


        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setColor(Color.RED);
        redPaint.setStrokeWidth(3);
        redPaint.setStyle(Paint.Style.STROKE);

        // y轴-数据
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(2);

        // y轴-数据
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextSize(19);
        labelPaint.setStrokeWidth(2);
        labelPaint.setTextAlign(Paint.Align.CENTER);


        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(27);
        labelPaint.setStrokeWidth(2);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // 刻度线画笔
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.BLACK);
        // Dash pattern of 10 px on, 5 px off, used for the vertical line through the selected
        // point.
        DashPathEffect dashPath = new DashPathEffect(new float[]{10, 5}, 0);
        dashPaint.setPathEffect(dashPath);

        // Filled paint shared by the selected label circle and the value bubble.
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.parseColor("#2590FF"));
        highlightPaint.setStrokeWidth(3);
        highlightPaint.setStyle(Paint.Style.FILL);

        // 折线图数据路径区域颜色
        setmPathStartColor("#ff272227");
        setmPathEndColor("#ffff3737");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.i("blue", "enter onDraw...");
        offsetX = viewWidth * 0.1f;
        halfHeight = viewHeight / 2.0f;
        // Nothing at all is drawn until a non-empty value list is set.
        if (yValues != null && yValues.size() > 0) {
            minValueY = yValues.get(0);
            maxValueY = yValues.get(0);
            for (int i = 0; i < yValues.size(); i++) {
                if (yValues.get(i) > maxValueY) {
                    maxValueY = yValues.get(i);
                }
                if (yValues.get(i) < minValueY) {
                    minValueY = yValues.get(i);
                }
            }
            // When all values are equal the range would be zero, and yScale would divide by it.
            // The minimum becomes 0, so equal values of 3 give a 0..3 axis. If the values are all
            // 0, the maximum becomes yLabelCount - 1, giving labels 0 to 5 in steps of 1.
            if (maxValueY == minValueY) {
                minValueY = 0;
                if (maxValueY == 0) {
                    maxValueY = yLabelCount - 1;
                }
            }

            // 折线下阴影部分，优先画出
            drawGradientBelowFold(canvas);
            // 绘制横轴标签、网格线和选中点数值
            drawSeriesAndLabels(canvas);
            // Drawn last so the axis line and its labels lie over the filled area.
            drawYAxis(canvas);
        }
        LogUtil.i("blue", "leave onDraw...");
    }

    /**
     * Index of the selected point, set by a tap or setSelectedIndex. Values outside the label
     * range are not checked and simply highlight nothing.
     */
    private int mCurIndex = 0;

    private void drawSeriesAndLabels(Canvas canvas) {
        Path labels = new Path();
        labels.moveTo(originX, originY);
        LogUtil.i("blue", "originX: " + originX + ", originY: " + originY);
        for (int i = 0; i < xLabels.size(); i++) {
            xPointSet.add(new Float(firstPointX + i * pointSpacing));

            float centerX = firstPointX + i * pointSpacing;
            // The label circle centre sits labelGap + 25 px below the axis, raised by half the
            // label's measured text height.
            float centerY = originY + labelGap + 25.0f
                    - measureTextHeight(textPaint, xLabels.get(i))/2;
            // Radius 19 matches the ±19 px horizontal tap zone used in onTouchEvent.
            RectF oval = new RectF(centerX - 19,
                                   centerY  - 19,
                                   centerX + 19,
                                   centerY +  19);
            Paint ovalPaint = new Paint();
            if (i == mCurIndex) {
                LogUtil.i("blue", "mCurIndex=" + mCurIndex);
                canvas.drawArc(oval, 0, 360, false, highlightPaint);

                //竖线
                Path avgLine = new Path();
                // Dashed vertical line from the top of the view down to the x axis through the
                // selected point.
                avgLine.moveTo(centerX, 0);
                avgLine.lineTo(centerX, viewHeight - bottomMargin);
                canvas.drawPath(avgLine, dashPaint);
            }
            // Adding half the text height to the circle centre puts the text baseline so the
            // glyphs sit roughly centred in the circle.
            canvas.drawText(xLabels.get(i), oval.centerX(), oval.centerY() + measureTextHeight(textPaint, xLabels.get(i))/2, labelPaint);
        }
        // 底部坐标线
        canvas.drawPath(labels, axisPaint);

        // 横向网格虚线
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#27405b"));
        Path axisLine = new Path();
        DashPathEffect effects = new DashPathEffect(new float[]{8, 10, 8, 10}, 0);
        linePaint.setPathEffect(effects);
        // Level 0 is skipped because the x axis lies there. The other levels run from the y axis
        // to the full view width, gridStepY apart.
        for (int i = 0; i < yLabelCount; i++) {
            if (i != 0) {
                axisLine.moveTo(originX, viewHeight - bottomMargin - offsetY - gridStepY * i);
                axisLine.lineTo(viewWidth, viewHeight - bottomMargin - offsetY - gridStepY * i);
            }
        }
        canvas.drawPath(axisLine, linePaint);

        // Pixels per value unit across yLabelCount - 1 grid steps. With gridStepY 80 and 6 labels
        // there are 400 px; for values 10..30 that gives 20 px per unit.
        float yScale = (yLabelCount - 1) * gridStepY / (maxValueY - minValueY);
        for (int i = 0; i < yValues.size(); i++) {
            float markx = firstPointX + i * pointSpacing;
            // A point rises (value - min) * yScale above the axis; value 25 in the range above
            // sits 300 px up.
            float marky = viewHeight - bottomMargin - offsetY - yValues.get(i) * yScale + minValueY * yScale;
            float textWidth = measureTextWidth(labelPaint, String.valueOf(yValues.get(i)));
            float textHeight =  measureTextHeight(labelPaint, String.valueOf(yValues.get(i)));
            // 数值文本区域的边界
            float rightX = markx + textWidth;
            float rightY = marky - 10 + textHeight;

            float leftX = markx - textWidth;
            float leftY = marky - 10 - textHeight;
            // 气泡尺寸
            textWidth = 2 * textWidth;
            textHeight = 2 * textHeight;

            Path path = new Path();
            if (i == mCurIndex) {
                path.moveTo(markx, marky);
                path.lineTo(markx - 5, marky - 10);
                path.lineTo(markx - textWidth/2, marky - 10);
                path.lineTo(markx - textWidth/2, marky - 10 - textHeight);
                path.lineTo(markx + textWidth/2, marky - 10 - textHeight);
                path.lineTo(markx + textWidth/2, marky - 10);
                path.lineTo(markx + 5, marky - 10);
                path.close();

                canvas.drawPath(path, highlightPaint);

                RectF labelRect = new RectF(leftX, leftY, rightX, rightY);
                // Centres the value text on the rectangle spanning the text size around the point,
                // lifted by half its height.
                canvas.drawText(String.valueOf(yValues.get(i)), labelRect.centerX(), labelRect.centerY() - measureTextHeight(labelPaint, String.valueOf(yValues.get(i)))/2, labelPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas) {
        canvas.save();
        Path valueLine = new Path();
        valueLine.moveTo(originX, originY);

        for (int i = 0; i < yLabelCount; i++) {
            if (i == 0) {
                // The axis path climbs from the origin through each grid level to the top one.
                valueLine.lineTo(originX, viewHeight - bottomMargin - offsetY);
            } else {
                valueLine.lineTo(originX, viewHeight - bottomMargin - offsetY - gridStepY * i);
            }
            int lineY = viewHeight - bottomMargin - offsetY - gridStepY * i;
            if (i == yLabelCount - 1) {
                int topLineY = lineY - offsetY - offsetY/2;

                canvas.drawLine(originX, lineY, originX, topLineY, axisPaint);
            }
        }
        canvas.drawPath(valueLine, axisPaint);

        //y坐标轴标识
        float lableSpaceY = (maxValueY - minValueY) / (yLabelCount - 1);
        LogHelper.d("blue", String.format("minValueY:%f, maxValueY:%f, space:%f, lableCountY:%d", minValueY, maxValueY, lableSpaceY, yLabelCount), null);
        // 保留3位小数
        DecimalFormat df = new DecimalFormat("0.000");
        List<String> yLabelsValue = new ArrayList<String>();
        for (int i = 0; i < yLabelCount; i++) {
            float yLabelVal = minValueY + i * lableSpaceY;
            yLabelsValue.add(df.format(yLabelVal));
        }

        for (int i = 0; i < yLabelsValue.size(); i++) {
            // Labels start at a fixed column sized by the width of "00.00", so longer strings
            // reach toward the axis. Adding half the text height centres each label on its grid
            // line.
            canvas.drawText(yLabelsValue.get(i), originX - labelGap - measureTextWidth(textPaint, "00.00"), viewHeight - bottomMargin - offsetY - gridStepY * i + measureTextHeight(textPaint, "00.00")/2, textPaint);
        }

        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        RectF bgRect = new RectF(viewWidth - rightMargin, 0, viewWidth, viewHeight);
        canvas.restore();
    }

    // 绘制折线图区域的数据路径填充色
    private void drawGradientBelowFold(Canvas canvas) {

        canvas.save();

        // The paint is reused every frame, so reset clears the shader and flags left from the
        // previous draw.
        gradientPaint.reset();

        //画阴影
        Path gradientPath = new Path();
        float yScale = (yLabelCount - 1) * gridStepY / (maxValueY - minValueY);

        // The path traces the points, then drops from the last point to the axis and back to the
        // first point to close the area. With a single value only a moveTo is made, so nothing is
        // filled.
        for (int i = 0; i < yValues.size(); i++) {
            if (i == 0) {
                gradientPath.moveTo(firstPointX, viewHeight - bottomMargin - offsetY - yValues.get(i)*yScale + minValueY*yScale);
            } else {
                gradientPath.lineTo(firstPointX + i * pointSpacing, viewHeight - bottomMargin - offsetY - yValues.get(i)*yScale + minValueY*yScale);
                if (i == (yValues.size() - 1)) {
                    gradientPath.lineTo(firstPointX + i * pointSpacing, viewHeight - bottomMargin);
                    gradientPath.lineTo(firstPointX, viewHeight - bottomMargin);
                    gradientPath.close();
                }
            }
        }
        // The area is filled first with areaPaint and then again with the gradient paint on top.
        canvas.drawPath(gradientPath, areaPaint);


        // 底部渐变
        gradientPaint.setColor(Color.parseColor("#2590ff"));
        // A vertical gradient over the full view height; only the part inside the area path is
        // visible.
        LinearGradient lg = new LinearGradient(0, 0,
                0, viewHeight,
                Color.parseColor(pathEndColor), Color.parseColor(pathStartColor),
                Shader.TileMode.CLAMP);
        gradientPaint.setShader(lg);

        gradientPaint.setAntiAlias(true);
        gradientPaint.setDither(true);
        canvas.drawPath(gradientPath, gradientPaint);

        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        RectF bgRect = new RectF(0, 0, originX, viewHeight);

        canvas.restore();
    }



    /**
     * 获取字符串像素高度
     *
     * @param paint
     * @param text
     */
    private int measureTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 获取字符串像素宽度
     */
    private int measureTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }


    private float minSpacing = 20;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division of the space above the x axis into yLabelCount parts; the top grid
        // level, 5 steps up, therefore sits one step below the view top. For example, h = 600
        // gives a step of 80, with the top level at y = 80.
        gridStepY = (h - bottomMargin) / yLabelCount;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.i("blue", "enter onLayout...");
        // Bounds are recomputed only when the size or position changes, and doing so resets any
        // scrolling back to leftOffset.
        if (changed) {
            updateLayoutBounds(true);
        }
        super.onLayout(changed, left, top, right, bottom);
        LogUtil.i("blue", "leave onLayout...");
    }

    private float scrollX = 0;
    private Paint highlightPaint;
    /**
     * 触摸事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸的x坐标
        int ax = (int) event.getX();
        //触摸的y坐标
        int ay = (int) event.getY();

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        //判断动作
        switch (event.getAction()) {
            //抬起
            case MotionEvent.ACTION_UP:
                LogUtil.i("blue", "[x,y,rawX,rawY]=[" + ax + ", " + ay + ", " + rawX + ", " + rawY + "]");
                // Only touches released below the x axis select a label. Each label is hit within
                // ±19 px of its centre x, with no further vertical check.
                if (ay > originY) {
                    int length = xLabels.size();

                    for (int i = 0; i < length; i++) {
                       if (firstPointX + i * pointSpacing - 19 < ax && ax < firstPointX + i * pointSpacing + 19) {
                           LogUtil.i("blue", "press right area!" + i);
                           // Redraws only when the selection actually changes.
                           if (i != mCurIndex) {
                               mCurIndex = i;
                               invalidate();
                           }
                           break;
                       }

                    }
                }
                break;


            case MotionEvent.ACTION_MOVE:
                break;
        }
        // With fewer than minPointCount values the gesture detector is skipped, so dragging does
        // nothing; otherwise every event is forwarded. Either way true is returned, so this view
        // keeps receiving the rest of the gesture.
        if (yValues != null && yValues.size() < minPointCount) {
            return true;
        } else {
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * Besides selecting, this resets scrolling to leftOffset and rereads the view size, so it
     * needs xLabels set and is meaningful only after layout.
     */
    public void setSelectedIndex(int index) {
        this.mCurIndex = index;
        updateLayoutBounds(true);
        LogHelper.d("blue", "in updateView, before call invalidate", null);
        this.invalidate();
        LogHelper.d("blue", "in updateView, after call invalidate", null);
    }
}

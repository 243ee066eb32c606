/*
 * Draws a week-style schedule grid: a header row of column labels, a left column of hour labels,
 * grid lines, and filled bars for the time ranges of each column. Every draw helper derives the
 * same cell size from viewWidth, viewHeight, columnCount and rowCount, reserving one extra column
 * and one extra row for the labels. setTimes supplies the column labels and the ranges;
 * setTimeInterval sets how many hours each row spans. Both store the new state and call
 * invalidate, and onDraw then repaints from that state.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import schedule.TimeRange;
import schedule.TimePoint;

public class DetectView extends View {
    /** 背景色 */
    private int backgroundColor = Color.rgb(0xE1,0xDE,0xD6);
    /** 颜色为橙色 */
    private int barColor = Color.rgb(0xF1, 0xAB, 0x65);
    /** 边框 */
    private int borderColor = Color.rgb(0xE5, 0xB4, 0x7D);
    /** 第二遍网格线 */
    private int gridColor = Color.rgb(0xCA, 0xCA, 0xB7);
    private int whiteColor = Color.rgb(0xFF, 0xFF, 0xFF);
    private int headerColor = Color.rgb(0x69, 0x69, 0x61);
    private int textColor = Color.rgb(0xFF, 0xFF, 0xFF);
    private int headerBarColor = Color.rgb(0xA9, 0xA8, 0x9E);
    /** 透明度 */
    private int barAlpha = 220;
    /** 时间间隔，单位：小时 */
    private int hourInterval = 2;
    /** 行数 */
    private int rowCount = 0;
    /** 列数 */
    private int columnCount = 0;
    /** 视图的宽度 */
    private int viewWidth;
    /** 视图的高度 */
    private int viewHeight;
    /**
     * Recomputed on every draw as one third of the row height; nothing else reads it or
     * labelTextSize.
     */
    private int headerTextSize = 0;
    private int labelTextSize = 0;
    /** 列标签 */
    private String[] labels = new String[] { " ", " "," ", " "," ", " ", " "} ;
    /**
     * Stays null until setTimes receives a non-empty map, so no bars are drawn before then.
     */
    private LinkedHashMap<String, List<TimeRange>> timesMap = null;

    public DetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses 250 when the attribute is absent; onSizeChanged replaces both values with the
        // laid-out size before the first draw.
        this.viewWidth = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", 250);
        this.viewHeight = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_height", 250);
        this.setBackgroundColor(backgroundColor);

        // columnCount starts from the seven placeholder labels; setTimes updates it.
        this.columnCount = labels.length;
        // Integer division, e.g. interval 2 gives 12 rows.
        this.rowCount = 24 / hourInterval;
    }

    /**
     * Fills the whole top row and centres each label in its cell. For example, a width of 800 with
     * 7 columns gives w = 800 / 8 = 100, because the left label column takes one share.
     */
    private void drawColumnHeaders(Canvas canvas) {

        // 每列的宽度，列之间的间隙1个像素
        float w = (float)viewWidth / (columnCount + 1);
        float h = (float)viewHeight / (rowCount + 1);
        Paint paint = new Paint();

        /**===========================================
         *          绘制列标签背景
         *===========================================*/
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(headerColor);
        canvas.drawRect(0, 0, viewWidth, h, paint);
        /**===========================================
         *               绘制列标签文字
         *===========================================*/
        headerTextSize = (int)(h / 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(whiteColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(headerTextSize);
        Paint.FontMetrics fontMetrics=paint.getFontMetrics();
        // Puts the text roughly in the vertical middle of the header row by averaging the row
        // height with the font's full height.
        float baseline = (h + (fontMetrics.bottom - fontMetrics.top)) / 2;

        for(int i=0; i<columnCount; ++i){
            String label = labels[i];
            // The cast applies before the shift, so this is the midpoint of column i+1. For i = 0
            // and w = 100: (100 + 200) >> 1 = 150.
            canvas.drawText(label, (int) ((i + 1) * w + (i + 2) * w) >> 1, baseline, paint);
        }
    }

    /**
     * Each line is drawn twice, the second pass one pixel right or below in lighter colours.
     * Segments that cross the header row or the time column use their own paints, so they look
     * different from the body lines.
     */
    private void drawGrid(Canvas canvas) {
        /**==========================================
         *          绘制网格线
         *===========================================*/
        Paint outPaint = new Paint();
        outPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        outPaint.setAntiAlias(true);
        outPaint.setColor(borderColor);
        outPaint.setStrokeWidth(1);
        outPaint.setStyle(Paint.Style.STROKE);

        float w = (float)viewWidth / (columnCount + 1);
        float h = (float)viewHeight / (rowCount + 1);
        Paint pL = new Paint();
        pL.setFlags(Paint.ANTI_ALIAS_FLAG);
        pL.setAntiAlias(true);
        pL.setColor(Color.rgb(0x5C, 0x5C, 0x4F));
        pL.setStrokeWidth(1);
        pL.setStyle(Paint.Style.STROKE);

        Paint pH = new Paint();
        pH.setFlags(Paint.ANTI_ALIAS_FLAG);
        pH.setAntiAlias(true);
        pH.setColor(Color.rgb(0x94, 0x94, 0x81));
        pH.setStrokeWidth(1);
        pH.setStyle(Paint.Style.STROKE);

        for (int i=1; i<=columnCount; ++i) {
            canvas.drawLine(w * i, 0, w * i, h, pL);
            canvas.drawLine(w * i, h, w * i, viewHeight, outPaint);
        }

        for (int i=1; i<=rowCount; ++i) {
            canvas.drawLine(0, h * i, w, h * i, pH);
            canvas.drawLine(w, h * i, viewWidth, h * i, outPaint);
        }

        outPaint.setColor(gridColor);
        pL.setColor(Color.rgb(0x71, 0x71, 0x6C));
        pH.setColor(Color.rgb(0xB6, 0xB6, 0xB0));
        // 偏移1像素再画一遍，形成双色线
        for(int i=1; i <= columnCount; ++i){
            float x = w * i + 1;
            canvas.drawLine(x, 0, x, h, pL);
            canvas.drawLine(x, h, x, viewHeight, outPaint);
        }
        for(int j=1; j <= rowCount; ++j){
            float y = h * j + 1;
            canvas.drawLine(0, y, w, y, pH);
            canvas.drawLine(w, y, viewWidth, y, outPaint);
        }
    }

    private void drawCorner(Canvas canvas) {
        // 每列的宽度，列之间的间隙1个像素
        float w = (float)viewWidth / (columnCount + 1);
        float h = (float)viewHeight / (rowCount + 1);

        Paint paint = new Paint();

        /**===========================================
         *          绘制左上角背景
         *===========================================*/
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x74, 0x74, 0x6B));
        canvas.drawRect(0, 0, w, h, paint);
    }

    /**
     * Paints the full-height left column first, so the header and corner drawn later in onDraw
     * cover its top cell.
     */
    private void drawTimeLabels(Canvas canvas) {
        // 每列的宽度，列之间的间隙1个像素
        float w = (float)viewWidth / (columnCount + 1);
        float h = (float)viewHeight / (rowCount + 1);

        Paint paint = new Paint();

        /**===========================================
         *          绘制左侧时间标签背景
         *===========================================*/
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(headerBarColor);
        float headTop = 0;
        canvas.drawRect(0, headTop, w, viewHeight, paint);

        /**===========================================
         *               绘制时间标签文字
         *===========================================*/
        labelTextSize = (int)(h / 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(labelTextSize);

        Paint.FontMetrics fontMetrics=paint.getFontMetrics();
        // Two thirds of the font height, added to the top of each row so the text sits inside that
        // row.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 3 * 2;

        for(int i=0; i <= rowCount; ++i){
            String label = formatHour(i);
            // Label i sits just below the line at (i+1)·h, the top of data row i. With interval 2,
            // i = 3 shows "06:00".
            canvas.drawText(label, (int) w >> 1, (int) (i * h + h) + baseline, paint);
        }
    }

    /**
     * Maps seconds of the day to y linearly, one row per hourInterval hours, with the header row
     * as the offset. With h = 50 and interval 2, a range starting at 03:00 (10800 s) gets top = 50
     * + 10800·50/7200 = 125, halfway down the 02:00 row.
     */
    private void drawTimeBars(Canvas canvas) {
        if (timesMap == null) {
            return;
        }

        float w = (float)viewWidth / (columnCount + 1);
        float h = (float)viewHeight / (rowCount + 1);
        Paint paint = new Paint();
        // 抗锯齿
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        paint.setAlpha(barAlpha);
        float barLeft;
        for (int i=0; i<labels.length; ++i) {
            String label = labels[i];
            if (label == null) {
                continue;
            }
            List<TimeRange> times = timesMap.get(label);
            for (TimeRange time : times) {
                TimePoint tp = time.start;
                TimePoint tpEnd = time.end;
                // 一天共86400秒
                float top = (h + tp.getSecondOfDay() * h / (hourInterval * 3600.0F));
                float bot = (h + tpEnd.getSecondOfDay() * h / (hourInterval * 3600.0F));
                // Inset by one pixel on each side (width w - 2) so the bar stays inside the grid
                // lines of its column.
                barLeft = w * (i+1) + 1;
                canvas.drawRect(barLeft, top, barLeft + w-2,  bot,  paint);
            }
        }
    }

    /**
     * Converts a row index into the hour at the top of that row. For example, row 5 with interval
     * 3 gives "15:00".
     */
    private String formatHour(int hour){
        return String.format(Locale.US, "%02d:00", hour*hourInterval);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTimeLabels(canvas);
        drawColumnHeaders(canvas);
        drawCorner(canvas);
        drawGrid(canvas);
        drawTimeBars(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    public void setTimeInterval(int timeInterval){
        // Non-positive values are ignored, which keeps 24 / hourInterval from dividing by zero.
        // Values above 24 give rowCount 1.
        if(timeInterval <= 0){
            return;
        }
        this.hourInterval = timeInterval;
        // Rounds up, so hours left over still get a row. For example, interval 5 gives (24 + 4) /
        // 5 = 5 rows.
        this.rowCount = (24 + hourInterval - 1) / hourInterval;
        this.invalidate();
    }

    /**
     * A null or empty map is ignored, and the previous labels and ranges are kept.
     */
    public void setTimes(LinkedHashMap<String, List<TimeRange>> times) {
        if (times == null || times.isEmpty()) {
            return;
        }
        // Column order follows the map's insertion order. The map itself is stored, not copied, so
        // later changes to it show up on the next redraw.
        labels = new String[times.size()] ;
        int i = 0;
        for (Map.Entry<String, List<TimeRange>> e : times.entrySet()) {
            labels[i++] = e.getKey();
        }
        columnCount = labels.length;
        timesMap = times;
        invalidate();
    }

}

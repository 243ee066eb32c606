/*
 * Draws a weekly recording timetable on a canvas: a header row of labels, a left column of hour
 * marks, and a body where each label's column is split into three lanes holding bars for the
 * first, second and third range of each DaySchedule. Callers supply data through setTimes, which
 * also replaces the header labels with the map's keys, and change row granularity through
 * setTimeInterval; both trigger a redraw. Every drawing helper shares one cell geometry, width
 * split into columnCount + 1 columns and height into rowCount + 1 rows, recomputed from the
 * current size on each draw.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resources.ArrayRes;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import schedule.TimePoint;
import schedule.TimeRange;

public class RecordScheduleView extends View {

    private int cornerColor = Color.rgb(101, 117, 135);
    private int backgroundColor = Color.rgb(184, 199, 217);

    private int firstSegmentColor = Color.rgb(64, 187 ,113);
    private int secondSegmentColor = Color.rgb(255, 140, 21);
    private int thirdSegmentColor = Color.rgb(234, 80, 80);

    private int gridColor = Color.rgb(177, 177, 148);
    private int lightLineColor = Color.rgb(255, 255, 255);
    private int headerTextColor = Color.rgb(255, 255, 255);
    private int headerColor = Color.rgb(67, 82, 100);
    private int dayTextColor = Color.rgb(255, 255, 255);
    private int dayBackgroundColor = Color.rgb(155, 173, 194);

    /**
     * Hours covered by one body row; with the default 2, the constructor sets rowCount to 12.
     */
    private int timeInterval = 2;
    /**
     * Number of body rows, 24 / timeInterval with integer division; one extra row above them holds
     * the header.
     */
    private int rowCount = 0;
    /**
     * Number of day columns, taken from the length of the week string array; one extra column on
     * the left holds the hour labels.
     */
    private int columnCount = 0;
    /**
     * Both text sizes are recomputed as one third of the row height on every draw, so the stored
     * values only reflect the last draw.
     */
    private int headerTextSize = 0;
    private int dayTextSize = 0;

    /**
     * Header texts in column order; the seven single-space defaults draw nothing visible until
     * setTimes replaces them with the map's keys.
     */
    private String[] labels = {" ", " ", " ", " ", " ", " ", " "};
    /**
     * Schedule data keyed by header label; while null, drawSegments returns without drawing any
     * bars.
     */
    private Map<String, List<DaySchedule>> timesByLabel = null;

    /**
     * Drawing size in pixels; the constructor seeds it from layout attributes and onSizeChanged
     * overwrites it with the laid-out size.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Reads layout_width and layout_height from the Android attribute namespace as plain integers,
     * falling back to 250; these are only starting values until onSizeChanged supplies the real
     * size.
     */
    public RecordScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewWidth = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", 250);
        this.viewHeight = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_height", 250);
        this.setBackgroundColor(backgroundColor);
        columnCount = context.getResources().getStringArray(ArrayRes.week).length;
        rowCount = 24 / timeInterval;
    }

    /**
     * Fills the header row across the full width, then centers label i in grid column i + 1, since
     * grid column 0 is the hour column; only min(columnCount, labels.length) labels are drawn.
     */
    private void drawHeader(Canvas canvas) {
        float columnSpaceWidth = (float) this.viewWidth / (columnCount + 1);
        float rowSpaceHeight = (float) this.viewHeight / (rowCount + 1);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.headerColor);
        canvas.drawRect(0, 0, viewWidth, rowSpaceHeight, paint);
        headerTextSize = (int) (rowSpaceHeight / 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.headerTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(headerTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centers the text's full height (font bottom minus top) in the header row; row height 50
        // and text height 20 put the baseline at 35.
        float textBaseY = (rowSpaceHeight + (fm.bottom - fm.top)) / 2;
        float startX;
        float stopX;
        for (int i = 0; i < columnCount && i < this.labels.length; i++) {
            startX = (i + 1) * columnSpaceWidth;
            stopX = (i + 2) * columnSpaceWidth;
            // The midpoint is truncated to an int and halved by a right shift; with column width
            // 50, label 0 spans 50..100 and is centered at 75.
            canvas.drawText(this.labels[i], (int) (startX + stopX) >> 1, textBaseY, paint);
        }
    }

    /**
     * Draws column and row lines twice, first in the darker colors on the exact boundary, then one
     * pixel right or down in the lighter colors, giving each line a two-tone edge. Parts inside
     * the header row or the hour column use the separate dark paints; the body uses gridPaint.
     */
    private void drawGrid(Canvas canvas) {
        Paint gridPaint = new Paint();
        gridPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(this.gridColor);
        gridPaint.setStrokeWidth(1.0f);
        gridPaint.setStyle(Paint.Style.STROKE);
        float columnSpaceWidth = (float) this.viewWidth / (columnCount + 1);
        float rowSpaceHeight = (float) this.viewHeight / (rowCount + 1);

        Paint darkColumnPaint = new Paint();
        darkColumnPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        darkColumnPaint.setAntiAlias(true);
        darkColumnPaint.setColor(Color.rgb(105, 128, 158));
        darkColumnPaint.setStrokeWidth(1.0f);
        darkColumnPaint.setStyle(Paint.Style.STROKE);

        Paint darkRowPaint = new Paint();
        darkRowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        darkRowPaint.setAntiAlias(true);
        darkRowPaint.setColor(Color.rgb(105, 128, 158));
        darkRowPaint.setStrokeWidth(1.0f);
        darkRowPaint.setStyle(Paint.Style.STROKE);

        Paint gridAreaPaint = new Paint();
        gridAreaPaint.setAntiAlias(true);
        gridAreaPaint.setStyle(Paint.Style.FILL);
        gridAreaPaint.setColor(backgroundColor);

        float startX;
        float stopX;
        float startY;
        float stopY;
        float tmpX;
        // Each day column is split into three equal lanes matching the three ranges in
        // drawSegments; column width 60 gives lanes of 20.
        float laneWidth = columnSpaceWidth / 3;
        for (int i = 1; i <= columnCount; i++) {
            startX = i * columnSpaceWidth;
            startY = 0;
            stopX = startX;
            stopY = rowSpaceHeight;
            canvas.drawLine(startX, startY, stopX, stopY, darkColumnPaint);

            startX = stopX;
            startY = stopY;
            stopX = startX;
            stopY = this.viewHeight;
            canvas.drawLine(startX, startY, stopX, stopY, gridPaint);

            // Lane dividers at one and two thirds of the day column, running only through the body
            // below the header.
            tmpX = stopX + laneWidth;
            canvas.drawLine(tmpX, startY, tmpX, stopY, gridPaint);

            tmpX = stopX + 2 * laneWidth;
            canvas.drawLine(tmpX, startY, tmpX, stopY, gridPaint);

            // fill the first third of each day column with the background color
            canvas.drawRect(stopX, startY, stopX + laneWidth, stopY, gridAreaPaint);
        }

        // Horizontal line at each row boundary; the part crossing the hour column uses
        // darkRowPaint, the rest gridPaint.
        for (int i = 1; i <= rowCount; i++) {
            startX = 0;
            startY = i * rowSpaceHeight;
            stopX = columnSpaceWidth;
            stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, darkRowPaint);

            startX = stopX;
            stopX = this.viewWidth;
            canvas.drawLine(startX, startY, stopX, stopY, gridPaint);
        }

        gridPaint.setColor(lightLineColor);

        darkColumnPaint.setColor(Color.rgb(113, 113, 108));
        darkRowPaint.setColor(Color.rgb(182, 182, 176));

        // second pass: lines shifted by one pixel in the lighter colors
        for (int i = 1; i <= columnCount; i++) {
            // The one-pixel offset puts each light line right beside its dark twin from the first
            // pass; the lane fill is not repeated, so these light lines sit on top of it.
            startX = i * columnSpaceWidth + 1;
            startY = 0;
            stopX = startX;
            stopY = rowSpaceHeight;
            canvas.drawLine(startX, startY, stopX, stopY, darkColumnPaint);

            startX = stopX;
            startY = stopY;
            stopX = startX;
            stopY = this.viewHeight;
            canvas.drawLine(startX, startY, stopX, stopY, gridPaint);

            tmpX = stopX + laneWidth;
            canvas.drawLine(tmpX, startY, tmpX, stopY, gridPaint);

            tmpX = stopX + 2 * laneWidth;
            canvas.drawLine(tmpX, startY, tmpX, stopY, gridPaint);
        }
        for (int i = 1; i <= rowCount; i++) {
            startX = 0;
            startY = i * rowSpaceHeight + 1;
            stopX = columnSpaceWidth;
            stopY = startY;
            canvas.drawLine(startX, startY, stopX, stopY, darkRowPaint);

            startX = stopX;
            stopX = this.viewWidth;
            canvas.drawLine(startX, startY, stopX, stopY, gridPaint);
        }
    }

    /**
     * Fills the top-left cell where the header row meets the hour column, painting over what
     * drawHourLabels and drawHeader left there.
     */
    private void drawCorner(Canvas canvas) {
        float columnSpaceWidth = (float) this.viewWidth / (columnCount + 1);
        float rowSpaceHeight = (float) this.viewHeight / (rowCount + 1);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        canvas.drawRect(0, 0, columnSpaceWidth, rowSpaceHeight, paint);
    }

    /**
     * Turns a row index into a clock label; Locale.US keeps ASCII digits whatever the device
     * locale. With interval 2, index 3 gives "06:00".
     */
    private String formatHour(int hour) {
        return String.format(Locale.US, "%02d:00", hour * this.timeInterval);
    }

    /**
     * Fills the whole left column, header height included, then writes one label per row boundary
     * for indexes 0 through rowCount.
     */
    private void drawHourLabels(Canvas canvas) {
        float columnSpaceWidth = (float) this.viewWidth / (columnCount + 1);
        float rowSpaceHeight = (float) this.viewHeight / (rowCount + 1);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dayBackgroundColor);
        canvas.drawRect(0, 0, columnSpaceWidth, this.viewHeight, paint);
        dayTextSize = (int) (rowSpaceHeight / 3);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dayTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dayTextSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline sits two thirds of the text height below each row line, so a label hangs
        // just under the line it names.
        float textBaseY = (fontMetrics.bottom - fontMetrics.top) / 3 * 2;
        for (int i = 0; i <= rowCount; i++) {
            // The line for index i is at (i + 1) * rowSpaceHeight because the header takes the
            // first row; x is half the column width, centering the text in the hour column.
            canvas.drawText(this.formatHour(i), ((int) columnSpaceWidth) >> 1, ((int) (rowSpaceHeight + i * rowSpaceHeight)) + textBaseY, paint);
        }
    }

    /**
     * For each header label in order, looks up its DaySchedule list and draws every non-null range
     * as a filled bar in column i + 1: first range in lane 0, second in lane 1, third in lane 2,
     * each with its own color.
     */
    private void drawSegments(Canvas canvas) {
        if (this.timesByLabel == null) {
            return;
        }

        float columnSpaceWidth = (float) this.viewWidth / (columnCount + 1);
        float rowSpaceHeight = (float) this.viewHeight / (rowCount + 1);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Same width as laneWidth in drawGrid, so each bar fills exactly one lane.
        float recordWidth = columnSpaceWidth / 3;
        for (int i = 0; i < labels.length; i++) {
            String key = labels[i];
            if (key == null) {
                continue;
            }

            // times are seconds of the day, mapped onto the area below the header row
            List<DaySchedule> dataList = this.timesByLabel.get(key);
            for (DaySchedule data : dataList) {
                TimeRange range = data.firstRange;
                if (range != null) {
                    final TimePoint from = range.start;
                    final TimePoint to = range.end;
                    // With view height 650 and 13 row spaces, rowSpaceHeight is 50 and the body
                    // 600 px; a start of 06:00 (21600 s) maps to 21600 * 600 / 86400 + 50 = 200.
                    float topY = from.toSeconds() * (this.viewHeight - rowSpaceHeight) / 86400.0f + rowSpaceHeight;
                    float bottomY = to.toSeconds() * (this.viewHeight - rowSpaceHeight) / 86400.0f + rowSpaceHeight;
                    // Each bar is inset half a pixel on both sides so it stays inside the lane
                    // borders.
                    float leftX = columnSpaceWidth * (i + 1) + 0.5f;
                    paint.setColor(firstSegmentColor);
                    canvas.drawRect(leftX, topY, leftX + recordWidth - 0.5f, bottomY, paint);
                }

                range = data.secondRange;
                if (range != null) {
                    final TimePoint from = range.start;
                    final TimePoint to = range.end;
                    float topY = from.toSeconds() * (this.viewHeight - rowSpaceHeight) / 86400.0f + rowSpaceHeight;
                    float bottomY = to.toSeconds() * (this.viewHeight - rowSpaceHeight) / 86400.0f + rowSpaceHeight;
                    float leftX = columnSpaceWidth * (i + 1) + recordWidth + 0.5f;
                    paint.setColor(secondSegmentColor);
                    canvas.drawRect(leftX, topY, leftX + recordWidth - 0.5f, bottomY, paint);
                }

                range = data.thirdRange;
                if (range != null) {
                    final TimePoint from = range.start;
                    final TimePoint to = range.end;
                    float topY = from.toSeconds() * (this.viewHeight - rowSpaceHeight) / 86400.0f + rowSpaceHeight;
                    float bottomY = to.toSeconds() * (this.viewHeight - rowSpaceHeight) / 86400.0f + rowSpaceHeight;
                    float leftX = columnSpaceWidth * (i + 1) + 2 * recordWidth + 0.5f;
                    paint.setColor(thirdSegmentColor);
                    canvas.drawRect(leftX, topY, leftX + recordWidth - 0.5f, bottomY, paint);
                }
            }

        }
    }

    /**
     * Order matters: the hour column is painted first over the full height, header and corner then
     * cover its top, grid lines go over those fills, and bars are drawn last on top of the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        this.drawHourLabels(canvas);
        this.drawHeader(canvas);
        this.drawCorner(canvas);
        this.drawGrid(canvas);
        this.drawSegments(canvas);
    }

    /**
     * Replaces the attribute-based size with the size the view actually got; every draw helper
     * reads these fields.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    /**
     * Non-positive intervals are ignored, which also avoids a division by zero; integer division
     * drops any remainder, so an interval of 5 gives 4 rows.
     */
    public void setTimeInterval(int interval) {
        if (interval <= 0) {
            return;
        }
        this.timeInterval = interval;
        rowCount = 24 / timeInterval;
        invalidate();
    }

    /**
     * A null or empty map is ignored and keeps the previous labels and data. Otherwise the header
     * labels become the map's keys in its iteration order, so the map's ordering decides the
     * column order.
     */
    public void setTimes(Map<String, List<DaySchedule>> times) {
        if (times == null || times.isEmpty()) {
            return;
        }
        String[] ks = new String[times.size()];
        Iterator<Map.Entry<String, List<DaySchedule>>> entrys = times.entrySet().iterator();
        int index = 0;
        while (entrys.hasNext()) {
            Map.Entry<String, List<DaySchedule>> entry = entrys.next();
            ks[index] = entry.getKey();
            index += 1;
        }
        this.labels = ks;
        // The map is kept by reference, so later changes the caller makes to it show up on the
        // next redraw.
        this.timesByLabel = times;
        invalidate();
    }
}

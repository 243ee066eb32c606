package com.mm.android.playmodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * The motion detection grid drawn over the frozen live picture: rows by columns of cells, 1 where
 * motion is detected. In mode 0 a touched cell is switched on, in mode 1 off; in mode 2 touches
 * are left to the scroll views around it.
 */
public class MotionAreaView extends View {
    private final Paint cellPaint = new Paint();
    private final Paint linePaint = new Paint();
    protected byte[][] areas = new byte[0][0];
    private int mode;

    public MotionAreaView(Context context) {
        this(context, null);
    }

    public MotionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setColor(Color.argb(96, 255, 0, 0));
        linePaint.setColor(Color.WHITE);
    }

    /** The editor locks and unlocks the scroll views itself with the mode; nothing to keep here. */
    public void bindScrollViews(CustomScrollView vScroll, CustomHScrollView hScroll) {
    }

    /** The grid lies over this window; it is drawn in this view's own bounds. */
    public void setPlayView(PlayWindow playWindow) {
    }

    /** Starts an empty grid of rows by columns. */
    public void setRegionSize(int rows, int columns) {
        areas = new byte[rows][columns];
        invalidate();
    }

    /** Copies the given cells into the grid (a row or column outside it is dropped). */
    public void setAreas(byte[][] newAreas) {
        for (int r = 0; r < areas.length && r < newAreas.length; r++) {
            for (int c = 0; c < areas[r].length && c < newAreas[r].length; c++) {
                areas[r][c] = newAreas[r][c];
            }
        }
        invalidate();
    }

    public byte[][] getAreas() {
        return areas;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** A cell was switched by a touch. */
    protected void onAreasChanged() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == 2 || areas.length == 0 || areas[0].length == 0 || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int row = (int) (event.getY() * areas.length / getHeight());
        int column = (int) (event.getX() * areas[0].length / getWidth());
        if (row >= 0 && row < areas.length && column >= 0 && column < areas[0].length) {
            byte value = (byte) (mode == 0 ? 1 : 0);
            if (areas[row][column] != value) {
                areas[row][column] = value;
                invalidate();
                onAreasChanged();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (areas.length == 0 || areas[0].length == 0) {
            return;
        }
        float cellHeight = (float) getHeight() / areas.length;
        float cellWidth = (float) getWidth() / areas[0].length;
        for (int r = 0; r < areas.length; r++) {
            for (int c = 0; c < areas[r].length; c++) {
                if (areas[r][c] != 0) {
                    canvas.drawRect(c * cellWidth, r * cellHeight, (c + 1) * cellWidth, (r + 1) * cellHeight, cellPaint);
                }
            }
            canvas.drawLine(0, r * cellHeight, getWidth(), r * cellHeight, linePaint);
        }
        for (int c = 0; c < areas[0].length; c++) {
            canvas.drawLine(c * cellWidth, 0, c * cellWidth, getHeight(), linePaint);
        }
    }
}

/*
 * Draws a vertical wheel of items from one scroll offset, with row i centred when offset equals i
 * times the row height. Touches go to a GestureDetector: a drag moves the offset directly, and a
 * fling hands it to an OverScroller that computeScroll steps frame by frame. Each path ends in
 * settle, which snaps the offset to the nearest row, maps the row to an index (wrapped when
 * cyclic, clamped otherwise) and reports it to the listener if it changed. onDraw derives every
 * row's position from the same offset.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: five rows are visible, the middle one is the selection, drawn
 * larger and followed by the indicator text (a unit). Dragging or flinging turns the wheel; it
 * settles on a row and reports it to the listener. With cyclic set, the ends join.
 */
public class WheelPicker<T> extends View {

    /**
     * The wheel settled on a row.
     */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private static final int VISIBLE_ROWS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;

    /**
     * The list passed in is kept as is, not copied, and setDataList turns null into an empty list.
     */
    private List<T> dataList = new ArrayList<>();
    private boolean cyclic;
    private String indicatorText = "";
    private OnWheelChangeListener<T> listener;

    /** Scroll offset in px; row i is selected at offset i * rowHeight. */
    private float offset;
    private int currentPosition;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling so the finger takes over from where the wheel
                // is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is positive when the finger moves up, which raises the offset and brings
                // later rows to the centre.
                setOffset(offset + dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated because a downward fling has positive vy but should
                // lower the offset. The fling stays within the same bounds as a drag.
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, minOffset(), maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setDataList(List<T> data) {
        dataList = data == null ? new ArrayList<T>() : data;
        // A new list resets the wheel to its first row without calling the listener.
        currentPosition = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setIndicatorText(String text) {
        indicatorText = text == null ? "" : text;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Selects the row; smooth scrolls there instead of jumping.
     */
    public void setCurrentPosition(int position, boolean smooth) {
        if (dataList.isEmpty()) {
            return;
        }
        int target = Math.max(0, Math.min(dataList.size() - 1, position));
        if (smooth) {
            // A smooth move leaves currentPosition unchanged, so when computeScroll settles at the
            // target the listener fires if the row differs. A jump sets the position directly and
            // reports nothing.
            scroller.startScroll(0, (int) offset, 0, (int) (target * rowHeight() - offset));
            postInvalidateOnAnimation();
        } else {
            offset = target * rowHeight();
            currentPosition = target;
            invalidate();
        }
    }

    private float rowHeight() {
        // At density 2 a row is 36 * 2.2 = 79.2 px, and onMeasure asks for five rows, about 396
        // px.
        return selectedPaint.getTextSize() * 2.2f;
    }

    private int minOffset() {
        // In cyclic mode the bounds are half the int range each way, which leaves the offset free
        // in practice. settle and onDraw wrap the row index instead.
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        // Without cycling, the offset runs from the first row (0) to the last, so for 10 rows it
        // is 0 to 9 * rowHeight.
        return cyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, dataList.size() - 1) * rowHeight());
    }

    private void setOffset(float value) {
        offset = Math.max(minOffset(), Math.min(maxOffset(), value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                // When the scroller reaches its end, the wheel snaps and reports. Until then a new
                // frame is requested.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }

    /**
     * Snaps to the nearest row and reports it when it changed.
     */
    private void settle() {
        if (dataList.isEmpty()) {
            return;
        }
        // With rows of 79.2 px, an offset of 200 gives 2.53, which rounds to row 3 at offset
        // 237.6.
        int row = Math.round(offset / rowHeight());
        offset = row * rowHeight();
        int position = wrap(row);
        invalidate();
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onWheelSelected(dataList.get(position), position);
            }
        }
    }

    private int wrap(int row) {
        int size = dataList.size();
        // Cyclic rows wrap into 0 to size-1, so for 10 items row -3 becomes (-3 + 10) % 10 = 7.
        // Otherwise the row is clamped to the list.
        return cyclic ? ((row % size) + size) % size : Math.max(0, Math.min(size - 1, row));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // The loop covers eight rows, from three above the centre row to four below it, so partly
        // visible rows at both edges are drawn. For offset 200 and rows of 79.2, first is 2 - 2 -
        // 1 = -1.
        int first = (int) Math.floor(offset / row) - VISIBLE_ROWS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ROWS + 2; i++) {
            // Rows outside the list are skipped when not cyclic, which leaves blank space above
            // the first item and below the last.
            if (!cyclic && (i < 0 || i >= dataList.size())) {
                continue;
            }
            float y = centerY + i * row - offset;
            // The row within half a row height of the centre gets the larger paint and the
            // indicator text.
            boolean selected = Math.abs(y - centerY) < row / 2;
            Paint paint = selected ? selectedPaint : textPaint;
            String text = String.valueOf(dataList.get(wrap(i)));
            if (selected && !indicatorText.isEmpty()) {
                text = text + " " + indicatorText;
            }
            // Subtracting half of descent plus ascent centres the text's height on y, rather than
            // sitting its baseline there.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}

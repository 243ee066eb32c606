package com.mm.android.playmodule.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.wheelpicker.ListWheelAdapter;

/**
 * A vertical wheel of text items (resolution, frame rate, bit rate of a stream). The current item
 * is drawn in the middle in the value colour, its neighbours above and below in grey; dragging
 * by one item height moves to the next item and tells the change listener. A cyclic wheel goes
 * round from the last item to the first.
 */
public class WheelView extends View {

    /** Told the index of the new current item when the user turns the wheel. */
    public interface OnItemChangedListener {
        void onItemChanged(int index);
    }

    private ListWheelAdapter<?> adapter;
    private OnItemChangedListener changeListener;
    private int currentItem;
    private int visibleItems = 3;
    private boolean cyclic;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(24);
    }

    public void setAdapter(ListWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (index >= 0 && index < count) {
            currentItem = index;
            invalidate();
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(int size) {
        itemPaint.setTextSize(size);
        valuePaint.setTextSize(size);
        invalidate();
    }

    /** The colour of the current item. */
    public void setValuePaintColor(int color) {
        valuePaint.setColor(color);
        invalidate();
    }

    public void setChangeListener(OnItemChangedListener listener) {
        this.changeListener = listener;
    }

    private int itemHeight() {
        return Math.max(1, getHeight() / Math.max(1, visibleItems));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float x = getWidth() / 2f;
        float middle = getHeight() / 2f - (valuePaint.descent() + valuePaint.ascent()) / 2f;
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            canvas.drawText(adapter.getItem(index), x, middle + offset * itemHeight, offset == 0 ? valuePaint : itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((downY - event.getY()) / itemHeight());
                if (steps != 0) {
                    downY -= steps * itemHeight();
                    turn(steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the current item by steps (positive: down the list) and tells the listener. */
    private void turn(int steps) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int index = currentItem + steps;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
            if (changeListener != null) {
                changeListener.onItemChanged(index);
            }
        }
    }
}

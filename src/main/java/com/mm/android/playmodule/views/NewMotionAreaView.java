package com.mm.android.playmodule.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The motion grid of the newer (cloud) region mode: mode 0 draws cells, mode 1 erases them, and
 * each change is reported to the listener.
 */
public class NewMotionAreaView extends MotionAreaView {

    public interface OnMotionAreaChangedListener {
        void onAreasChanged(byte[][] newAreas);
    }

    private OnMotionAreaChangedListener listener;

    public NewMotionAreaView(Context context) {
        super(context);
    }

    public NewMotionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMotionAreaChangedListener(OnMotionAreaChangedListener listener) {
        this.listener = listener;
    }

    /** Cells switch at once; there is no animation to turn off. */
    public void setDraggingAnimation(boolean animated) {
    }

    public void setGridSize(int rows, int columns) {
        setRegionSize(rows, columns);
    }

    public void clearAreas() {
        setRegionSize(areas.length, areas.length == 0 ? 0 : areas[0].length);
        onAreasChanged();
    }

    /** Switches every cell to the other state. */
    public void reverseAreas() {
        for (byte[] row : areas) {
            for (int c = 0; c < row.length; c++) {
                row[c] = (byte) (row[c] == 0 ? 1 : 0);
            }
        }
        invalidate();
        onAreasChanged();
    }

    @Override
    protected void onAreasChanged() {
        if (listener != null) {
            listener.onAreasChanged(areas);
        }
    }
}

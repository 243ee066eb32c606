/*
 * A RecyclerView that tells a registered listener about every touch-down before normal intercept
 * handling, whose result it returns unchanged. It also has a helper that scrolls a given
 * RecyclerView so that a chosen item ends up at its top edge. The helper works on the list passed
 * in, not on this view.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclViewWrap extends RecyclerView {

    public interface OnActionDownListener {
        void onActionDown();
    }

    public OnActionDownListener actionDownListener;

    public RecyclViewWrap(@NonNull Context context) {
        super(context);
    }

    public RecyclViewWrap(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclViewWrap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnActionDownListener(OnActionDownListener actionDownListener) {
        this.actionDownListener = actionDownListener;
    }

    public void smoothScrollToItem(RecyclerView recyclerView, int position) {
        // These are the adapter positions of the first and last attached children, which is the
        // range currently laid out on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // If the target is outside the laid-out range, the helper falls back to
        // smoothScrollToPosition. If it is inside, the helper scrolls by that child's top offset
        // so the item lines up with the top; for example, first=10 and position=13 use child index
        // 3.
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN notifies the listener, so each gesture reports once however many move
        // events follow.
        if (e.getAction() == MotionEvent.ACTION_DOWN && actionDownListener != null) {
            actionDownListener.onActionDown();
        }

        return super.onInterceptTouchEvent(e);
    }
}

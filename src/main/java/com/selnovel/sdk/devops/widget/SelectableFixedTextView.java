package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SelectableFixedTextView extends AppCompatTextView {

    private long touchDownTime = 0;

    public SelectableFixedTextView(@NonNull Context context) {
        super(context);
    }

    public SelectableFixedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableFixedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // A release before the long-press timeout is delivered as a click
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only the down time is recorded; move events still go to the superclass.
            touchDownTime = System.currentTimeMillis();
        } else if (action == MotionEvent.ACTION_UP) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - touchDownTime < ViewConfiguration.getLongPressTimeout()) {
                callOnClick();
                // The superclass gets a cancel instead of this up event, so it releases its pressed
                // state without also handling a tap. A longer press falls through so selection still works.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}

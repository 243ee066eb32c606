package com.mm.android.playmodule.views.scrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that tells its listener how it scrolls: TOUCH_SCROLL while a finger
 * drags it, FLING after the finger lifts while it still moves, and IDLE once it has stopped. The
 * stop is found by checking the scroll position again, every {@link #CHECK_INTERVAL} ms, on the
 * handler the owner gives.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(ScrollType type);
    }

    private static final int CHECK_INTERVAL = 50;

    private Handler handler;
    private OnScrollStateChangedListener listener;
    private int lastScrollX = -1;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastScrollX) {
                notifyState(ScrollType.IDLE);
            } else {
                lastScrollX = getScrollX();
                notifyState(ScrollType.FLING);
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        this.listener = listener;
    }

    private void notifyState(ScrollType type) {
        if (listener != null) {
            listener.onScrollStateChanged(type);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (handler != null) {
                    handler.removeCallbacks(stopCheck);
                }
                notifyState(ScrollType.TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    lastScrollX = -1;
                    handler.post(stopCheck);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}

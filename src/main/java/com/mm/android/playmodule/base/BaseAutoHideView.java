/*
 * Keeps a LinearLayout-based overlay on screen only for a set time after it is shown or touched,
 * then hides it with a fade-out. One Handler, bound to the thread that builds the view, holds a
 * single pending hide task. Each show path, and each down, move, up or cancel touch, first removes
 * that task and then reposts it after PlayConstants.timeoutMillis, so repeated touches keep the
 * view up. toggleVisibility, hideImmediately and cancelAutoHide remove the pending task.
 */
package com.mm.android.playmodule.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import app.player.PlayConstants;
import app.res.ids.AnimRes;

public class BaseAutoHideView extends BaseView {
    /**
     * Posts and cancels hideRunnable; protected so subclasses can post on the same thread.
     */
    protected Handler handler;
    private Animation showAnimation;
    private Animation hideAnimation;
    private Runnable hideRunnable;

    public BaseAutoHideView(Context context) {
        super(context);
        // Built before init so it exists before any touch or show call can schedule it. It hides
        // the view first and then plays the fade-out animation.
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                BaseAutoHideView.this.setVisibility(View.GONE);
                BaseAutoHideView.this.startAnimation(BaseAutoHideView.this.hideAnimation);
            }
        };
        this.init(context);
    }

    public BaseAutoHideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                BaseAutoHideView.this.setVisibility(View.GONE);
                BaseAutoHideView.this.startAnimation(BaseAutoHideView.this.hideAnimation);
            }
        };
        this.init(context);
    }

    public BaseAutoHideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                BaseAutoHideView.this.setVisibility(View.GONE);
                BaseAutoHideView.this.startAnimation(BaseAutoHideView.this.hideAnimation);
            }
        };
        this.init(context);
    }

    private void init(Context context) {
        this.handler = new Handler();

        this.hideAnimation = AnimationUtils.loadAnimation(context, AnimRes.alpha_over);
        this.showAnimation = AnimationUtils.loadAnimation(context, AnimRes.alpha_on);
    }

    /**
     * Cancelling first leaves at most one pending hide, so the timeout always counts from the
     * latest call.
     */
    private void scheduleAutoHide() {
        this.cancelAutoHide();
        this.handler.postDelayed(this.hideRunnable, PlayConstants.timeoutMillis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isToScheduleAutoHide = false;

        int action = ev.getAction();

        // Masking drops the pointer index bits, so secondary-finger actions fall to default and do
        // not restart the timer.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL: {
                isToScheduleAutoHide = true;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                isToScheduleAutoHide = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isToScheduleAutoHide = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                isToScheduleAutoHide = true;
                break;
            }
            default:
                break;
        }

        if (isToScheduleAutoHide)
            this.scheduleAutoHide();

        // The event is passed on whether or not the timer was restarted, so children still get
        // every touch.
        return super.dispatchTouchEvent(ev);
    }

    public void toggleVisibility() {
        // Any pending hide is dropped; only the show branch schedules a new one.
        this.cancelAutoHide();

        int visibility = this.getVisibility();

        if (visibility == VISIBLE) {
            this.setVisibility(GONE);
            this.startAnimation(this.hideAnimation);
        } else {
            this.setVisibility(VISIBLE);
            this.startAnimation(this.showAnimation);
            this.scheduleAutoHide();
        }
    }

    public void cancelAutoHide() {
        this.handler.removeCallbacks(this.hideRunnable);
    }

    /**
     * Unlike the scheduled hide, this plays no animation.
     */
    public void hideImmediately() {
        this.handler.removeCallbacks(this.hideRunnable);
        this.setVisibility(GONE);
    }

    public void showWithAnimation() {
        this.setVisibility(VISIBLE);
        this.startAnimation(this.showAnimation);
        this.scheduleAutoHide();
    }

    public void showWithoutAnimation() {
        this.setVisibility(VISIBLE);
        this.scheduleAutoHide();
    }
}

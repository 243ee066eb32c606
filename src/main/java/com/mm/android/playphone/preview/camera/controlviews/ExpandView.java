/*
 * Animates its own layout height between zero and a fixed expanded height with a ValueAnimator.
 * Each constructor posts a runnable that fills in the expanded height, so the height is zero until
 * that runnable runs. animateExpand then calls setViewHeight on each frame and records the
 * requested state for isExpanded.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;

public class ExpandView extends BaseView {

    public ExpandView(Context context) {
        super(context);
        initHeight(context);
    }

    public ExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHeight(context);
    }

    public ExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeight(context);
    }

    /**
     * Target height in pixels for the expanded state. It stays 0 until the runnable posted in
     * initHeight runs, so an animateExpand call made before then animates from 0 to 0.
     */
    private int expandHeight;
    private long animDurationTime = 300;

    private void initHeight(final Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after the view is attached; the value kept is the one from UIUtils.dp2px on
                // the next line.
                expandHeight = getMeasuredHeight();
                expandHeight = UIUtils.dp2px(context, 50);
            }
        });
    }

    private boolean expanded;

    /**
     * Each call starts a new animator from 0 or from expandHeight, whatever the current height is.
     * expanded is recorded as soon as the animator starts, so isExpanded reports the requested
     * state even while the height is still changing.
     */
    public void animateExpand(boolean isExpand) {
        LogHelper.i("waylen", "expandHeight:" + expandHeight, null);
        ValueAnimator animator;
        if (isExpand) {
            animator = ValueAnimator.ofFloat(0, expandHeight);
        } else {
            animator = ValueAnimator.ofFloat(expandHeight, 0);
        }
        animator.setDuration(animDurationTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = (float) animation.getAnimatedValue();
                int animHeight = (int) animValue;
                setViewHeight(ExpandView.this, animHeight);
                LogHelper.i("waylen", "expandAnimHeight:" + animValue, null);
            }
        });
        animator.start();
        expanded = isExpand;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The view must already have layout params, which it only has once it is attached to a parent.
     * The height is written in pixels.
     */
    public void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * Applies only to animators created by later animateExpand calls.
     */
    public void setAnimDurationTime(long animDurationTime) {
        this.animDurationTime = animDurationTime;
    }
}

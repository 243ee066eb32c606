/*
 * A hand-drawn two-state toggle: a pill background, a circular knob moved sideways by
 * circleOffset, and a label for the current state. A click or setAreaStatus starts a 300 ms
 * animation that slides the knob between 0 and width minus height. Only when the animation ends is
 * areaStatus flipped and the listener told. measureSize works out the view size from the measure
 * spec, the minimum size and the padding.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.LogUtil;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class SwitchTextView extends View implements View.OnClickListener {

    private float textSize, textOffset;
    private int backgroundColor, circleColor, textColor;
    /**
     * Horizontal shift of the knob from its left resting place; the animator writes it on each
     * frame and onDraw reads it.
     */
    private float circleOffset;
    /**
     * True at start, with the knob on the left (offset 0) and the label drawn to the right of it.
     */
    private boolean areaStatus;
    private Paint circlePaint, textPaint, backgroundPaint;
    private RectF backgroundRect;
    private float textX, textY;
    private OnSelectedStatusListener statusListener;

    public interface OnSelectedStatusListener {
        void onStatusChanged(boolean isAreaStatus);
    }

    public SwitchTextView(Context context) {
        this(context, null);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDefaults();
        initPaints();
        bindClick();
    }

    /**
     * Kept as a field so that a click during a running animation can be detected and ignored.
     */
    private ValueAnimator animator;

    private void bindClick() {
        setOnClickListener(this);
    }

    private void startSwitchAnimation() {
        // Ignoring calls while an animation runs means the status flips once per completed slide.
        if (animator != null && animator.isRunning()) {
            return;
        }

        // Moving out of the area state slides the knob right; for example, at width 120 and height
        // 40 the offset goes from 0 to 80 px, leaving it one knob-width from the right edge.
        if (areaStatus) {
            animator = ValueAnimator.ofFloat(0, getWidth() - getHeight());
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    circleOffset = (float) animator.getAnimatedValue();
                    LogUtil.i("mCircleOffset-Area: " + circleOffset);
                    invalidate();
                }
            });
        } else {
            animator = ValueAnimator.ofFloat(getWidth() - getHeight(), 0);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    circleOffset = (float) animator.getAnimatedValue();
                    LogUtil.i("mCircleOffset-Sensor: " + circleOffset);
                    invalidate();
                }
            });
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flip happens only at the end, so during the slide isAreaStatus and the drawn
                // label still show the old state.
                areaStatus = !areaStatus;
                if (statusListener != null) {
                    statusListener.onStatusChanged(areaStatus);
                }
            }
        });
        animator.start();
    }

    /**
     * In the area state the label starts past the knob (height plus 13 dp); otherwise it starts 7
     * dp from the left edge, beside the knob on the right.
     */
    private float getTextStart() {
        // 判断文字绘制开始的位置
        return (areaStatus ? textOffset + getHeight() : dpToPx(7));
    }

    private void initDefaults() {
        areaStatus = true;
        circleOffset = 0;
        textSize = spToPx(12);
        // The text and the knob use the same colour resource, so both stand out against the
        // background colour in the same way.
        textColor = getResources().getColor(R.color.color_common_button_text);
        circleColor = getResources().getColor(R.color.color_common_button_text);
        backgroundColor = getResources().getColor(R.color.color_common_default_main_bg);
        textOffset = dpToPx(13);
    }

    private void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
    }

    /**
     * The +0.5f is a rounding bias, but the result stays a float; for example, at density 2, 7 dp
     * gives 14.5 px.
     */
    public float dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    public String getStatusText(boolean areaStatus) {

        return areaStatus ? getContext().getResources().getString(StringIds.gate_area) : getContext().getResources().getString(StringIds.gate_detector);
    }

    public boolean isAreaStatus() {
        return areaStatus;
    }

    /**
     * EXACTLY takes the spec size. Otherwise the result is the minimum size plus padding. Under
     * AT_MOST the width grows to the full available size and the height is capped at it; for
     * example, a minimum height of 0 with padding 4 gives 4, and an AT_MOST width of 300 gives
     * 300.
     */
    private int measureSize(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop()
                + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getMinimumWidth() : getMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    /**
     * The status is never set directly. A differing value starts the slide that flips it at the
     * end, and the request is dropped if a slide is already running.
     */
    public void setAreaStatus(boolean areaStatus) {
        if (this.areaStatus != areaStatus) {
            startSwitchAnimation();
        }
    }

    public void setOnSelectedStatusListener(OnSelectedStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Unlike dpToPx, this adds no rounding bias.
     */
    public float spToPx(float spValue) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }

    @Override
    public void onClick(View v) {
        startSwitchAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        backgroundRect = new RectF(0, 0, getWidth(), getHeight());
        // A corner radius of half the height turns both ends into semicircles.
        canvas.drawRoundRect(backgroundRect, getHeight() / 2, getHeight() / 2, backgroundPaint);
        // The knob's centre is half the height from the left plus the offset. Its radius is 2 dp
        // (plus the rounding bias) less than half the height, leaving a visible rim.
        canvas.drawCircle(getHeight() / 2f + circleOffset, getHeight() / 2, getHeight() / 2f - dpToPx(2), circlePaint);
        textX = getTextStart();
        // Ascent is negative, so subtracting the average of ascent and descent centres the glyphs
        // vertically on the midline.
        textY = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(getStatusText(areaStatus), textX, textY, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureSize(widthMeasureSpec, true);
        int measuredHeight = measureSize(heightMeasureSpec, false);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}

package com.mm.android.mobilecommon.widget.roundview.RoundView;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Draws the rounded background of a Round view: a fill and a stroke, each with a pressed colour,
 * and corners of half the view's height. The view's own background from the layout stays until
 * a colour is set here.
 */
public class RoundViewDelegate {

    private static final int NONE = Integer.MIN_VALUE;

    private final View view;

    private int backgroundColor = NONE;
    private int backgroundColorPressed = NONE;
    private int strokeColor = NONE;
    private int strokeColorPressed = NONE;
    private int textColorPressed = NONE;

    private boolean applied;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    public void setBackgroundColorPressed(int color) {
        backgroundColorPressed = color;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    public void setStrokeColorPressed(int color) {
        strokeColorPressed = color;
        apply();
    }

    /**
     * Text colour while pressed; the normal colour stays the view's current one.
     */
    public void setTextColorPressed(int color) {
        textColorPressed = color;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            int normal = text.getCurrentTextColor();
            text.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{color, normal}));
        }
    }

    /**
     * Redraws the background for the current size, once a colour was set.
     */
    void onSizeChanged() {
        if (applied) {
            apply();
        }
    }

    private void apply() {
        applied = true;
        float radius = view.getHeight() / 2f;
        StateListDrawable states = new StateListDrawable();
        if (backgroundColorPressed != NONE || strokeColorPressed != NONE) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(
                    backgroundColorPressed != NONE ? backgroundColorPressed : backgroundColor,
                    strokeColorPressed != NONE ? strokeColorPressed : strokeColor, radius));
        }
        states.addState(new int[]{}, shape(backgroundColor, strokeColor, radius));
        view.setBackground(states);
    }

    private GradientDrawable shape(int fill, int stroke, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fill == NONE ? 0 : fill);
        if (stroke != NONE) {
            int width = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
            drawable.setStroke(width, stroke);
        }
        return drawable;
    }
}

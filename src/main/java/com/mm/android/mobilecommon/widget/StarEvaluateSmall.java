/*
 * Shows a row of five equal-width star images with the first count of them lit. It has no touch
 * handling.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A small row of five stars showing a rating (not tappable).
 */
public class StarEvaluateSmall extends LinearLayout {

    private static final int STARS = 5;

    private final ImageView[] stars = new ImageView[STARS];

    public StarEvaluateSmall(Context context) {
        this(context, null);
    }

    public StarEvaluateSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            stars[i] = new ImageView(context);
            // Weight 1 with zero width splits the row's width equally among the five stars.
            addView(stars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // All stars start off until setCurStar is called.
        setCurStar(0);
    }

    /**
     * Lights the first count stars.
     */
    public void setCurStar(int count) {
        for (int i = 0; i < STARS; i++) {
            // A count of 0 or less lights no star, and 5 or more lights all five.
            stars[i].setImageResource(i < count ? android.R.drawable.star_on : android.R.drawable.star_off);
        }
    }
}

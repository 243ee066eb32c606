package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars for a rating. A tap on a star (while clicks are allowed) lights it and the
 * ones before it and reports the count.
 */
public class StarEvaluate extends LinearLayout {

    private static final int STARS = 5;

    /**
     * The rating the user tapped, 1 to 5.
     */
    public interface OnStarClickListener {
        void OnStarClickListenerResult(int checked);
    }

    private final ImageView[] stars = new ImageView[STARS];

    private OnStarClickListener listener;

    private boolean clickable = true;

    public StarEvaluate(Context context) {
        this(context, null);
    }

    public StarEvaluate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            stars[i] = new ImageView(context);
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickable) {
                        return;
                    }
                    setCurStar(count);
                    if (listener != null) {
                        listener.OnStarClickListenerResult(count);
                    }
                }
            });
            addView(stars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setCurStar(0);
    }

    public void setStarListener(OnStarClickListener listener) {
        this.listener = listener;
    }

    public void setClickAbility(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Lights the first count stars.
     */
    public void setCurStar(int count) {
        for (int i = 0; i < STARS; i++) {
            stars[i].setImageResource(i < count ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}

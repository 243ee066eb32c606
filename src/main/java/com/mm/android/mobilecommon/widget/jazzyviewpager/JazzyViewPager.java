package com.mm.android.mobilecommon.widget.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A view pager with a page transition effect, optionally fading pages as they move, that keeps the
 * page object of each position for its adapter.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        /** The next page slides in over the current one, which stays where it is. */
        Stack
    }

    private final Map<Integer, Object> objects = new HashMap<>();
    private boolean fadeEnabled;

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    public void setTransitionEffect(TransitionEffect effect) {
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // a page on the right of the current one (0..1) is held still under it
                page.setTranslationX(position > 0 && position < 1 ? -position * page.getWidth() : 0);
                page.setAlpha(fadeEnabled && position > -1 && position < 1 ? 1 - Math.abs(position) : 1);
            }
        });
    }

    /** Keeps the page object of a position; null forgets it. */
    public void setObjectForPosition(Object object, int position) {
        if (object == null) {
            objects.remove(position);
        } else {
            objects.put(position, object);
        }
    }

    public Object findViewFromObject(int position) {
        return objects.get(position);
    }
}

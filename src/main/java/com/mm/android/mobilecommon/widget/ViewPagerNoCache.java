/*
 * Lets swipe paging be switched on and off at run time. While it is off, both touch hooks return
 * false, so the pager neither steals nor handles touches, and its children still get them.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging by swipe can be switched off (pages then change only through
 * setCurrentItem).
 */
public class ViewPagerNoCache extends ViewPager {

    private boolean slideEnabled = true;

    public ViewPagerNoCache(Context context) {
        super(context);
    }

    public ViewPagerNoCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void slidePageEnable(boolean enable) {
        this.slideEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swipes off, touches are never intercepted, so child views keep their own gestures.
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuiting skips the base handler, so no drag starts while swipes are off.
        return slideEnabled && super.onTouchEvent(ev);
    }
}

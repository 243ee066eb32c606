/*
 * A HorizontalScrollView that, while scrolling is off (the default), remeasures its first child to
 * exactly its own measured width. The child then fits the viewport instead of extending past it.
 * setScroll switches this and requests a layout so the change takes effect.
 */
package com.selnovel.sdk.devops.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 干预水平{@link HorizontalScrollView}，以达到 wrap_content 效果
 */
public class DynamicHorizontalScrollView extends HorizontalScrollView {
  private boolean scrollEnabled;

  public DynamicHorizontalScrollView(Context context) {
    super(context);
  }

  public DynamicHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DynamicHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (!scrollEnabled && getChildCount() > 0) {
      View child = getChildAt(0);
      // Only the first child is remeasured, after super has set this view's width. The parent's
      // height spec is passed through unchanged.
      child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
  }

  public void setScroll(boolean scrollEnabled) {
    this.scrollEnabled = scrollEnabled;
    requestLayout();
  }
}

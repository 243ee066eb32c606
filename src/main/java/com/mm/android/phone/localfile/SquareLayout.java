/*
 * Makes a RelativeLayout square by measuring its children with the measured width as both width
 * and height.
 */
package com.mm.android.phone.localfile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and 0 here for
        // UNSPECIFIED, so an unbounded width yields 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Use the measured width for both dimensions to keep the layout square.
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the width spec twice drops the height spec: a 320px width gives children an
        // exact 320x320 box whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}

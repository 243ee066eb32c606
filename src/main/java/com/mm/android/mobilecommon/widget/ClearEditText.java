package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Input field with a clear button at its right end, shown while it has focus and text (the
 * plain-text form of ClearPasswordEditText).
 */
public class ClearEditText extends ClearPasswordEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

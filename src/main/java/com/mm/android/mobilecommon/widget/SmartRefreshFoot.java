package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The footer below a refresh list. The refresh layout stand-in shows no header or
 * footer, so this is a plain strip in its background colour.
 */
public class SmartRefreshFoot extends View {

    public SmartRefreshFoot(Context context) {
        super(context);
    }

    public SmartRefreshFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

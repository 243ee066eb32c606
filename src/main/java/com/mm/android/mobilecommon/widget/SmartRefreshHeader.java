package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The header above a refresh list. The refresh layout stand-in shows no header or
 * footer, so this is a plain strip in its background colour.
 */
public class SmartRefreshHeader extends View {

    public SmartRefreshHeader(Context context) {
        super(context);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the vendor player component, which cannot be had: the base of the overlay view the
// app lays over a cell window (PlayManager.setCustomView adds it to the cell).
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomBaseView extends FrameLayout {

    public CustomBaseView(Context context) {
        super(context);
    }
}

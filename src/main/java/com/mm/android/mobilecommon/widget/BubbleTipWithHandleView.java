package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.view.View;

/**
 * A one-time hint bubble pointing at a button of a screen (see BubbleTipView): it is shown below
 * the button and goes away when tapped.
 */
public class BubbleTipWithHandleView {

    private final BubbleTipView bubble;

    public BubbleTipWithHandleView(Context context) {
        bubble = new BubbleTipView(context);
    }

    /**
     * Shows the bubble below the view with the given id inside root.
     */
    public void showBubbleTipAsDropDownFullScreen(String text, View root, int anchorId) {
        bubble.showBubbleTipAsDropDown(text, root, anchorId);
    }
}

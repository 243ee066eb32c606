/*
 * A popup with no content set-up of its own; the factory uses it to show the delete layout
 * unchanged.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;

public class EmptyPopWindow extends BasePopWindow
{

    protected EmptyPopWindow(View contentView, int width,
                             int height) {
        super(contentView, width, height);
    }

    @Override
    public void initContent(Activity activity) {

    }

}

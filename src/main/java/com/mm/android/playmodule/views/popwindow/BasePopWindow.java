/*
 * Base for the module's popups: the constructor makes each one focusable, dismissible by an
 * outside touch and transparent-backed, and leaves content set-up to initContent and the optional
 * prepareContent hook. dimBackground halves the activity window's alpha and remembers the activity
 * so that dismiss can restore full opacity once. showAsDropDown stretches the popup from the
 * anchor's visible bottom to the bottom of the visible window frame.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mm.android.DMSSVDP.R;

public abstract class BasePopWindow extends PopupWindow
{
    /** The activity dimBackground dimmed, until the popup is dismissed. */
    private Activity dimmedActivity;

    protected BasePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A transparent but non-null background keeps outside-touch dismissal working, which
        // PopupWindow on older platform versions ties to having a background.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public abstract void initContent(Activity activity);

    /** Dims the activity behind the popup to half until the popup is dismissed. */
    public void dimBackground(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        activity.getWindow().setAttributes(attributes);
        dimmedActivity = activity;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores opacity only if dimBackground ran; clearing the field makes a second dismiss
        // leave the alpha alone and drops the activity reference.
        if (dimmedActivity != null) {
            WindowManager.LayoutParams attributes = dimmedActivity.getWindow().getAttributes();
            attributes.alpha = 1.0f;
            dimmedActivity.getWindow().setAttributes(attributes);
            dimmedActivity = null;
        }
    }

    public void prepareContent(Activity activity, boolean fullScreen) {
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect anchorObscuredRect = new Rect();
        anchor.getGlobalVisibleRect(anchorObscuredRect);
        Rect viewRect = new Rect();
        anchor.getWindowVisibleDisplayFrame(viewRect);
        // A frame bottom of 1920 and an anchor bottom of 400 give a height of 1520.
        int height = viewRect.bottom - anchorObscuredRect.bottom;
        this.setHeight(height);
        super.showAsDropDown(anchor);
        this.setAnimationStyle(R.anim.pop_animation); 
    }
}

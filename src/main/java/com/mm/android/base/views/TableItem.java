/*
 * A settings-style row that inflates the device_item layout into itself, gives it a fixed
 * background and hides its divider line. Callers then set the icon, title, state text and arrow.
 * Each setter does nothing when its view was not found in the layout, and getArrow hands out the
 * arrow view itself for any other change.
 */
package com.mm.android.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import app.common.util.ActivityHelper;

public class TableItem extends LinearLayout {

    private View rootView;
    private ImageView iconView;
    private ImageView arrowView;
    private TextView titleView;
    private TextView stateView;

    public TableItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is inflated into this LinearLayout, so the views found below are its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.device_item, this);
        rootView = findViewById(R.id.root);
        rootView.setBackgroundResource(R.color.pad_level3_screen_bg);
        iconView = findViewById(R.id.device_icon);
        arrowView = findViewById(R.id.device_arrow);
        titleView = findViewById(R.id.device_item_desc);
        stateView = findViewById(R.id.device_state);
        // The divider line is hidden when the row is built.
        findViewById(R.id.line).setVisibility(GONE);

    }

    public void setArrowBackgroundRes(int resId) {
        if (arrowView == null) {
            return;
        }
        arrowView.setBackgroundResource(resId);
    }

    public void setArrowVisibility(int visibility) {
        if (arrowView == null) {
            return;
        }
        arrowView.setVisibility(visibility);
    }

    public void setContentBackgroundRes(int resId) {
        if (rootView == null) {
            return;
        }
        // Padding of 12, 8, 4 and 8 dp is set after the background, so the new drawable's own
        // padding can't change the row's spacing.
        rootView.setBackgroundResource(resId);
        int paddingLeft = ActivityHelper.dp2px(getContext(), 12.0f);
        int paddingTop = ActivityHelper.dp2px(getContext(), 8.0f);
        int paddingRight = ActivityHelper.dp2px(getContext(), 4.0f);
        int paddingBottom = ActivityHelper.dp2px(getContext(), 8.0f);
        rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setIconBackgroundRes(int resId) {
        if (iconView == null) {
            return;
        }
        iconView.setBackgroundResource(resId);
    }

    public void setIconVisibility(int visibility) {
        if (iconView == null) {
            return;
        }
        iconView.setVisibility(visibility);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setStateText(int resId) {
        if (stateView == null) {
            return;
        }
        stateView.setText(resId);
    }

    public void setStateVisibility(int visibility) {
        if (stateView == null) {
            return;
        }
        stateView.setVisibility(visibility);
    }

    public void setTitleText(String text) {
        if (titleView == null) {
            return;
        }
        titleView.setText(text);
    }

    public void setTitleText(int resId) {
        if (titleView == null) {
            return;
        }
        // The string is resolved from the context here before it reaches the view.
        titleView.setText(getContext().getString(resId));
    }

    public ImageView getArrow(){
        return arrowView;
    }

}

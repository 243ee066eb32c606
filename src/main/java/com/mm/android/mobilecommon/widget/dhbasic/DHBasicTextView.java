package com.mm.android.mobilecommon.widget.dhbasic;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a title (the layout's android:text) on the left and an icon on the right
 * that shows a checked box while selected. Taps on the icon go to the
 * OnRightIconClickListener.
 */
public class DHBasicTextView extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * A tap on the right icon.
     */
    public interface OnRightIconClickListener {
        void onRightIconClick(View view);
    }

    private final TextView titleView;

    private final TextView rightTv;

    private final ImageView rightIv;

    public DHBasicTextView(Context context) {
        this(context, null);
    }

    public DHBasicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        if (attrs != null) {
            int textId = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textId != 0) {
                titleView.setText(textId);
            } else {
                titleView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightTv = new TextView(context);
        rightTv.setVisibility(GONE);
        addView(rightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightIv = new ImageView(context);
        // The icon shows its selected state as a checked box.
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[]{android.R.attr.state_selected},
                context.getDrawable(android.R.drawable.checkbox_on_background));
        icon.addState(new int[]{}, context.getDrawable(android.R.drawable.checkbox_off_background));
        rightIv.setImageDrawable(icon);
        addView(rightIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getRightIvView() {
        return rightIv;
    }

    /** Shows this text on the right, before the icon. */
    public void setRightTvViewText(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
    }

    /** Shows this image on the right in place of the check box. */
    public void setRightIvViewIcon(int resId) {
        rightIv.setImageResource(resId);
    }

    public void setRightIconClickListener(final OnRightIconClickListener listener) {
        rightIv.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightIconClick(v);
            }
        });
    }
}

package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-time hint bubble: a dark rounded box with a text that goes away when tapped (or when
 * anything outside it is tapped).
 */
public class BubbleTipView {

    private final Context context;

    public BubbleTipView(Context context) {
        this.context = context;
    }

    private TextView bubble(String text) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = Math.round(10 * density);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);
        view.setBackground(background);
        return view;
    }

    /**
     * Shows the bubble below the view with the given id inside root.
     */
    public void showBubbleTipAsDropDown(String text, View root, int anchorId) {
        View anchor = root.findViewById(anchorId);
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        final PopupWindow popup = new PopupWindow(bubble(text), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        popup.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAsDropDown(anchor);
    }

    /**
     * Shows the bubble at the bottom of the container, with left, right and bottom margins in
     * dp; a tap on it removes it.
     */
    public void showBubbleTipAsMarginBottomFullScreen(String text, final ViewGroup container, int leftDp, int rightDp, int bottomDp) {
        if (container == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        final TextView view = bubble(text);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = Math.round(leftDp * density);
        params.rightMargin = Math.round(rightDp * density);
        params.bottomMargin = Math.round(bottomDp * density);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(view);
            }
        });
        container.addView(view, params);
    }
}

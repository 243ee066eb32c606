/*
 * A popup holding two image buttons and a BubbleTipView, built through the super constructor with
 * no content view and zero size. initContent stores the activity and the current content view,
 * registers this as click listener on both buttons and creates the bubble tip, so firstButton and
 * secondButton must be assigned before it runs.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.mobilecommon.widget.BubbleTipView;
import com.mm.android.mobilecommon.widget.calendarlist.CalendarList;

public class BubbleTipPopWindow extends BasePopWindow implements android.view.View.OnClickListener,
        CalendarList.CalendarItemClick
{
    private Activity activity;

    private View contentView;

    private ImageView firstButton;

    private PopWindowListener listener;

    private ImageView secondButton;

    private BubbleTipView bubbleTip;

    /**
     * Declares no methods; setListener only stores the instance.
     */
    public static interface PopWindowListener
    {

    }

    protected BubbleTipPopWindow() {
        super(null, 0, 0);
    }

    @Override
    public void initContent(Activity activity) {
        this.activity = activity;
        this.contentView = getContentView();
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        this.bubbleTip = new BubbleTipView(activity);
    }

    public void setListener(PopWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCalendarItemClick(View v, int position) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}

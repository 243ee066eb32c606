/*
 * A popup wrapping a MessageDateView that lets the user pick a date and broadcasts it. initContent
 * finds the date view in the content view, registers this as its day-change listener and selects
 * its last position, and setSelectedDate needs initContent to have run first. A day tap posts a
 * CommonPlayEvent on the default EventBus and dismisses the popup.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.widget.MessageDateView;
import com.mm.android.mobilecommon.widget.calendarlist.CalendarList;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.mm.android.DMSSVDP.R;

public class CalendarPopWindow extends BasePopWindow implements CalendarList.CalendarItemClick,
        MessageDateView.OnDayChangeListener
{
    private Activity activity;

    private View contentView;

    private MessageDateView dateView;

    protected CalendarPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void initContent(Activity activity) {
        this.activity = activity;
        this.contentView = getContentView();
        dateView = (MessageDateView) contentView.findViewById(R.id.popup_layout);
        dateView.setDayChangeListener(this);
        dateView.setNeedMouthView(true);
        dateView.selectLastPosition();
    }

    public void setSelectedDate(Date currentDate) {
        dateView.setDatePosition(currentDate);
    }

    @Override
    public void onCalendarItemClick(View v, int position) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
    }

    @Override
    public void onDayChangeClick(int position, Date data) {
        List<Date> dateList = dateView.getDateList();
        // The passed Date is not used; the date is read from the view's list by position, and a
        // null list or a position past its end ends the call without posting or dismissing.
        if (dateList == null || position >= dateList.size()) {
            return;
        }
        Date selectedData = dateList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("string_param", selectedData);
        EventBus.getDefault().post(
                new CommonPlayEvent(CommonPlayEvent.MESSAGE_DATE_CHANGE_ACTION, bundle));
        dismiss();
    }
}

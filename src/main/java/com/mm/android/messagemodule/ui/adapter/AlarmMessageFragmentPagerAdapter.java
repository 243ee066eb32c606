/*
 * Supplies eight pager pages, each a new AlarmMessageFragment built from the same device, channel,
 * event type, search keyword and day filter. The day filter comes from setFilterDate and is
 * truncated to the start of its day. Only pages created after that call receive it.
 * getCurrentFragment reports the page the pager most recently made primary.
 */
package com.mm.android.messagemodule.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.android.messagemodule.ui.activity.AlarmMessageFragment;

import java.util.Calendar;
import java.util.Date;

public class AlarmMessageFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private String deviceId;
    private String channelId;
    private String eventType;
    private String searchKeyword;
    private Date filterDate;
    /**
     * The visible page as reported by setPrimaryItem. getItem also sets it, until the pager makes
     * a page primary.
     */
    private Fragment currentFragment;

    public AlarmMessageFragmentPagerAdapter(FragmentManager fm, String deviceId, String channelId, String eventType, String searchKeyWord) {
        super(fm);

        this.deviceId = deviceId;
        this.channelId = channelId;
        this.eventType = eventType;
        this.searchKeyword = searchKeyWord;
    }

    /**
     * Truncates to local midnight of the given day, so 14:35:20 becomes 00:00:00 on the same date.
     * A null date means today.
     */
    public void setFilterDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        filterDate = calendar.getTime();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The position is not passed to the fragment, so every page is created with the same
     * arguments.
     */
    @Override
    public Fragment getItem(int position) {
        // filterDate stays null until setFilterDate is called. currentFragment is set to the
        // shown page in setPrimaryItem, which the pager calls after creating neighbours.
        Fragment fragment = AlarmMessageFragment.newInstanceWithArgs(filterDate, deviceId, channelId, eventType, searchKeyword);
        currentFragment = fragment;
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    @Override
    public int getCount() {
        // The page count is fixed at 8 and does not depend on any filter.
        return 8;
    }
}

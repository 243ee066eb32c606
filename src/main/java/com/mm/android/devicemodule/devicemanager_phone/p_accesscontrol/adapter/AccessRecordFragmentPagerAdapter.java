package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessRecordFragment;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The pages of the door-open record screen, one for each day of its date bar (30 days): each
 * page lists the device's records of its own day (the date bar's day at its position, set with
 * {@link #setDates(List)}), as the pager makes the pages next to the one shown ahead of time.
 */
public class AccessRecordFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final int DAYS = 30;
    private final Device device;
    private List<Date> dates = new ArrayList<>();

    public AccessRecordFragmentPagerAdapter(FragmentManager fm, Device device) {
        super(fm);
        this.device = device;
    }

    public void setDates(List<Date> dates) {
        this.dates = dates;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new AccessRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        args.putSerializable("date", position < dates.size() ? dates.get(position) : new Date());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return DAYS;
    }
}

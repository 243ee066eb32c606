package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessRecordFragment;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.Date;

/**
 * The pages of the door-open record screen, one for each day of its date bar (30 days): each
 * page lists the device's records of the day last set with {@link #setDate(Date)}.
 */
public class AccessRecordFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private static final int DAYS = 30;
    private final Device device;
    private Date date = new Date();

    public AccessRecordFragmentPagerAdapter(FragmentManager fm, Device device) {
        super(fm);
        this.device = device;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new AccessRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        args.putSerializable("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return DAYS;
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessRecordFragment;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.Date;

/**
 * The door-open record pages of one access-control device, one page per day of the date bar
 * (30 days); each page built shows the day last set with setDate.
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
        return AccessRecordFragment.newInstance(device, date);
    }

    @Override
    public int getCount() {
        return DAYS;
    }
}

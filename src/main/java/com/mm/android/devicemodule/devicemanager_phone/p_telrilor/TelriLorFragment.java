package com.mm.android.devicemodule.devicemanager_phone.p_telrilor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.fragment.SecurityFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.db.Device;

import com.mm.android.DMSSVDP.R;

/**
 * The page of a wired alarm box: shows the box's areas (SecurityFragment) for the box in its
 * arguments ("telriLorInfo", as the device page gives it, or "device"), and keeps the device and
 * group the box's settings last returned.
 */
public class TelriLorFragment extends BaseFragment {
    private Device device;
    private int groupId = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_module_tab_wired_alarm_manage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The device page hands the box over as "telriLorInfo"; "device" is the older key.
            Object box = getArguments().getSerializable("telriLorInfo");
            device = (Device) (box != null ? box : getArguments().getSerializable("device"));
        }
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable("device", device);
            args.putBoolean("isFromTelriLor", true);
            SecurityFragment areas = new SecurityFragment();
            areas.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.wired_alarm_content, areas).commitAllowingStateLoss();
        }
    }

    /** The box as its settings page returned it, and the device group it is now in (-1: none). */
    public void updateDeviceGroup(Device device, int groupId) {
        this.device = device;
        this.groupId = groupId;
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.BaseActivity;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * Live view of the camera channel linked to a wired alarm box's zone: hosts the app's live page
 * with the "preview_key" bundle (the box, "ChannelID" and "isWiredAlarmDevice") as its arguments.
 */
public class WiredPreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_part_detail_layout);
        Fragment live = AppContext.getNavigator().getUniSettingFragment();
        live.setArguments(getIntent().getBundleExtra("preview_key"));
        getSupportFragmentManager().beginTransaction().replace(R.id.part_detail_fragment_content, live).commitAllowingStateLoss();
    }
}

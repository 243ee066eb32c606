package com.mm.android.messagemodule.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;

import com.mm.android.DMSSVDP.R;

/**
 * The detail of one message: a system message ("system_message_detail"), a user push message
 * ("personal_message_detail"), or an alarm that has no recording ("general_message_detail",
 * "MESSAGE_INFO"), shown with the system message page's views.
 */
public class DetailActivity extends MessageHostActivity {

    @Override
    protected Fragment createFragment() {
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Fragment fragment;
        if (extras.getBoolean("personal_message_detail")) {
            title.setTitleTextCenter(R.string.message_module_personal);
            fragment = new PersonalMessageContentFragment();
        } else {
            title.setTitleTextCenter(R.string.message_module_system);
            fragment = new SystemMessageContentFragment();
            if (extras.getBoolean("general_message_detail")) {
                UniAlarmMessageInfo alarm = (UniAlarmMessageInfo) extras.getSerializable("MESSAGE_INFO");
                extras.putSerializable(SystemMessageContentFragment.EXTRA_ALARM_INFO, alarm);
            }
        }
        fragment.setArguments(extras);
        return fragment;
    }
}

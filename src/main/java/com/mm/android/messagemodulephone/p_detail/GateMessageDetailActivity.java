/*
 * Hosts a SystemMessageContentFragment for the message the launching intent carries under the key
 * "cloudMessage", passing it on as the fragment's EXTRA_ALARM_INFO argument.
 */
package com.mm.android.messagemodulephone.p_detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.messagemodule.ui.activity.MessageHostActivity;
import com.mm.android.messagemodule.ui.activity.SystemMessageContentFragment;

/** The detail of a door (gate) cloud message ("cloudMessage"): its type, channel and time. */
public class GateMessageDetailActivity extends MessageHostActivity {

    @Override
    protected Fragment createFragment() {
        Bundle args = new Bundle();
        // When the intent has no such extra, getSerializableExtra gives null, so the fragment gets
        // a null message.
        args.putSerializable(SystemMessageContentFragment.EXTRA_ALARM_INFO, getIntent().getSerializableExtra("cloudMessage"));
        Fragment fragment = new SystemMessageContentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

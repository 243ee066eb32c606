/*
 * Opens the shared message host with a text-only detail: the "detailContent" extra is copied into
 * a new argument Bundle under EXTRA_CONTENT, so SystemMessageContentFragment shows just that text;
 * no title text is set here.
 */
package com.mm.android.messagemodulephone.p_detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.messagemodule.ui.activity.MessageHostActivity;
import com.mm.android.messagemodule.ui.activity.SystemMessageContentFragment;

/** The detail of a device entrusting (deposit) user message: its text ("detailContent"). */
public class DepositMessageDetailActivity extends MessageHostActivity {

    @Override
    protected Fragment createFragment() {
        // The Bundle carries only this key, so neither message object is present and the fragment
        // takes its text branch.
        Bundle args = new Bundle();
        args.putString(SystemMessageContentFragment.EXTRA_CONTENT, getIntent().getStringExtra("detailContent"));
        Fragment fragment = new SystemMessageContentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

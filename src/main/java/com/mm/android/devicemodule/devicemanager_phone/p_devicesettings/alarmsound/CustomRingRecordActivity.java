/*
 * Hosts the custom-ring recording flow: on first creation it puts a CustomRingRecordFragment,
 * built from this activity's extras, into the R.id.comment container and back stack. Later
 * fragments, such as the rename step, stack on top of it. Back pops one step while more than one
 * entry exists and lets the top fragment intercept first; with a single entry it finishes the
 * activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import com.mm.android.DMSSVDP.R;

public class CustomRingRecordActivity extends BaseFragmentActivity {

    private void addRecordFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.comment, CustomRingRecordFragment.newInstance(this.getIntent().getExtras()));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }


    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (getSupportFragmentManager().findFragmentById(R.id.comment) != null &&
                    !((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.comment)).onBackPressed()) {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ringtone);
        // On recreation the fragment manager restores the existing fragment, so adding here only
        // when there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            addRecordFragment();
        }

    }


}

package com.mm.android.usermodule.account;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import com.mm.android.DMSSVDP.R;

/**
 * The account cancellation screen ("/UserModule/activity/AccountCancellationActivity", opened from
 * the account profile): hosts AccountCancellationFragment, which replaces itself with the failure
 * page when devices still stand in the way.
 */
public class AccountCancellationActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_user_verification_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.comment, AccountCancellationFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}

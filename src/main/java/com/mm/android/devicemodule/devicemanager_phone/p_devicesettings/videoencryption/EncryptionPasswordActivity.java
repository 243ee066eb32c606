/*
 * Hosts one password fragment, chosen by the "password_type" extra, in a single frame, and closes
 * when back leaves no deeper fragment. The extra is compared with the names of the
 * SettingPassword, ModifyPassword and ForgetPassword types. A missing intent or an unmatched value
 * adds nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper.PasswordType;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import com.mm.android.DMSSVDP.R;

public class EncryptionPasswordActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        addPasswordFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With only the first fragment on the back stack the count is 1, so back finishes the
        // activity instead of popping to an empty frame. The key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void addPasswordFragment() {
        if (getIntent() == null) {
            return;
        }
        Fragment fragment = null;
        if (PasswordType.SettingPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            fragment = new EncryptionSettingPwdFragment<>();
        } else if (PasswordType.ModifyPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            fragment = new EncryptionModifyPasswordFragment<>();
        } else if (PasswordType.ForgetPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            fragment = new EncryptionForgetPasswordFragment<>();
        }
        if (fragment == null)
            return;
        // The fragment also receives all of the intent extras as its arguments.
        fragment.setArguments(getIntent().getExtras());
        FragmentManager localFragmentManager = getSupportFragmentManager();
        FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
        localFragmentTransaction.add(R.id.comment, fragment);
        // Adding the fragment to the back stack is why onKeyDown compares the count with 1.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        localFragmentTransaction.addToBackStack(null);
        localFragmentTransaction.commitAllowingStateLoss();
    }
}

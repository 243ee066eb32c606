package com.mm.android.phone.cloudstorage;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper.PasswordType;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.EncryptionPasswordActivity;

/**
 * The "forgot the video encryption password" page of a cloud device (extra "devSN"), opened from
 * the cloud password dialog: the encryption password screen on its forget page.
 */
public class EncryptionForgetPwdActivity extends EncryptionPasswordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("password_type", PasswordType.ForgetPassword.name());
        super.onCreate(savedInstanceState);
    }
}

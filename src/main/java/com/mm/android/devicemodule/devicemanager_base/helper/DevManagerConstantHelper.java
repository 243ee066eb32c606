package com.mm.android.devicemodule.devicemanager_base.helper;

/**
 * Constants shared by the device manager screens.
 */
public class DevManagerConstantHelper {

    /**
     * What the encryption password screen is opened for; passed by name in the "password_type"
     * extra.
     */
    public enum PasswordType {
        SettingPassword, ModifyPassword, ForgetPassword
    }
}

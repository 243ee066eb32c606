package com.mm.android.base.mvp.model;

import android.content.Context;

import app.provider3.PasswordPrefs;
import models.PasswordSettingModel2;

/**
 * Keeps the app-lock settings in the "dss_password" preferences (PasswordPrefs), which the splash
 * screen reads at start: isOpen is the protection level, authMode the authorization mode, isAes
 * whether the stored password is encrypted.
 */
public class PasswordSettingModel implements PasswordSettingModel2 {
    private Context context;

    public PasswordSettingModel(Context ctx) {
        this.context = ctx;
    }

    @Override
    public boolean isPasswordSet() {
        return PasswordPrefs.getInstance(context).isAes();
    }

    @Override
    public void setRemember(boolean remember) {
        PasswordPrefs.getInstance(context).setAes(remember);
    }

    @Override
    public void setMode(int mode) {
        PasswordPrefs.getInstance(context).setIsOpen(mode);
    }

    @Override
    public void setPassword(String password) {
        PasswordPrefs.getInstance(context).setPassword(password);
    }

    @Override
    public int getType() {
        return PasswordPrefs.getInstance(context).getAuthMode();
    }

    @Override
    public String getPassword() {
        return PasswordPrefs.getInstance(context).getPassword();
    }

    @Override
    public int getLevel() {
        return PasswordPrefs.getInstance(context).getIsOpen();
    }
}

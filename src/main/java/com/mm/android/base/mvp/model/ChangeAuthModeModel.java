/*
 * Saves the chosen authentication mode through the PasswordPrefs instance for the Context given at
 * construction.
 */
package com.mm.android.base.mvp.model;

import android.content.Context;

import models.AuthModel;

import app.provider3.PasswordPrefs;

public class ChangeAuthModeModel implements AuthModel {
    private Context context;
    public  ChangeAuthModeModel(Context ctx){
        this.context = ctx;
    }

    @Override
    public void setAuthMode(int authMode) {
        PasswordPrefs.getInstance(context).setAuthMode(authMode);
    }
}

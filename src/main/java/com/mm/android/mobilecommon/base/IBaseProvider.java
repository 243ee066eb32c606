package com.mm.android.mobilecommon.base;

import android.content.Context;

import provider.Delays;

/**
 * Extends Delays, redeclaring init(Context) and adding uninit().
 */
public interface IBaseProvider extends Delays {
    @Override
    void init(Context context);
    void uninit();
}

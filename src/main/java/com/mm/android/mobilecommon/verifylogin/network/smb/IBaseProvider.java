package com.mm.android.mobilecommon.verifylogin.network.smb;

import android.content.Context;

import provider.Delays;

/**
 * Redeclares init from Delays and adds access to the application context.
 */
public interface IBaseProvider extends Delays {

    /**
     * 获取App的applicationContext
     */
    Context getAPPContext();

    /**
     * 初始化
     */
    @Override
    void init(Context context);
}

package com.mm.android.mobilecommon.verifylogin.network.smb;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Redeclares init from IProvider and adds access to the application context.
 */
public interface IBaseProvider extends IProvider {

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

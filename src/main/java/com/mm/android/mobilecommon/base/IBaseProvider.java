package com.mm.android.mobilecommon.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extends IProvider, redeclaring init(Context) and adding uninit().
 */
public interface IBaseProvider extends IProvider {
    @Override
    void init(Context context);
    void uninit();
}

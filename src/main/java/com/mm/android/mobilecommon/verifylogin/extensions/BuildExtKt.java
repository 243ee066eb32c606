/*
 * Tells whether the device runs at or above a given Android API level, equal included.
 */
package com.mm.android.mobilecommon.verifylogin.extensions;

import android.os.Build;

/**
 * [Int.later(xx)] 是否是Android某个版本以后
 */

//判断是否为某个安卓版本之后的扩展方法,返回Boolean值
public final class BuildExtKt {
    public static final boolean later(int version){
        return Build.VERSION.SDK_INT >= version;
    }
}

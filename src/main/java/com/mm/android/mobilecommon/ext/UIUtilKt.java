/*
 * Checks whether the running device reports an SDK_INT of at least S_V2.
 */
package com.mm.android.mobilecommon.ext;

import android.os.Build;

public final class UIUtilKt {
    /**
     * 是否在API 32及以上版本
     */
     public static final boolean higherApi32(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2;
    }
}

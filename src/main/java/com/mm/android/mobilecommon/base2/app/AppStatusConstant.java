package com.mm.android.mobilecommon.base2.app;

/**
 * Description : app 当前的status 状态
 */
public class AppStatusConstant {
    // force killed
    public final static int STATUS_FORCE_KILLED = -1;

    /**
     * Differs from STATUS_FORCE_KILLED (-1), so a normal run can be told from a forced kill.
     */
    public final static int STATUS_NORMAL = 1;// normal
}

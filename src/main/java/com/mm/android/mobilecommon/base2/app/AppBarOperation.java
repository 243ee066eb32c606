/*
 * Lets each window adjust the shared global AppBarConfig through resetAppBarConfig.
 */
package com.mm.android.mobilecommon.base2.app;

/**
 * Description : 对应的实现类型对全局的AppBarConfig 做出每个窗口的修改
 */
public interface AppBarOperation {
    void resetAppBarConfig(AppBarConfig appBarConfig);
}

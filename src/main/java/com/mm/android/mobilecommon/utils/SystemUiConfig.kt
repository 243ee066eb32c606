/*
 * Process-wide mutable UI settings, starting as false, empty string and 0.
 */
package com.mm.android.mobilecommon.utils

object SystemUiConfig {

    /**
     * 是否全屏
     */
    var isFullScreen: Boolean = false

    /**
     * 颜色模式
     */
    var colorScheme: String = ""

    /**
     * 高度
     */
    var height: Int = 0
}

package com.mm.android.mobilecommon.utils

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.View

/**
 * @param T Type of [View].
 * @receiver The view to perform action on.
 * @param block The callback to be invoked when the view is clicked, with the view
 * that is clicked as its subject.
 */
fun <T : View> T.click(block: (T) -> Unit): Unit
    = setOnClickListener { block(it as T) }

/**
 * 获取默认延迟时间
 */
private fun <T : View> getTriggerDelay(view: T): Long =
    if (view.getTag(TRIGGER_DELAY_TAG) != null) view.getTag(TRIGGER_DELAY_TAG) as Long else 600L

/**
 * 设置延迟时间
 */
private fun <T : View> setTriggerDelay(view: T, delay: Long): Unit =
    view.setTag(TRIGGER_DELAY_TAG, delay)

/**
 * 设置上次点击时间
 */
private fun <T : View> setTriggerLastTime(view: T, time: Long): Unit =
    view.setTag(TRIGGER_LAST_TIME_TAG, time)

/**
 * 获取上次点击时间
 */
private fun <T : View> getTriggerLastTime(view: T): Long =
    if (view.getTag(TRIGGER_LAST_TIME_TAG) != null) view.getTag(TRIGGER_LAST_TIME_TAG) as Long else -601L

/**
 * 设置点击延迟
 *
 * @receiver The view to set trigger delay.
 * @param delay The default delay time in millis. Default is 600 milliseconds.
 * @return The view itself.
 */
fun <T : View> T.withTrigger(delay: Long = 600): T =
    also { setTriggerDelay(it, delay) }

/**
 * 判断能否点击(延迟时间内只能点击一次)
 *
 * @return 可以点击返回 ture
 */
internal fun <T : View> clickEnable(view: T ): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    return if (currentTimeMillis - getTriggerLastTime(view)>= getTriggerDelay(view)) {
        setTriggerLastTime(view,currentTimeMillis)
        true
    }else{
        false
    }
}

/**
 * View过滤重复点击(默认每600毫秒响应一次事件)
 * @param delay 点击间隔
 * @param block 回调
 */
fun <T : View> T.clickWithTrigger(delay: Long = 600, block: (T) -> Unit) {
    setTriggerDelay(this, delay)
    setOnClickListener {
        if(clickEnable(this)) block(it as T)
    }
}

private const val TRIGGER_DELAY_TAG:Int = 1123461123
private const val TRIGGER_LAST_TIME_TAG:Int = 1123460103

fun getColorScheme(activity: Activity): String {
    val configuration = activity.resources.configuration
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> return "light"
            Configuration.UI_MODE_NIGHT_YES -> return "dark"
        }
    }
    return "no-preference"
}

/**
 * 判断view是否在窗口内
 */
fun <T : View> T.isViewInWindow():Boolean{
    if(!isShown || visibility != View.VISIBLE)
        return false

    val location = IntArray(2)
    getLocationOnScreen(location)
    val viewTop: Int = location[1]
    val viewBottom: Int = viewTop + height
    val viewLeft: Int = location[0]
    val viewRight: Int = viewLeft + width

    val dm = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
    val winHeight = dm.heightPixels
    val winWidth = dm.widthPixels

    return (viewTop>=0 && viewBottom <= winHeight && viewLeft >= 0
            && viewRight <= winWidth)

}

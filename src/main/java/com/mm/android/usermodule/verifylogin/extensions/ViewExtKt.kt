/*
 * Adds debounced clicks: each view keeps its last accepted click time and its minimum gap in view
 * tags. The listener runs the block only once that gap has passed.
 */
package com.mm.android.usermodule.verifylogin.extensions

import android.view.View

/**
 * 对可为空的 View 设置防重复点击，View 为空时不做处理。
 */
fun View?.click(time: Long = 1000L, block: () -> Unit) {
    if (this == null) return
    clickWithTrigger(time) { block() }
}

/**
 * 统一分发点击事件，并应用防重复点击拦截逻辑。
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long, block: (T) -> Unit) {
    // Stored before the listener is set, so isClickAllowed reads this view's own delay.
    triggerDelay = time
    setOnClickListener { if (isClickAllowed()) block(it as T) }
}

private var <T : View> T.lastClickTime: Long
    set(value) = setTag(1123460103, value)
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601

private var <T : View> T.triggerDelay: Long
    set(value) = setTag(1123461123, value)
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else 600

/**
 * 点击事件有效判断
 * -如果不是一次有效点击(重复点击)，则消耗掉
 */
private fun <T : View> T.isClickAllowed(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Example: with a delay of 1000 and an accepted click at 5000, a click at 5400 is dropped and
    // one at 6000 runs; dropped clicks leave the stored time unchanged.
    val canClick = currentTime - lastClickTime >= triggerDelay
    if (canClick) {
        lastClickTime = currentTime
    }
    return canClick
}

/*
 * Converts dp or sp values to pixels with the given context's display metrics, defaulting to the
 * app provider's context; toInt truncates, so 3 dp at density 2.75 gives 8.25, then 8.
 */
@file:JvmName("IntExtKt")

package com.mm.android.mobilecommon.verifylogin.extensions

import android.content.Context
import android.util.TypedValue
import provider.AppContext as ProviderManager

fun Int.dp2Px(context: Context = ProviderManager.getAppProvider().appContext): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun Int.sp2Px(context: Context = ProviderManager.getAppProvider().appContext): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

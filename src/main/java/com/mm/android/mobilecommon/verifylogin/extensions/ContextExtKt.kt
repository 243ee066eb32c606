/*
 * Context helpers that resolve a color resource against a theme and report whether the active
 * network is connected; color falls back to the app provider's application context when the
 * receiver is null.
 */
@file:JvmName("ContextExtKt")

package com.mm.android.mobilecommon.verifylogin.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.annotation.ColorRes
import androidx.annotation.RequiresPermission
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import provider.AppContext as ProviderManager

fun Context?.color(@ColorRes color: Int): Int {
    // With no context, the app provider's application context supplies both the resources and the
    // theme.
    if (this == null) {
        return ResourcesCompat.getColor(
            ProviderManager.getAppProvider().appContext.resources,
            color,
            ProviderManager.getAppProvider().appContext.theme
        )
    }

    return if (this is Activity) {
        ResourcesCompat.getColor(this.resources, color, this.theme)
    } else if ((this as Any) is Fragment) {
        ResourcesCompat.getColor((this as Any as Fragment).requireContext().resources, color, this.theme)
    } else {
        ResourcesCompat.getColor(this.resources, color, this.theme)
    }
}

/** 是否有网络 */
@SuppressLint("NewApi")
@RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
fun Context.netWorkAvailable(): Boolean {
    // A missing service or no active network both end in false rather than an exception.
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
    return networkInfo?.isConnected == true
}

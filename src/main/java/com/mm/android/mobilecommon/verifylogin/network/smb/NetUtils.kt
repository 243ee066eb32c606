/*
 * Reads this app's own package info to get its version name.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.mm.android.mobilecommon.verifylogin.utils.Utils

fun Context.getPackageInfo(): PackageInfo? {
    try {
        return packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return null
}

/**
 * Returns an empty string when the package lookup fails or the version name is null; the
 * interceptor sends this value as X-DD-ClientVersion.
 */
fun getVersionName(context: Context = Utils.getContext()): String = context.getPackageInfo()?.versionName ?: ""

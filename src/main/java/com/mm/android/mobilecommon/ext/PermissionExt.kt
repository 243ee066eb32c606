/*
 * Context extensions that check and request runtime permissions through HiPermission. Most request
 * functions first check the permission. If it is missing, they show a CommonAlertDialog with the
 * caller's tip message and send the system request only from its positive button. If it is already
 * held, they report true at once. Storage requests use READ_MEDIA_IMAGES on API 33 and above and
 * WRITE_EXTERNAL_STORAGE below that. Each system request ends in requestSinglePermission, which
 * turns HiPermission's result into the caller's Boolean callback.
 */
package com.mm.android.mobilecommon.ext

import android.Manifest
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dialog.CommonAlertDialog

import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback

fun Context.checkStoragePermission(): Boolean {
    // The permission depends on the SDK level: SDK 34 checks READ_MEDIA_IMAGES, while SDK 30
    // checks WRITE_EXTERNAL_STORAGE.
    return checkSinglePermission(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

fun Context.checkSinglePermission(permission: String): Boolean {
    return HiPermission.checkPermission(this, permission)
}

fun Context.requestStoragePermission(
    tipMsg: String,
    callback: ((Boolean) -> Unit),
) {
    requestStoragePermission(tipMsg, false, callback)
}

fun Context.requestStoragePermission(
    tipMsg: String,
    flag: Boolean,
    callback: ((Boolean) -> Unit),
) {
    // API 33 and above goes to requestImagesPermission, so that function's RequiresApi(33) is met
    // on this path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestImagesPermission(tipMsg, flag, callback)
    } else if (!checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // The dialog is an explanation step, and the system request runs only after the user taps
        // the positive button.
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.smartconfig_next) { _, _ ->
                requestSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, callback)
            }.show()
    } else {
        // The permission is already granted, so the callback runs synchronously with no dialog.
        callback.invoke(true)
    }
}

fun Context.requestStoragePermissionQ(tipMsg: String, callback: ((Boolean) -> Unit)) {
    // From API 29 the callback reports true without any check or dialog; below that it falls back
    // to the full storage flow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        callback.invoke(true)
    } else {
        requestStoragePermission(tipMsg, false, callback)
    }
}


fun Context.requestCameraPermission(
    tipMsg: String,
    callback: ((Boolean) -> Unit),
) {
    requestCameraPermission(tipMsg, false, callback)
}

fun Context.requestCameraPermission(
    tipMsg: String,
    flag: Boolean,
    callback: ((Boolean) -> Unit),
) {
    if (!checkSinglePermission(Manifest.permission.CAMERA)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.smartconfig_next) { _, _ ->
                requestSinglePermission(Manifest.permission.CAMERA, callback)
            }.show()
    } else {
        callback.invoke(true)
    }
}


/**
 * Needs API 33 because READ_MEDIA_IMAGES exists only from then; the callback is optional, and with
 * null the outcome is simply not reported.
 */
@RequiresApi(33)
fun Context.requestImagesPermission(
    tipMsg: String,
    flag: Boolean,
    callback: ((Boolean) -> Unit)? = null,
) {
    if (!checkSinglePermission(Manifest.permission.READ_MEDIA_IMAGES)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.smartconfig_next) { _, _ ->
                requestSinglePermission(Manifest.permission.READ_MEDIA_IMAGES, callback)
            }.show()
    } else {
        callback?.invoke(true)
    }
}

@RequiresApi(33)
fun Context.requestAudioPermission(
    tipMsg: String,
    flag: Boolean,
    callback: ((Boolean) -> Unit)? = null,
) {
    if (!checkSinglePermission(Manifest.permission.READ_MEDIA_AUDIO)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.smartconfig_next) { _, _ ->
                requestSinglePermission(Manifest.permission.READ_MEDIA_AUDIO, callback)
            }.show()
    } else {
        callback?.invoke(true)
    }
}

@RequiresApi(33)
fun Context.requestVideoPermission(
    tipMsg: String,
    flag: Boolean,
    callback: ((Boolean) -> Unit)? = null,
) {
    if (!checkSinglePermission(Manifest.permission.READ_MEDIA_VIDEO)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.smartconfig_next) { _, _ ->
                requestSinglePermission(Manifest.permission.READ_MEDIA_VIDEO, callback)
            }.show()
    } else {
        callback?.invoke(true)
    }
}


/**
 * No tip dialog here: below API 33 notifications need no runtime grant, so true is reported
 * directly, while on 33 and above the system request runs at once.
 */
fun Context.requestNotificationPermission(callback: ((Boolean) -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (!checkSinglePermission(Manifest.permission.POST_NOTIFICATIONS)) {
            requestSinglePermission(Manifest.permission.POST_NOTIFICATIONS, callback)
        } else {
            callback?.invoke(true)
        }
    } else {
        callback?.invoke(true)
    }
}

fun Context.requestLocationPermission(
    tipMsg: String,
    callback: ((Boolean) -> Unit),
) {
    requestLocationPermission(tipMsg, false, callback)
}

fun Context.requestLocationPermission(
    tipMsg: String,
    flag: Boolean,
    callback: ((Boolean) -> Unit),
) {
    // Only fine location is checked and requested; coarse location is not part of this flow.
    if (!checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.smartconfig_next) { _, _ ->
                requestSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, callback)
            }.show()
    } else {
        callback.invoke(true)
    }
}

/**
 * Turns HiPermission's callback into a Boolean: onGuarantee maps to true and onDeny to false,
 * while onClose and onFinish report nothing.
 */
fun Context.requestSinglePermission(permission: String, callback: ((Boolean) -> Unit)? = null) {
    HiPermission.create(this)
        .checkSinglePermission(permission, object : PermissionCallback {
            override fun onClose() {}

            override fun onFinish() {}

            override fun onDeny(permission: String, position: Int) {
                callback?.invoke(false)
            }

            override fun onGuarantee(permission: String, position: Int) {
                callback?.invoke(true)
            }
        })
}

/*
 * Null-tolerant Activity helpers: isValid reports whether an activity exists and is neither
 * finishing nor destroyed, serializableExtra reads a Serializable extra from its intent, and
 * showDialogFragment shows a dialog on its support fragment manager.
 */
@file:JvmName("ActivityExtKt")

package com.mm.android.mobilecommon.verifylogin.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import com.mm.android.mobilecommon.verifylogin.extensions.BuildExtKt.later

/** 判断Activity是否可用 */
fun Activity?.isValid() = when {
    this == null -> false
    else -> {
        !this.isFinishing && !this.isDestroyed
    }
}

@SuppressLint("NewApi")
fun <T : Serializable> Activity?.serializableExtra(key: String, clazz: Class<T>): T? {
    return this?.intent?.let {
        // A null activity or intent yields null. When later(TIRAMISU) holds, the typed overload
        // checks the value against clazz; otherwise the value is only checked as Serializable and
        // then cast.
        if (later(Build.VERSION_CODES.TIRAMISU)) {
            it.getSerializableExtra(key, clazz)
        } else {
            val value = it.getSerializableExtra(key)
            if (value is Serializable) {
                value as T
            } else {
                null
            }
        }
    }
}

fun FragmentActivity.showDialogFragment(fragment: DialogFragment, tag: String? = null) {
    // A null or blank tag falls back to the dialog's class simple name.
    val tagCurrent = if (tag.isNullOrBlank()) fragment.javaClass.simpleName else tag
    fragment.show(this.supportFragmentManager, tagCurrent)
}

/*
 * Fragment and Bundle helpers: a lifecycle validity check, null-tolerant reads of Serializable,
 * Int and String arguments with defaults, copying the host activity's intent extras into
 * arguments, and showing dialogs on the most suitable fragment manager.
 */
@file:JvmName("FragmentExtKt")

package com.mm.android.mobilecommon.verifylogin.extensions

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.io.Serializable
import com.mm.android.mobilecommon.verifylogin.extensions.BuildExtKt.later

fun Fragment?.isValid() = when {
    // Valid only when non-null, added, not detached and not being removed; the first failing check
    // decides.
    this == null -> false
    !this.isAdded -> false
    this.isDetached -> false
    this.isRemoving -> false
    else -> true
}

@SuppressLint("NewApi")
fun <T : Serializable> Fragment?.serializable(key: String, clazz: Class<T>): T? {
    return this?.arguments?.let {
        if (later(Build.VERSION_CODES.TIRAMISU)) {
            it.getSerializable(key, clazz)
        } else {
            val value = it.getSerializable(key)
            if (value is Serializable) {
                value as T
            } else {
                null
            }
        }
    }
}

fun <T : Fragment> T.copyIntent() {
    // Without a host activity the existing arguments stay untouched; otherwise they are replaced
    // by a fresh bundle holding the intent's extras.
    val intent = this.activity?.intent ?: return
    val bundle = Bundle()
    // An intent started without extras returns null here
    intent.extras?.let { bundle.putAll(it) }
    this.arguments = bundle
}

fun Fragment.showDialogFragment(fragment: DialogFragment, tag: String? = null) {
    // Prefers the activity's support manager while the activity is valid, and falls back to
    // parentFragmentManager otherwise.
    val fragmentManager = if (this.activity.isValid()) {
        this.activity?.supportFragmentManager
    } else {
        this.parentFragmentManager
    }
    val tagCurrent = if (tag.isNullOrBlank()) fragment.javaClass.simpleName else tag
    fragmentManager?.let {
        fragment.show(it, tagCurrent)
    }
}

@SuppressLint("NewApi")
fun <T : Serializable> Bundle?.serializable(key: String, clazz: Class<T>): T? {
    if (this == null) {
        return null
    }

    return if (later(Build.VERSION_CODES.TIRAMISU)) {
        this.getSerializable(key, clazz)
    } else {
        val value = this.getSerializable(key)
        if (value is Serializable) {
            value as T
        } else {
            null
        }
    }
}

fun Fragment?.getInt(key: String, defaultValue: Int = 0): Int {
    // A null fragment, null arguments or a missing key all yield defaultValue, e.g. getInt("page")
    // on a fragment without arguments returns 0.
    return this?.arguments?.getInt(key, defaultValue) ?: defaultValue
}

fun Fragment?.getString(key: String, `default`: String = ""): String {
    return this?.arguments?.getString(key, `default`) ?: `default`
}

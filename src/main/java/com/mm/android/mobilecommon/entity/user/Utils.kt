/*
 * Finds the Activity behind a Context and holds one constant token string.
 */
package com.mm.android.mobilecommon.entity.user

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object Utils {
    val DEFAULT_TOKEN = "default_token"
    fun getActivity(context: Context): Activity? {
        // Recurses through each ContextWrapper's baseContext and returns null once the chain
        // reaches a context that is neither, such as the base of an application context.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> getActivity(context.baseContext)
            else -> null
        }
    }
}

/*
 * Stores an application Context given to init; calling getAPPContext before init throws
 * UninitializedPropertyAccessException.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import android.content.Context

open class BaseProvider : IBaseProvider {
    lateinit var context: Context
    override fun init(context: Context) {
        this.context = context
    }

    override fun getAPPContext(): Context? {
        return context!!
    }
}

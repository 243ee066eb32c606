package com.mm.android.mobilecommon.verifylogin.extensions

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.R

/**
 * Unchecked cast: if the path resolves to another provider type, the failure happens where the
 * result is used.
 */
fun <T : IProvider> String.getProvider(): T {
    return ARouter.getInstance().build(this).navigation() as T
}

fun String.openFromBottom(): Postcard {
    return ARouter.getInstance().build(this).withTransition(R.anim.slide_in_bottom, R.anim.anim_hold)
}

/*
 * Treats a string as a router path: getProvider navigates to it and casts the result, unchecked,
 * to the caller's provider type, while openFromBottom returns a postcard with a
 * slide-in-from-bottom transition.
 */
package com.mm.android.mobilecommon.verifylogin.extensions

import com.alibaba.android.arouter.facade.template.IProvider
import com.mm.android.mobilecommon.R
import router.Router
import router.Router.Postcard

fun <T : IProvider> String.getProvider(): T {
    return Router.getInstance().build(this).navigation() as T
}

fun String.openFromBottom(): Postcard {
    return Router.getInstance().build(this).withTransition(R.anim.slide_in_bottom, R.anim.anim_hold)
}

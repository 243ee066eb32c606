/*
 * Base activity bound to ActivityBaseBinding that turns BaseActivity's immersion bar, view and
 * data setup hooks into empty defaults.
 */
package com.mm.android.mobilecommon.base

import com.mm.android.mobilecommon.base2.BaseActivity
import com.mm.android.mobilecommon.databinding.ActivityBaseBinding

open class DMSSBaseActivity :
    BaseActivity<ActivityBaseBinding>(ActivityBaseBinding::inflate) {
    override fun setupImmersionBar() {
    }

    override fun initViewSMB() {
    }

    override fun initDataSMB() {
    }
}

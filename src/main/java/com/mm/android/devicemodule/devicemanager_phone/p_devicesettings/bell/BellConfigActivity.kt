/*
 * Hosts one of two bell-settings fragments in a panel-style window. onCreate sets the shared
 * layout and calls initData, which reads configMode from the intent, sizes the window through
 * applyWindowLayout, picks the fragment for mode 0 or 1, and has commitFragment place it in
 * R.id.content.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.resources.AnimRes
import com.mm.android.DMSSVDP.R
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.UIUtils

class BellConfigActivity : BaseFragmentActivity() {
    /**
     * Value of configMode that selects the about fragment. soundMode, fixed at 1, selects the
     * sound fragment.
     */
    private var aboutMode: Int = 0
    private val soundMode: Int = 1

    private var fragment: Fragment? = null
    private var configMode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_fragment_layout)
        setFinishOnTouchOutside(true)
        initData()
    }


    fun commitFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // Nothing is committed when initData set no fragment, i.e. configMode is neither 0 nor 1.
        val target = fragment ?: return
        transaction.replace(R.id.content, target)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }


    /**
     * Any mode other than -1 turns the window into a bottom-anchored, full-width panel with
     * rounded top corners and 80% of the window height (2000 px gives 1600). A mode of -1, the
     * default when the extra is missing, only clears the background.
     */
    fun applyWindowLayout(mode: Int) {
        if (mode != -1) {
            window.setBackgroundDrawable(getDrawable(R.drawable.shape_corner_up_white_15dp))
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = (UIUtils.getWindowHeight(this) * 0.8).toInt()
            window.attributes = layoutParams
        } else {
            window.setBackgroundDrawable(null)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
    }


    fun initData() {
        configMode = intent.getIntExtra("configMode", -1)
        applyWindowLayout(configMode)
        val extras = intent.extras
        if (configMode == aboutMode) {
            fragment = BellConfigAboutFragment.newInstance(extras)
        }
        if (configMode == soundMode) {
            fragment = BellConfigSoundFragement.newInstance(extras)
        }
        commitFragment()
    }

    /**
     * Back finishes the activity directly instead of popping the fragment's back stack entry.
     */
    override fun onBackPressed() {
        finish()
    }
}

/*
 * Shows a PlaybackDateFragment inside an activity whose window is shaped from an intent extra as a
 * bottom sheet, a centred tablet dialog or a full screen. onCreate sets the layout and then calls
 * initData, which reads the window type, applies the window size and adds the fragment built from
 * the bundle extra. On tablets, a touch outside the window closes it. Closing by finish or by back
 * uses one exit animation: a fade on tablets and a slide down on phones.
 */
package com.mm.android.playphone.playback.camera

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.ConstantHelper
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.DMSSVDP.R
import provider.AppContext

class PlaybackDateActivity :
    BaseFragmentActivity() {
    private var fragment: Fragment? = null
    /**
     * overridePendingTransition only takes effect when it is called right after super.finish, so
     * the exit animation is chosen here for every way the activity closes.
     */
    override fun finish() {
        super.finish()
        if (AppContext.getInstance().isTablet()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
        }
    }

    fun showFragment(extras: Bundle?) {
        fragment = PlaybackDateFragment.newInstance(extras)

        val ft = supportFragmentManager.beginTransaction()
        // The replace targets R.id.content, which must already be in the view hierarchy, so
        // setContentView has to run first.
        ft.replace(R.id.content, fragment!!)
        ft.addToBackStack(null)
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // can then be lost when the activity is restored.
        ft.commitAllowingStateLoss()
    }

    fun initData() {
        if (null == intent) {
            // With no intent, no window layout is applied and no fragment is added, so the content
            // stays empty.
            return
        }

        // A missing extra falls back to the fullscreen ordinal and so takes the non-dialog branch.
        val windowType = intent.getIntExtra("integer_param", ConstantHelper.DeviceListWindowType.fullscreen.ordinal)
        applyWindowLayout(windowType)

        showFragment(intent.getBundleExtra("seria_param"))
    }

    fun applyWindowLayout(windowType: Int) {
        if (windowType == ConstantHelper.DeviceListWindowType.playdialog.ordinal) {
            window.setBackgroundDrawable(getDrawable(R.drawable.shape_corner_up_white_15dp))
            window.setGravity(Gravity.BOTTOM)
            val p = window.attributes
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            // The bottom sheet is 70% of the window height, for example 0.7 × 2000 px = 1400 px.
            p.height = (UIUtils.getWindowHeight(this) * 0.7).toInt()
            window.attributes = p
        } else {
            val p = window.attributes
            if (AppContext.getInstance().isTablet()) {
                // set a large dialog width
                p.width = UIUtils.dp2px(this, 400f)
                // set a large dialog height
                val defaultHeight = UIUtils.dp2px(this, 600f)
                val androidHeight = UIUtils.getWindowHeight(this)
                // The tablet dialog is capped at 600 dp. At a density of 2 that is 1200 px, so a
                // 1600 px window gives 1200, and a 1000 px window gives WRAP_CONTENT.
                if (androidHeight > defaultHeight) {
                    p.height = defaultHeight
                } else {
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                window.setBackgroundDrawable(getDrawable(R.drawable.shape_corner_white_15dp))
                window.setGravity(Gravity.CENTER)
            } else {
                // The phone full-screen case keeps the current background and gravity.
                p.width = WindowManager.LayoutParams.MATCH_PARENT
                p.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.attributes = p
        }
    }

    override fun onBackPressed() {
        // Back finishes the activity directly instead of popping the fragment back-stack entry, so
        // one press closes the screen with the exit animation.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_fragment_layout)

        // initData must follow setContentView, because the fragment replace needs the content
        // container.
        initData()
        if (AppContext.getInstance().isTablet()) {
            setFinishOnTouchOutside(true)
        }
    }
}

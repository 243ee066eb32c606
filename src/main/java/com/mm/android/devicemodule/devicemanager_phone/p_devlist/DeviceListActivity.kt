/*
 * Shows the device list fragment inside a dialog-like activity. onCreate picks a theme by
 * orientation and calls initData. initData turns the intent's source and type strings into
 * ordinals of ConstantHelper's data-type and choose-mode enums and copies the channels and device
 * id into a bundle. It then sizes the window with applyWindowLayout and hands the bundle to
 * showListFragment. finish adds a slide animation, which back also goes through.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.resources.AnimRes
import com.mm.android.DMSSVDP.R
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.ConstantHelper
import com.mm.android.mobilecommon.utils.UIUtils

class DeviceListActivity : BaseFragmentActivity() {

    private var listFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the layout is inflated with it. Landscape uses
        // the separate device-list bottom dialog theme.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setTheme(R.style.BottomDialogTheme)
        } else {
            setTheme(R.style.DeviceListBottomDialogTheme)
        }
        setContentView(R.layout.common_fragment_layout)
        setFinishOnTouchOutside(true)
        initData()
    }


    /**
     * commitAllowingStateLoss lets the commit go through even after state is saved, at the cost of
     * losing the transaction if state is restored.
     */
    fun showListFragment(integer: Bundle?) {
        listFragment = DeviceShowListFragment.newInstance(integer)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, listFragment!!)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }


    /**
     * Only the playdialog type gets a sized window: bottom gravity and full width. In portrait it
     * is 70% of the window height with a rounded-top background (2000 px gives 1400); in landscape
     * it fills the height. Other types only clear the background.
     */
    fun applyWindowLayout(mode: Int) {
        if (mode == ConstantHelper.DeviceListWindowType.playdialog.ordinal) {
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.height = (UIUtils.getWindowHeight(this) * 0.7).toInt()
                window.setBackgroundDrawable(getDrawable(R.drawable.shape_corner_up_white_15dp))
            } else {
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            }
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
        // Without an intent nothing is laid out and no fragment is shown.
        if (intent == null) {
            return
        }
        //1. 获取传递的窗口样式
        val mode = intent.getIntExtra(
            "integer_param",
            ConstantHelper.DeviceListWindowType.playdialog.ordinal
        )

        var openChannels = intent.getIntegerArrayListExtra("openChannels")

        val bundle = Bundle()
        //1. 界面的来源
        val source = intent.getStringExtra("source")
        //2. 界面显示动作模式（单选  多选）
        val type = intent.getStringExtra("type")
        //3. 设备到id
        val id = intent.getIntExtra("deviceId", -1)

        //4. 显示的数据类型
        var dataType = ConstantHelper.DeviceListDataType.preview.ordinal
        //5. 选择模式
        var mode_ = ConstantHelper.DeviceListChooseMode.multiple.ordinal



        // An unknown or null source leaves dataType at preview.
        if ("live" == source) {//预览界面过来的
            dataType = ConstantHelper.DeviceListDataType.preview.ordinal
        } else if ("door" == source) {
            dataType = ConstantHelper.DeviceListDataType.door.ordinal
        } else if ("access" == source) {
            dataType = ConstantHelper.DeviceListDataType.access.ordinal
        } else if ("alarm" == source) {
            dataType = ConstantHelper.DeviceListDataType.alarm.ordinal
        } else if ("playback" == source) { //回放界面过来的
            dataType = ConstantHelper.DeviceListDataType.playback.ordinal
        } else if ("playback_only_camera" == source) {
            dataType = ConstantHelper.DeviceListDataType.playback_only_camera.ordinal
        } else if ("arc" == source) {
            dataType = ConstantHelper.DeviceListDataType.arc.ordinal
        }

        // Any other type keeps multiple choice.
        if ("singleopen" == type) {
            mode_ = ConstantHelper.DeviceListChooseMode.single.ordinal
        } else if ("multiopen" == type) {
            mode_ = ConstantHelper.DeviceListChooseMode.multiple.ordinal
        }

        // openChannels is null when the extra is absent, and it is passed on as it is.
        bundle.putIntegerArrayList("openChannels", openChannels)
        bundle.putInt("data_type", dataType)
        bundle.putInt("chooseMode", mode_)
        // deviceId is -1 when the caller supplied none.
        bundle.putInt("deviceId", id)

        //窗口布局
        applyWindowLayout(mode)

        //显示列表
        showListFragment(bundle)

    }

    /**
     * Back finishes the activity directly, skipping the back stack entry added by
     * showListFragment.
     */
    override fun onBackPressed() {
        finish()
    }

}

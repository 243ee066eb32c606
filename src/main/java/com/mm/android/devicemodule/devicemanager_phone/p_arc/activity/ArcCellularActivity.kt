/*
 * Shows a cellular settings page whose only behaviour is a back button and a right icon on the
 * cellular row that flips its own selected state on each tap. onCreate sets the layout first, then
 * builds the title and binds the listener; initData does nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.os.Bundle
import android.view.View
import com.mm.android.devicemodule.databinding.ActivityArcCellularBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView
import com.mm.android.DMSSVDP.R
import app.resources.StringIds

class ArcCellularActivity : BaseActivity() {

    private val viewBindingDelegate = ViewBindingDelegate(ActivityArcCellularBinding::inflate)
    private val viewBinding by viewBindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding!!.getRoot())
        initView()
        bindEvent()
        initData()
    }


    /**
     * Flips the view's selected flag, so two taps restore the original state; nothing is saved or
     * sent to a device.
     */
    private fun toggleSelected(view: View){
        view.isSelected = !view.isSelected
    }

    private fun initTitleBar() {
        viewBinding!!.title.initView(
            R.drawable.mobile_common_title_back,
            0,
            StringIds.text_wired_network_setting_cellular
        )
        viewBinding!!.title.setOnTitleClickListener { position ->
            onTitleClick(position)
        }
    }

    /**
     * Only position 0, the back icon, is handled; other title positions are ignored.
     */
    private fun onTitleClick(position: Int) {
        when (position) {
            0 -> finish()
        }
    }

    private fun initData() {
    }

    private fun bindEvent() {
        viewBinding!!.cellularItem.setRightIconClickListener(DHBasicTextView.OnRightIconClickListener {
            toggleSelected(it)
        })
    }

    private fun initView() {
        initTitleBar()
    }

}

/*
 * Network settings menu for a device that opens wired, Wi-Fi or cellular setup screens. Each row
 * starts its screen with the deviceSN extra copied from this activity's own intent, so the caller
 * must supply it. initData reads a separate "device" extra and hides or dims rows based on the
 * device's cloud abilities and online flag.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mm.android.devicemodule.databinding.ActivityArcNetworkSettingBinding
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceWifiConfigListActivity
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.DMSSVDP.R
import app.resources.StringIds

class ArcNetWorkSettingActivity : BaseActivity() {

    private val viewBindingDelegate = ViewBindingDelegate(ActivityArcNetworkSettingBinding::inflate)
    private val viewBinding by viewBindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding!!.getRoot())
        initView()
        bindEvent()
        initData()
    }


    /**
     * Forwards only the serial number; the target screen receives no Device object.
     */
    private fun onWiredClick(view: View?){
        val intent = Intent()
        intent.putExtra("deviceSN", this.intent.getStringExtra("deviceSN"))
        intent.setClass(this, ArcWiredNetWorkSettingActivity::class.java)
        goToActivity(intent)
    }

    private fun onWifiClick(view: View?){
        val intent = Intent()
        intent.putExtra("deviceSN", this.intent.getStringExtra("deviceSN"))
        intent.setClass(this, DeviceWifiConfigListActivity::class.java)
        goToActivity(intent)
    }

    private fun onCellularClick(view: View?) {
        val intent = Intent()
        intent.putExtra("deviceSN", this.intent.getStringExtra("deviceSN"))
        intent.setClass(this, ArcNetworkSettingCellularActivity::class.java)
        goToActivity(intent)
    }

    private fun onTitleClick(position: Int) {
        when (position) {
            0 -> finish()
        }
    }

    /**
     * Requires a Device in the "device" extra. The cellular row is hidden when the cloud device
     * lacks the SIMCA ability; when isOnline is "false" in any letter case, the wired and cellular
     * rows are disabled and drawn at half opacity, while Wi-Fi stays usable.
     */
    private fun initData() {
        val device : Device = intent.getSerializableExtra("device") as Device
        if(!device.cloudDevice.hasAbility("SIMCA")){
            viewBinding.cellular.visibility = View.GONE
        }

        if ("false".equals(device.cloudDevice.isOnline, true)) {
            viewBinding.wiredNetwork.isEnabled = false
            viewBinding.wiredNetwork.alpha = 0.5f
            viewBinding.cellular.isEnabled = false
            viewBinding.cellular.alpha = 0.5f
        }
    }

    private fun initView() {
        viewBinding!!.title.initView(
            R.drawable.mobile_common_title_back,
            0,
            StringIds.text_network_setting
        )
        viewBinding!!.title.setOnTitleClickListener { position ->
            onTitleClick(position)
        }
    }

    /**
     * Listeners are bound before initData runs, so a row disabled or hidden there stops taking
     * clicks through the view's own state.
     */
    private fun bindEvent() {
        viewBinding.wiredNetwork.setOnClickListener {
            onWiredClick(it)
        }
        viewBinding.wifi.setOnClickListener {
            onWifiClick(it)
        }
        viewBinding.cellular.setOnClickListener {
            onCellularClick(it)
        }
    }

}

/*
 * Lists devices for the check tool and opens the push screen for a chosen one. initData loads
 * getAllDevice(1) from DeviceManager and shows either the list or an empty layout. Tapping a row
 * opens CheckToolPushActivity with that device as the "device" extra, but only when the device is
 * subscribed; otherwise a toast is shown.
 */
package com.mm.android.phone.me.checkTool

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityCheckDeviceSelectBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mm.db.DoorDevice

import checktool.DeviceSelectAdapter

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textResource

class CheckToolDeviceSelectActivity : BaseActivity(), AdapterView.OnItemClickListener {

    /**
     * Filled in initData, and the same list is given to the adapter, so a row position in
     * onItemClick indexes straight into it.
     */
    private var devices: List<Device>? = null
    private val viewBinding by ViewBindingDelegate(ActivityCheckDeviceSelectBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initData()
    }

    private fun initView() {
        // The title views are found by id inside the inflated layout; !! throws if the layout
        // lacks them.
        viewBinding.root.findViewById<TextView>(R.id.title_center).let {
            it!!.textResource = R.string.dev_device_card_title
        }
        viewBinding.root.findViewById<ImageView>(R.id.title_left_image).let {
            it!!.onClick {
                finish()
            }
            it.imageResource = R.drawable.title_btn_back
        }
    }

    private fun initData() {
        devices = DeviceManager.instance().getAllDevice(1)
        // A null list compares unequal to 0, so it takes the else branch and the adapter receives
        // null.
        if (devices?.size == 0) {
            viewBinding.deviceList.visibility = View.GONE
            viewBinding.emptyLayout.visibility = View.VISIBLE
        } else {
            viewBinding.deviceList.visibility = View.VISIBLE
            viewBinding.emptyLayout.visibility = View.GONE
            val adapter =
                DeviceSelectAdapter(this, R.layout.activity_check_device_select_item)
            adapter.setData(devices)
            viewBinding.deviceList.adapter = adapter
            viewBinding.deviceList.onItemClickListener = this
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, postion: Int, id: Long) {
        // The element is cast to DoorDevice, and only subscribe == 1 opens the push screen. An
        // element of another type fails the cast.
        if ((devices?.get(postion) as DoorDevice).subscribe == 1) {
            val intent = Intent()
            intent.setClass(this, CheckToolPushActivity::class.java)
            intent.putExtra("device", devices?.get(postion))
            goToActivity(intent)
        } else {
            showToast(R.string.check_no_subscribe, 0)
        }
    }

}

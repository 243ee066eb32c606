/*
 * Shows a device's Wi-Fi network screen. The intent is passed to WifiNetworkPresenter2, which is
 * asked to refresh straight away, and the title bar gets a back image that closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.view.View
import com.mm.android.devicemodule.databinding.ActivityArcNetworkSettingWifiBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import app.contract.PlainPageView
import app.contract.RefreshPresenter22
import app.device.presenter.WifiNetworkPresenter2

class ArcNetworkSettingWifiActivity<T: RefreshPresenter22> : BaseMvpActivity<T>(), PlainPageView,
    View.OnClickListener {

    private val viewBinding by ViewBindingDelegate(ActivityArcNetworkSettingWifiBinding::inflate)

    override fun initData() {
        mPresenter.dispatchIntentData(this.intent)
        // The refresh is requested right after the intent data is handed over, so it runs with
        // that data in place.
        mPresenter.onRefresh()

    }

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        // The activity itself is passed for both constructor arguments.
        mPresenter = WifiNetworkPresenter2(this,this) as T
    }

    override fun initView() {
        viewBinding.title.run {
            titleCenter.setText(StringIds.device_wifi_network)
            titleLeftImage.setBackgroundResource(R.drawable.title_btn_back)
            titleLeftImage.setOnClickListener {
                finish()
            }
        }

        viewBinding.refreshWifi.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // No click is handled here yet
        v!!.id
    }

}

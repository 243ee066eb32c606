/*
 * Edits a Wi-Fi connection. The intent is handed to WifiNetworkPresenter, and the TitleView
 * callback showTitle writes its text into the SSID field. The title bar's back image and confirm
 * text both route to onClick, which closes the screen or sends the trimmed password through
 * applyFilter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.view.View
import com.mm.android.devicemodule.databinding.ActivityArcNetworkSettingWifiEditBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import app.contract.FilterPresenter
import app.contract.TitleView
import app.device.presenter.WifiNetworkPresenter

class ArcNetworkSettingWifiEditActivity<T: FilterPresenter> : BaseMvpActivity<T>(), TitleView,
    View.OnClickListener {

    private val viewBinding by ViewBindingDelegate(ActivityArcNetworkSettingWifiEditBinding::inflate)

    override fun initData() {
        mPresenter.dispatchIntentData(intent)
    }

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        // The activity itself is passed for both constructor arguments.
        mPresenter = WifiNetworkPresenter(this,this) as T
    }

    override fun initView() {
        viewBinding.title.run {
            titleCenter.setText(StringIds.device_wifi_network)
            titleLeftImage.setBackgroundResource(R.drawable.title_btn_back)
            // Both title views share this activity as their listener, so onClick tells them apart
            // by view id.
            titleLeftImage.setOnClickListener(this@ArcNetworkSettingWifiEditActivity)
            titleRightText.setText(StringIds.common_confirm)
            titleRightText.visibility = View.VISIBLE
            titleRightText.setOnClickListener(this@ArcNetworkSettingWifiEditActivity)
        }
    }

    override fun showTitle(t: String?) {
        viewBinding.ssid.setText(t)
    }

    override fun onClick(v: View?) {
        // Views are matched by id, and a click on any other view is ignored.
        when(v!!.id){
            R.id.title_left_image ->{
                finish()
            }
            R.id.title_right_text -> {
                // Leading and trailing whitespace is dropped before sending, so " abc " goes out
                // as "abc", and a blank field goes out as an empty string.
                mPresenter.applyFilter(viewBinding.wifiPassword.text.trim().toString())
            }
            else -> return
        }
    }
}

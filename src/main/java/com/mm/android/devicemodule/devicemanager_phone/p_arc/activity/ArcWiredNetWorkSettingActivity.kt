/*
 * Edits the wired network settings of a device. initData hands the launch intent to the presenter
 * and then asks it for the current settings; these come back through showWiredNetwork, which fills
 * the form. Saving checks the five address fields in order with StringHelper.isIP and stops at the
 * first invalid one with the same toast. If all pass, it builds an ArcWiredNetWorkBean for
 * setWiredNetwork. The DHCP switch is the selected state of dhcpItem's right icon, and
 * setIpFieldsEnabled keeps that state and the editability of the address fields in step.
 * showWiredStatus closes the page.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.view.View
import android.widget.Toast
import com.mm.android.devicemodule.databinding.ActivityArcWiredNetworkSettingBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.StringHelper
import app.contract.WiredPresenter
import app.contract.WiredView
import app.device.presenter.WiredNetworkPresenter
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import java.util.ArrayList

class ArcWiredNetWorkSettingActivity<T : WiredPresenter> : BaseMvpActivity<T>(), WiredView {

    private val viewBinding by ViewBindingDelegate(ActivityArcWiredNetworkSettingBinding::inflate)

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initData() {
        // The intent is handed over before refreshWired is asked for the current settings.
        mPresenter.dispatchIntentData(intent)
        mPresenter.refreshWired()
    }

    override fun initPresenter() {
        // Built with this activity for both constructor arguments and cast to the type parameter
        // T.
        mPresenter = WiredNetworkPresenter(this@ArcWiredNetWorkSettingActivity, this@ArcWiredNetWorkSettingActivity) as T
    }

    override fun initView() {
        viewBinding.title.initView(
            R.drawable.mobile_common_title_back,
            StringIds.common_save,
            StringIds.smartconfig_step1)
        viewBinding.title.setOnTitleClickListener { clickValue ->
            when (clickValue) {
                0 -> finish()
                // 点击保存按钮
                2 -> {
                    // ip地址是否合法
                    if (!StringHelper.isIP(viewBinding.ipEdit.text.trim().toString())) {
                        showToastInfo(StringIds.ip_not_right, Toast.LENGTH_SHORT)
                        return@setOnTitleClickListener;
                    }
                    // 子网掩码ip地址是否合法
                    if (!StringHelper.isIP(viewBinding.subnetEdit.text.trim().toString())) {
                        showToastInfo(StringIds.ip_not_right, Toast.LENGTH_SHORT)
                        return@setOnTitleClickListener;
                    }
                    // 网关ip地址是否合法
                    if (!StringHelper.isIP(viewBinding.gatewayEdit.text.trim().toString())) {
                        showToastInfo(StringIds.ip_not_right, Toast.LENGTH_SHORT)
                        return@setOnTitleClickListener;
                    }
                    // dns1是否合法
                    if (!StringHelper.isIP(viewBinding.dns1Edit.text.trim().toString())) {
                        showToastInfo(StringIds.ip_not_right, Toast.LENGTH_SHORT)
                        return@setOnTitleClickListener;
                    }
                    // dns2是否合法
                    if (!StringHelper.isIP(viewBinding.dns2Edit.text.trim().toString())) {
                        showToastInfo(StringIds.ip_not_right, Toast.LENGTH_SHORT)
                        return@setOnTitleClickListener;
                    }
                    // All five fields go through isIP whether or not DHCP is selected. Values are
                    // trimmed both for the check and when stored below.
                    val wiredNetworkBean = ArcWiredNetWorkBean()
                    // DHCP is read from the right icon's selected state, which setIpFieldsEnabled
                    // maintains.
                    wiredNetworkBean.isDhcpEnable = viewBinding.dhcpItem.rightIvView.isSelected
                    // 设置ip
                    wiredNetworkBean.ipAddress = viewBinding.ipEdit.text.trim().toString()
                    // 设置子网掩码
                    wiredNetworkBean.subnetMask = viewBinding.subnetEdit.text.trim().toString()
                    // 设置网关
                    wiredNetworkBean.defaultGateway = viewBinding.gatewayEdit.text.trim().toString()
                    // 设置dns
                    val dnsArray = ArrayList<String>()
                    // DNS order is kept: dns1 becomes index 0 and dns2 index 1, the same indices
                    // showWiredNetwork reads.
                    dnsArray.add(viewBinding.dns1Edit.text.trim().toString())
                    dnsArray.add(viewBinding.dns2Edit.text.trim().toString())
                    wiredNetworkBean.dnsServers = dnsArray

                    // Reached only when all five checks pass; every invalid field returns earlier
                    // with a toast.
                    mPresenter.setWiredNetwork(wiredNetworkBean)
                }
                else -> {

                }
            }
        }

        // Sets the right title text color. The DHCP listener after it passes the inverse of the
        // current selection to setIpFieldsEnabled, so each tap flips the switch. For example, a
        // selected switch becomes unselected and the address fields become editable.
        viewBinding.title.setTextColorRight(R.color.color_common_default_main_bg)

        // 切换自动获取
        viewBinding.dhcpItem.setRightIconClickListener { view: View? ->
            setIpFieldsEnabled(!viewBinding.dhcpItem.rightIvView.isSelected)
        }
    }

    /**
     * 显示有线网络
     */
    override fun showWiredNetwork(wiredNetworkBean: ArcWiredNetWorkBean?) {
        // A null bean leaves the form as it is. A non-null bean needs at least two dnsServers
        // entries, because indices 0 and 1 are read.
        if (wiredNetworkBean != null) {
            // 设置自动获取
            viewBinding.dhcpItem.rightIvView.isSelected = wiredNetworkBean.isDhcpEnable
            // 设置ip
            viewBinding.ipEdit.setText(wiredNetworkBean.ipAddress)
            // 设置子网掩码
            viewBinding.subnetEdit.setText(wiredNetworkBean.subnetMask)
            // 设置网关
            viewBinding.gatewayEdit.setText(wiredNetworkBean.defaultGateway)
            // 设置dns
            viewBinding.dns1Edit.setText(wiredNetworkBean.dnsServers[0])
            viewBinding.dns2Edit.setText(wiredNetworkBean.dnsServers[1])

            // Called last, so the selection set above is written again and the address fields are
            // greyed out or enabled to match it.
            setIpFieldsEnabled(wiredNetworkBean.isDhcpEnable)
        }
    }

    /**
     * 关闭当前页面
     */
    override fun showWiredStatus() {
        finish()
    }

    /**
     * 根据dhcp勾选状态设置ip相关控件是否可用
     * @param enable - 是否启用dhcp
     */
    private fun setIpFieldsEnabled(enable: Boolean) {
        // The parameter means DHCP on. True selects the switch and disables every address field at
        // half opacity; false clears the switch and restores full opacity and editing.
        viewBinding.dhcpItem.rightIvView.isSelected = enable
        if (enable) {
            // 设置IP地址
            viewBinding.ipEdit.isEnabled = false
            viewBinding.ipItem.setAlpha(0.5f)
            // 设置子网掩码
            viewBinding.subnetEdit.isEnabled = false
            viewBinding.subnetItem.setAlpha(0.5f)
            // 设置网关
            viewBinding.gatewayEdit.isEnabled = false
            viewBinding.gatewayItem.setAlpha(0.5f)
            // 设置dns
            viewBinding.dns1Edit.isEnabled = false
            viewBinding.dns1Item.setAlpha(0.5f)
            viewBinding.dns2Edit.isEnabled = false
            viewBinding.dns2Item.setAlpha(0.5f)
        } else {
            // 设置IP地址
            viewBinding.ipEdit.isEnabled = true
            viewBinding.ipItem.setAlpha(1.0f)
            // 设置子网掩码
            viewBinding.subnetEdit.isEnabled = true
            viewBinding.subnetItem.setAlpha(1.0f)
            // 设置网关
            viewBinding.gatewayEdit.isEnabled = true
            viewBinding.gatewayItem.setAlpha(1.0f)
            // 设置dns
            viewBinding.dns1Edit.isEnabled = true
            viewBinding.dns1Item.setAlpha(1.0f)
            viewBinding.dns2Edit.isEnabled = true
            viewBinding.dns2Item.setAlpha(1.0f)
        }
    }
}

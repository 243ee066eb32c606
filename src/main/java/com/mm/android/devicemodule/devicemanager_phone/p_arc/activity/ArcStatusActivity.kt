/*
 * Shows the live status of a device passed in through the launch bundle: initData stores the
 * DeviceEntity and asks the presenter for its status, and a pull-to-refresh repeats the same
 * request with the stored entity. The presenter's answer arrives through one of three view
 * callbacks: showArcDeviceInfo spreads the returned ArcDeviceInfo across the row setters, while
 * showArcDeviceEmpty and refreshArcDevice only show a toast. Every callback first stops the
 * refresh animation, so a pull ends whichever answer arrives. The setters map numeric or string
 * fields onto drawables, and some of them leave a row untouched for values they do not handle.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.view.View
import com.mm.android.devicemodule.databinding.ActivityArcStatusBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.telrilor.SimInfoBean
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.StringUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.contract.ArcDeviceInfoView
import app.contract.ArcDevicePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.device.presenter.DeviceInfoPresenter
import app.devicecontrol.ArcDeviceQuery
import com.mm.android.DMSSVDP.R
import app.resources.StringIds

class ArcStatusActivity<T : ArcDevicePresenter> : BaseMvpActivity<T>(), ArcDeviceInfoView, OnRefreshListener {

    private val viewBinding by ViewBindingDelegate(ActivityArcStatusBinding::inflate)
    /**
     * Assigned in initView from R.id.srl; it stays null until then, which the safe call in
     * finishRefresh tolerates.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Stored by initData only when the bundle holds AppConstant.DEVICE; setBatteryIcon checks it
     * for null and onRefresh asserts it is non-null.
     */
    private var deviceEntity: DeviceEntity? = null

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        viewBinding.title.initView(R.drawable.mobile_common_title_back, 0, StringIds.gate_state)
        // Click value 0 closes the page; every other value is ignored.
        viewBinding.title.setOnTitleClickListener { clickValue: Int ->
            when (clickValue) {
                0 -> finish()
                else -> {

                }
            }
        }
    }

    private fun requestArcStatus(deviceEntity: DeviceEntity) {
        // Sends the serial number together with the stored user name and password; no result is
        // returned here, so the rows change only when a view callback below is invoked.
        mPresenter.addArcDevice(
            ArcDeviceReq(
                deviceEntity.sn,
                deviceEntity.userName,
                deviceEntity.passWord
            )
        )
    }

    /**
     * 设置电池状态图标
     */
    private fun setBatteryIcon(batteryPercent: Int, powerType: Int) {
        // A missing device or powerType 0 shows the offline battery icon whatever the percentage.
        // This is why showArcDeviceInfo passes powerType here as well as to setPowerSupplyIcon.
        if (this.deviceEntity == null || powerType == 0) {
            viewBinding.batteryPercent.setRightIvViewIcon(R.drawable.telrilor_body_electricity_offline)
            return
        }
        // Buckets of 20 points pick one of five icons, e.g. 55 falls in 41..60 and shows level 3;
        // anything unmatched, including 0..20 and values outside 0..100, lands on level 1.
        if (batteryPercent in 81..100) {
            viewBinding.batteryPercent.setRightIvViewIcon(R.drawable.telrilor_body_electricity_5_n)
        } else if (batteryPercent in 61..80) {
            viewBinding.batteryPercent.setRightIvViewIcon(R.drawable.telrilor_body_electricity_4_n)
        } else if (batteryPercent in 41..60) {
            viewBinding.batteryPercent.setRightIvViewIcon(R.drawable.telrilor_body_electricity_3_n)
        } else if (batteryPercent in 21..40) {
            viewBinding.batteryPercent.setRightIvViewIcon(R.drawable.telrilor_body_electricity_2_n)
        } else {
            viewBinding.batteryPercent.setRightIvViewIcon(R.drawable.telrilor_body_electricity_1_n)
        }
    }

    /**
     * 设置以太网网络状态图标
     */
    private fun setEthStateIcon(state: String?) {
        // The match ignores case, so "CONNECT" also counts; null or any other text shows the
        // disconnected icon.
        if ("Connect".equals(state, true)) {
            viewBinding.ethLinkStatus.setRightIvViewIcon(R.drawable.telrilor_body_connect_n)
        } else {
            viewBinding.ethLinkStatus.setRightIvViewIcon(R.drawable.telrilor_body_disconnect_n)
        }
    }

    /**
     * 设置蜂窝网络信号强度图标
     */
    private fun setCellularSignalIcon(intensity: Int) {
        // Levels 1 and 2 share the weakest icon and 3, 4 and 5 each step up one, so 4 shows
        // signal_3. Zero, negatives and anything above 5 show the failure icon.
        when (intensity) {
            1, 2 -> {
                viewBinding.gsmIntensity.setRightIvViewIcon(R.drawable.telrilor_body_signal_1_n)
            }
            3 -> {
                viewBinding.gsmIntensity.setRightIvViewIcon(R.drawable.telrilor_body_signal_2_n)
            }
            4 -> {
                viewBinding.gsmIntensity.setRightIvViewIcon(R.drawable.telrilor_body_signal_3_n)
            }
            5 -> {
                viewBinding.gsmIntensity.setRightIvViewIcon(R.drawable.telrilor_body_signal_4_n)
            }
            else -> {
                viewBinding.gsmIntensity.setRightIvViewIcon(R.drawable.telrilor_body_signal_fail_n)
            }
        }
    }

    /**
     * 设置蜂窝网络连接状态图标
     */
    private fun setCellularStateIcon(state: String?) {
        if ("Connect".equals(state, true)) {
            viewBinding.gsmLinkStatus.setRightIvViewIcon(R.drawable.telrilor_body_connect_n)
        } else {
            viewBinding.gsmLinkStatus.setRightIvViewIcon(R.drawable.telrilor_body_disconnect_n)
        }
    }

    /**
     * 设置sim卡状态图标
     */
    private fun setSimStatus(simInfoList: List<SimInfoBean>?) {
        // Two entries are needed to compare both slots; null, empty or a single entry shows only
        // the no-SIM icon in slot 1.
        if (simInfoList == null || simInfoList.size <= 1) {
            viewBinding.simRight1.visibility = View.VISIBLE
            viewBinding.simRight1.setImageResource(R.drawable.telrilor_body_nosim_n)
            viewBinding.simRight2.visibility = View.GONE
        } else {
            // This comparison is exact and case-sensitive, unlike the link-state checks, which
            // ignore case.
            val sim1Status = "Online" == simInfoList[0].status
            val sim2Status = "Online" == simInfoList[1].status
            // Each online slot shows its own SIM icon, e.g. statuses Offline and Online hide slot
            // 1 and show the sim2 icon. If neither is online, slot 1 falls back to the no-SIM
            // icon.
            if (sim1Status && sim2Status) {
                viewBinding.simRight1.visibility = View.VISIBLE
                viewBinding.simRight1.setImageResource(R.drawable.telrilor_body_sim1_n)
                viewBinding.simRight2.visibility = View.VISIBLE
                viewBinding.simRight2.setImageResource(R.drawable.telrilor_body_sim2_n)
            } else if (sim1Status && !sim2Status) {
                viewBinding.simRight1.visibility = View.VISIBLE
                viewBinding.simRight1.setImageResource(R.drawable.telrilor_body_sim1_n)
                viewBinding.simRight2.visibility = View.GONE
            } else if (!sim1Status && sim2Status) {
                viewBinding.simRight1.visibility = View.GONE
                viewBinding.simRight2.visibility = View.VISIBLE
                viewBinding.simRight2.setImageResource(R.drawable.telrilor_body_sim2_n)
            } else {
                viewBinding.simRight1.visibility = View.VISIBLE
                viewBinding.simRight1.setImageResource(R.drawable.telrilor_body_nosim_n)
                viewBinding.simRight2.visibility = View.GONE
            }
        }
    }

    /**
     * 设置防拆状态图标
     */
    private fun setTamperIcon(tamper: Int) {
        // Values other than 0 and 1 keep whatever icon the row already shows.
        when (tamper) {
            0 -> viewBinding.tamperStatus.setRightIvViewIcon(R.drawable.telrilor_body_normal_n)
            1 -> viewBinding.tamperStatus.setRightIvViewIcon(R.drawable.telrilor_body_abnormal_n)
            else -> {

            }
        }
    }

    /**
     * 设置版本号文本
     */
    private fun setVersionText(version: String?) {
        // A null or empty version keeps the previous text instead of clearing it.
        if (StringUtils.notNullNorEmpty(version)) {
            viewBinding.version.setRightTvViewText(version)
        }
    }

    /**
     * 设置wifi网络信号强度图标
     */
    private fun setWifiSignalIcon(intensity: Int) {
        // Uses the same level mapping as setCellularSignalIcon, applied to the WiFi row with its
        // own icons.
        when (intensity) {
            1, 2 -> {
                viewBinding.wifiIntensity.setRightIvViewIcon(R.drawable.telrilor_body_wifi_1_n)
            }
            3 -> {
                viewBinding.wifiIntensity.setRightIvViewIcon(R.drawable.telrilor_body_wifi_2_n)
            }
            4 -> {
                viewBinding.wifiIntensity.setRightIvViewIcon(R.drawable.telrilor_body_wifi_3_n)
            }
            5 -> {
                viewBinding.wifiIntensity.setRightIvViewIcon(R.drawable.telrilor_body_wifi_4_n)
            }
            else -> {
                viewBinding.wifiIntensity.setRightIvViewIcon(R.drawable.telrilor_body_wifi_fail_n)
            }
        }
    }

    /**
     * 设置wifi网络状态图标
     */
    private fun setWifiStateIcon(state: String?) {
        // Uses the same case-insensitive rule as setEthStateIcon.
        if ("Connect".equals(state, true)) {
            viewBinding.wifiLinkStatus.setRightIvViewIcon(R.drawable.telrilor_body_connect_n)
        } else {
            viewBinding.wifiLinkStatus.setRightIvViewIcon(R.drawable.telrilor_body_disconnect_n)
        }
    }

    /**
     * 设置主电断电图标
     */
    private fun setPowerSupplyIcon(powerType: Int) {
        // The plug and battery icons are always set as a pair: 0 pairs a supplied plug with an
        // unsupplied battery, 1 the reverse, and 2 shows both supplied. Any other value leaves
        // both icons as they were.
        when (powerType) {
            0 -> {
                viewBinding.mainPowerStatusRight2.setImageResource(R.drawable.telrilor_body_plug_supply_n)
                viewBinding.mainPowerStatusRight1.setImageResource(R.drawable.telrilor_body_battery_nosupply_n)
            }
            1 -> {
                viewBinding.mainPowerStatusRight2.setImageResource(R.drawable.telrilor_body_plug_nosupply_n)
                viewBinding.mainPowerStatusRight1.setImageResource(R.drawable.telrilor_body_battery_supply_n)
            }
            2 -> {
                viewBinding.mainPowerStatusRight2.setImageResource(R.drawable.telrilor_body_plug_supply_n)
                viewBinding.mainPowerStatusRight1.setImageResource(R.drawable.telrilor_body_battery_supply_n)
            }
            else -> {

            }
        }
    }

    // ================================== 状态消息回调 ==================================

    private fun finishRefresh() {
        // SmartRefreshLayout ends the refresh animation after an 800 ms delay; nothing happens
        // before initView assigns the layout.
        refreshLayout?.finishRefresh(800)
    }

    override fun showArcDeviceEmpty() {
        finishRefresh()
        showToast(StringIds.text_get_failed)
    }

    /**
     * Refreshes every row from one response. The call order does not matter, because each setter
     * writes its own views.
     */
    override fun showArcDeviceInfo(info: ArcDeviceInfo) {
        finishRefresh()
        setCellularSignalIcon(info.cellulIntensity) // 蜂窝网络信号
        setWifiSignalIcon(info.wifiIntensity) // WiFi信号
        setBatteryIcon(info.batteryPercent, info.powerType) // 电池状态
        setTamperIcon(info.tamper) // 防拆状态
        setPowerSupplyIcon(info.powerType) // 主电状态
        setCellularStateIcon(info.cellularState) // 蜂窝网络状态
        setWifiStateIcon(info.wifiState) // WiFi状态
        setEthStateIcon(info.ethState) // 以太网状态
        setSimStatus(info.simInfo) // sim卡状态
        setVersionText(info.version) // 设备版本号
    }

    override fun refreshArcDevice() {
        // 设备离线
        finishRefresh()
        // Offline is reported only as a toast, so the rows keep their last values.
        showToastInfo(StringIds.mobile_common_bec_device_offline)
    }
    // ===============================================================

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        // Built with this activity for both constructor arguments and cast to the type parameter
        // T; requestArcStatus sends its requests through this instance.
        mPresenter = DeviceInfoPresenter<ArcDeviceInfoView, ArcDeviceQuery>(this@ArcStatusActivity, this@ArcStatusActivity) as T
    }

    override fun initView() {
        initTitleBar()
        refreshLayout = findViewById(R.id.srl)
        // Pull-to-refresh is on and load-more is off, and this activity receives onRefresh.
        refreshLayout!!.setEnableRefresh(true)
        refreshLayout!!.e(false)
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setOnRefreshListener(this@ArcStatusActivity)
        viewBinding.header.setBackgroundColor(resources.getColor(R.color.color_common_all_page_bg))
    }

    override fun initData() {
        // Without AppConstant.DEVICE in the bundle no request is made and deviceEntity stays null.
        if (bundle?.containsKey(AppConstant.DEVICE) == true) {
            val deviceEntity = bundle?.getSerializable(AppConstant.DEVICE) as DeviceEntity
            this.deviceEntity = deviceEntity
            LogUtil.i(
                "device entity sn: " + deviceEntity.sn + " device username: "
                        + deviceEntity.userName
            )
            // Only the first load shows the wait dialog; later pulls rely on the refresh animation
            // instead.
            showProgressDialog(StringIds.common_msg_wait, false)
            requestArcStatus(deviceEntity)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reuses the entity stored by initData rather than reading the bundle again.
        requestArcStatus(deviceEntity!!)
    }
}

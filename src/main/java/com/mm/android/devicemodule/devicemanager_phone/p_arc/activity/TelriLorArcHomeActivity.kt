/*
 * Shows an alarm device's areas and sensors in two fragments the user can switch between, and
 * sends arm or disarm mode requests for all areas or the selected ones through the presenter. The
 * device comes from the launch bundle in initView, so initView must run before bindEvent and
 * initData, which read it. The area fragment is created on the first showFragment(0), and most
 * helpers cast areaFragment to DeviceArcAreaFragment, so they assume it already exists. Mode
 * results come back through showSetMode, which lists errors with a force-arm option, and
 * showSetModeItems, which updates area modes locally. Event bus messages toggle the all-area
 * buttons or close the screen when a device is deleted.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.mm.android.DMSSVDP.R
import com.mm.android.devicemodule.databinding.ActivityDeviceTelriLorArcHomeBinding
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcAreaFragment
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcSensorFragment
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dialog.CommonScrollDialog
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.StringUtils
import app.contract.ArcAreaModePresenter
import app.contract.ArcSetModeView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.device.presenter.ArmModePresenter
import app.devicecontrol.ArcService2
import provider.AppContext
import router.Router

/**
 * T is only a cast target: initPresenter always builds an ArmModePresenter and casts it to T.
 */
class TelriLorArcHomeActivity<T : ArcAreaModePresenter> : BaseMvpActivity<T>(), ArcSetModeView, View.OnClickListener {

    /**
     * The binding is inflated through the delegate, and initLayout sets its root as the content
     * view.
     */
    private val viewBinding: ActivityDeviceTelriLorArcHomeBinding by ViewBindingDelegate(ActivityDeviceTelriLorArcHomeBinding::inflate)
    /**
     * Stays null if the launch bundle has no device entry, and is replaced when onActivityResult
     * accepts a different device.
     */
    private var device: DeviceEntity? = null

    /**
     * These fragments are cached so that switching tabs reuses them, and currentFragment records
     * which one to hide on the next switch.
     */
    private var areaFragment: Fragment? = null
    private var sensorFragment: Fragment? = null
    private var currentFragment: Fragment? = null
    /**
     * Created on the first error result and reused for later results.
     */
    private var scrollDialog: CommonScrollDialog? = null
    private var fromHomePage = false

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        mPresenter = ArmModePresenter<ArcSetModeView, ArcService2>(this, this) as T
    }

    override fun initView() {
        // bundle is the launch bundle kept by the base activity.
        if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
            device = bundle.getSerializable(AppConstant.DEVICE) as DeviceEntity
        }
        if (bundle != null && bundle.containsKey("from_home_page")) {
            fromHomePage = bundle.getBoolean("from_home_page")
        }
        // The title depends on fromHomePage, so it is set only after both bundle entries have been
        // read.
        initTitle(fromHomePage)
    }

    override fun bindEvent() {
        if (device != null) {
            // A shared device (isShared == 1) gets a dimmed, disabled add button with no click
            // listener, so it cannot add areas or gates.
            if (device!!.isShared == 1) {
                viewBinding.addOperationLayout.isEnabled = false
                viewBinding.addOperationLayout.alpha = 0.5f
            } else {
                viewBinding.addOperationLayout.isEnabled = true
                viewBinding.addOperationLayout.alpha = 1f
                viewBinding.addOperationLayout.setOnClickListener(this)
            }
        } else {
            // With no device, the add button behaves as it does for an owned device.
            viewBinding.addOperationLayout.isEnabled = true
            viewBinding.addOperationLayout.alpha = 1f
            viewBinding.addOperationLayout.setOnClickListener(this)
        }

        // A selected switch means the area view, and an unselected one means the sensor view.
        viewBinding.switchText.setOnSelectedStatusListener { onSelectedStatusChanged(it) }
        viewBinding.homeAllButton.setOnClickListener(this)
        viewBinding.awayAllButton.setOnClickListener(this)
        viewBinding.disarmAllButton.setOnClickListener(this)
    }

    override fun refreshSetMode() {
        showToastInfo(R.string.mobile_common_bec_device_offline)
    }

    override fun initData() {
        // Button state comes from the local database first, then the area fragment is created and
        // shown.
        refreshAllDefenceStatus()
        showFragment(0)
    }

    override fun onClick(v: View?) {
        // Throws if v is null.
        val vId = v!!.id
        if (vId == R.id.ll_add_operation) {
            // The same add button adds an area in the area view and opens alarm gate setup in the
            // sensor view.
            if (viewBinding.switchText.isAreaStatus()) {
                addArea()
            } else {
                openAlarmGateSetting()
            }
        } else if (vId == R.id.rtv_home_all) {
            // Home sends mode "p1", Away sends "T" and Disarm sends "D", each with "Auto" and the
            // selected ids, which are empty when no selection is active.
            device?.run {
                mPresenter.setAreaMode(ArcDeviceAreaModeReq(sn, userName, realPwd, "Auto", "p1", selectedAreaIds))
            }
        } else if (vId == R.id.rtv_away_all) {
            device?.run {
                mPresenter.setAreaMode(ArcDeviceAreaModeReq(sn, userName, realPwd, "Auto", "T", selectedAreaIds))
            }
        } else if (vId == R.id.rtv_disarm_all) {
            device?.run {
                mPresenter.setAreaMode(ArcDeviceAreaModeReq(sn, userName, realPwd, "Auto", "D", selectedAreaIds))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 120 with RESULT_OK is handled, and data!! throws if the result carries
        // no intent.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            data!!.run {
                val dbDevice = getSerializableExtra("device") as Device
                // Switches only when the returned device has a cloud device and the current sn is
                // non-empty and differs from it, so picking the same device changes nothing.
                if (dbDevice.cloudDevice != null && this@TelriLorArcHomeActivity.device != null && StringUtils.notNullNorEmpty(this@TelriLorArcHomeActivity.device!!.sn)
                    && this@TelriLorArcHomeActivity.device!!.sn != dbDevice.cloudDevice.sn
                ) {
                    this@TelriLorArcHomeActivity.device = dbDevice.cloudDevice
                    // Clearing the cached fragments makes showFragment build new ones for the new
                    // device.
                    this@TelriLorArcHomeActivity.areaFragment = null
                    this@TelriLorArcHomeActivity.sensorFragment = null
                    // Puts the switch back on the area tab so it matches the area fragment shown
                    // next.
                    resetAreaStatus()
                    showFragment(0)
                    // Points the connection provider at the new device's IP.
                    AppContext.getConnectionProvider().setDeviceIp(dbDevice.ip)
                    if (this@TelriLorArcHomeActivity.device != null && StringUtils.notNullNorEmpty(this@TelriLorArcHomeActivity.device!!.deviceName)) {
                        viewBinding.titleBar.setTitleTextCenter(this@TelriLorArcHomeActivity.device!!.deviceName)
                    }
                    if (this@TelriLorArcHomeActivity.device != null && StringUtils.notNullNorEmpty(this@TelriLorArcHomeActivity.device!!.deviceName)) {
                        viewBinding.titleBar.setTitleTextCenter(this@TelriLorArcHomeActivity.device!!.deviceName)
                    }
                }
            }
        }
    }

    /**
     * Blocked when any enabled area is in mode "p1" or "T", compared ignoring case. For example,
     * areas [enabled "P1", disabled "T"] are blocked by the first, while [disabled "p1", enabled
     * "D"] let the setup open.
     */
    private fun openAlarmGateSetting() {
        val areaBeans = getAllAreas()
        var canOpen = true
        for (areaBean in areaBeans) {
            if (areaBean.isEnable && ("p1".equals(
                    areaBean.mode,
                    ignoreCase = true
                ) || "T".equals(areaBean.mode, ignoreCase = true))
            ) {
                canOpen = false
                break
            }
        }
        if (!canOpen) {
            showToastInfo(R.string.defence_is_setting_please_dis)
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("aboutGateDevice", device)
        // Starts gate setup with request code 100, passing the current device.
        AppContext.getAlarmGateProvider().startAddDeviceWithExtras(this, 100, bundle)
    }

    private fun addArea() {
        // Allows at most 32 areas: a count of 31 opens the editor, 32 shows the limit toast, and
        // so does a null areaFragment.
        if (areaFragment != null && (areaFragment as DeviceArcAreaFragment<*>).areaCount < 32) {
            val bundle = Bundle()
            bundle.putBoolean("create_new_area", true)
            bundle.putSerializable(AppConstant.DEVICE, device)
            goToActivity(EditArcAreaActivity::class.java, bundle)
        } else {
            showToast(R.string.area_is_max)
        }
    }

    private fun onSelectedStatusChanged(selected: Boolean) {
        // Leaves area selection mode before changing tabs so selections do not carry over.
        if (isAreaEditing) {
            (areaFragment as DeviceArcAreaFragment<*>).hideAllowanceSelect()
        }
        if (selected) {
            showFragment(0)
        } else {
            showFragment(1)
        }
    }

    /**
     * 获取被选中的区域id
     */
    private val selectedAreaIds: List<Int>
        get() {
            // Returns an empty list unless selection mode is on, in which case it holds the ids of
            // areas flagged isAllowanceSelect.
            val selectedIds: MutableList<Int> = ArrayList()
            if (isAreaEditing) {
                for (areaRoomBean in getAllAreas()) {
                    if (areaRoomBean.isAllowanceSelect) {
                        selectedIds.add(areaRoomBean.id)
                    }
                }
            }
            return selectedIds
        }

    private fun getAreaName(areaId: Int): String {
        // Falls back to "Area" plus the id. For example, id 3 with no matching area gives "Area3".
        var areaName = "Area$areaId"
        val areaRoomBeans = (areaFragment as DeviceArcAreaFragment<*>).allAreas
        if (areaRoomBeans != null && areaRoomBeans.size > 0) {
            for (areaRoomBean in areaRoomBeans) {
                if (areaRoomBean != null && areaRoomBean.id == areaId) {
                    areaName = areaRoomBean.name
                    break
                }
            }
        }
        return areaName
    }

    /**
     * The cast fails if areaFragment is null, so callers need the area fragment to have been
     * created.
     */
    private val isAreaEditing: Boolean
        get() = (areaFragment as DeviceArcAreaFragment<*>).hasAllowanceSelect()

    private fun initTitle(fromHome: Boolean) {
        // From the home page, title position 0 finishes, 2 opens the device picker and 3 opens
        // device functions. Otherwise 0 finishes and 2 opens device functions.
        if (fromHome) {
            viewBinding.titleBar.initView(
                R.drawable.common_nav_home_white_selector,
                R.drawable.title_dev_list_btn_white,
                R.string.text_wired_network_setting_gateway
            )
            viewBinding.titleBar.setIconRight2(R.drawable.title_setting_btn_white_selector)
            viewBinding.titleBar.setOnTitleClickListener { position: Int ->
                when (position) {
                    0 -> {
                        finish()
                    }

                    2 -> {
                        goToDeviceDetail()
                    }

                    3 -> {
                        goToDeviceFunction()
                    }
                }
            }
        } else {
            viewBinding.titleBar.initView(
                R.drawable.title_btn_back_white,
                R.drawable.title_setting_btn_white_selector,
                R.string.text_wired_network_setting_gateway
            )
            viewBinding.titleBar.setOnTitleClickListener { position: Int ->
                when (position) {
                    0 -> {
                        finish()
                    }

                    2 -> {
                        goToDeviceFunction()
                    }
                }
            }
        }
        viewBinding.titleBar.setTextColorCenter(R.color.color_common_button_text)
        // The device name overrides the title text only when it is non-empty.
        if (device != null && StringUtils.notNullNorEmpty(device!!.deviceName)) {
            viewBinding.titleBar.setTitleTextCenter(device!!.deviceName)
        }
    }

    private fun goToDeviceFunction() {
        // Selection mode is ended before navigating, and device!! throws if no device was loaded.
        if (this.isAreaEditing) {
            (areaFragment as DeviceArcAreaFragment<*>).hideAllowanceSelect()
        }
        Router.getInstance()
            .build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
            .withSerializable("allAreaDatas", (areaFragment as DeviceArcAreaFragment<*>).allAreas)
            .withSerializable(AppConstant.DEVICE, device!!.toDevice())
            .navigation()
    }

    private fun resetAreaStatus() {
        if (!viewBinding.switchText.isAreaStatus()) {
            viewBinding.switchText.setAreaStatus(true)
        }
    }

    //前往设备详情
    private fun goToDeviceDetail() {
        // Opens the picker with the current device id, and device!! requires a loaded device.
        AppContext.getDialogProvider().openDevicePicker(this, device!!.id, "arc")
    }

    private fun showFragment(index: Int) {
        // Fragments are created lazily with the current device, and any index other than 0 or 1
        // does nothing.
        when (index) {
            0 -> {
                if (areaFragment == null) {
                    areaFragment = DeviceArcAreaFragment.newInstance(device)
                }
                switchFragment(areaFragment!!)
            }

            1 -> {
                if (sensorFragment == null) {
                    sensorFragment = DeviceArcSensorFragment.newInstance(device)
                }
                switchFragment(sensorFragment!!)
            }
        }
    }

    /**
     * Repeats the failed request with "Force" and the mode passed in from showSetMode, using the
     * current selection.
     */
    private fun forceArm(mode: String) {
        device?.run {
            mPresenter.setAreaMode(ArcDeviceAreaModeReq(sn, userName, realPwd, "Force", mode, selectedAreaIds))
        }
    }

    private fun refreshAllDefenceStatus() {
        // The DAO is opened with the account provider's username for key 3.
        val deviceDao = DeviceDao.getInstance(this, AppContext.getAccountProvider().getUsername(3))
        // Buttons are enabled only when a local record exists with allDefence == 0, and disabled
        // otherwise. With no DAO or device, they are left unchanged.
        if (deviceDao != null && device != null) {
            val localDevice = deviceDao.getDeviceBySN(device!!.sn)
            if (null != localDevice && localDevice.allDefence == 0) {
                setDefenceButtonsEnabled(true)
            } else {
                setDefenceButtonsEnabled(false)
            }
        }
    }

    override fun showSetMode(mode: String, armModeBean: ArcSetModeBean) {
        val errors = ArrayList<String>()
        // Each device fault becomes one line made of the device name and the reason, and device!!
        // requires a loaded device.
        if (armModeBean.deviceFault != null && armModeBean.deviceFault.size > 0) {
            for (deviceFault in armModeBean.deviceFault) {
                errors.add("${device!!.deviceName} ${deviceFault.reason}")
            }
        }
        if (armModeBean.detail != null && armModeBean.detail.size > 0) {
            for (detail in armModeBean.detail) {
                if (detail.zoneAbnormal != null && detail.zoneAbnormal.size > 0) {
                    for (zoneAbnormal in detail.zoneAbnormal) {
                        val format = String.format(
                            getString(R.string.text_arc_set_mode_detail_error),
                            zoneAbnormal.name,
                            zoneAbnormal.reason,
                            getAreaName(detail.area - 1)
                        )
                        errors.add(format)
                    }
                }
            }
        }
        // With any errors the dialog is shown, and with none clearSetMode is called.
        if (errors.size > 0) {
            if (scrollDialog == null) {
                scrollDialog = CommonScrollDialog(
                    this,
                    getString(R.string.text_arc_set_mode_error_dialog_title),
                    getString(R.string.text_arc_set_mode_error_dialog_check),
                    getString(R.string.text_arc_set_mode_error_dialog_arm)
                )
            }
            scrollDialog!!.setCanceledOnTouchOutside(false)
            // The listener is set again on each result so that force arm uses the latest mode.
            scrollDialog!!.setOnForceArmListener { forceArm(mode) }
            scrollDialog!!.show()
            // The messages are set after show.
            scrollDialog!!.setMgs(errors)
        } else {
            clearSetMode()
        }
    }

    private fun switchFragment(targetFragment: Fragment) {
        // Skips the transaction when a visible fragment of the same class, compared by class name
        // ignoring case, is current and the target has no arguments.
        if (currentFragment != null && currentFragment!!.javaClass.name.equals(
                targetFragment.javaClass.name,
                ignoreCase = true
            ) && currentFragment!!.isVisible && targetFragment.arguments == null
        ) {
            return
        }
        // An added fragment is shown, and a new one is added into fl_content. In both cases the
        // previous fragment is hidden rather than removed, so it keeps its state.
        if (targetFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .apply {
                    if (null != currentFragment) {
                        hide(currentFragment!!)
                    }
                    // commitAllowingStateLoss keeps a commit made after the state is saved from
                    // throwing.
                    show(targetFragment).commitAllowingStateLoss()
                }
            currentFragment = targetFragment
        } else {
            supportFragmentManager.beginTransaction().apply {
                if (currentFragment != null) {
                    hide(currentFragment!!)
                }
                add(R.id.fl_content, targetFragment)
                commitAllowingStateLoss()
            }
            currentFragment = targetFragment
        }
    }

    public override fun clearSetMode() {
        // Reached from showSetMode when a result has no errors, and shows the text_get_failed
        // toast.
        showToast(R.string.text_get_failed)
    }

    //获取 allArea
    fun getAllAreas(): ArrayList<AreaRoomBean> {
        // Returns the area fragment's live list, so changes to its items show up in that fragment.
        return (areaFragment as DeviceArcAreaFragment<*>).allAreas
    }

    override fun showSetModeItems(mode: String, roomIds: List<Int>) {
        // In selection mode, only areas whose id is in roomIds take the new mode, and selection
        // mode is ended. Otherwise every non-null area takes it.
        if (isAreaEditing) {
            (areaFragment as DeviceArcAreaFragment<*>).hideAllowanceSelect()
            val areaRoomBeans = (areaFragment as DeviceArcAreaFragment<*>).allAreas
            // Each room id updates at most one area, the first with a matching id, and ids with no
            // match are ignored.
            if (roomIds.isNotEmpty()) {
                for (roomId in roomIds) {
                    for (item in areaRoomBeans) {
                        if (item.id == roomId) {
                            item.mode = mode
                            break
                        }
                    }
                }
            }
        } else {
            val items = (areaFragment as DeviceArcAreaFragment<*>).allAreas
            if (items != null && items.size > 0) {
                for (item in items) {
                    if (item != null) {
                        item.mode = mode
                    }
                }
            }
        }
        (areaFragment as DeviceArcAreaFragment<*>).refreshAdapter()
    }

    /**
     * Enables or disables the Home, Away and Disarm buttons together.
     */
    fun setDefenceButtonsEnabled(enabled: Boolean) {
        viewBinding.homeAllButton.setEnabled(enabled)
        viewBinding.awayAllButton.setEnabled(enabled)
        viewBinding.disarmAllButton.setEnabled(enabled)
    }

    /**
     * Delivered on the main thread, so the view updates here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: BaseEvent) {
        if (event is DeviceManagerCommonEvent) {
            if ("update_arc_all_defence_show_status" == event.code) {
                // Events without an "allDefenceShow" entry are ignored.
                if (event.bundle != null && event.bundle.containsKey("allDefenceShow")) {
                    val allDefenceShow = event.bundle.getBoolean("allDefenceShow")
                    if (allDefenceShow) {
                        setDefenceButtonsEnabled(true)
                    } else {
                        setDefenceButtonsEnabled(false)
                    }
                }
            }
        } else if (event is DMSSCommonEvent) {
            // Closes this screen on any device-deleted event, without checking which device was
            // deleted.
            if (DMSSCommonEvent.DEVICE_DELETED.equals(event.code, ignoreCase = true))
                finish()
        }
    }

    companion object
}

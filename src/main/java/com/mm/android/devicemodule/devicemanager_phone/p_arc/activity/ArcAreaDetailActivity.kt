/*
 * Shows the alarm parts of one area of a device in a pull-to-refresh, swipeable list, with swipe
 * actions to move or delete a part. Device, area and the full area list are read from the launch
 * bundle in initView, and bindEvent and the swipe menu read the device, so initView has to run
 * before them. Data comes back from the presenter through showAlarmParts, and showIndex handles a
 * deleted row. EventBus events reload the list, and a deletion posts a separate event for the home
 * screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.devicemodule.databinding.ActivityArcAreaDetailBinding
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DeviceArcSensorAdapter
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.arc.ArcDeleteAlarmPartReq
import com.mm.android.mobilecommon.entity.arc.AreaAlarmPartListReq
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.StringUtils
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.contract.AlarmPartPresenter
import app.contract.AlarmPartView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.device.presenter.AlarmPartPresenter as AlarmPartPresenterImpl
import app.devicecontrol.ArcService2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import provider.AppContext
import java.io.Serializable

/**
 * The presenter type T is only assigned in initPresenter, where the concrete
 * AlarmPartPresenterImpl is cast to T.
 */
class ArcAreaDetailActivity<T : AlarmPartPresenter> : BaseMvpActivity<T>(), AlarmPartView, OnRefreshListener {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: SwipeRecyclerView
    private lateinit var adapter: DeviceArcSensorAdapter

    /**
     * These three stay null when their bundle key is missing, and loading is skipped unless both
     * areaRoom and device are set.
     */
    private var areaRoom: AreaRoomBean? = null
    private var device: DeviceEntity? = null
    /**
     * Read only by canOperate and passed on unchanged to the part detail screen.
     */
    private var allAreas: ArrayList<AreaRoomBean>? = null
    private val viewBinding by ViewBindingDelegate(ActivityArcAreaDetailBinding::inflate)
    /**
     * Rows get swipe items only when the device is not shared (see buildSwipeMenu), so shared
     * devices have nothing to swipe.
     */
    private val menuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        buildSwipeMenu(rightMenu)
    }
    private val menuClickListener = OnItemMenuClickListener { bridge, position ->
        onSwipeMenuItemClick(bridge, position)
    }

    /**
     * A device with isShared == 1 gets a dimmed, disabled area setting view with no click
     * listener; a null device counts as not shared.
     */
    override fun bindEvent() {
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setSwipeMenuCreator(menuCreator)
        recyclerView.setOnItemMenuClickListener(menuClickListener)
        adapter = DeviceArcSensorAdapter(R.layout.adapter_device_arc_sensor)
        recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener { view, position ->
            this.openPartDetail(view, position)
        }
        val currentDevice = device
        if (currentDevice != null && currentDevice.isShared == 1) {
            viewBinding.areaSettingView.setEnabled(false)
            viewBinding.areaSettingView.setAlpha(0.5f)
        } else {
            viewBinding.areaSettingView.setEnabled(true)
            viewBinding.areaSettingView.setAlpha(1.0f)
            viewBinding.areaSettingView.setOnClickListener({ view ->
                this.openAreaSetting(view)
            })
        }
    }

    /**
     * The title is set even without an area, but the progress dialog only shows when a query is
     * actually sent.
     */
    override fun initData() {
        initTitleBar(areaRoom)
        if (areaRoom != null && device != null) {
            showProgressDialog(StringIds.common_msg_wait, false)
            loadAlarmParts()
        }
    }

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        this.mPresenter = AlarmPartPresenterImpl<AlarmPartView, ArcService2>(this, this) as T
    }

    override fun initView() {
        val refresh = findViewById<SmartRefreshLayout>(R.id.srl)!!
        refreshLayout = refresh
        refresh.setEnableRefresh(true)
        refreshLayout.e(false)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(this)
        viewBinding.contentLayout.setBackgroundColor(resources.getColor(R.color.color_common_all_page_bg))
        recyclerView = findViewById<SwipeRecyclerView>(R.id.rv)!!
        // Shows "(0)" until the first result arrives.
        showPartCount(0)
        if (bundle != null && bundle.containsKey("allAreaDatas")) {
            allAreas = bundle.getSerializable("allAreaDatas") as ArrayList<AreaRoomBean>?
        }
        if (bundle != null && bundle.containsKey("arcArea")) {
            areaRoom = bundle.getSerializable("arcArea") as AreaRoomBean?
        }
        if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
            device = bundle.getSerializable(AppConstant.DEVICE) as DeviceEntity?
        }
    }

    /**
     * Pull-to-refresh uses the same guard as initData, since loadAlarmParts dereferences device
     * and areaRoom with !!.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (areaRoom != null && device != null) {
            loadAlarmParts()
        }
    }

    /**
     * Handles removal of row i: the adapter is shrunk first, so the count, the home-screen event
     * and the empty view all see the new size. For example, deleting one of 3 parts shows "(2)".
     */
    override fun showIndex(i: Int) {
        removePart(i)
        showPartCount(adapter.dataSize)
        postDeviceRefresh()
        updateEmptyState()
    }

    /**
     * Both codes start the refresh animation and reload. The code posted by postDeviceRefresh is
     * different, so a deletion made here does not trigger a reload through this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(deviceManagerCommonEvent: DeviceManagerCommonEvent) {
        if (("refresh_arc_detail_alarm_part_list_action".equals(deviceManagerCommonEvent.getCode()) ||
             "device_arc_part_delete".equals(deviceManagerCommonEvent.getCode()))
            && areaRoom != null && device != null) {
            refreshLayout.autoRefreshAnimationOnly()
            loadAlarmParts()
        }
    }

    /**
     * Ends the refresh indicator, shows the empty view and a failure toast.
     */
    override fun showLoading() {
        finishRefresh()
        viewBinding.emptyView.visibility = View.VISIBLE
        showToast(StringIds.text_get_failed)
    }

    override fun showEmptyAlarm() {
        viewBinding.emptyAlarmView.visibility = View.VISIBLE
    }

    /**
     * For example, 3 parts give the label "(3)", hide the empty view and replace the adapter data.
     */
    override fun showAlarmParts(alarmParts: List<AlarmPartEntity>?) {
        finishRefresh()
        // Null and empty lists are handled the same way. In that case the adapter is emptied.
        if (alarmParts != null && alarmParts.size > 0) {
            showPartCount(alarmParts.size)
            viewBinding.emptyView.visibility = View.GONE
            adapter.refreshDatas(alarmParts)
        } else {
            showPartCount(0)
            adapter.refreshDatas(ArrayList())
            viewBinding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Item order matters: index 0 is move and index 1 is delete, and onSwipeMenuItemClick depends
     * on this. A text color of -1 is opaque white as an ARGB int.
     */
    private fun buildSwipeMenu(rightMenu: SwipeMenu) {
        val currentDevice = device
        if (currentDevice == null || currentDevice.isShared != 1) {
            val width = resources.getDimensionPixelSize(R.dimen.dp_75)
            rightMenu.addMenuItem(
                SwipeMenuItem(this).setBackground(R.drawable.selector_blue)
                    .setText(getString(StringIds.device_arc_area_detail_move))
                    .setTextColor(-1)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(-1)
            )
            rightMenu.addMenuItem(
                SwipeMenuItem(this).setBackground(R.drawable.selector_red)
                    .setText(getString(StringIds.message_message_deletemsg))
                    .setTextColor(-1)
                    .setTextSize(16)
                    .setWidth(width)
                    .setHeight(-1)
            )
        }
    }

    /**
     * The menu closes before any checks, so it is dismissed even when canOperate blocks the
     * action. Only the right menu (direction -1) is built. position is the adapter row, and
     * menuPosition is the item within the menu.
     */
    private fun onSwipeMenuItemClick(bridge: SwipeMenuBridge, position: Int) {
        bridge.closeMenu()
        if (canOperate()) {
            val menuPosition = bridge.getPosition()
            val direction = bridge.getDirection()
            if (direction == -1) {
                val currentDevice = device
                if (currentDevice != null && menuPosition == 0) {
                    val values = Bundle()
                    // Move: opens the area list with the part's shortAddr and fromAreaDetail set,
                    // so that screen knows it was reached from here.
                    values.putInt("alarmPartShortAddr", adapter.getData(position).shortAddr)
                    values.putSerializable(AppConstant.DEVICE, device)
                    values.putBoolean("fromAreaDetail", true)
                    goToActivity(ArcAreaListActivity::class.java, values)
                } else if (currentDevice != null && menuPosition == 1) {
                    showDeleteConfirm(currentDevice, adapter.getData(position).sn, position)
                }
            }
        } else {
            showToastInfo(StringIds.defence_is_setting_please_dis)
        }
    }

    /**
     * The title keeps its layout default when the area is null or its name is empty.
     */
    private fun initTitleBar(areaDetail: AreaRoomBean?) {
        viewBinding.titleBar.initView(R.drawable.mobile_common_title_back, 0, 0)
        viewBinding.titleBar.setVisibleBottom(0)
        if (areaDetail != null && StringUtils.notNullNorEmpty(areaDetail.name)) {
            viewBinding.titleBar.setTitleTextCenter(areaDetail.name)
        }
        viewBinding.titleBar.setOnTitleClickListener { position ->
            this.onTitleBarClick(position)
        }
    }

    private fun onTitleBarClick(position: Int) {
        if (position == 0) {
            this.finish()
        }
    }

    // Not allowed while any enabled area is in mode "p1" or "T"
    private fun canOperate(): Boolean {
        // The mode compare ignores case, so "P1" or "t" also block. Disabled areas are skipped,
        // and a null area list allows the operation.
        for (room in allAreas.orEmpty()) {
            if (room.isEnable() && ("p1".equals(room.getMode(), ignoreCase = true) ||
                    "T".equals(room.getMode(), ignoreCase = true))) {
                return false
            }
        }
        return true
    }

    /**
     * Callers must check that device and areaRoom are non-null, because the !! here throws
     * otherwise.
     */
    private fun loadAlarmParts() {
        (mPresenter as AlarmPartPresenter).queryAlarmParts(
            AreaAlarmPartListReq(
                device!!.sn, device!!.userName, device!!.realPwd,
                areaRoom!!.id
            )
        )
    }

    /**
     * The guard lets presenter callbacks run before initView assigns refreshLayout. The indicator
     * closes after an 800 ms delay.
     */
    private fun finishRefresh() {
        if (::refreshLayout.isInitialized) {
            refreshLayout.finishRefresh(800)
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. Only the delete button sends the
     * request, and cancel does nothing.
     */
    private fun showDeleteConfirm(currentDevice: DeviceEntity, sn: String, position: Int) {
        CommonAlertDialog.Builder(this).setMessage(StringIds.message_msg_del_confirm)
            .setCancelable(false)
            .setNegativeButton(StringIds.common_cancel, null)
            .setPositiveButton(StringIds.common_title_del, { dialog, which ->
                this.deleteAlarmPart(currentDevice, sn, position, dialog, which)
            })
            .show()
    }

    /**
     * The request pairs the device's sn and credentials with the part's sn. The row position goes
     * along to the presenter with it.
     */
    private fun deleteAlarmPart(deviceEntity: DeviceEntity, sn: String, position: Int, dialog: CommonAlertDialog, which: Int) {
        (mPresenter as AlarmPartPresenter).deleteAlarmPart(
            ArcDeleteAlarmPartReq(deviceEntity.sn, deviceEntity.userName, deviceEntity.realPwd, sn),
            position
        )
    }

    /**
     * Sends the device converted with toDevice(), so other screens refresh without reloading this
     * list.
     */
    private fun postDeviceRefresh() {
        if (device != null) {
            val bundle = Bundle()
            bundle.putSerializable(AppConstant.DEVICE, device!!.toDevice())
            EventBus.getDefault().post(DeviceManagerCommonEvent("device_arc_part_delete_only_refresh_home", bundle))
        }
    }

    private fun removePart(i: Int) {
        // After the removal, rows from i onward are rebound so their positions match the shrunk
        // data.
        adapter.removeData(i)
        adapter.notifyItemRangeChanged(i, adapter.dataSize)
    }

    private fun showPartCount(size: Int) {
        // Label text followed by the count in parentheses, e.g. "(5)".
        viewBinding.partCountText.text = getString(StringIds.gate_detector) + "(" + size + ")"
    }

    private fun updateEmptyState() {
        // If the adapter is not yet created, the empty view is hidden.
        if (::adapter.isInitialized && adapter.dataSize <= 0) {
            viewBinding.emptyView.visibility = View.VISIBLE
        } else {
            viewBinding.emptyView.visibility = View.GONE
        }
    }

    private fun openAreaSetting(view: View) {
        // Subject to the same mode check as the swipe actions. The area screen is started with
        // request code 100, carrying the device and this area.
        if (canOperate() && device != null && areaRoom != null) {
            val bundle = Bundle()
            bundle.putSerializable("aboutGateDevice", device)
            bundle.putSerializable("arcTargetArea", areaRoom)
            AppContext.getAreaRouter().startAddDeviceWithExtras(this, 100, bundle)
        } else {
            showToastInfo(StringIds.defence_is_setting_please_dis)
        }
    }

    /**
     * Opens the part detail with the device, all areas and the tapped part. Nothing happens
     * without a device.
     */
    private fun openPartDetail(view: View, i: Int) {
        if (device != null) {
            val intent = Intent(this, AppContext.getAlarmPartRouter().getArcPartActivityClass())
            intent.putExtra("device", device)
            intent.putExtra("allAreaDatas", allAreas)
            intent.putExtra("device_part", adapter.getData(i) as Serializable)
            goToActivity(intent)
        }
    }
}

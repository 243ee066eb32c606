/*
 * Lets the user pick which enabled area of an ARC device an alarm part should move into, and
 * delete empty areas by swiping. initData hands the device credentials to the presenter, which
 * answers through the RoomEditView callbacks: showRooms fills the list, and the title's confirm
 * button stays disabled until a row is tapped. submitAreaMove then sends the selection together
 * with the full unfiltered area list. A finished save posts refresh events and closes the screen,
 * while a successful delete removes the row in place; new areas made elsewhere arrive as an
 * ArcAreaEvent and are appended.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import event.ArcAreaEvent
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import app.contract.ArcDevicePresenter2
import app.contract.RoomEditView
import app.device.presenter.ArcDevicePresenter
import app.devicecontrol.ArcService2
import com.mm.android.devicemodule.databinding.ActivityArcAreaListBinding
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.ArcAreaAdapter
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArcAreaListActivity<T : ArcDevicePresenter2> : BaseMvpActivity<T>(), RoomEditView {
    private var device: DeviceEntity? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var adapter: ArcAreaAdapter? = null

    /**
     * Short address of the alarm part being moved, read from the launch bundle;
     * filterSelectableAreas compares it, minus one, with each area's zone entries.
     */
    private var alarmPartShortAddr: Int? = null
    private var selectedArea: AreaRoomBean? = null
    /**
     * Full list from the last showRooms call, including disabled areas, which is what
     * submitAreaMove passes to the presenter.
     */
    private var areaList: List<AreaRoomBean>? = null
    /**
     * True when launched from the area detail screen; makes setEnabled(true) also post the detail
     * refresh event.
     */
    private var fromAreaDetail = false

    private val viewBindingDelegate = ViewBindingDelegate(ActivityArcAreaListBinding::inflate)
    private val viewBinding by viewBindingDelegate

    /**
     * Built once and handed to the SwipeRecyclerView in bindEvent; the menu for each row is
     * decided by createSwipeMenu.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, adapterPosition ->
        createSwipeMenu(
            leftMenu,
            rightMenu,
            adapterPosition
        )
    }

    private val itemMenuClickListener =
        OnItemMenuClickListener { menuBridge, adapterPosition ->
            onSwipeMenuItemClick(
                menuBridge,
                adapterPosition
            )
        }

    /**
     * Keeps the raw list for saving but shows only enabled areas; an empty result shows the empty
     * view and leaves the adapter's current rows untouched.
     */
    override fun showRooms(rooms: List<AreaRoomBean>?) {
        areaList = rooms
        val selectableAreas = filterSelectableAreas(rooms)
        if (selectableAreas == null || selectableAreas.isEmpty()) {
            viewBinding!!.emptyView.visibility = View.VISIBLE
        } else {
            viewBinding!!.emptyView.visibility = View.GONE
            adapter!!.refreshDatas(selectableAreas)
        }
    }

    /**
     * Called when loading fails; shows the empty view without clearing the adapter's rows.
     */
    override fun clearRooms() {
        viewBinding!!.emptyView.visibility = View.VISIBLE
        showToast(StringIds.text_get_failed)
    }

    override fun showEmpty() {
        showToast(StringIds.device_function_control_failed)
    }

    override fun showDialog() {
        showToastInfo(StringIds.mobile_common_bec_device_offline)
    }

    override fun dismissDialog() {
        showToast(StringIds.device_function_control_failed)
    }

    /**
     * Always posts the area-list refresh and closes the screen; the alarm-part-list refresh is
     * posted only when enabled is true and the screen came from area detail.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled && fromAreaDetail) {
            DeviceManagerCommonEvent("refresh_arc_detail_alarm_part_list_action").notifyEvent()
        }
        DeviceManagerCommonEvent("refresh_arc_area_action").notifyEvent()
        finish()
    }

    override fun showResult(result: Boolean?, position: Int) {
        removeArea(result!!, position)
    }

    /**
     * Each key is read only when present, so missing keys keep the defaults of null device, null
     * short address and fromAreaDetail false. Without a device no load request is sent and the
     * add-area button does nothing.
     */
    override fun initData() {
        if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
            device = bundle.getSerializable(AppConstant.DEVICE) as DeviceEntity?
            if (device != null) {
                mPresenter!!.addDevice(ArcDeviceReq(device!!.sn, device!!.userName, device!!.realPwd))
            }
        }
        if (bundle != null && bundle.containsKey("alarmPartShortAddr")) {
            alarmPartShortAddr = bundle.getInt("alarmPartShortAddr")
        }
        if (bundle != null && bundle.containsKey("fromAreaDetail")) {
            fromAreaDetail = bundle.getBoolean("fromAreaDetail")
        }
    }

    override fun initLayout() {
        setContentView(viewBinding!!.getRoot())
    }

    override fun initPresenter() {
        mPresenter = ArcDevicePresenter<RoomEditView, ArcService2>(this, this) as T
    }

    override fun initView() {
        recyclerView = findViewById(R.id.rv)
        initTitleBar()
    }

    /**
     * Type 0 with a non-null area appends that area to the end of the list; other types are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ArcAreaEvent) {
        if (event.areaRoom != null && event.type == 0) {
            adapter!!.appendData(event.areaRoom)
        }
    }

    override fun bindEvent() {
        // Allows at most 32 areas: with 31 rows the create screen opens, while with 32 rows, or
        // before the adapter exists, the max-area toast shows.
        viewBinding!!.addArea.setOnClickListener { v ->
            if (adapter != null && adapter!!.dataSize < 32) {
                if (device != null) {
                    val bundle = Bundle()
                    bundle.putSerializable(AppConstant.DEVICE, device)
                    goToActivity(CreateArcAreaActivity::class.java, bundle)
                }
            } else {
                showToast(StringIds.area_is_max)
            }
        }

        // recyclerView is assigned in initView, so that must run before this.
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.setSwipeMenuCreator(swipeMenuCreator)
        recyclerView!!.setOnItemMenuClickListener(itemMenuClickListener)
        adapter = ArcAreaAdapter(R.layout.adapter_arc_area)
        recyclerView!!.setAdapter(adapter)
        // Any row tap enables confirm and remembers that row as the move target.
        adapter!!.setSelectListener { position ->
            setConfirmEnabled(true)
            selectedArea = adapter!!.getData(position) as AreaRoomBean
        }
    }

    /**
     * Only a true result changes the list; rows from position onward are rebound because their
     * positions shift down by one after the removal.
     */
    fun removeArea(result: Boolean, position: Int) {
        if (result) {
            adapter!!.removeData(position)
            adapter!!.notifyItemRangeChanged(position, adapter!!.dataSize)
            DeviceManagerCommonEvent("refresh_arc_area_action").notifyEvent()
        }
    }

    /**
     * Does nothing until a device is loaded, a row is selected and the area list is non-empty.
     */
    private fun submitAreaMove() {
        if (device == null || selectedArea == null) {
            return
        }
        if (areaList == null || areaList!!.isEmpty()) {
            return
        }
        mPresenter!!.saveDeviceArea(device, areaList, selectedArea, alarmPartShortAddr)
    }

    /**
     * Returns a new list, never null, holding only enabled areas in their original order. An area
     * is marked selected when its zone holds alarmPartShortAddr - 1, e.g. short address 5
     * preselects the area whose zone contains 4; this changes the bean itself, so the mark also
     * shows in areaList.
     */
    private fun filterSelectableAreas(areas: List<AreaRoomBean>?): List<AreaRoomBean> {
        val filteredAreas = ArrayList<AreaRoomBean>()
        if (areas == null || areas.isEmpty()) {
            return filteredAreas
        }
        for (area in areas) {
            if (!area.isEnable()) {
                continue
            }
            filteredAreas.add(area)
            if (area.zone != null && area.zone.contains(alarmPartShortAddr!! - 1)) {
                area.setSelected(true)
            }
        }
        return filteredAreas
    }

    private fun initTitleBar() {
        viewBinding!!.title.initView(
            R.drawable.mobile_common_title_back,
            StringIds.common_confirm,
            StringIds.device_arc_area_detail_move
        )
        viewBinding!!.title.setVisibleBottom(View.VISIBLE)
        viewBinding!!.title.setTextColorRight(R.drawable.selector_mobile_common_title_right)
        setConfirmEnabled(false)
        // Position 0 is the back icon and position 2 the confirm text on the right.
        viewBinding!!.title.setOnTitleClickListener { position ->
            when (position) {
                0 -> finish()
                2 -> submitAreaMove()
            }
        }
    }

    /**
     * Only direction -1, the right-side menu where createSwipeMenu puts the delete item, sends a
     * delete request; the adapter position travels with it so showResult can remove that same row.
     */
    private fun onSwipeMenuItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        if (direction == -1 && device != null) {
            mPresenter!!.deleteArc(
                ArcDeleteArcReq(
                    device!!.sn,
                    device!!.userName,
                    device!!.realPwd,
                    (adapter!!.getData(adapterPosition) as AreaRoomBean).id
                ), adapterPosition
            )
        }
    }

    /**
     * No delete item is given to the first row, to areas that still hold zones, or to the selected
     * area, so only empty, unselected areas after the first can be swiped away.
     */
    private fun createSwipeMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        if (position == 0) {
            return
        }
        val areaRoomBean = adapter!!.getData(position) as AreaRoomBean
        if (areaRoomBean.zone != null && areaRoomBean.zone.size > 0) {
            return
        }
        if (areaRoomBean.isSelected) {
            return
        }
        val width = resources.getDimensionPixelSize(R.dimen.dp_75)
        val deleteItem = SwipeMenuItem(this)
            .setBackground(R.drawable.selector_red)
            .setText(getString(StringIds.message_message_deletemsg))
            .setTextColor(Color.WHITE)
            .setTextSize(16)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(deleteItem)
    }

    /**
     * Index 2 is the right-hand confirm item, matching the click handling in initTitleBar.
     */
    private fun setConfirmEnabled(enable: Boolean) {
        viewBinding!!.title.setTitleEnabled(enable, 2)
        viewBinding!!.title.setTitleSelected(enable, 2)
    }
}

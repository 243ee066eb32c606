/*
 * Manages the member list of one room on a device. It reads the device id and room from the launch
 * bundle, loads members page by page into a swipeable list, and lets the user add a member by
 * email or phone or delete one by swiping a row. User actions go to presenter methods, and the
 * RoomMemberView callbacks update the adapter, the count text and the empty view. pageIndex is
 * shared between loadMembers and showMemberList. initView must run before initData because the
 * first load is posted through refreshLayout.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import provider.AppContext
import app.contract.ArcSceneEditPresenter
import app.contract.RoomMemberView
import app.dialog.AddMemberDialog
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import app.device.presenter.RoomMemberPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import com.mm.android.devicemodule.databinding.ActivityRoomMemberBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.RoomMemberAdapter
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean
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
import java.util.ArrayList

/**
 * Acts as its own refresh and load-more listener; the presenter is created in initPresenter and
 * cast to T.
 */
class RoomMemberActivity<T: ArcSceneEditPresenter> : BaseMvpActivity<T>(), RoomMemberView,
    OnRefreshListener,
    OnLoadMoreListener {
    private var refreshLayout: SmartRefreshLayout? = null
    private var deviceId: String? = null
    /**
     * Taken from the bundle; while it is null, no load, add or delete request is sent.
     */
    private var vtoRoom: VtoRoomBean? = null
    private var adapter: RoomMemberAdapter? = null
    private var recyclerView: SwipeRecyclerView? = null

    private val viewBindingDelegate = ViewBindingDelegate(ActivityRoomMemberBinding::inflate)
    private val viewBinding: ActivityRoomMemberBinding by viewBindingDelegate

    /**
     * The 1-based page to request next; it only advances after a full page arrives.
     */
    private var pageIndex = 1
    /**
     * Serves both as the request size and as the test for whether more pages may exist.
     */
    private var pageSize = 10

    /**
     * Built once per activity and handed to the list in bindEvent.
     */
    private val menuCreator: SwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        createSwipeMenu(leftMenu, rightMenu, viewType)
    }
    private val menuClickListener: OnItemMenuClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
        onMenuItemClick(menuBridge, adapterPosition)
    }

    override fun showAddMember() {
        showToast(StringIds.text_email_already_exist)
    }

    override fun showMemberEmpty() {
        showToast(StringIds.text_email_not_exist)
    }

    /**
     * Shows the no-data area with a load-failure text but leaves the count text as it was.
     */
    override fun hideAddMember() {
        viewBinding.noDataLayout.visibility = View.VISIBLE
        viewBinding.noResultTip.text = getString(StringIds.text_get_failed)
    }

    /**
     * Page handling, with pageSize 10: a refresh that returns 10 rows replaces the list, sets
     * pageIndex to 2 and keeps load-more on. A following load-more that returns 4 rows appends
     * them, so 14 are shown, and turns load-more off. An empty result on page 1 clears the list
     * and shows the empty tip. An empty later page keeps the list and turns load-more off.
     */
    override fun showMemberList(clear: Boolean, memberListBean: List<RoomMemberBean>) {
        if (memberListBean.isEmpty()) {
            if (pageIndex == 1) {
                adapter!!.refreshDatas(memberListBean)
                showEmptyView()
            } else {
                showMemberList()
                refreshLayout!!.setEnableLoadMore(false)
            }
        } else {
            showMemberList()
            if (memberListBean.size == pageSize) {
                // Only bumped after a full page, so a short page is never skipped by a later
                // load-more.
                pageIndex++
                refreshLayout!!.setEnableLoadMore(true)
            } else {
                refreshLayout!!.setEnableLoadMore(false)
            }
            if (clear) {
                adapter!!.refreshDatas(memberListBean)
            } else {
                adapter!!.appendDatas(memberListBean)
            }
            updateMemberCount(adapter!!.getDataSize())
        }
        // Ends the header or footer animation after 200 ms, in the empty branches too, so the
        // indicator does not keep spinning.
        if (clear) {
            refreshLayout!!.finishRefresh(200)
        } else {
            refreshLayout!!.finishLoadMore(200)
        }
    }

    /**
     * Shares its name with the override above but only switches the list view back on.
     */
    private fun showMemberList() {
        viewBinding.noDataLayout.visibility = View.GONE
        viewBinding.memberCountText.visibility = View.VISIBLE
    }

    /**
     * Puts the new member at the top of the current rows instead of reloading the pages.
     */
    override fun showMemberDetail(memberBean: RoomMemberBean) {
        addMemberToList(memberBean)
        sendAddMemberEvent()
        showToast(StringIds.smartconfig_config_success)
    }

    override fun showMemberError() {
        showToast(StringIds.mobile_common_bec_operate_fail)
    }

    override fun selectMember(result: Int) {
        // 23036: the member could not be added because the device is shared
        if (result == 23036) {
            showToast(StringIds.text_device_vto_add_member_fail_dmss_shared)
        } else {
            showToast(StringIds.mobile_common_bec_operate_fail)
        }
    }

    /**
     * Throws if the room is unset or memberBean is null, because both are dereferenced with !!.
     */
    override fun removeMember(memberBean: RoomMemberBean?) {
        val parRoomId = vtoRoom!!.roomId
        mPresenter.saveSceneDetail(deviceId, parRoomId, memberBean!!.userName, memberBean.userEmail, memberBean.userOpenUserId, memberBean.userId)
    }

    /**
     * The position is the row index that requestDeleteMember passed to deleteMember.
     */
    override fun showMemberCount(position: Int) {
        removeItemAt(position)
        sendDeleteMemberEvent()
    }

    override fun refreshMembers() {
        showToast(StringIds.message_message_deletefailed)
    }

    /**
     * Wires the swipe delete menu and its click handler onto the list before the adapter is
     * attached.
     */
    override fun bindEvent() {
        recyclerView = findViewById(R.id.rv_member)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.setSwipeMenuCreator(menuCreator)
        recyclerView!!.setOnItemMenuClickListener(menuClickListener)
        adapter = RoomMemberAdapter(this, R.layout.adapter_person_management)
        recyclerView!!.adapter = adapter
    }

    /**
     * Both keys must be present. Otherwise deviceId and vtoRoom stay null and loadMembers sends
     * nothing.
     */
    override fun initData() {
        if (getBundle() != null && getBundle().containsKey(AppConstant.DEVICE_ID) && getBundle().containsKey("vto_room")) {
            deviceId = getBundle().getString(AppConstant.DEVICE_ID)
            vtoRoom = getBundle().getSerializable("vto_room") as VtoRoomBean
            if (vtoRoom != null) {
                viewBinding.titleBar.setTitleTextCenter(vtoRoom!!.roomName)
            }
        }
        // Posted so that the first load, with its progress dialog, runs after the current setup
        // finishes. refreshLayout must already be set by initView.
        refreshLayout!!.post { showProgressAndRefresh() }
    }

    override fun initView() {
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl)
        refreshLayout!!.setEnableRefresh(true)
        refreshLayout!!.e(true)
        refreshLayout!!.setEnableLoadMore(true)
        refreshLayout!!.setOnRefreshListener(this)
        refreshLayout!!.setOnLoadMoreListener(this)
        viewBinding.refreshHeader.setBackgroundColor(this@RoomMemberActivity.getResources().getColor(R.color.color_common_all_page_bg))
        viewBinding.refreshFoot.setBackgroundColor(this@RoomMemberActivity.getResources().getColor(R.color.color_common_all_page_bg))
        initTitleBar()
    }

    override fun initPresenter() {
        mPresenter = RoomMemberPresenter(this, this) as T
    }

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    /**
     * The listener is set after show; it passes the typed text to onAddMemberConfirmed.
     */
    private fun showAddMemberDialog() {
        val dialog = AddMemberDialog(this)
        dialog.show()
        dialog.setListener { content -> onAddMemberConfirmed(dialog, content) }
    }

    /**
     * Blank input or an unset room does nothing. The user's own email or phone gets a toast and
     * the dialog stays open. Only other values go to setSceneName, with a progress dialog, and
     * close the dialog.
     */
    private fun onAddMemberConfirmed(dialog: AddMemberDialog, content: String?) {
        if (vtoRoom != null && StringUtils.notNullNorEmpty(content)) {
            if (!isOwnAccount(content!!)) {
                showProgressDialog(StringIds.common_msg_wait, true)
                mPresenter.setSceneName(content)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } else {
                showToast(StringIds.text_add_member_owner)
            }
        }
        setDialogAttribute(dialog)
    }

    private fun showProgressAndRefresh() {
        showProgressDialog(StringIds.common_msg_wait, true)
        loadMembers(true)
    }

    /**
     * Returns true when the input equals the signed-in user's email or phone, so input matching
     * the stored phone gives true. With no user info it always returns false.
     */
    private fun isOwnAccount(input: String): Boolean {
        val userInfo = AppContext.getUserProvider().getUserInfo()
        return (userInfo != null && input == userInfo.getEmail()) || (userInfo != null && input == userInfo.getPhone())
    }

    /**
     * Copies the adapter rows into a new list with the member at index 0, then replaces the
     * adapter data and updates the count.
     */
    private fun addMemberToList(memberBean: RoomMemberBean) {
        val dataList: MutableList<RoomMemberBean?> =
            ArrayList<RoomMemberBean?>(adapter!!.getDatas())
        dataList.add(0, memberBean)
        adapter!!.refreshDatas(dataList)
        updateMemberCount(adapter!!.getDataSize())
    }

    /**
     * Broadcasts the room id with action "add" under the shared event name; the delete path sends
     * the same bundle with "delete".
     */
    private fun sendAddMemberEvent() {
        val data = Bundle()
        data.putString("MemberAction", "add")
        data.putString("RoomId", vtoRoom!!.roomId)
        DeviceManagerCommonEvent("device_personal_manager_action", data).notifyEvent()
    }

    /**
     * clear restarts from page 1; otherwise the page that pageIndex reached after the last full
     * page is requested.
     */
    private fun loadMembers(clear: Boolean) {
        if (clear) {
            pageIndex = 1
        }
        if (vtoRoom != null) {
            mPresenter.setSceneSchedule(
                clear,
                deviceId,
                vtoRoom!!.roomId,
                pageIndex,
                pageSize
            )
        }
    }

    /**
     * The message template is filled with the email of the row being deleted.
     */
    private fun showDeleteConfirm(position: Int) {
        val builder: CommonAlertDialog.Builder = CommonAlertDialog.Builder(this)
        val str = getString(StringIds.text_delete_member)
        builder.setMessage(
            String.format(
                str,
                (adapter!!.getData(position) as RoomMemberBean).userEmail
            )
        )
        builder.setPositiveButton(StringIds.common_confirm) { dialog, which ->
            onDeleteConfirmed(position, dialog, which)
        }
        builder.setNegativeButton(StringIds.common_cancel) { dialog, which ->
            onDeleteCancelled(dialog, which)
        }
        builder.show()
    }

    private fun onDeleteConfirmed(position: Int, dialog: CommonAlertDialog?, which: Int) {
        requestDeleteMember(position)
    }

    private fun onDeleteCancelled(dialog: CommonAlertDialog?, which: Int) {

    }

    /**
     * Rows without an email are never sent for deletion. The row position goes along so that the
     * row can later be removed by index.
     */
    private fun requestDeleteMember(position: Int) {
        val memberBean = adapter!!.getData(position) as RoomMemberBean
        if (vtoRoom != null && StringUtils.notNullNorEmpty(memberBean.userEmail)) {
            showProgressDialog(StringIds.common_msg_wait, true)
            mPresenter.deleteMember(
                deviceId,
                vtoRoom!!.roomId,
                memberBean.userEmail,
                memberBean.userOpenUserId,
                position
            )
        }
    }

    /**
     * After the removal, rows from position onward are rebound because their indexes shifted. For
     * example, deleting row 1 of 5 leaves 4 rows and rebinds from 1. The count then updates, and
     * reaching 0 switches to the empty tip.
     */
    private fun removeItemAt(position: Int) {
        adapter!!.removeData(position)
        adapter!!.notifyItemRangeChanged(position, adapter!!.getDataSize())
        updateMemberCount(adapter!!.getDataSize())
    }

    private fun sendDeleteMemberEvent() {
        val data = Bundle()
        data.putString("MemberAction", "delete")
        data.putString("RoomId", vtoRoom!!.roomId)
        DeviceManagerCommonEvent("device_personal_manager_action", data).notifyEvent()
    }

    private fun showEmptyView() {
        viewBinding.noDataLayout.visibility = View.VISIBLE
        viewBinding.memberCountText.visibility = View.GONE
        viewBinding.noResultTip.text = getString(StringIds.text_add_new_member_tip)
    }

    /**
     * A count of 0 shows the empty tip and hides the count text, so deleting the last member goes
     * straight to the empty view.
     */
    private fun updateMemberCount(count: Int) {
        if (count > 0) {
            showMemberList()
            viewBinding.memberCountText.text =
                String.format(this.getString(StringIds.text_member_count), count)
        } else {
            showEmptyView()
        }
    }

    /**
     * Only a right-side delete item is added; the left menu is left empty.
     */
    private fun createSwipeMenu(parent: SwipeMenu?, swipeRightMenu: SwipeMenu, viewType: Int) {
        val width = resources.getDimensionPixelSize(R.dimen.dp_75)
        val viewHeight = ViewGroup.LayoutParams.MATCH_PARENT

        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        val rightItem: SwipeMenuItem = SwipeMenuItem(this)
            .setBackground(R.drawable.selector_red)
            .setImage(R.drawable.common_body_leftslide_delete_n)
            .setTextColor(Color.WHITE)
            .setWidth(width)
            .setHeight(viewHeight)
        swipeRightMenu.addMenuItem(rightItem)
    }

    private fun onMenuItemClick(
        menuBridge: SwipeMenuBridge,
        adapterPosition: Int
    ) {
        // Closes the swiped row first so that it is not left open behind the confirm dialog.
        menuBridge.closeMenu()

        val direction: Int = menuBridge.direction // 左侧还是右侧菜单。
        // -1: right-side menu
        if (direction == -1) {
            showDeleteConfirm(adapterPosition)
        }
    }

    private fun initTitleBar() {
        viewBinding.titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_home_menu_add_device, StringIds.text_person_management)
        // 0: left back button, 2: right add button
        viewBinding.titleBar.setOnTitleClickListener { id ->
            when (id) {
                0 -> finish()
                2 -> showAddMemberDialog()
                else -> {}
            }
        }
    }

    /**
     * Pull-down always reloads from page 1 and replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadMembers(true)
    }

    /**
     * Requests pageIndex, which showMemberList advanced after the last full page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMembers(false)
    }
}

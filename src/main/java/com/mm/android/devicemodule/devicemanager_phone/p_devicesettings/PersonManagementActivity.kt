/*
 * Shows a paged list of rooms for one device, plus a keyword search that keeps its own page
 * counter. initData reads the device from the launch bundle and posts the first loadRooms call.
 * loadRooms and loadSearchResults send requests through the presenter, which answers through
 * showRoomsEnabled for the full list and showRoomsChecked for search results. The presenter's
 * isChannelEnabled flag is switched on by the search button and off by resetList, and it decides
 * which request refresh and load-more send. Member add or delete events change the person count of
 * the matching rows that are already shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.devicemodule.databinding.ActivityPersonManagementBinding
import com.mm.android.devicemodule.devicemanager_phone.adapter.PersonManagementAdapter
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.contract.ChannelConfigPresenter2
import app.contract.VtoRoomView
import app.device.presenter.RecordListPresenter
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import app.settings.DssConfigStore
import com.scwang.smartrefresh.layout.api.RefreshLayout

class PersonManagementActivity<T : ChannelConfigPresenter2> :
    BaseMvpActivity<T>(),
    VtoRoomView,
    View.OnClickListener,
    OnRefreshListener,
    OnLoadMoreListener {
    private val viewBinding: ActivityPersonManagementBinding by ViewBindingDelegate(
        ActivityPersonManagementBinding::inflate
    )
    /**
     * Stays null when the launch bundle has no DEVICE entry, and then no request is ever sent.
     */
    private var deviceEntity: DeviceEntity? = null
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var adapter: PersonManagementAdapter
    private var vtoRooms: List<VtoRoomBean>? = null
    /**
     * The next page of the full list to request; it only advances after a full page arrives.
     */
    private var pageIndex = 1
    private var pageSize = 20
    /**
     * The search has its own counter and page size, so searching does not move the full list's
     * paging.
     */
    private var searchPageIndex = 1
    private var searchPageSize = 20
    private var keyword: String? = null

    private fun clearSearchFocus() {
        viewBinding.roomSearchEdit.clearFocus()
        hideSoftKeyBoard()
    }

    private fun initRecyclerView() {
        viewBinding.roomsRecycler.layoutManager = LinearLayoutManager(this)
        adapter = PersonManagementAdapter(this, R.layout.adapter_person_management)
        viewBinding.roomsRecycler.adapter = adapter
    }

    private fun initTitleBar() {
        viewBinding.titleBar.initView(
            R.drawable.mobile_common_title_back,
            0,
            StringIds.text_person_management,
        )
        // Only id 0 is handled; any other title click does nothing.
        viewBinding.titleBar.setOnTitleClickListener { id ->
            when (id) {
                0 -> finish()
            }
        }
    }

    /**
     * Leaves search mode and puts back the last cached full list without a new request. Search
     * results are never cached, so the list returns to how it was before the search.
     */
    private fun resetList() {
        (mPresenter as ChannelConfigPresenter2).setChannelEnabled(false)
        refreshAdapter()
        clearSearchFocus()
    }

    private fun loadRooms(isRefresh: Boolean) {
        // A refresh restarts at page 1; load-more keeps the index that showRoomsEnabled last
        // advanced.
        if (isRefresh) {
            pageIndex = 1
        }
        deviceEntity?.let {
            (mPresenter as ChannelConfigPresenter2).addChannelConfig(
                isRefresh,
                it.sn,
                pageIndex,
                pageSize,
                "",
                1,
                deviceEntity!!.userName,
                deviceEntity!!.realPwd,
            )
        }
    }

    // Keeps the full room list so it can be restored when the search is cleared
    private fun cacheRooms(list: List<VtoRoomBean>) {
        vtoRooms = ArrayList(list)
    }

    private fun loadSearchResults(isRefresh: Boolean) {
        if (isRefresh) {
            searchPageIndex = 1
        }
        // Requests the search page from the stored keyword, which is set only in onClick before
        // search mode is switched on.
        deviceEntity?.let {
            (mPresenter as ChannelConfigPresenter2).saveChannelConfig(
                isRefresh,
                deviceEntity!!.sn,
                searchPageIndex,
                searchPageSize,
                keyword,
                0,
                deviceEntity!!.userName,
                deviceEntity!!.realPwd,
            )
        }
    }

    private fun hideEmptyView() {
        viewBinding.noDataLayout.visibility = View.GONE
    }

    private fun refreshAdapter() {
        hideEmptyView()
        adapter.refreshDatas(vtoRooms)
    }

    private fun showEmptyView() {
        viewBinding.noDataLayout.visibility = View.VISIBLE
        viewBinding.noSearchResultTip.text = getString(StringIds.device_module_no_search_device_tip)
    }

    private fun showEmptyMessage(msg: String) {
        viewBinding.noDataLayout.visibility = View.VISIBLE
        viewBinding.noSearchResultTip.text = msg
    }

    /**
     * Turns off load-more and puts the text_get_failed message into the empty area.
     */
    override fun showRoomLoading() {
        smartRefreshLayout.setEnableLoadMore(false)
        showEmptyMessage(getString(StringIds.text_get_failed))
        smartRefreshLayout.w()
    }

    override fun hideRoomLoading() {
        showToast(StringIds.text_device_vto_offline)
    }

    override fun showRoomEmpty() {
        showEmptyMessage(getString(StringIds.play_module_alarm_video_record_query_failed))
    }

    /**
     * Handles a page of the full list, for either a refresh or a load-more.
     */
    override fun showRoomsEnabled(
        isRefresh: Boolean,
        roomBeans: List<VtoRoomBean>,
    ) {
        // An empty first page clears the rows and shows the no-result tip. An empty later page
        // keeps the rows and only stops further load-more. The check uses pageIndex, not
        // isRefresh.
        if (roomBeans.isEmpty()) {
            if (pageIndex == 1) {
                adapter.refreshDatas(roomBeans)
                showEmptyView()
            } else {
                hideEmptyView()
                smartRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            hideEmptyView()
            // A full page implies more may follow. With pageSize 20, 20 rows move pageIndex from 1
            // to 2 and keep load-more on. 13 rows leave the index at 1 and turn load-more off.
            if (roomBeans.size == pageSize) {
                pageIndex++
                smartRefreshLayout.setEnableLoadMore(true)
            } else {
                smartRefreshLayout.setEnableLoadMore(false)
            }

            // After either a replace or an append, the adapter's whole current list is cached, so
            // resetList can later restore every page loaded so far.
            if (isRefresh) {
                adapter.refreshDatas(roomBeans)
                cacheRooms(adapter.getDatas())
            } else {
                adapter.appendDatas(roomBeans)
                cacheRooms(adapter.getDatas())
            }
        }
        // Stops whichever indicator started the request, after a 200 ms delay.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(200)
        } else {
            smartRefreshLayout.finishLoadMore(200)
        }
    }

    override fun clearRooms() {
        showToast(StringIds.text_device_vto_pwd_error)
    }

    override fun bindEvent() {
        initRecyclerView()
        viewBinding.searchButton.setOnClickListener(this)
        // Opens the member screen for the tapped row, passing the device sn and the row's bean
        // under "vto_room". Taps are ignored while no device is known.
        adapter.setOnItemClickListener { view, position ->
            if (null == deviceEntity) return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putString(AppConstant.DEVICE_ID, deviceEntity!!.sn)
            bundle.putSerializable("vto_room", adapter.getData(position))
            goToActivity(RoomMemberActivity::class.java, bundle)
        }

        viewBinding.roomSearchEdit.addTextChangedListener(
            object : SimpleTextChangedListener() {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Only an emptied field reacts here: it leaves search mode at once. Typed text
                    // starts no search until the search button is pressed.
                    if (StringUtils.isNullOrEmpty(s.toString())) {
                        resetList()
                    }
                }
            },
        )
    }

    override fun initData() {
        // The DEVICE value is cast to Device, so any other type stored under that key throws here.
        if (null != getBundle() && getBundle().containsKey(AppConstant.DEVICE)) {
            deviceEntity = (getBundle().getSerializable(AppConstant.DEVICE) as Device).cloudDevice
        }
        // The value written here is replaced by -1 in onDestroy.
        DssConfigStore.saveSetTime(this, 0)
        // smartRefreshLayout must already be set by initView, or the lateinit access throws.
        // Posting runs the first load after the current setup pass.
        smartRefreshLayout.post {
            showProgressDialog(StringIds.common_msg_wait, true)
            loadRooms(true)
        }
    }

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        // The activity is passed as the presenter's view, so the result callbacks below are called
        // on this instance.
        mPresenter = RecordListPresenter<VtoRoomView>(this, this) as T
    }

    override fun initView() {
        // Throws if the layout has no view with id srl.
        smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.srl)!!
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.e(true)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setOnLoadMoreListener(this)
        viewBinding.refreshHeader.setBackgroundColor(
            resources.getColor(
                R.color.color_common_all_page_bg,
            ),
        )
        viewBinding.refreshFoot.setBackgroundColor(
            resources.getColor(
                R.color.color_common_all_page_bg,
            ),
        )
        initTitleBar()
    }

    /**
     * Pull-to-refresh reloads page 1 of whichever list is showing, search results or the full
     * list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if ((mPresenter as ChannelConfigPresenter2).isChannelEnabled) {
            loadSearchResults(true)
        } else {
            loadRooms(true)
        }
    }

    override fun onClick(v: View?) {
        // Only a click from the view with id rtv_search is acted on.
        if (v!!.id == R.id.rtv_search) {
            val text = viewBinding.roomSearchEdit.text.toString().trim()
            // A query that is blank after trimming falls back to the full list instead of
            // searching.
            if (StringUtils.notNullNorEmpty(text)) {
                (mPresenter as ChannelConfigPresenter2).setChannelEnabled(true)
                keyword = text
                showProgressDialog(StringIds.common_msg_wait, true)
                loadSearchResults(true)
            } else {
                resetList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DssConfigStore.saveSetTime(this, -1)
    }

    override fun onMessageEvent(baseEvent: BaseEvent?) {
        super.onMessageEvent(baseEvent)
        if (baseEvent is DeviceManagerCommonEvent) {
            // The event code is matched ignoring case. The "add" and "delete" actions are matched
            // exactly, and any other action changes no count.
            if ("device_personal_manager_action".equals(baseEvent.code, true)) {
                val bundle = baseEvent.bundle
                val roomId = bundle.getString("RoomId")
                val memberAction = bundle.getString("MemberAction")
                val dataList = adapter.getDatas()
                for (vtoRoomBean in dataList) {
                    // Every shown row with the event's room id is updated. For example, a row with
                    // personNum 3 and "delete" becomes 2. The whole list is then redrawn, because
                    // no position is tracked.
                    if (roomId.equals(vtoRoomBean.roomId)) {
                        if ("add" == memberAction) {
                            val personNum = vtoRoomBean.personNum
                            vtoRoomBean.personNum = personNum + 1
                        }
                        if ("delete" == memberAction) {
                            val personNum = vtoRoomBean.personNum
                            vtoRoomBean.personNum = personNum - 1
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Appends the next page of whichever list is showing, using the same mode test as onRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if ((mPresenter as ChannelConfigPresenter2).isChannelEnabled) {
            loadSearchResults(false)
        } else {
            loadRooms(false)
        }
    }

    override fun showRoomsChecked(
        isRefresh: Boolean,
        list: List<VtoRoomBean>?,
    ) {
        // A null result shows the no-result tip and returns early, before the refresh or load-more
        // indicator is finished.
        if (list == null) {
            showEmptyView()
            return
        }
        if (list.isEmpty()) {
            // Same rules as showRoomsEnabled but using searchPageIndex and searchPageSize. The
            // rows are not cached, so resetList still restores the pre-search list.
            if (searchPageIndex == 1) {
                adapter.refreshDatas(list)
                showEmptyView()
            } else {
                hideEmptyView()
                smartRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            hideEmptyView()
            if (list.size == searchPageSize) {
                searchPageIndex++
                smartRefreshLayout.setEnableLoadMore(true)
            } else {
                smartRefreshLayout.setEnableLoadMore(false)
            }
            if (isRefresh) {
                adapter.refreshDatas(list)
            } else {
                adapter.appendDatas(list)
            }
        }
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(200)
        } else {
            smartRefreshLayout.finishLoadMore(200)
        }
    }

    /**
     * Only shows a toast; rows, paging and indicators are left unchanged.
     */
    override fun showRoomError() {
        showToast(StringIds.text_device_vto_no_room)
    }
}

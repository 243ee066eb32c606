/*
 * Shows a paged list of related devices fetched through a presenter, where a row can be swiped to
 * unbind it and tapped to start a QR scan. Pull-to-refresh and load-more both go through
 * loadDevices, and the presenter answers through the view callbacks at the bottom, mainly
 * onDevicesLoaded and onRefreshFailed. The shared pageIndex is reset on refresh and advanced only
 * when a full page arrives, and load-more is switched on or off from the same check. A tap checks
 * the camera permission, asking through a dialog when needed, then opens CaptureActivity, and the
 * scanned text comes back in onActivityResult for the presenter to parse, which can lead to
 * goToResetPwd. initData and the swipe handler dereference refreshLayout and adapter, so initView
 * and bindEvent must have run before them.
 */
package com.mm.android.phone.more

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.DMSSVDP.R
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity
import com.mm.android.direct.gdmssphone.databinding.ActvityCloudDeviceListBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.RelateDeviceInfo
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.widget.CommonTitle
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.mm.android.phone.me.checkTool.ResetPwdCodeActivity
import com.mm.android.phone.more.adapter.CloudDeviceListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import contract.RelateDeviceListView
import contract.RelateDeviceListPresenter
import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import presenter.RelateDeviceListPresenterImpl
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * Every presenter call casts mPresenter to RelateDeviceListPresenter, and initPresenter installs
 * RelateDeviceListPresenterImpl through an unchecked cast to T.
 */
class RelateDeviceListActivity<T : RelateDeviceListPresenter>  : BaseMvpActivity<T>(), RelateDeviceListView, OnRefreshListener,
    OnLoadMoreListener {
    private val viewBindingDelegate = ViewBindingDelegate(ActvityCloudDeviceListBinding::inflate)
    private val viewBinding by viewBindingDelegate
    private var refreshLayout: SmartRefreshLayout? = null
    private var adapter: CloudDeviceListAdapter? = null
    /**
     * One-based number of the next page to request. A refresh sets it back to 1, and
     * onDevicesLoaded advances it only after a page of exactly pageSize items.
     */
    private var pageIndex = 1
    /**
     * Also the threshold that decides whether another page may exist. A shorter page turns
     * load-more off.
     */
    private var pageSize = 20
    private var recyclerView: SwipeRecyclerView? = null
    private var titleBar: CommonTitle? = null
    /**
     * Shared by the empty-list state and the network-error state. Each state rewrites the image
     * and the text before showing it.
     */
    private var emptyView: View? = null

    private fun startCapture(type: String) {
        // Without the camera permission, the app_name meta-data value fills the tip string's
        // placeholder and the dialog asks to continue. If the package lookup fails, the error is
        // only logged and no scan starts.
        if (!HiPermission.checkPermission(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            try {
                val pm = packageManager
                val appInfo = pm.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
                val text = getString(R.string.permission_camera_tips)
                val message = String.format(text, appInfo.metaData.getString("app_name"))
                showPermissionDialog(message, type)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        } else {
            // With the permission already granted, the scanner opens at once with the same type
            // extra and request code as the dialog path.
            val intent = Intent(this, CaptureActivity::class.java)
            intent.putExtra("type", type)
            // 124: request code of the QR scan
            startActivityForResult(intent, 124)
        }
    }

    private fun onItemClick(view: View, position: Int) {
        // The view and the position are ignored, so tapping any row starts the same "newResetPwd"
        // scan.
        startCapture("newResetPwd")
    }

    private fun onRefreshRequested() {
        loadDevices(true)
    }


    private fun initTitleBar() {
        titleBar!!.initView(R.drawable.mobile_common_title_back, 0, 0)
        titleBar!!.setTitleTextCenter(getString(R.string.text_un_relate_device))
        titleBar!!.setVisibleBottom(0)
        titleBar!!.setOnTitleClickListener { onTitleClick(it) }
    }

    /**
     * Only area 0 is handled. Any other title area does nothing.
     */
    private fun onTitleClick(area: Int) {
        if (area == 0) {
            finish()
        }
    }

    /**
     * Each row gets exactly one right-side menu item, which is the unbind action handled in
     * onSwipeMenuClick.
     */
    private val swipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            val width = resources.getDimensionPixelSize(R.dimen.dp_75)
            val deleteItem = SwipeMenuItem(this)
                .setBackground(R.drawable.selector_red)
                .setText(getString(R.string.device_function_about_ring_cancel))
                .setTextColor(Color.WHITE).setTextSize(16)
                .setWidth(width)
                .setHeight(-1)
            swipeRightMenu.addMenuItem(deleteItem)
        }

    private val itemMenuClickListener =
        OnItemMenuClickListener { menuBridge, adapterPosition ->
            onSwipeMenuClick(
                menuBridge,
                adapterPosition
            )
        }

    private fun onSwipeMenuClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        // The menu closes before the action runs, so the row does not stay swiped open.
        menuBridge.closeMenu()
        val direction: Int = menuBridge.getDirection()
        // -1: menu of the right side
        if (direction == -1) {
            // The list is not changed here. The item is read by adapter position and only its sn
            // is passed to the presenter.
            val device: RelateDeviceInfo = adapter!!.getData(adapterPosition)
            (mPresenter as RelateDeviceListPresenter).unbindDevice(
                device.sn
            )
        }
    }

    /**
     * For example, with pageSize 20 a first page of 20 items sets pageIndex to 2, so the next
     * load-more asks for page 2. If that page returns 7 items, they are appended and load-more is
     * turned off.
     */
    private fun loadDevices(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        (mPresenter as RelateDeviceListPresenter).getRelateDevices(
            isRefresh,
            pageIndex,
            pageSize
        )
    }


    private fun hideEmptyView() {
        emptyView!!.visibility = View.GONE
    }

    private fun showEmptyView() {
        viewBinding.ivNoContent.setImageResource(R.drawable.common_no_content_image_bg)
        viewBinding.tvNoSearchResultTip.text = getString(R.string.device_module_no_search_device_tip)
        emptyView!!.visibility = View.VISIBLE
    }

    private fun showNetworkErrorView() {
        viewBinding.ivNoContent.setImageResource(R.drawable.common_no_content_nowifi_bg)
        viewBinding.tvNoSearchResultTip.text = getString(R.string.common_connect_failed)
        emptyView!!.visibility = View.VISIBLE
    }

    private fun showPermissionDialog(message: String, type: String) {
        CommonAlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(
                R.string.smartconfig_next
            ) { dialog, which -> onPermissionDialogConfirm(type, dialog, which) }
            .show()
    }

    /**
     * The dialog and which arguments are unused, and onClose and onFinish do nothing. Only a
     * denial, which shows a toast, or a grant, which opens the scanner, has any effect.
     */
    private fun onPermissionDialogConfirm(type: String, dialog: CommonAlertDialog, which: Int) {
        HiPermission.create(this).checkSinglePermission(
            Manifest.permission.CAMERA,
            object : PermissionCallback {
                override fun onClose() {}
                override fun onFinish() {}
                override fun onDeny(permission: String, position: Int) {
                    Toast.makeText(
                        this@RelateDeviceListActivity,
                        R.string.permission_refused_tips,
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onGuarantee(permission: String, position: Int) {
                    val intent = Intent(this@RelateDeviceListActivity, CaptureActivity::class.java)
                    intent.putExtra("type", type)
                    // Uses the same request code as the direct path, so onActivityResult handles
                    // scans from both routes.
                    startActivityForResult(intent, 124)
                }
            })
    }

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        mPresenter = RelateDeviceListPresenterImpl(this, this) as T
    }

    override fun initView() {
        refreshLayout = findViewById<View>(R.id.srl) as SmartRefreshLayout
        refreshLayout!!.setEnableRefresh(true)
        refreshLayout!!.e(false)
        refreshLayout!!.setEnableLoadMore(true)
        refreshLayout!!.setOnRefreshListener( this)
        refreshLayout!!.setOnLoadMoreListener(this)
        // Paints the refresh header and footer with the page background colour.
        viewBinding.srhHead.setBackgroundColor(resources.getColor(R.color.color_common_all_page_bg))
        viewBinding.srhFoot.setBackgroundColor(resources.getColor(R.color.color_common_all_page_bg))
        titleBar = findViewById<View>(androidx.media.R.id.title) as CommonTitle
        recyclerView = findViewById<View>(R.id.rv) as SwipeRecyclerView
        emptyView = findViewById<View>(R.id.ll_no_device)
        initTitleBar()
    }

    override fun initData() {
        showProgressDialog(R.string.common_msg_wait, false)
        // Posting to the refresh layout runs the first page-1 load after the current UI work,
        // rather than inside the initialisation call.
        refreshLayout!!.post { onRefreshRequested() }
    }

    override fun bindEvent() {
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.setSwipeMenuCreator(swipeMenuCreator)
        recyclerView!!.setOnItemMenuClickListener(itemMenuClickListener)
        val adapter =
            CloudDeviceListAdapter(R.layout.adapter_cloud_device_list)
        // Kept in the field so that onSwipeMenuClick can look up the swiped row's device.
        this.adapter = adapter
        recyclerView!!.adapter = adapter
        adapter.setOnItemClickListener { view, position -> onItemClick(view, position) }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadDevices(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadDevices(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked. Any result for request 124 that carries an Intent passes
        // its "result" extra to the presenter.
        if (requestCode == 124 && data != null) {
            val scanResult = data.getStringExtra("result")
            (mPresenter as RelateDeviceListPresenter).parseScanResult(
                scanResult!!
            )
        }
    }

    override fun onGetDevicesFailed() {
        showToast(R.string.text_get_failed)
    }

    override fun onDecodeQrError() {
        showToast(R.string.decode_qr_error)
    }

    override fun goToResetPwd(deviceRelateCode: String) {
        val bundle = Bundle()
        bundle.putString("DeviceRelateCode", deviceRelateCode)
        goToActivity(ResetPwdCodeActivity::class.java, bundle)
    }

    override fun onConnectFailed() {
        showToast(R.string.common_connect_failed)
    }

    override fun onDevicesLoaded(
        isRefresh: Boolean,
        devices: List<RelateDeviceInfo>?
    ) {
        // A null list shows the empty view and changes neither the adapter nor the paging state.
        if (devices == null) {
            showEmptyView()
        } else {
            if (devices.isEmpty()) {
                // Compares the current pageIndex. An empty page 1 clears the adapter and shows the
                // empty view, while an empty later page only turns load-more off, keeping the rows
                // already shown.
                if (pageIndex == 1) {
                    adapter!!.refreshDatas(devices)
                    showEmptyView()
                } else {
                    refreshLayout!!.setEnableLoadMore(false)
                }
            } else {
                hideEmptyView()
                // A full page means more may follow, so the page counter moves on. A shorter page
                // is taken as the last one.
                if (devices.size == pageSize) {
                    pageIndex++
                    refreshLayout!!.setEnableLoadMore(true)
                } else {
                    refreshLayout!!.setEnableLoadMore(false)
                }
                // A refresh replaces the rows and a load-more appends them, matching the reset or
                // kept pageIndex from loadDevices.
                if (isRefresh) {
                    adapter!!.refreshDatas(devices)
                } else {
                    adapter!!.appendDatas(devices)
                }
            }
            // finishRefresh(800) follows a refresh and finishLoadMore(800) follows a load-more.
            // onRefreshFailed calls both because it is not told which request failed.
            if (isRefresh) {
                refreshLayout!!.finishRefresh(800)
            } else {
                refreshLayout!!.finishLoadMore(800)
            }
        }
    }

    override fun onRefreshFailed() {
        // The error view shares emptyView with the empty state and swaps in the no-network image
        // and the connect-failed text.
        showNetworkErrorView()
        refreshLayout?.apply {
            finishRefresh(800)
            finishLoadMore(800)
        }
    }

    /**
     * autoRefreshAnimationOnly() runs before the reload, and loadDevices(true) resets pageIndex to 1.
     */
    override fun onRefreshRetry() {
        refreshLayout!!.autoRefreshAnimationOnly()
        loadDevices(true)
    }
}

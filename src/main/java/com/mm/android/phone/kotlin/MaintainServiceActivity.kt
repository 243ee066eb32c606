/*
 * Shows a list of maintain service entries loaded through a presenter, with pull-to-refresh. After
 * the layout is set from the view binding and the presenter is created, initView looks up the
 * title, list and refresh views. bindEvent then configures the refresh layout and attaches the
 * adapter, and initData shows a wait dialog and asks the presenter to refresh. Results come back
 * through the MaintainView callbacks: showMaintainServices with the loaded list, or
 * onMaintainDone, which this screen handles as a failed load. A pull on the list goes through
 * onRefresh into the same presenter call.
 */
package com.mm.android.phone.kotlin

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityMaintainServiceBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.MaintainServiceInfo
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.phone.adapter.MaintainServiceAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.cloud.auth.MaintainView
import app.cloud.auth.RefreshPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.presenter.MaintainServicePresenter

class MaintainServiceActivity<T : RefreshPresenter> : BaseMvpActivity<T>(), MaintainView, OnRefreshListener {

    private var titleView: CommonTitle? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: MaintainServiceAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null


    private val viewBindingDelegate = ViewBindingDelegate(ActivityMaintainServiceBinding::inflate)
    private val viewBinding by viewBindingDelegate


    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        mPresenter = MaintainServicePresenter(this) as T
    }

    override fun initView() {
        titleView = findViewById(R.id.title)
        initTitleBar()
        recyclerView = findViewById(R.id.rv_maintain_service)
        refreshLayout = findViewById(R.id.srl)
    }

    override fun initData() {
        showProgressDialog(R.string.common_msg_wait, false)
        requestServiceList()
    }

    private fun initTitleBar() {
        titleView!!.initView(R.drawable.mobile_common_title_back, 0, 0)
        titleView!!.setTitleTextCenter(getString(R.string.maintain_service))
        titleView!!.setVisibleBottom(0)
        // index 0 is the back button
        titleView!!.setOnTitleClickListener { index ->
            when (index) {
                0 -> finish()
                else -> {
                }
            }
        }
    }

    private fun requestServiceList() {
        // The first load and every pull both go through this single call, so the presenter's
        // callbacks serve both cases alike.
        mPresenter.onRefresh()
    }


    /**
     * Dereferences refreshLayout and recyclerView with !!, so this relies on initView having
     * already assigned them, or it throws a NullPointerException. Refresh is enabled and load-more
     * disabled, so only a pull-down reaches onRefresh.
     */
    override fun bindEvent() {
        refreshLayout!!.setEnableRefresh(true)
        refreshLayout!!.e(false)
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setOnRefreshListener(this)
        viewBinding.header.setBackgroundColor(resources.getColor(R.color.color_common_all_page_bg))
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        adapter = MaintainServiceAdapter(this, R.layout.adapter_maintain_service)
        recyclerView!!.adapter = adapter
    }


    private fun hideEmptyView() {
        viewBinding.noDataLayout.visibility = View.GONE
    }

    private fun showEmptyView() {
        viewBinding.noDataLayout.visibility = View.VISIBLE
    }

    /**
     * Stops the refresh animation and shows the no-data layout and a failure toast; the adapter
     * keeps whatever rows it already had.
     */
    override fun onMaintainDone() {
        finishRefreshing()
        showEmptyView()
        showToastInfo(R.string.text_get_failed)
    }

    override fun showMaintainServices(datas: MutableList<MaintainServiceInfo>) {
        LogUtil.i("获取运营商数据成功")
        finishRefreshing()
        // A non-empty list replaces the adapter's rows and hides the empty view; an empty list
        // only shows the empty view and leaves the adapter untouched.
        if (datas.size > 0) {
            hideEmptyView()
            adapter!!.refreshDatas(datas)
        } else {
            showEmptyView()
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestServiceList()
    }

    private fun finishRefreshing() {
        // The null check lets a callback that arrives before initView pass without throwing;
        // finishRefresh(800) closes the refresh header after an 800 ms delay.
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh(800)
        }
    }

}

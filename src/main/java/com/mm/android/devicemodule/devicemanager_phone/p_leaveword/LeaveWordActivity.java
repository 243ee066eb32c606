/*
 * Shows leave-word entries in a grid with pull-to-refresh and load-more, and opens a player for
 * the tapped entry. The presenter is created from the launching intent and delivers results
 * through showLeaveWords and appendLeaveWords, each with a lastTime marker that this activity
 * keeps. Load-more sends that marker back, refresh resets it to 0, and on destroy a positive
 * marker is passed to deleteLeaveWord. The grid uses one span per pixel: urgent entries take
 * fixedWidth spans and the rest take itemWidth, both worked out from the screen width. A bus event
 * redraws the grid when images update.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_leaveword;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mm.android.devicemodule.devicemanager_base.entity.LeaveWordInfo;
import com.mm.android.devicemodule.devicemanager_phone.adapter.LeaveWordAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.base.GridDividerItemDecoration;
import com.mm.android.devicemodule.devicemanager_phone.widget.RecyclViewWrap;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;

import app.contract.LeaveWordPresenter;
import app.contract.LeaveWordView;


import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.Router;

/**
 * 留言
 */
public class LeaveWordActivity<T extends LeaveWordPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, LeaveWordView, OnRefreshListener, OnLoadMoreListener {
    private RecyclViewWrap recyclerView;
    private LeaveWordAdapter adapter;
    /**
     * 3 on phones and 7 on tablets; one column is the fixed-width one, so columnCount - 1 columns
     * share the remaining width.
     */
    private int columnCount = 3;
    private final String tag = LeaveWordActivity.class.getSimpleName();
    /**
     * Shared with the adapter, the divider decoration and the span lookup, so it is changed in
     * place and never replaced.
     */
    private ArrayList<LeaveWordInfo> leaveWordList = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;
    private int fixedWidth;
    /**
     * Marker from the latest result; 0 means none, and onDestroy then deletes nothing.
     */
    private long lastTime;
    private View emptyView;
    private TextView deviceTipText;
    private SmartRefreshLayout refreshLayout;
    private View noDeviceTipView;

    /**
     * This activity listens for both refresh and load-more.
     */
    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.e(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initTitleBar() {
        // 左上角的按钮
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleLeft.setOnClickListener(this);

        ImageView titleRight = (ImageView) findViewById(R.id.title_right_image);
        // INVISIBLE rather than GONE keeps the right slot's space, so the centered title does not
        // move.
        titleRight.setVisibility(View.INVISIBLE);
        // 中间的text
        ((TextView) findViewById(R.id.title_center)).setText(getResources().getString(StringIds.leave_word));
    }

    @Override
    protected void initData() {
        Display display = getWindowManager().getDefaultDisplay();
        fixedWidth = UIUtils.dip2px(getApplicationContext(), 68);

        if (AppContext.getInstance().isTablet()) {
            columnCount = 7;
        }
        // Example: a 1080 px screen at density 3 gives 7 dp = 21 px and 68 dp = 204 px; with 3
        // columns, itemWidth = (1080 - 42 - 204) / 2 = 417 and itemHeight = 417 * 3 / 4 = 312.
        itemWidth = (display.getWidth() - UIUtils.dip2px(getApplicationContext(), 7) * (columnCount - 1) - fixedWidth) / (columnCount - 1);
        itemHeight = itemWidth * 3 / 4;

        adapter = new LeaveWordAdapter(getApplicationContext(), leaveWordList, fixedWidth, itemWidth, itemHeight);

        // The span count is the row width in pixels, 204 + 417 * 2 = 1038 in that example, so one
        // fixed-width cell and two regular cells fill a row.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), fixedWidth + itemWidth * (columnCount - 1));
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads leaveWordList by adapter position, so the list must always hold the same
                // items the adapter shows.
                return leaveWordList.get(position).isUrgent() ? fixedWidth : itemWidth;
            }
        });

        manager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(this, leaveWordList));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new LeaveWordAdapter.LeaveWordItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // "pos" is the tapped entry's index in the presenter's full list, found with
                // indexOf, which gives -1 if that list does not hold the same entry.
                Bundle localBundle = mPresenter.getLeaveWordBundle();
                localBundle.putInt("pos",mPresenter.getLeaveWords().indexOf(leaveWordList.get(position)));
                localBundle.putBoolean("hide_fisheye", true);
                Router.getInstance()
                        .build("/DMSSPlayModule/activity/ DMSSFilePlayActivity")
                        .withBundle("play_param", localBundle)
                        .navigation(LeaveWordActivity.this);
            }
        });

        recyclerView.setOnActionDownListener(new RecyclViewWrap.OnActionDownListener() {
            @Override
            public void onActionDown() {
            }
        });

        // The first load passes true. onRefresh passes false.
        mPresenter.setLeaveWordRead(true);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_leave_word);
    }

    @Override
    protected void initPresenter() {
        // The presenter reads the launching intent right after it is created, before initView and
        // initData run.
        mPresenter = (T) new app.device.presenter.LeaveWordPresenter<>(this);
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initView() {
        initTitleBar();
        initRefreshLayout();
        recyclerView = (RecyclViewWrap) findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.no_device_tip);
        deviceTipText = (TextView) findViewById(R.id.device_tip_tv);
        // Looks up the same id as emptyView, so both fields refer to one view.
        noDeviceTipView = findViewById(R.id.no_device_tip);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the marker first means onDestroy deletes nothing until a new result sets it
        // again.
        lastTime = 0;
        mPresenter.setLeaveWordRead(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image){
            finish();
        }
    }

    @Override
    public void showLeaveWords(ArrayList<LeaveWordInfo> leaveWordInfos, long lastTime) {
        LogUtil.d(tag, "showLeaveWordInfos is enter leaveWordInfos:" + leaveWordInfos);
        // The refresh animation ends after a 1000 ms delay; lastTime is stored even when the
        // result is empty.
        refreshLayout.finishRefresh(1000);
        this.lastTime = lastTime;
        if (leaveWordInfos != null && leaveWordInfos.size() > 0) {
            leaveWordList.clear();
            leaveWordList.addAll(leaveWordInfos);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // An empty or null result shows the empty tip but leaves the list and its old entries
            // visible.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            if(lastTime > 0){
                // Runs after super.onDestroy, using the last marker received.
                mPresenter.deleteLeaveWord(lastTime);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Only this event code redraws the grid; all other codes are ignored.
        if("leave_word_img_update".equals(event.getCode())){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A load-more passes the lastTime from the most recent result.
        mPresenter.replyLeaveWord(lastTime);
    }

    @Override
    public void showLoadError(int errorId) {
        // errorId is not used; any error hides the list and shows the tip.
        recyclerView.setVisibility(View.GONE);
        noDeviceTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendLeaveWords(ArrayList<LeaveWordInfo> leaveWordsResult, long lastTime) {
        refreshLayout.finishLoadMore();
        this.lastTime = lastTime;
        // A non-empty result replaces the whole list rather than adding to it; an empty or null
        // one leaves the shown entries as they are, though lastTime is still updated.
        if (leaveWordsResult != null && leaveWordsResult.size() > 0) {
            leaveWordList.clear();
            leaveWordList.addAll(leaveWordsResult);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            noDeviceTipView.setVisibility(View.GONE);
        }
    }
}

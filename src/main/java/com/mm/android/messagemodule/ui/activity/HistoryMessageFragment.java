/*
 * Shows a history list of either alarm messages or push messages, chosen by the presenter from the
 * fragment arguments in initData. AlarmListPresenter does the loading and calls back through the
 * ObjectListView methods (showObjects, showAppended, showReplaced, showInserted and the others),
 * which fill the adapter, switch the empty view and end the refresh layout's refresh or load-more
 * state. Pull-to-refresh and load-more go back to the presenter with the first or last loaded item
 * as the anchor. Tapping a row opens the playback screen and then marks that message read, both in
 * the row and in its store. initPresenter must run before initData, because initData and every
 * later callback use the presenter field.
 */
package com.mm.android.messagemodule.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.messagemodule.adapter.HistoryMessageAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mm.db.PushMsgHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.message.contract.ObjectListView;

import provider.AppContext;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.alarm2.AlarmListPresenter;

import push.PushMessageStore;

import com.mm.android.DMSSVDP.R;

import router.Router;

/**
 * Acts as the view for AlarmListPresenter and as both the refresh and the load-more listener of
 * the SmartRefreshLayout.
 */
public class HistoryMessageFragment extends BaseMvpFragment implements ObjectListView, OnRefreshListener, OnLoadMoreListener {
    private AlarmListPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private HistoryMessageAdapter adapter;
    private View emptyView;
    private View topView;

    /**
     * Casts the item to UniAlarmMessageInfo, so it is only called after the click handler has
     * checked that type. alarmTime carries the presenter's alarm day, and deviceType is 1 when
     * checkDeviceType returns true for the device id, otherwise 0.
     */
    private void openAlarmPlayback(int position) {
        UniAlarmMessageInfo info = (UniAlarmMessageInfo)this.adapter.getData(position);
        // The msg extra joins name, device index, child id, alarm type and time with "::". The
        // fields are positional, so their order must be kept.
        Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").withString("msg", info.getName() + "::" + AppContext.getDeviceManager().getDeviceIndex(info.getDeviceId()) + "::" + info.getChildId() + "::" + info.getAlarmMessageType() + "::" + info.getTimeStr()).withSerializable("alarmTime", presenter.getAlarmDay()).withString("childId", info.getChildId()).withString("devSN", info.getDeviceId()).withBoolean("from_message_playback_view", true).withInt("deviceType", AppContext.getDeviceManager().checkDeviceType(info.getDeviceId()) ? 1 : 0).navigation();
    }

    /**
     * Sends the holder's already parsed message string, with pushType 0, the alarm day, the UID
     * and the channel number, in a single Bundle to the same playback route as alarm items.
     */
    private void openPushPlayback(int position) {
        PushMsgHolder holder = (PushMsgHolder)this.adapter.getData(position);
        String parsedMsg = holder.getmParseMsg();
        Bundle bundle = new Bundle();
        bundle.putString("msg", parsedMsg);
        bundle.putInt("pushType", 0);
        bundle.putSerializable("alarmDay", presenter.getAlarmDay());
        bundle.putString("uid", holder.getmStrUID());
        bundle.putString("channelNum", holder.getmStrChnNum());
        Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle).navigation();
    }

    /**
     * With a null bundle no arguments are set, so initData passes null to dispatchBundleData.
     */
    public static HistoryMessageFragment newInstance(Bundle bundle) {
        HistoryMessageFragment fragment = new HistoryMessageFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    private void initRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // The adapter is built with the presenter's alarm/push mode, so dispatchBundleData must
        // already have run. initData keeps that order.
        this.adapter = new HistoryMessageAdapter(this.mContext, R.layout.message_module_listitem_alarm_msg, this.presenter.isAlarmMessage());
        this.recyclerView.setAdapter(this.adapter);
        // Orientation 1 is DividerItemDecoration's vertical value, which draws a divider between
        // stacked rows.
        DividerItemDecoration decoration = new DividerItemDecoration(this.getContext(), 1);
        decoration.setDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.shape_divier_line));
        this.recyclerView.addItemDecoration(decoration);
        this.adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item's runtime type picks the playback path. Playback opens first, and then
                // the item is marked read. An item of any other type does nothing.
                if (HistoryMessageFragment.this.adapter.getData(position) instanceof UniAlarmMessageInfo) {
                    HistoryMessageFragment.this.openAlarmPlayback(position);
                    HistoryMessageFragment.this.markAlarmRead(position);
                } else if (HistoryMessageFragment.this.adapter.getData(position) instanceof PushMsgHolder) {
                    HistoryMessageFragment.this.openPushPlayback(position);
                    HistoryMessageFragment.this.markPushRead(position);
                }

            }
        });
    }

    /**
     * Pull-to-refresh handler. In push mode it reloads the whole push list instead of asking for
     * newer items.
     */
    private void refreshAlarmMessages() {
        if (this.presenter.isAlarmMessage()) {
            // Request messages newer than the first loaded one, or all when the list is empty
            long firstId = -1L;
            if (this.adapter != null && this.adapter.getDataSize() > 0) {
                firstId = ((UniAlarmMessageInfo)this.adapter.getData(0)).getId();
            }

            this.presenter.loadNewerAlarmMessages(firstId);
        } else {
            this.presenter.loadPushMessages();
        }

    }

    private void hideEmptyView() {
        // 8 is View.GONE.
        this.emptyView.setVisibility(8);
    }

    private void showEmptyView() {
        // 0 is View.VISIBLE.
        this.emptyView.setVisibility(0);
    }

    /**
     * Changes the model object in place and redraws only that row. It then sends the provider
     * category 0 and a list that holds just this message id.
     */
    private void markAlarmRead(int position) {
        UniMessageInfo info = (UniAlarmMessageInfo)this.adapter.getData(position);
        info.setReadType(UniMessageInfo.ReadType.Readed);
        this.adapter.notifyItemChanged(position);
        List<Long> ids = new ArrayList<>();
        ids.add(info.getId());
        AppContext.getMessageProvider().setMessagesRead(0, ids);
    }

    /**
     * Marks the holder read and redraws its row. It then records the read state in
     * PushMessageStore under the holder's message ID.
     */
    private void markPushRead(int position) {
        PushMsgHolder holder = (PushMsgHolder)this.adapter.getData(position);
        holder.setmMsgRead(true);
        this.adapter.notifyItemChanged(position);
        PushMessageStore.getInstance().setMessageRead(holder.getmMessageID());
    }

    /**
     * First load after the adapter exists. The mode picks between the alarm request and the push
     * request.
     */
    private void loadInitialMessages() {
        if (this.presenter.isAlarmMessage()) {
            this.presenter.loadAlarmMessages();
        } else {
            this.presenter.loadPushMessages();
        }

    }

    /**
     * Uses the date-time of the last loaded push item as the cursor for older pages. If that item
     * is not a PushMsgHolder, no request is made.
     */
    private void loadOlderPushMessages() {
        Object lastItem = this.adapter.getData(this.adapter.getDataSize() - 1);
        if (lastItem != null && lastItem instanceof PushMsgHolder) {
            String dateTime = ((PushMsgHolder)lastItem).getmStrDateTime();
            this.presenter.loadMorePushMessages(dateTime);
        }

    }

    private void finishRefreshDelayed() {
        if (this.refreshLayout != null) {
            // Calls finishRefresh() on the layout 200 ms later. Nothing is scheduled while the layout is
            // unbound.
            this.refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HistoryMessageFragment.this.refreshLayout.finishRefresh();
                }
            }, 200L);
        }

    }

    /**
     * The fragment itself receives both refresh and load-more callbacks, and load-more is switched
     * on.
     */
    private void bindViews(View view) {
        this.topView = view.findViewById(R.id.top_view);
        this.recyclerView = (SwipeRecyclerView)view.findViewById(R.id.refresh_layout);
        this.refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.message_module_srl);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.e(false);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void showObjects(List<Object> list) {
        this.showEmptyHint();
        if (list != null && list.size() > 0) {
            this.hideEmptyView();
            if (this.adapter != null && this.presenter.isAlarmMessage()) {
                this.adapter.refreshDeviceName();
            }

            this.adapter.refreshDatas(list);
        } else {
            this.showEmptyView();
        }

    }

    @Override
    public void showAppended(List<Object> list) {
        this.showEmptyHint();
        if (list != null && list.size() > 0) {
            this.hideEmptyView();
            if (this.adapter != null && this.presenter.isAlarmMessage()) {
                this.adapter.refreshDeviceName();
            }

            this.adapter.appendDatas(list);
        }

    }

    @Override
    public void showLoadComplete() {
        this.showEmptyHint();
        this.showEmptyView();
    }

    @Override
    public void showReplaced(List<Object> list) {
        if (list != null && list.size() > 0) {
            this.hideEmptyView();
            this.adapter.refreshDatas(list);
        } else {
            this.showEmptyView();
        }

        this.finishRefreshDelayed();
    }

    @Override
    public void showRefreshDone() {
        this.showNoMore();
        this.showEmptyView();
    }

    @Override
    public void showInserted(List<Object> list) {
        this.showNoMore();
        if (list != null && list.size() > 0) {
            this.hideEmptyView();
            if (this.adapter != null && this.presenter.isAlarmMessage()) {
                this.adapter.refreshDeviceName();
            }

            this.adapter.refreshDatas(list);
        } else {
            this.showEmptyView();
        }

    }

    @Override
    public void showEmptyHint() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void showNoMore() {
        if (this.refreshLayout != null) {
            this.refreshLayout.w();
        }

    }

    @Override
    protected void initData() {
        Bundle arguments = this.getArguments();
        this.presenter.dispatchBundleData(arguments);
        this.initRecyclerView();
        this.loadInitialMessages();
    }

    @Override
    protected void initPresenter() {
        this.presenter = new AlarmListPresenter<>(this, this.getActivity());
    }

    @Override
    protected void initView(View view) {
        this.bindViews(view);
        this.emptyView = view.findViewById(R.id.empty_message_lv);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        this.refreshAlarmMessages();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (AppContext.getAppProvider().isTransparentWindow()) {
            this.getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } else {
            this.getActivity().getWindow().setBackgroundDrawable(this.getContext().getDrawable(R.drawable.shape_corner_up_white_15dp));
        }

        return inflater.inflate(R.layout.message_module_history_message_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null && this.presenter.isAlarmMessage()) {
            this.adapter.refreshDeviceName();
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getSelectedCount() {
        return this.adapter != null && this.adapter.getDataSize() > 0 ? this.adapter.getDataSize() : 0;
    }

    @Override
    public void setSelectAll(boolean visible) {
        if (visible) {
            this.topView.setVisibility(0);
        } else {
            this.topView.setVisibility(8);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (this.presenter.isAlarmMessage()) {
            if (this.adapter != null && this.adapter.getDataSize() > 0) {
                UniAlarmMessageInfo lastInfo = (UniAlarmMessageInfo)this.adapter.getData(this.adapter.getDataSize() - 1);
                this.presenter.loadMoreAlarmMessages(lastInfo);
            }
        } else {
            this.loadOlderPushMessages();
        }

    }
}

/*
 * Base for pull-to-refresh message list fragments. It inflates either a subclass layout or a
 * default timeline that differs on tablets, binds the list and the empty/error views, and forwards
 * the two pull callbacks to the subclass's refreshData and loadMore. handleRefreshResult and
 * handleLoadMoreResult turn a result Message into screen state. They create the adapter on the
 * first success through createAdapter, hand every success to onDataLoaded, and switch between
 * list, empty and error pages. The progress dialog opened in onViewCreated is closed by
 * handleRefreshResult.
 */
package com.mm.android.messagemodule.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;

import provider.AppContext;

import helper.AlarmMessageHelper;

import app.message.store.UniMessageView;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;

public abstract class BaseMessageFragment<T> extends BaseFragment implements PullToRefreshBase.g_2<ListView> {
    protected UniMessageView messageManager;
    protected PullToRefreshListView listView;
    protected CommonSwipeAdapter<T> adapter;
    protected View emptyView;
    protected ImageView errorIcon;
    protected TextView errorText;
    protected ProgressBar progressBar;
    /**
     * Row to select after a load-more result; it is -1 until a subclass sets it.
     */
    protected int selectedPosition = -1;

    private void bindViews(View root) {
        listView = (PullToRefreshListView) root.findViewById(R.id.refresh_layout);
        listView.setOnRefreshListener(this);
        emptyView = root.findViewById(R.id.null_message_lv);
        errorIcon = (ImageView) root.findViewById(R.id.error_tip_iv);
        errorText = (TextView) root.findViewById(R.id.error_tip_tv);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar1);
    }

    /** Pulled from the end: the subclasses page here. */
    @Override
    public void I(PullToRefreshBase<ListView> refreshView) {
        // Closes any swiped-open rows before asking the subclass to refresh.
        resetSwipes();
        refreshData();
    }

    /** Pulled from the start: the subclasses reload here. */
    @Override
    public void O2(PullToRefreshBase<ListView> refreshView) {
        // Also cancels the alarm notification before asking the subclass for more.
        resetSwipes();
        hideNotification();
        loadMore();
    }

    protected void resetSwipes() {
        if (adapter != null) {
            adapter.resetSwipes();
        }
    }

    protected void handleRefreshResult(Message msg) {
        // Results for a detached fragment are ignored, since views and toasts need an activity.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        listView.onRefreshComplete();
        // Success needs both what 1 and arg1 0. An existing adapter is kept and left to
        // onDataLoaded to update, so obj is copied into a new adapter only on the first success.
        if (msg.what == 1 && msg.arg1 == 0) {
            if (adapter == null) {
                adapter = createAdapter(new ArrayList<>((ArrayList<T>) msg.obj));
                listView.setAdapter(adapter);
            }
            onDataLoaded(msg);
            hideEmptyState();
        } else {
            // 4003 is treated as no messages: the list is cleared and the empty page shown. Any
            // other error toasts and shows the error page only when there are no rows, keeping old
            // rows visible otherwise.
            if (msg.arg1 == 4003) {
                if (adapter != null) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
                showEmptyState();
            } else {
                toast(UniBusinessErrorTip.getErrorTipInt(msg.arg1), 0);
                if (adapter == null || adapter.getCount() == 0) {
                    showErrorState(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                } else {
                    hideEmptyState();
                }
            }
        }
        // Runs for every attached result, so the dialog and spinner end on the first response,
        // whether it succeeds or fails.
        dismissProgressDialog();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        listView.setVisibility(View.VISIBLE);
    }

    protected void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        errorIcon.setBackgroundResource(R.drawable.message_no_subscribe_image_bg);
        errorText.setText(R.string.message_message_emptymsg);
    }

    /**
     * Unlike refresh, success needs only what 1, leaves the dialog and spinner untouched, and
     * restores selectedPosition after onDataLoaded. 4003 shows the empty page only when there are
     * no rows, and other errors only toast.
     */
    protected void handleLoadMoreResult(Message msg) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        listView.onRefreshComplete();
        if (msg.what == 1) {
            if (adapter == null) {
                adapter = createAdapter(new ArrayList<>((ArrayList<T>) msg.obj));
                listView.setAdapter(adapter);
            }
            onDataLoaded(msg);
            listView.getRefreshableView().setSelection(selectedPosition);
            hideEmptyState();
        } else {
            if (msg.arg1 == 4003) {
                if (adapter == null || adapter.getCount() == 0) {
                    showEmptyState();
                }
            } else {
                toast(UniBusinessErrorTip.getErrorTipInt(msg.arg1), 0);
            }
        }
    }

    protected void hideNotification() {
        AlarmMessageHelper.cancelNotification(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutRes;

        layoutRes = getLayoutResId();

        // Tablet and phone each fall back to their own timeline layout when getLayoutResId returns
        // 0.
        View root = inflater.inflate(AppContext.getAppConfig().isPad() ? layoutRes == 0 ? R.layout.message_module_timeline_pad : layoutRes : layoutRes == 0 ? R.layout.message_module_timeline : layoutRes, container, false);
        bindViews(root);
        // Set here, so messageManager is usable by subclasses only after onCreateView.
        messageManager = AppContext.getMessageManager();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebinds the rows when the fragment becomes visible again.
        if (adapter != null && !hidden) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog stays open until handleRefreshResult closes it.
        showProgressDialog(R.layout.common_progressdialog_layout);
    }

    protected void showErrorState(int errorText) {
        emptyView.setVisibility(View.VISIBLE);
        errorIcon.setBackgroundResource(R.drawable.message_module_common_defaultpage_nonetwork);
        this.errorText.setText(errorText);
    }

    protected void hideEmptyState() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Returning 0 selects the default timeline layout.
     */
    protected abstract int getLayoutResId();

    /**
     * Called on the first successful result, with a copy of the received list.
     */
    protected abstract CommonSwipeAdapter<T> createAdapter(ArrayList<T> data);

    protected abstract void refreshData();

    protected abstract void loadMore();

    protected abstract void onDataLoaded(Message msg);
}

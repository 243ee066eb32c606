/*
 * Shows the system message list inside the shared message list screen, and opens a message when a
 * row is tapped. The presenter comes from AppContext in onCreateView, which runs before
 * onViewCreated sends the first request, so the presenter is set before any request uses it. Each
 * list request hands the presenter one of two handlers that are built once and reused. Their
 * callbacks pass the reply to the base class result handlers. A loaded list replaces the adapter
 * data as a whole.
 */
package com.mm.android.messagemodule.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;

import app.message.store.UniMessageView;
import provider.AppContext;

import app.message.adapter.SystemMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

public class SystemMessageFragment extends
        BaseMessageFragment<UniSystemMessageInfo> implements
        AdapterView.OnItemClickListener {

    /**
     * Built once on first use and reused for every later call to registerDataHandler. Its callback
     * passes each reply to handleRefreshResult.
     */
    private LCBusinessHandler dataHandler;

    /**
     * Built once on first use and reused for every later call to registerEventHandler. Its
     * callback passes each reply to handleLoadMoreResult.
     */
    private LCBusinessHandler eventHandler;

    /** Loads the system messages: the message store. */
    private UniMessageView presenter;

    private void initData() {
        // Must run before registerDataHandler or registerEventHandler, because both call the
        // presenter. onCreateView runs it, and that comes before the first request in
        // onViewCreated.
        presenter = AppContext.getMessageProvider();
    }

    private void registerEventHandler() {
        if (eventHandler == null) {
            eventHandler = new LCBusinessHandler() {

                @Override
                public void handleBusiness(Message msg) {
                    handleLoadMoreResult(msg);
                }
            };
        }
        presenter.loadMoreMessages(eventHandler);
    }

    private void registerDataHandler() {
        if (dataHandler == null) {
            dataHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    handleRefreshResult(msg);
                }
            };
        }
        presenter.refreshMessages(dataHandler);
    }

    private void bindViews(View view) {
        configureListView(view);
    }

    private void configureListView(View view) {
        ListView listView = this.listView.getRefreshableView();
        // A cache color hint of 0 is transparent, so the list background shows through while the
        // list scrolls.
        listView.setCacheColorHint(0);
        listView.setDivider(new ColorDrawable());
        listView.setOnItemClickListener(this);
        listView.setDivider(getResources().getDrawable(R.drawable.message_module_message_system_list_item_divider));
        // ListView.setDivider resets the divider height from the drawable, so the one-pixel height
        // has to be set after the drawable.
        listView.setDividerHeight(1);
    }

    @Override
    protected void loadMore() {
        registerDataHandler();
    }

    @Override
    protected void refreshData() {
        registerEventHandler();
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        bindViews(view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // list positions include the refresh header
        UniSystemMessageInfo item = this.adapter.getItem(position - 1);

        // A message with a non-empty URL opens in the web provider, with the URL under the "url"
        // key. Any other tap, including one where the item is null, opens DetailActivity with the
        // system detail flag and the item as an extra.
        if (item != null && !TextUtils.isEmpty(item.getURL())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.getURL());
            AppContext.getWebProvider().openWebPage(SystemMessageFragment.this.getActivity(), bundle);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), DetailActivity.class);
            intent.putExtra("system_message_detail", true);
            intent.putExtra(SystemMessageContentFragment.EXTRA_MESSAGE_INFO, item);
            startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the first load. The presenter is already set, because onCreateView ran initData.
        registerDataHandler();
    }

    @Override
    protected void onDataLoaded(Message msg) {
        // The reply carries the whole list in msg.obj, so the adapter data is replaced rather than
        // appended, and then the list is redrawn.
        this.adapter.replaceData((List<UniSystemMessageInfo>) msg.obj);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected CommonSwipeAdapter<UniSystemMessageInfo> createAdapter(
            ArrayList<UniSystemMessageInfo> dataList) {
        // Each row uses the system-message list item layout and the current activity as its
        // context.
        return new SystemMessageAdapter(R.layout.message_module_listitem_sys_msg, dataList, getActivity());
    }
}

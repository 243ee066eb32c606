/*
 * Shows fault messages in a plain list inside a refresh layout. The left image in the title bar
 * closes the screen, and each row opens BreakMsgDetailActivity. The adapter starts empty and a
 * ReadOnlyPresenter is attached; nothing in this class adds rows to the list.
 */
package com.mm.android.messagemodule.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.message.adapter.BreakMessageAdapter;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.message.contract.EmptyView;

import java.util.ArrayList;

import app.alarm2.ReadOnlyPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.mm.android.DMSSVDP.R;

public class BreakMsgActivity<T> extends BaseMvpActivity<T> implements EmptyView, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnRefreshListener {

    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private BreakMessageAdapter adapter;
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //加载更多的回调
    }

    @Override
    protected void initData() {
        adapter = new BreakMessageAdapter(R.layout.message_module_listitem_break_msg_channel, new ArrayList<>(), this);
        // Needs listView to be bound already by initView; if initData ran first, setAdapter would
        // be called on null.
        listView.setAdapter(adapter);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_break_msg_layout);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initPresenter() {
        mPresenter = (T) new ReadOnlyPresenter<>(this);
    }

    @Override
    protected void initView() {
        TextView centerTv = findViewById(R.id.title_center);
        centerTv.setText(R.string.break_msg);

        ImageView leftImage = findViewById(R.id.title_left_image);
        leftImage.setOnClickListener(this);

        // The right image is shown with the edit selector and gets the click listener, but onClick
        // acts only on the left image id.
        ImageView rightImage = findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.common_title_edit_selector);
        rightImage.setOnClickListener(this);

        initListAndRefresh();
    }

    private void initListAndRefresh() {//加载告警的列表
        listView = findViewById(R.id.refresh_layout);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setDividerHeight(1);

        refreshLayout = findViewById(R.id.message_module_srl);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.e(false);
        // Load-more is turned off, so only the refresh gesture reaches this layout's listener.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {//跳转不同的点击事件
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//条目点击事件
        Intent intent = new Intent();
        // Unlike BreakMessageFragment, the position indexes the adapter directly, with no offset.
        intent.putExtra("breakMsgBean", adapter.getItem(position));
        intent.setClass(this, BreakMsgDetailActivity.class);
        goToActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}

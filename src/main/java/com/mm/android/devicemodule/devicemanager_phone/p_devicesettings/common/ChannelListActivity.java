/*
 * Shows a device's channels in a list under a title bar whose back button closes the screen. The
 * presenter created in initPresenter receives this activity as its view and reads the launching
 * intent in initData. It then delivers channels through showChannelList, which fills the ListView
 * found by initListView, so initView must have run before the first delivery.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.List;

import app.contract.ArcPartPresenter;
import app.contract.ChannelListView;

import app.device.presenter.DeviceListPresenter;

import adapter.ChannelAdapter;

public class ChannelListActivity<T extends ArcPartPresenter> extends BaseMvpFragmentActivity<T> implements ChannelListView, View.OnClickListener {

    ListView listView;
    ChannelAdapter adapter;

    private void initListView() {
        listView = (ListView) findViewById(R.id.list);
    }

    private void initTitleBar() {
        ImageView imgLeftBtn = (ImageView) findViewById(R.id.title_left_image);
        imgLeftBtn.setBackgroundResource(R.drawable.title_btn_back);
        imgLeftBtn.setVisibility(View.VISIBLE);
        imgLeftBtn.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.device_module_device_channel);
    }

    private void closeScreen() {
        finish();
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_activity_channel_list);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked: a DeviceListPresenter is always built here, and passing this
        // as its view lets it call showChannelList back.
        mPresenter = (T) new DeviceListPresenter<>(this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        initListView();
    }

    @Override
    public void onClick(View v) {
        // Only the title's left image is wired to this listener, so any other click is ignored.
        if (v.getId() == R.id.title_left_image) {
            closeScreen();
        }
    }

    @Override
    public void showChannelList(List<Channel> channelList) {
        // The first delivery builds the adapter and hands it the presenter, cast to
        // DeviceListPresenter, which holds because initPresenter always creates that type. Later
        // deliveries reuse the same adapter, swapping its data and notifying it so the list
        // redraws without being rebuilt.
        if (adapter == null) {
            adapter = new ChannelAdapter(R.layout.device_module_device_item, channelList, this);
            adapter.initPresenter((DeviceListPresenter) mPresenter);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceData(channelList);
            adapter.notifyDataSetChanged();
        }
    }
}

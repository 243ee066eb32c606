/*
 * Lets the user pick one channel from an expandable list of devices and their channels, then
 * either stores the pick against an alarm part or hands it back to the caller. onCreate calls
 * loadData, which reads the launch bundle, builds a device list and a parallel list of channel
 * groups, finds the preselected channel, and creates the adapter and list view. onChildClick
 * toggles the shared selection fields, saveAndReturn writes them out, and onGroupExpand keeps a
 * single group open. setupListView looks up the list view, so the content view must already be set
 * when loadData runs.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;

import alarm.AlarmPartManager;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import adapter.ChannelExpandableAdapter;

public class LinkDeviceListActivity extends BaseMvpActivity implements ExpandableListView.OnChildClickListener,
        View.OnClickListener, ExpandableListView.OnGroupExpandListener {
    private ExpandableListView listView;
    //List for devices and corresponding channel
    private List<Device> devices;
    /**
     * Index i holds the channels of devices.get(i); the adapter relies on this parallel order.
     */
    private List<List<Channel>> channelGroups;
    private ChannelExpandableAdapter npAdapter;
    private Channel selectChannel;
    /**
     * Index of the group currently expanded, or -1 when none is.
     */
    private int previousGroup = -1;


    /**
     * Id of the channel to preselect on entry; 0 means no preselection.
     */
    int channelID;
    private String type;
    /**
     * Both positions are -1 while nothing is selected.
     */
    private int selectChildPos = -1;
    private int selectGroupPos = -1;


    // arc 关联的通道信息
    private AlarmPartEntity arcPartbj;


    @Override
    protected void initData() {

    }

    private void loadData() {
        Bundle bundle = getIntent().getBundleExtra(AppConstant.BUNDLE_KEY);
        if (null != bundle) {
            type = bundle.getString("type");
            arcPartbj = (AlarmPartEntity) bundle.getSerializable("device_part");
        }
        // In "arc_type" mode, devices come from the account's device table and the preselected
        // channel is the one linked to the alarm part's serial number, so the bundle must carry
        // "device_part".
        if ("arc_type".equals(type)) {
            final String userName = AppContext.getAccountProvider().getUsername(3);
            final List<DeviceEntity> deviceTematchs = DeviceDao.getInstance(getApplicationContext(), userName).getALLDeviceListHasChannel();
            devices = new ArrayList<>();
            for (int i = 0; i < deviceTematchs.size(); i++) {
                devices.add(deviceTematchs.get(i).toDevice());
            }


            channelID = AlarmPartManager.getInstance().getLinkedChannelId(getApplicationContext(), arcPartbj.getSn());
        } else {

            // Otherwise the preselection comes from the intent (default 0, none), and a "from" of
            // 2, also the default, adds the devices from getAllDevice(1) to those from
            // getAllDevice(0).
            channelID = getIntent().getIntExtra("channelID", 0);
            int from = getIntent().getIntExtra("from", 2);
            devices = DeviceManager.instance().getAllDevice(0);
            if (from == 2) {
                devices.addAll(DeviceManager.instance().getAllDevice(1));
            }
            if (devices == null)
                return;
        }

        channelGroups = new ArrayList<>();
        for (Device device : devices) {
            List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());
            // A device with no channels gets a single default channel inserted and read back, so
            // its group is not empty.
            if (channels.size() <= 0) {
                ChannelManager.instance().insertChannelsByDid(device.getId(), new String[]{"Channel 01"});
                channels = ChannelManager.instance().getChannelsByDid(device.getId());
                channelGroups.add(channels);
                continue;
            } else {
                // Only channels whose preview number is -1 are kept; the others are collected
                // first and removed afterwards, because removing them while iterating would throw
                // ConcurrentModificationException.
                List<Channel> removeChannels = new ArrayList<>();
                for (Channel ch : channels) {
                    if (ch.getPreviewNo() != -1) {
                        removeChannels.add(ch);
                    }
                }
                channels.removeAll(removeChannels);
                channelGroups.add(channels);
            }
        }
        // The labeled break leaves both loops on the first match, e.g. a matching channel at index
        // 0 of group 2 gives group 2, child 0; with no match the positions stay -1 and
        // selectChannel stays null.
        if (channelID != 0) {
            search:
            for (int i = 0; i < channelGroups.size(); i++) {
                List<Channel> channels = channelGroups.get(i);
                for (int j = 0; j < channels.size(); j++) {
                    if (channels.get(j).getId() == channelID) {
                        selectGroupPos = i;
                        selectChildPos = j;
                        selectChannel = channels.get(j);
                        break search;
                    }
                }
            }
        }
        // The same item layout serves both group rows and child rows.
        npAdapter = new ChannelExpandableAdapter(this, R.layout.device_module_link_device_list_item, R.layout.device_module_link_device_list_item, devices, channelGroups,
                selectGroupPos, selectChildPos);
        setupListView(selectGroupPos);
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    private void initTitleBar() {
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView titleRight = (ImageView) findViewById(R.id.title_right_image);
        titleRight.setVisibility(View.GONE);

        TextView right_btn = (TextView) findViewById(R.id.title_right_text);
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setText(StringIds.common_save);
        right_btn.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.device_module_link_channel);
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_link_devicelist_layout);
    }

    @Override
    protected void initPresenter() {

    }

    //Expandable ListView
    private void setupListView(int groupPos) {
        listView = (ExpandableListView) findViewById(R.id.link_device_list);
        listView.setAdapter(npAdapter);
        listView.setGroupIndicator(null);
        // The preselected group is expanded and recorded in previousGroup, so onGroupExpand
        // collapses it once another group opens.
        if (groupPos != -1) {
            previousGroup = groupPos;
            listView.setSelectedGroup(groupPos);
            listView.expandGroup(groupPos);
        }
        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        // Tapping the selected child again clears the selection, e.g. (1,3) tapped twice becomes
        // (-1,-1) with no channel; tapping any other child replaces it.
        if (selectChildPos == childPosition && selectGroupPos == groupPosition) {
            selectChildPos = -1;
            selectGroupPos = -1;
            selectChannel = null;
        } else {
            selectChildPos = childPosition;
            selectGroupPos = groupPosition;
            selectChannel = (Channel) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        }
        npAdapter.setSelected(selectGroupPos, selectChildPos);
        npAdapter.notifyDataSetChanged();
        // Returning false leaves the click unconsumed.
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen without setting a result, then still passes the key to the
            // superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            saveAndReturn();
        }
    }

    /**
     * In "arc_type" mode the selected channel id is saved for the part's serial number, or -1 when
     * nothing is selected. Otherwise RESULT_OK is returned with "channelID" and "channelName"
     * extras, or with no extras at all, so the caller must handle their absence. The screen
     * finishes in every case.
     */
    protected void saveAndReturn() {
        if ("arc_type".equals(type)) {
            if (null != selectChannel) {
                AlarmPartManager.getInstance()
                        .setLinkedChannelId(getApplicationContext(), arcPartbj.getSn(), selectChannel.getId());
            } else {
                AlarmPartManager.getInstance()
                        .setLinkedChannelId(getApplicationContext(), arcPartbj.getSn(), -1);
            }

        } else {
            if (null != selectChannel) {
                Intent data = new Intent();
                data.putExtra("channelID", selectChannel.getId());
                data.putExtra("channelName", selectChannel.getName());
                setResult(RESULT_OK, data);
            } else {
                Intent data = new Intent();
                setResult(RESULT_OK, data);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadData();
    }


    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapsing the previously expanded group keeps at most one group open.
        if ((previousGroup != -1) && (previousGroup != groupPosition)) {
            listView.collapseGroup(previousGroup);
        }
        previousGroup = groupPosition;
    }

}

/*
 * Shows the gateway entries of the device passed in the launching intent, grouped into camera and
 * USB sections. onCreate builds the list, reads the intent extras and starts a GatewayLoadTask
 * with this activity as its callback. onLoaded copies the result into gatewayInfos, inserts a
 * counted header row before each group and refreshes the adapter, which reads the same list.
 * Tapping a non-header row opens GatewayPartActivity for that entry's type and number.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;

import app.telrilor.tasks.GatewayLoadTask;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.LinkedList;
import java.util.List;

/**
 * Desc: 新网关设备列表
 */
public class GatewayActivity extends BaseMvpActivity implements GatewayLoadTask.LoadCallback {
    private ListView listView;
    private GatewayListAdapter adapter;
    private View emptyView;
    /**
     * Read from the "dev" extra; it decides whether any load starts and is passed on unchanged to
     * GatewayPartActivity.
     */
    private Device device;
    /**
     * Shared by onLoaded, addGroupHeaders and the adapter, which reads it directly, so it holds
     * the loaded entries plus the inserted header rows in display order.
     */
    private List<GatewayInfo> gatewayInfos = new LinkedList<>();
    /**
     * Capability flags from the launching intent, read as false when absent and handed only to
     * GatewayLoadTask.
     */
    private boolean usbCap;
    private boolean cameraCap;

    /**
     * The BaseMvpActivity hooks are left empty; layout, views and loading are all set up in
     * onCreate.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


    /**
     * Must run after setContentView, since it looks up the list and empty views, and before any
     * load result arrives, because onLoaded uses listView, emptyView and adapter.
     */
    private void initListView() {
        initTitleBar();
        listView = (ListView) findViewById(R.id.gateway_listview);
        listView.setDividerHeight(0);
        adapter = new GatewayListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GatewayInfo info = (GatewayInfo) parent.getItemAtPosition(position);
                // Header rows carry type -1 and are not navigable, so tapping them does nothing.
                if (null != info && info.getType() != -1){
                    Intent intent = new Intent(GatewayActivity.this, GatewayPartActivity.class);
                    intent.putExtra("type", info.getType());
                    intent.putExtra("dev", device);
                    // The entry's sn is passed as the channel number, so it must be a decimal
                    // integer string or parseInt throws NumberFormatException.
                    intent.putExtra("chn", Integer.parseInt(info.getSn()));
                    goToActivity(intent);
                }
            }
        });
        emptyView = findViewById(R.id.empty_layout);
    }

    private void initTitleBar() {
        TextView center = (TextView) findViewById(R.id.title_center);
        center.setText(StringIds.fun_gateway_info);
        ImageView imageView = (ImageView) findViewById(R.id.title_left_image);
        imageView.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(R.drawable.title_btn_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Inserts a header row (type -1) with the item count before the first camera and the first USB entry
    private void addGroupHeaders() {
        // Nothing to group on an empty list, so no header is added.
        if (null == gatewayInfos || gatewayInfos.size() == 0){
            return;
        }
        int camera_index = -1;
        int usb_index = -1;
        int camera_count = 0;
        int usb_count = 0;
        // Counts each type and records its first index; for [cam, cam, usb] this yields
        // camera_index 0, count 2, usb_index 2, count 1.
        for (int i=0;i<gatewayInfos.size();i++){
            if (gatewayInfos.get(i).getType() == 0){
                camera_count++;
                if (camera_index == -1){
                    camera_index = i;
                }
            }
            if (gatewayInfos.get(i).getType() == 1){
                usb_count++;
                if (usb_index == -1){
                    usb_index = i;
                }
            }
        }
        // For [cam, cam, usb] the camera header goes in at 0, giving [Camera(2), cam, cam, usb]. A
        // header is placed only before the first entry of its type, so later entries of that type
        // are covered by it only if the loaded list keeps each type together.
        if (camera_index != -1){
            gatewayInfos.add(camera_index, new GatewayInfo(null, getString(StringIds.gateway_camera) + "(" + camera_count + ")", -1));
        }
        if (usb_index != -1){
            // usb_index was taken before the camera header went in, so the +1 counts that header
            // when it went in before the first USB entry.
            // In the example the USB header lands at 3, giving [Camera(2), cam, cam, USB(1), usb].
            gatewayInfos.add(usb_index + (camera_index != -1 && camera_index < usb_index ? 1 : 0), new GatewayInfo(null, getString(StringIds.gateway_usb) + "(" + usb_count + ")", -1));
        }
    }

    @Override
    public void onLoaded(int result, List<GatewayInfo> gatewayInfos) {
        // The dialog shown in onCreate is dismissed on both the empty and the non-empty path.
        hideProgressDialog();
        // The branch depends only on the list; the result code is not read here.
        if (null != gatewayInfos && gatewayInfos.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Clearing first replaces the previous contents, so a repeated callback does not add
            // duplicates or a second set of headers.
            this.gatewayInfos.clear();
            this.gatewayInfos.addAll(gatewayInfos);
            // Headers are added after the copy and before notifyDataSetChanged, so the adapter
            // never draws a list without them.
            addGroupHeaders();
            adapter.notifyDataSetChanged();
        } else {
            // On an empty or null result the old contents of gatewayInfos are left in place; only
            // the views are switched.
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_device_manager_gateway);
        // Views are prepared before the task starts so the callback can always use them.
        initListView();
        usbCap = getIntent().getBooleanExtra("usbCap", false);
        cameraCap = getIntent().getBooleanExtra("cameraCap", false);
        device = (Device) getIntent().getSerializableExtra("dev");
        // Without a "dev" extra no load runs and no progress dialog is shown.
        if (null != device){
            showProgressDialog(StringIds.common_msg_wait, false);
            // The localized group labels are passed in together with both capability flags; this
            // activity receives the result through onLoaded.
            new GatewayLoadTask(device, getString(StringIds.gateway_usb), getString(StringIds.gateway_camera), usbCap, cameraCap, this).execute();
        }
    }

    /**
     * Serves gatewayInfos directly, so the list must be changed only together with a
     * notifyDataSetChanged call.
     */
    class GatewayListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GatewayListAdapter() {
            inflater = LayoutInflater.from(GatewayActivity.this);
        }

        @Override
        public int getCount() {
            return gatewayInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return gatewayInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GatewayViewHolder holder;
            // Rows are recycled, so the holder is created once per inflated row and fetched from
            // the tag afterwards.
            if (convertView == null) {
                holder = new GatewayViewHolder();
                convertView = inflater.inflate(R.layout.device_module_device_gateway_item, null);
                holder.typeImage = (ImageView) convertView.findViewById(R.id.type_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.gateway_name);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow_img);
                holder.lineView = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (GatewayViewHolder) convertView.getTag();
            }
            GatewayInfo info = gatewayInfos.get(position);
            // Header rows hide the icon, arrow and divider and use 16sp text with 5dp vertical
            // margins. Both branches set every property, because a recycled view may last have
            // shown the other kind of row.
            if (info.getType() == -1){
                holder.typeImage.setVisibility(View.GONE);
                holder.arrowImage.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.nameText.setTextSize(16);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.nameText.getLayoutParams();
                layoutParams.topMargin = UIUtils.dip2px(GatewayActivity.this, 5);
                layoutParams.bottomMargin = UIUtils.dip2px(GatewayActivity.this, 5);
                holder.nameText.setLayoutParams(layoutParams);
                holder.nameText.setText(info.getName());
            }
            else {
                holder.typeImage.setVisibility(View.VISIBLE);
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                // Type 0 gets the camera icon; every other non-header type gets the USB icon.
                holder.typeImage.setImageResource(info.getType() == 0 ? R.drawable.devicemanager_xvr_list_camera_n : R.drawable.devicemanager_xvr_list_usb_n);
                holder.nameText.setTextSize(18);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.nameText.getLayoutParams();
                layoutParams.topMargin = UIUtils.dip2px(GatewayActivity.this, 15);
                layoutParams.bottomMargin = UIUtils.dip2px(GatewayActivity.this, 15);
                holder.nameText.setLayoutParams(layoutParams);
                holder.nameText.setText(info.getName());
            }
            return convertView;
        }
    }

    /**
     * Caches the row's child views so getView does not repeat findViewById on recycled rows.
     */
    class GatewayViewHolder{
        ImageView typeImage;
        TextView nameText;
        ImageView arrowImage;
        View lineView;
    }

}

/*
 * Lists the parts of one gateway entry, grouped by part type and marked online or offline.
 * onCreate reads the type, device and channel from the launching intent and starts a PartLoadTask
 * that reports back through onPartsLoaded. That callback copies the parts into partInfos, sorts
 * them by type, inserts a counted header row before each type group and refreshes the adapter,
 * which reads partInfos directly. Sorting has to happen before the headers go in, because the
 * header positions assume every type forms one contiguous run.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.android.mobilecommon.entity.telrilor.GatewayPartInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import app.telrilor.tasks.PartLoadTask;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Desc: 新网关部件设备列表
 */
public class GatewayPartActivity extends BaseMvpActivity implements PartLoadTask.PartLoadCallback {
    private ListView listView;
    private GatewayPartAdapter adapter;
    private View emptyView;
    /**
     * Shared by the load callback, sorting, header insertion and the adapter; after a load it
     * holds sorted parts with header rows placed between the groups.
     */
    private List<GatewayPartInfo> partInfos = new LinkedList<>();
    /**
     * Intent values forwarded to PartLoadTask; type falls back to -1 and channel to 0 when the
     * extra is missing.
     */
    private int type = -1;
    private Device device;
    private int channel;

    /**
     * The BaseMvpActivity hooks are left empty; all setup happens in onCreate.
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
     * Must run after setContentView and before any load result, since onPartsLoaded uses
     * emptyView, listView and adapter.
     */
    private void initListView() {
        initTitleBar();
        emptyView = findViewById(R.id.empty_layout);
        listView = (ListView) findViewById(R.id.gateway_listview);
        listView.setDividerHeight(0);
        adapter = new GatewayPartAdapter();
        listView.setAdapter(adapter);
    }

    private void initTitleBar() {
        TextView center = (TextView) findViewById(R.id.title_center);
        center.setText(StringIds.fun_gateway_part_info);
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

    /**
     * Orders parts by ascending type. Collections.sort is stable, so parts of the same type keep
     * the order in which they were loaded.
     */
    class GatewayPartComparator implements Comparator<GatewayPartInfo> {

        public GatewayPartComparator() {

        }

        @Override
        public int compare(GatewayPartInfo lhs, GatewayPartInfo rhs) {
            // Subtraction gives a negative, zero or positive result, as Comparator requires; for
            // types 3 and 1 it returns 2, so the type-1 part sorts first.
            return lhs.getType() - rhs.getType();
        }

    }

    // Inserts a header row (type -1) with the item count before the first entry of each part type
    private void addGroupHeaders() {
        // An empty list gets no headers.
        if (null == partInfos || partInfos.size() == 0){
            return;
        }
        int infrared_index = -1;
        int door_lock_index = -1;
        int curtain_index = -1;
        int alarm_index = -1;
        int water_index = -1;
        int smoking_index = -1;
        int urgency_index = -1;
        int infrared_count = 0;
        int door_lock_count = 0;
        int curtain_count = 0;
        int alarm_count = 0;
        int water_count = 0;
        int smoking_count = 0;
        int urgency_count = 0;
        // Records the count and first index of each type 0 to 6; parts of any other type are
        // counted nowhere and get no header.
        for (int i=0;i<partInfos.size();i++){
            if (partInfos.get(i).getType() == 0){
                infrared_count++;
                if (infrared_index == -1){
                    infrared_index = i;
                }
            }
            else if (partInfos.get(i).getType() == 1){
                door_lock_count++;
                if (door_lock_index == -1){
                    door_lock_index = i;
                }
            }
            else if (partInfos.get(i).getType() == 2){
                curtain_count++;
                if (curtain_index == -1){
                    curtain_index = i;
                }
            }
            else if (partInfos.get(i).getType() == 3){
                alarm_count++;
                if (alarm_index == -1){
                    alarm_index = i;
                }
            }
            else if (partInfos.get(i).getType() == 4){
                water_count++;
                if (water_index == -1){
                    water_index = i;
                }
            }
            else if (partInfos.get(i).getType() == 5){
                smoking_count++;
                if (smoking_index == -1){
                    smoking_index = i;
                }
            }
            else if (partInfos.get(i).getType() == 6){
                urgency_count++;
                if (urgency_index == -1){
                    urgency_index = i;
                }
            }
        }

        // Headers go in from the lowest type up. Each index was taken before any insertion, so it
        // is shifted by one for every header already placed ahead of it. For sorted types
        // [0,0,1,3] the indices are 0, 2 and 3: the infrared header goes in at 0, the door lock
        // header at 2+1=3, and the alarm header at 3+1+1=5, giving [H0,0,0,H1,1,H3,3].
        if (infrared_index != -1){
            partInfos.add(infrared_index, new GatewayPartInfo(null, getString(StringIds.gateway_part_infrared) + "(" + infrared_count + ")", -1, -1));
        }
        if (door_lock_index != -1){
            // The +1 for an earlier type is correct only because sorting placed every earlier type
            // before this one.
            partInfos.add(door_lock_index + (infrared_index != -1 ? 1 : 0), new GatewayPartInfo(null, getString(StringIds.gateway_part_door_lock) + "(" + door_lock_count + ")", -1, -1));
        }
        if (curtain_index != -1){
            partInfos.add(curtain_index + (infrared_index != -1 ? 1 : 0) + (door_lock_index != -1 ? 1 : 0), new GatewayPartInfo(null, getString(StringIds.gateway_part_curtain) + "(" + curtain_count + ")", -1, -1));
        }
        if (alarm_index != -1){
            partInfos.add(alarm_index + (infrared_index != -1 ? 1 : 0) + (door_lock_index != -1 ? 1 : 0) + (curtain_index != -1 ? 1 : 0), new GatewayPartInfo(null, getString(StringIds.gateway_part_alarm) + "(" + alarm_count + ")", -1, -1));
        }
        if (water_index != -1){
            partInfos.add(water_index + (infrared_index != -1 ? 1 : 0) + (door_lock_index != -1 ? 1 : 0) + (curtain_index != -1 ? 1 : 0) + (alarm_index != -1 ? 1 : 0), new GatewayPartInfo(null, getString(StringIds.gateway_part_water) + "(" + water_count + ")", -1, -1));
        }
        if (smoking_index != -1){
            partInfos.add(smoking_index + (infrared_index != -1 ? 1 : 0) + (door_lock_index != -1 ? 1 : 0) + (curtain_index != -1 ? 1 : 0) + (alarm_index != -1 ? 1 : 0) + (water_index != -1 ? 1 : 0), new GatewayPartInfo(null, getString(StringIds.gateway_part_smoking) + "(" + smoking_count + ")", -1, -1));
        }
        if (urgency_index != -1){
            // The last group uses the urgency-button push label instead of a gateway_part string.
            partInfos.add(urgency_index + (infrared_index != -1 ? 1 : 0) + (door_lock_index != -1 ? 1 : 0) + (curtain_index != -1 ? 1 : 0) + (alarm_index != -1 ? 1 : 0) + (water_index != -1 ? 1 : 0) + (smoking_index != -1 ? 1 : 0), new GatewayPartInfo(null, getString(StringIds.push_type_urgency_button) + "(" + urgency_count + ")", -1, -1));
        }
    }

    /**
     * Sorting is skipped for an empty list.
     */
    private void sortParts(){
        if (null == partInfos || partInfos.size() == 0){
            return;
        }
        Collections.sort(partInfos, new GatewayPartComparator());
    }

    @Override
    public void onPartsLoaded(int result, List<GatewayPartInfo> gatewayParts) {
        // Logs the result code and the whole part list as JSON before the list is shown.
        LogHelper.d("lmarsh", "onGatewayPartListResult result:" + result + "--gatewayParts:" + new Gson().toJson(gatewayParts), null);
        hideProgressDialog();
        if (null != gatewayParts && gatewayParts.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Clearing first makes a repeated callback replace the list instead of adding to it.
            partInfos.clear();
            partInfos.addAll(gatewayParts);
            // Order matters: headers added before sorting would break the contiguous runs, and
            // sorting after adding headers would move every header, with type -1, to the top.
            sortParts();
            addGroupHeaders();
            adapter.notifyDataSetChanged();
        } else {
            // On an empty or null result, partInfos keeps its previous contents and only the views
            // are switched.
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_device_manager_gateway);
        // Views are ready before the task starts so the callback can use them.
        initListView();
        type = getIntent().getIntExtra("type", -1);
        device = (Device) getIntent().getSerializableExtra("dev");
        channel = getIntent().getIntExtra("chn", 0);
        // Without a "dev" extra nothing loads and no progress dialog is shown.
        if (null != device) {
            LogUtil.d("lmarsh", "GatewayPartActivity type:" + type + "--device:" + device.getIp() + "--chn:" + channel);
            showProgressDialog(StringIds.common_msg_wait, false);
            new PartLoadTask(device, type, channel, this).execute();
        }
    }

    /**
     * Reads partInfos directly, so the list must change only together with notifyDataSetChanged.
     */
    class GatewayPartAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GatewayPartAdapter() {
            inflater = LayoutInflater.from(GatewayPartActivity.this);
        }

        @Override
        public int getCount() {
            return partInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return partInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GatewayPartViewHolder holder;
            // The holder is built once per inflated row and fetched from the tag when the row is
            // recycled.
            if (convertView == null) {
                holder = new GatewayPartViewHolder();
                convertView = inflater.inflate(R.layout.device_module_device_gateway_part_item, null);
                holder.typeImage = (ImageView) convertView.findViewById(R.id.type_img);
                holder.nameText = (TextView) convertView.findViewById(R.id.gateway_name);
                holder.onlineTag = (TextView) convertView.findViewById(R.id.online_tag);
                holder.lineView = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (GatewayPartViewHolder) convertView.getTag();
            }
            GatewayPartInfo info = partInfos.get(position);
            // Header rows hide the icon, online tag and divider and use 16sp text with a 14dp left
            // margin and 5dp vertical margins. Normal rows reset all of these, because a recycled
            // view may last have been a header.
            if (info.getType() == -1){
                holder.typeImage.setVisibility(View.GONE);
                holder.onlineTag.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.nameText.setTextSize(16);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.nameText.getLayoutParams();
                layoutParams.leftMargin = UIUtils.dp2px(GatewayPartActivity.this, 14);
                layoutParams.topMargin = UIUtils.dip2px(GatewayPartActivity.this, 5);
                layoutParams.bottomMargin = UIUtils.dip2px(GatewayPartActivity.this, 5);
                holder.nameText.setLayoutParams(layoutParams);
                holder.nameText.setText(info.getName());
            }
            else {
                holder.typeImage.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                // Each type 0 to 6 has its own icon. An online value of 1 picks the "_d" drawable;
                // any other value picks "_n".
                if (info.getType() == 0) {
                    holder.typeImage.setImageResource(info.getOnline() == 1 ? R.drawable.devicemanager_xvr_list_infrared_d : R.drawable.devicemanager_xvr_list_infrared_n);
                }
                else if (info.getType() == 1) {
                    holder.typeImage.setImageResource(info.getOnline() == 1 ? R.drawable.devicemanager_xvr_list_doorlock_d : R.drawable.devicemanager_xvr_list_doorlock_n);
                }
                else if (info.getType() == 2) {
                    holder.typeImage.setImageResource(info.getOnline() == 1 ? R.drawable.devicemanager_xvr_list_curtain_d : R.drawable.devicemanager_xvr_list_curtain_n);
                }
                else if (info.getType() == 3) {
                    holder.typeImage.setImageResource(info.getOnline() == 1 ? R.drawable.devicemanager_xvr_list_acousto_optic_alarm_d : R.drawable.devicemanager_xvr_list_acousto_optic_alarm_n);
                }
                else if (info.getType() == 4) {
                    holder.typeImage.setImageResource(info.getOnline() == 1 ? R.drawable.devicemanager_xvr_list_waterdetector_d : R.drawable.devicemanager_xvr_list_waterdetector_n);
                }
                else if (info.getType() == 5) {
                    holder.typeImage.setImageResource(info.getOnline() == 1 ? R.drawable.devicemanager_xvr_list_smokedetector_d : R.drawable.devicemanager_xvr_list_smokedetector_n);
                }
                else if (info.getType() == 6) {
                    holder.typeImage.setImageResource(info.getOnline() == 1 ? R.drawable.devicemanager_xvr_list_rgencybutton_d : R.drawable.devicemanager_xvr_list_rgencybutton_n);
                }
                // The online tag is visible only when getOnline() is 1.
                holder.onlineTag.setVisibility(info.getOnline() == 1 ? View.VISIBLE : View.GONE);
                holder.nameText.setTextSize(18);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.nameText.getLayoutParams();
                // Normal rows use 18sp text, a 7dp left margin and 15dp vertical margins.
                layoutParams.leftMargin = UIUtils.dp2px(GatewayPartActivity.this, 7);
                layoutParams.topMargin = UIUtils.dip2px(GatewayPartActivity.this, 15);
                layoutParams.bottomMargin = UIUtils.dip2px(GatewayPartActivity.this, 15);
                holder.nameText.setLayoutParams(layoutParams);
                holder.nameText.setText(info.getName());
            }
            return convertView;
        }
    }

    /**
     * Caches the row's child views for reuse with recycled rows.
     */
    class GatewayPartViewHolder{
        ImageView typeImage;
        TextView onlineTag;
        TextView nameText;
        View lineView;
    }

}

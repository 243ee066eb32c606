/*
 * Feeds an ExpandableListView with a two-level list: each DeviceListBean is a group row showing
 * its device name and an expand-state icon, and each of its ChannelEntity items is a child row
 * showing the channel name. getGroupView and getChildView inflate a new row on every call,
 * ignoring convertView, and pass it to bindDeviceView or bindChannelView. The adapter keeps the
 * caller's list reference, not a copy, and setDeviceList does not call notifyDataSetChanged, so
 * the host must refresh the view itself.
 */
package app.cloud.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceListBean;

import java.util.ArrayList;
import java.util.List;

public class CloudStorageAdapter extends BaseExpandableListAdapter {

    /**
     * These view fields hold only the views of the last row bound; each bind overwrites them, so
     * they are not per-row state.
     */
    private TextView fileNameView;
    private TextView channelNameView;
    /**
     * The constructor replaces this empty default. A null list is later treated as zero groups by
     * getGroupCount.
     */
    private List<DeviceListBean> deviceList = new ArrayList<DeviceListBean>();
    private View itemView;
    private LayoutInflater inflater;
    private ImageView deviceIconView;
    private ImageView expandImageView;

    public CloudStorageAdapter(Context context, List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
        this.inflater = LayoutInflater.from(context);
    }

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public void bindChannelView(View content, List<ChannelEntity> channelList, int childPosition) {
        channelNameView = (TextView) content.findViewById(R.id.channel_name);
        // When the list or its entry is null, the row keeps its layout's default text. An index
        // past the end throws instead of returning.
        if (channelList == null || channelList.get(childPosition) == null) {
            return;
        }
        ChannelEntity item = channelList.get(childPosition);
        channelNameView.setText(item.getName());
    }

    public void bindDeviceView(View content, DeviceListBean deviceListBean, boolean isExpand, int childPosition) {
        fileNameView = (TextView) content.findViewById(R.id.file_name);
        fileNameView.setText(deviceListBean.deviceEntity.getDeviceName());
        expandImageView = (ImageView) content.findViewById(R.id.expand_img);
        deviceIconView = (ImageView) content.findViewById(R.id.device_icon);
        // The expand image is hidden, and the expand state shows through the device icon's
        // background instead: down when expanded, up when collapsed.
        expandImageView.setVisibility(View.GONE);
        if (isExpand) {
            deviceIconView.setBackgroundResource(R.drawable.common_body_down_n);
        } else {
            deviceIconView.setBackgroundResource(R.drawable.common_body_up_n);
        }
    }

    public void setDeviceList(List<DeviceListBean> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when there is no list or the group has no channel list; otherwise it
        // returns the channel at childPosition.
        if (deviceList == null ||  deviceList.get(groupPosition).getChannelEntities() == null) {
            return null;
        }
        return deviceList.get(groupPosition).getChannelEntities().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DeviceListBean deviceListBean = deviceList.get(groupPosition);
        List<ChannelEntity> channelList = deviceListBean.getChannelEntities();
        itemView = inflater.inflate(R.layout.cloud_storage_channel_item, parent, false);
        bindChannelView(itemView, channelList, childPosition);
        return itemView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no channel list reports zero children, so expanding it shows nothing.
        if (deviceList == null || deviceList.get(groupPosition).getChannelEntities() == null) {
            return 0;
        }
        return deviceList.get(groupPosition).getChannelEntities().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (deviceList == null || deviceList.get(groupPosition) == null) {
            return null;
        }
        return deviceList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups; for example, setDeviceList(null) empties the view.
        return deviceList == null ? 0 : deviceList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        DeviceListBean deviceListBean = deviceList.get(groupPosition);
        itemView = inflater.inflate(R.layout.cloud_storage_device_item, parent, false);
        bindDeviceView(itemView, deviceListBean, isExpand, groupPosition);
        return itemView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}

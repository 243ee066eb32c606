/*
 * Feeds a RecyclerView of devices in one of two shapes, picked by the mode string. With
 * "home_mode_list" it shows a collapsible tree of device rows, with channel and gateway-part rows
 * beneath them. Otherwise it shows one card per device, with thumbnails, part strips or status
 * icons. refreshDatas refills the device list and calls buildListElements, which puts every row
 * into expandedElements but only the device rows into elements; toggleExpand then copies a
 * device's children from expandedElements into elements, or removes them again. getItemViewType
 * turns each position into a numeric type, onCreateViewHolder inflates the matching layout, the
 * holder looks up that layout's views, and onBindViewHolder fills them and sends taps to the
 * DeviceActionListener; for type 14 cards the parts list is fetched through RxThread and drawn
 * later by a Handler.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.squareup.picasso.Picasso;

import provider.AppContext;

import alarm.AlarmPartManager;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * getItemCount, getItemViewType and onBindViewHolder each switch between the two data sources by
 * mode. The holder is an inner, non-static class, so it can read mode and context while it looks
 * up views.
 */
public class HomeDeviceAdapter extends RecyclerView.Adapter<HomeDeviceAdapter.HomeDeviceViewHolder> {

    /**
     * Rows currently on screen in tree mode, in display order: device rows plus the children of
     * expanded ones. Positions given to onBindViewHolder and toggleExpand index into this list.
     */
    private List<ListElement> elements = new ArrayList<>();
    /**
     * Every row built by buildListElements, each device row followed by its channel and
     * gateway-part rows. toggleExpand reads children from here, so it has to be filled before any
     * row can be expanded; it is never shown directly.
     */
    private List<ListElement> expandedElements = new ArrayList<>();

    /**
     * Tap callbacks, called only while a listener is set. Some handlers look the Device up at tap
     * time from the holder's current position; others use the device captured when the row was
     * bound.
     */
    public interface DeviceActionListener {
        /**
         * Receives the channel's id and name, its device, and the tapped strip item or thumbnail
         * view, which the host can use as an anchor.
         */
        void onChannelClick(int channelId, String channelName, Device device, View anchorView);

        /**
         * Fired by a gateway-part row in tree mode and by an entry in an XVR card's part strips;
         * gatewayInfo is the tapped part.
         */
        void onGatewayPartClick(Device device, GatewayInfo gatewayInfo);

        /**
         * Fired by tree rows of some local types and of cloud type 5, by the play-all button, by
         * alarm and access card containers, and by alarm-host part entries.
         */
        void onDeviceClick(Device device);

        /**
         * Only cloud tree rows whose cloud device type is 12 fire this, on a tap of the row.
         */
        void onDeviceSecondaryClick(Device device);

        /**
         * Receives the more button itself as the first argument, so the host can anchor a menu to
         * it.
         */
        void onMoreClick(View v, Device device);

        /**
         * Fired by cloud tree rows of cloud type 11, and on type 14 cards by a part entry or, when
         * the device is offline and has no parts, by the parts area.
         */
        void onArcDeviceClick(Device device);
    }

    /**
     * Card mode binds one card per entry, and tree mode builds its rows from it. Indexes from
     * getAdapterPosition are checked against its size by checkHolderPosition(holder, false) before
     * click handlers use them.
     */
    private List<Device> devices;
    private LayoutInflater inflater;
    private Context context;
    private DeviceActionListener listener;
    /**
     * Only the exact string "home_mode_list" selects tree mode; null or any other value gives card
     * mode. It is set once here, and holders read it too, so the layout choice and the view
     * lookups always agree.
     */
    private String mode;
    private Activity activity;

    /**
     * context feeds the inflater, the drawables and the string resources; activity is used only to
     * open the device detail page. Tree mode has no rows until refreshDatas builds them, while
     * card mode reads the given list straight away.
     */
    public HomeDeviceAdapter(Context context, List<Device> list, String mode, Activity activity) {
        inflater = LayoutInflater.from(context);
        this.devices = list;
        this.context = context;
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Sets the battery and link icons of a type 14 card from the cloud entity. The battery uses
     * 20-point bands: 75 with a nonzero power type falls in 61 to 80 and gets the fourth-level
     * drawable, while 15, 0, a negative value or anything above 100 falls through to the lowest
     * one. A power type of 0 shows the offline battery drawable whatever the percentage, and a
     * null power type or null percentage leaves the battery icon as the holder last had it.
     */
    private void updateBatteryAndSignalIcons(HomeDeviceViewHolder holder, DeviceEntity entity) {
        if (entity == null) return;
        Integer batteryPercent = entity.getBatteryPercent();
        Integer powerType = entity.getPowerType();
        if (powerType != null && batteryPercent != null) {
            if (powerType != 0) {
                if (batteryPercent > 80 && batteryPercent <= 100) {
                    holder.getArcBatteryView().setImageResource(R.drawable.telrilor_body_electricity_5_n);
                } else if (batteryPercent > 60 && batteryPercent <= 80) {
                    holder.getArcBatteryView().setImageResource(R.drawable.telrilor_body_electricity_4_n);
                } else if (batteryPercent > 40 && batteryPercent <= 60) {
                    holder.getArcBatteryView().setImageResource(R.drawable.telrilor_body_electricity_3_n);
                } else if (batteryPercent > 20 && batteryPercent <= 40) {
                    holder.getArcBatteryView().setImageResource(R.drawable.telrilor_body_electricity_2_n);
                } else {
                    holder.getArcBatteryView().setImageResource(R.drawable.telrilor_body_electricity_1_n);
                }
            } else {
                holder.getArcBatteryView().setImageResource(R.drawable.telrilor_body_electricity_offline);
            }
        }
        /*
         * 判断主机连接状态
         * 网线>WiFi>蜂窝
         */
        if (entity.getEthState() != null && "Connect".equalsIgnoreCase(entity.getEthState())) {
            // States are compared without regard to case. If no connection reads "Connect", the
            // link icon is not touched, so a recycled card keeps the icon of the device it showed
            // before.
            holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_cable_n);
        } else if (entity.getWifiState() != null && "Connect".equalsIgnoreCase(entity.getWifiState())) {
            int wifiIntensity = entity.getWifiIntensity();
            // Strengths 1 and 2 share the weakest bar, 3 to 5 each step up one bar, and any other
            // value, such as 0 or 6, shows the failure icon.
            switch (wifiIntensity) {
                case 1:
                case 2: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_wifi_1_n);
                    break;
                }
                case 3: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_wifi_2_n);
                    break;
                }
                case 4: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_wifi_3_n);
                    break;
                }
                case 5: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_wifi_4_n);
                    break;
                }
                default: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_wifi_fail_n);
                    break;
                }
            }
        } else if (entity.getCellularState() != null && "Connect".equalsIgnoreCase(entity.getCellularState())) {
            int cellulIntensity = entity.getCellulIntensity();
            // Same mapping as the Wi-Fi switch above, using the cellular drawables.
            switch (cellulIntensity) {
                case 1:
                case 2: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_signal_1_n);
                    break;
                }
                case 3: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_signal_2_n);
                    break;
                }
                case 4: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_signal_3_n);
                    break;
                }
                case 5: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_signal_4_n);
                    break;
                }
                default: {
                    holder.getArcLinkStatusView().setImageResource(R.drawable.telrilor_body_signal_fail_n);
                    break;
                }
            }
        }
    }

    /**
     * Tells whether the holder's current adapter position indexes into elements (true) or devices
     * (false). getAdapterPosition returns -1 while the holder has no position, for example after
     * its row was removed and before the next layout, so click handlers and the parts loader call
     * this before they index a list.
     */
    private boolean checkHolderPosition(HomeDeviceViewHolder holder, boolean isElementList) {
        if (isElementList) {
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < elements.size()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < devices.size()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Hands the device's cloud entity, under the key "aboutGateDevice", and request code 100 to
     * the alarm gateway provider, using the activity given to the constructor. Called from the
     * parts area of type 14 cards.
     */
    private void startDeviceDetailPage(Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("aboutGateDevice", device.getCloudDevice());
        AppContext.getAlarmGateProvider().startAddDeviceWithExtras(activity, 100, bundle);
    }

    //id 本地<1000000 云设备 >=1000000
    @Override
    public int getItemViewType(int position) {
        // Tree mode: device rows give 9 for local and 10 for cloud by the id range noted above,
        // gateway-part rows give 12 and any other child gives 11. Card mode example: a cloud
        // device with id 1000007, type 0, no gateway parts, cloud type 2 and four channels skips
        // 13, 14 and 3 and returns 5, the cloud multi-channel card.
        LogUtil.d("HomeDeviceAdapter", "getItemViewType position:" + position);
        if (mode != null && mode.equals("home_mode_list")) {
            if (position >= 0 && position < elements.size()) {
                ListElement listElement = elements.get(position);
                // Parents are tested first, so a row flagged both as parent and as gateway still
                // gets 9 or 10.
                if (listElement.isMhasChild()) {
                    Device device = listElement.getDevice();
                    if (device == null) return 9;
                    if (device.getId() >= 1000000) {
                        //云设备
                        return 10;
                    } else {
                        //本地设备
                        return 9;
                    }
                } else if (listElement.isGateWay()) {
                    //网关
                    return 12;
                } else {
                    //通道
                    return 11;
                }
            }
            // A position outside elements falls back to 10, the cloud device layout.
            return 10;
        }
        if (position >= 0 && position < devices.size()) {
            Device device = devices.get(position);
            if (device.getId() >= 1000000) {
                int channelCount = device.getChannelCount();
                // A type 0 device counts as an XVR host only when it has at least one camera or
                // USB gateway part; without parts it falls through to the channel-count cases.
                if (device.getType() == 0 && ((device.getGatewayCameraPartInfos() != null && device.getGatewayCameraPartInfos().size() > 0)
                        || (device.getGatewayUsbPartInfos() != null && device.getGatewayUsbPartInfos().size() > 0))) {
                    // 云 XVR 主机
                    return 13;
                } else if (device.getCloudDevice().getDeviceType() == 11) {
                    // 云  ArC 主机
                    return 14;
                } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 6) {
                    // A cloud type 6 device that reaches this test gets the no-channel card
                    // whatever its channel count.
                    return 3;
                } else if (channelCount > 1) {
                    return 5;
                } else if (channelCount == 1) {
                    return 4;
                } else {
                    return 3;
                }
            } else {
                int channelCount = device.getChannelCount();
                // Local types 2 and 3 both become card 6; onBindViewHolder tells them apart again
                // by type when drawing.
                if (device.getType() != 2 && device.getType() != 3) {
                    if (device.getType() == 0 && ((device.getGatewayCameraPartInfos() != null && device.getGatewayCameraPartInfos().size() > 0)
                            || (device.getGatewayUsbPartInfos() != null && device.getGatewayUsbPartInfos().size() > 0))) {
                        //本地Xvr 主机
                        return 7;
                    } else if (device.getType() == 4) {
                        //门禁主机
                        return 8;
                    } else {
                        // Remaining local devices go by channel count: 3 channels gives 2, exactly
                        // 1 gives 1, and 0 or a negative count gives 0.
                        if (channelCount > 1) {
                            return 2;
                        } else if (channelCount == 1) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                } else {
                    //报警主机 或 别墅主机
                    return 6;
                }
            }
        }
        // A position outside devices in card mode falls back to 0, the local no-channel card.
        return 0;
    }

    /**
     * Expands or collapses the parent row at position and swaps the arrow on view, if one is given
     * (refreshDatas re-expands rows without one). Rows that are not parents are ignored.
     * notifyDataSetChanged redraws everything because the following rows shift.
     */
    public void toggleExpand(int position, ImageView view) {

        // position has to be a valid index into elements, or get throws IndexOutOfBoundsException.
        ListElement item = elements.get(position);
        for (ListElement Element : expandedElements) {
            if (Element.isExpanded()) {
                break;
            }
        }
        LogUtil.d("HomeDeviceAdapter", "listItemClickAction is enter isMhasChild:" + item.isMhasChild() + "--isExpanded:" + item.isExpanded());
        if (item.isMhasChild()) {//是父节点
            if (item.isExpanded()) {//是父节点，收缩
                // Collapsing sets the arrow on view without a null check, so view has to be
                // non-null on this path.
                item.setExpanded(false);
                List<ListElement> listArray = new ArrayList<>();
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.menu_body_up_n));
                //找出此级别下的所有子菜单移除
                for (int i = position + 1; i < elements.size(); i++) {
                    if (item.getLevel() < elements.get(i).getLevel()) {
                        listArray.add(elements.get(i));
                    } else {
                        break;
                    }
                }
                // The rows are collected first and removed afterwards, because removing them
                // inside the index loop would shift the rows still to be checked.
                elements.removeAll(listArray);
                notifyDataSetChanged();
            } else {//是父节点，展开
                if (view != null) {
                    view.setImageDrawable(context.getResources().getDrawable(R.drawable.menu_body_down_n));
                }
                item.setExpanded(true);
                // Inserted children get the parent's level plus one and are marked collapsed,
                // whatever they held from an earlier expand.
                int level = item.getLevel() + 1;
                // Walks expandedElements from the end and inserts each match at position + 1, so
                // later matches are pushed down and the children keep their stored order: children
                // A, B, C are inserted as C, then B before C, then A before B. The loop stops
                // before index 0, which after refreshDatas holds the first device row.
                int i = expandedElements.size() - 1;
                while (i > 0) {
                    int isFavorite = item.getIsFavorite();
                    // A child matches when its parent id equals this row's id and its favorite
                    // flag equals the parent's.
                    if (item.getId() == expandedElements.get(i).getParent() && expandedElements.get(i).getIsFavorite() == isFavorite) {
                        expandedElements.get(i).setLevel(level);
                        expandedElements.get(i).setExpanded(false);
                        elements.add(position + 1, expandedElements.get(i));
                    }
                    i--;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * True for local types 2, 3 and 4, the device kinds that buildListElements gives no channel
     * rows; null gives false.
     */
    public boolean isAlarmOrAccessDevice(Device pDevice) {
        if (pDevice != null) {
            if (pDevice.getType() == 2 || pDevice.getType() == 4 || pDevice.getType() == 3) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Redraws the first entry of devices whose IP equals ip; an unmatched IP changes nothing. ip
     * has to be non-null, because equals is called on it. The index found is a position in
     * devices, which is the adapter position in card mode.
     */
    public void notifyDeviceChangedByIp(String ip) {
        int targetItem = -1;
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            if (ip.equals(device.getIp())) {
                targetItem = i;
                break;
            }
        }
        if (targetItem != -1) {
            notifyItemChanged(targetItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDeviceViewHolder holder, int position) {
        // Works from getAdapterPosition rather than the position argument, and recomputes the view
        // type from it instead of reading the holder's type; the argument is still used for the
        // footer test and in some log lines.
        LogUtil.d("HomeDeviceAdapter", "onBindViewHolder is enter homeDeviceViewHolder" + holder.getAdapterPosition() + "--position:" + position + "--getLayoutPosition:" + holder.getLayoutPosition() + "--" + holder.getItemViewType());
        int itemViewType = getItemViewType(holder.getAdapterPosition());
        int viewHolderPosition = holder.getAdapterPosition();
        if (mode != null && mode.equals("home_mode_list")) {
            Device device = elements.get(viewHolderPosition).getDevice();
            if (itemViewType == 9) {//本地设备
                holder.getNameView().setText(elements.get(viewHolderPosition).getName());
                if (elements.get(viewHolderPosition).getLevel() == 0 && !elements.get(viewHolderPosition).isMhasChild()) {//根目录下无子节点
                    holder.getExpandView().setVisibility(View.GONE);
                    holder.getImageView().setVisibility(View.VISIBLE);
                    holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_livepreview_n));
                } else if (elements.get(viewHolderPosition).getLevel() == 0 && elements.get(viewHolderPosition).isMhasChild()) {//根目录下级别的父节点
                    // Root device rows pick their icon by local type: 4 the access drawable, 1 the
                    // vto drawable with play-all, 2 and 3 the alarm box drawable, and type 0 with
                    // one channel the live-preview drawable. Only rows that match none of these
                    // get the expand arrow, pointing down when open and up when closed.
                    if (device.getType() == 4) {
                        holder.getPlayAllView().setVisibility(View.GONE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_access_n));
                    } else if (device.getType() == 1) {
                        holder.getPlayAllView().setVisibility(View.VISIBLE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_vto_n));
                    } else if (device.getType() == 2 || device.getType() == 3) {
                        holder.getPlayAllView().setVisibility(View.GONE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_alrambox_n));
                    } else if (device.getType() == 0 && device.getChannelCount() == 1) {
                        holder.getPlayAllView().setVisibility(View.VISIBLE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_livepreview_n));
                    } else {
                        holder.getImageView().setVisibility(View.GONE);
                        holder.getExpandView().setVisibility(View.VISIBLE);
                        holder.getPlayAllView().setVisibility(View.VISIBLE);
                        if (elements.get(viewHolderPosition).isExpanded()) {
                            holder.getExpandView().setImageDrawable(context.getResources().getDrawable(R.drawable.menu_body_down_n));
                        } else {
                            holder.getExpandView().setImageDrawable(context.getDrawable(R.drawable.menu_body_up_n));
                        }
                    }
                }
                // Only local access rows (type 4) and alarm rows (types 2 and 3) respond to a tap
                // on the whole row. A recycled holder keeps any handler it had before, but with
                // clicking turned off the row no longer responds to it.
                if ((checkHolderPosition(holder, true) && elements.get(holder.getAdapterPosition()).getDevice().getType() == 4) || device.getType() == 2 || device.getType() == 3) {
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDeviceClick(elements.get(holder.getAdapterPosition()).getDevice());
                            }
                        }
                    });
                } else {
                    if (holder.getRootView() != null) {
                        holder.getRootView().setClickable(false);
                    }
                }
            } else if (itemViewType == 10) {//云设备
                holder.getNameView().setText(elements.get(viewHolderPosition).getName());
                // The second line shows the shared-by-others text for shared devices. Otherwise it
                // shows the account's display name, passed through StringHelper.getSecretEmail and
                // inserted into the prefix format string.
                if (device.getCloudDevice().getIsShared() == 1) {
                    String sharedTo = context.getResources().getString(StringIds.device_moudle_clouddev_othershare);
                    holder.getMailView().setText(sharedTo);
                } else {
                    String showUserName = StringHelper.getSecretEmail(AppContext.getUserInfo().getShowUsername());
                    String cloudDevShowItemName = context.getResources().getString(StringIds.device_moudle_clouddev_prefiex);
                    String cloudDevShowName = String.format(cloudDevShowItemName, showUserName);
                    holder.getMailView().setText(cloudDevShowName);
                }
                if (elements.get(viewHolderPosition).getLevel() == 0 && !elements.get(viewHolderPosition).isMhasChild()) {//根目录下无子节点
                    holder.getExpandView().setVisibility(View.GONE);
                    holder.getImageView().setVisibility(View.VISIBLE);
                    holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_livepreview_n));
                } else if (elements.get(viewHolderPosition).getLevel() == 0 && elements.get(viewHolderPosition).isMhasChild()) {//根目录下级别的父节点
                    // Cloud types 6, 5 and 12 get the vto drawable and type 11 the alarm box
                    // drawable, none of them with an arrow or play-all. Only rows that are none of
                    // these, and not type 0 with a single channel, can be expanded.
                    if (elements.get(viewHolderPosition) != null && elements.get(viewHolderPosition).getDevice().getCloudDevice() != null && elements.get(viewHolderPosition).getDevice().getCloudDevice().getDeviceType() == 6) {
                        holder.getPlayAllView().setVisibility(View.GONE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_vto_n));
                    } else if (elements.get(viewHolderPosition).getDevice().getCloudDevice() != null && (elements.get(viewHolderPosition).getDevice().getCloudDevice().getDeviceType() == 5 || elements.get(viewHolderPosition).getDevice().getCloudDevice().getDeviceType() == 12)) {
                        holder.getPlayAllView().setVisibility(View.GONE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_vto_n));
                    } else if (device.getCloudDevice().getDeviceType() == 11) {
                        holder.getPlayAllView().setVisibility(View.GONE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_alrambox_n));
                    } else if (device.getType() == 0 && device.getChannelCount() == 1) {
                        holder.getPlayAllView().setVisibility(View.VISIBLE);
                        holder.getExpandView().setVisibility(View.GONE);
                        holder.getImageView().setVisibility(View.VISIBLE);
                        holder.getImageView().setImageDrawable(context.getDrawable(R.drawable.common_list_livepreview_n));
                    } else {
                        holder.getPlayAllView().setVisibility(View.VISIBLE);
                        holder.getExpandView().setVisibility(View.VISIBLE);
                        holder.getImageView().setVisibility(View.GONE);
                        if (elements.get(viewHolderPosition).isExpanded()) {
                            holder.getExpandView().setImageDrawable(context.getResources().getDrawable(R.drawable.menu_body_down_n));
                        } else {
                            holder.getExpandView().setImageDrawable(context.getDrawable(R.drawable.menu_body_up_n));
                        }
                    }
                }
                // Tap handlers by cloud type: 5 calls onDeviceClick, 11 calls onArcDeviceClick and
                // 12 calls onDeviceSecondaryClick. Other cloud rows have their handler removed and
                // clicking turned off.
                if ((checkHolderPosition(holder, true) && elements.get(holder.getAdapterPosition()) != null && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice() != null && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice().getDeviceType() == 5)) {
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDeviceClick(elements.get(holder.getAdapterPosition()).getDevice());
                            }
                        }
                    });
                } else if ((checkHolderPosition(holder, true) && elements.get(holder.getAdapterPosition()) != null && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice() != null && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice().getDeviceType() == 11)) {
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                Device targetDevice = elements.get(holder.getAdapterPosition()).getDevice();
                                if (targetDevice != null) {
                                    listener.onArcDeviceClick(targetDevice);
                                }
                            }
                        }
                    });
                } else if ((checkHolderPosition(holder, true) && elements.get(holder.getAdapterPosition()) != null && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice() != null && elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice().getDeviceType() == 12)) {
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDeviceSecondaryClick(elements.get(holder.getAdapterPosition()).getDevice());
                            }
                        }
                    });
                } else {
                    holder.getRootView().setOnClickListener(null);
                    holder.getRootView().setClickable(false);
                }
                // Runs after the tap handlers. A row whose isOnline is the string "false" is
                // dimmed to half opacity and made non-clickable, overriding the clickable state
                // that setOnClickListener sets; any other value restores full opacity and
                // clickability.
                if (checkHolderPosition(holder, true) && elements.get(holder.getAdapterPosition()) != null && "false".equals(elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice().getIsOnline())) {
                    holder.getRootView().setAlpha(0.5f);
                    holder.getRootView().setClickable(false);
                } else {
                    holder.getRootView().setAlpha(1.0f);
                    holder.getRootView().setClickable(true);
                }
            } else if (itemViewType == 11) {//通道
                // Channel rows dim with their device's online state but keep their tap handler,
                // which sends the row's id and name with its device.
                DeviceEntity entity = elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice();
                holder.getNameView().setText(elements.get(holder.getAdapterPosition()).getName());
                holder.getChannelIconView().setImageDrawable(context.getDrawable(R.drawable.common_list_channel_n));
                if (checkHolderPosition(holder, true)) {
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onChannelClick(elements.get(holder.getAdapterPosition()).getId(), elements.get(holder.getAdapterPosition()).getName(), elements.get(holder.getAdapterPosition()).getDevice(), holder.getChannelView());
                            }
                        }
                    });
                }
                // Only an explicit "false" dims the row; a missing entity or any other value shows
                // it at full opacity.
                if (entity != null && "false".equals(entity.getIsOnline())) {
                    holder.getRootView().setAlpha(0.5f);
                } else {
                    holder.getRootView().setAlpha(1.0f);
                }
            } else if (itemViewType == 12) {//网关
                DeviceEntity vto = elements.get(holder.getAdapterPosition()).getDevice().getCloudDevice();
                GatewayInfo gatewayInfo = elements.get(holder.getAdapterPosition()).getGatewayInfo();
                // Part type 0 draws the camera icon and type 1 the USB icon, each with the part's
                // name. Any other type leaves the icon and name from whatever row the holder
                // showed before.
                if (gatewayInfo.getType() == 0) {//摄像机网关
                    LogUtil.d("HomeDeviceAdapter", "gatewayInfo.getType() 0 position:" + position);
                    holder.getChannelIconView().setImageDrawable(context.getDrawable(R.drawable.devicemanager_xvr_list_camera_n));
                    holder.getNameView().setText(gatewayInfo.getName());
                } else if (gatewayInfo.getType() == 1) {//USB传感器网关
                    LogUtil.d("HomeDeviceAdapter", "gatewayInfo.getType() 1 position:" + position);
                    holder.getChannelIconView().setImageDrawable(context.getDrawable(R.drawable.devicemanager_xvr_list_usb_n));
                    holder.getNameView().setText(gatewayInfo.getName());
                }
                if (vto != null && "false".equals(vto.getIsOnline())) {
                    holder.getRootView().setAlpha(0.5f);
                } else {
                    holder.getRootView().setAlpha(1.0f);
                }
                // The handler reads the row at tap time, so it reports the part now at this
                // position even if rows above were added or removed after binding.
                if (checkHolderPosition(holder, true)) {
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d("HomeDeviceAdapter", "ITEM_DEVICE_LIST_GATEWAY onBindViewHolder getType:" + "--position:" + position + "--getAdapterPosition:" + holder.getAdapterPosition());
                            if (listener != null) {
                                listener.onGatewayPartClick(elements.get(holder.getAdapterPosition()).getDevice(), elements.get(holder.getAdapterPosition()).getGatewayInfo());
                            }
                        }
                    });
                }
            }
            // The arrow gets a toggle handler only while it is visible. The position is read at
            // tap time, because expanding or collapsing rows above shifts it after binding.
            if (checkHolderPosition(holder, true) && holder.getExpandView() != null && holder.getExpandView().getVisibility() == View.VISIBLE) {
                holder.getExpandView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        toggleExpand(adapterPosition, holder.getExpandView());
                    }
                });
            } else {
                if (holder.getExpandView() != null) {
                    holder.getExpandView().setClickable(false);
                }
            }
            // Only the last row shows the footer. toggleExpand's notifyDataSetChanged rebinds
            // every row, so the footer moves when rows are added or removed.
            if (position == elements.size() - 1) {
                holder.getFootView().setVisibility(View.VISIBLE);
            } else {
                holder.getFootView().setVisibility(View.GONE);
            }
        } else {
            if (devices != null) {
                // Card mode indexes devices directly with the adapter position.
                Device device = devices.get(viewHolderPosition);
                holder.getNameView().setText(device.getDeviceName());
                if (itemViewType == 3) {
                    //云端VTO
                    if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 6) {
                        // Only cloud type 6 cards dim when offline. Other no-channel cards are set
                        // back to full opacity, since the holder may have just shown an offline
                        // device.
                        if ("false".equals(device.getCloudDevice().getIsOnline())) {
                            holder.getRootView().setAlpha(0.5f);
                        } else {
                            holder.getRootView().setAlpha(1.0f);
                        }
                    } else {
                        holder.getRootView().setAlpha(1.0f);
                    }
                } else if (itemViewType == 14) {
                    // Status icons are drawn at once from the cached cloud entity; the parts list
                    // arrives later through loadArcAlarmParts.
                    bindArcDeviceStatus(holder, device);
                    //加载主机下的配件
                    loadArcAlarmParts(holder, device);
                } else if (itemViewType == 5 || itemViewType == 2) {
                    // One thumbnail path per channel, in channel order, so the strip's click index
                    // maps straight back into channelList. The strip gets a new adapter and layout
                    // manager on every bind.
                    List<String> imgUrl = new ArrayList<>();
                    List<Channel> channelList = device.getChannelList();
                    for (int i = 0; i < channelList.size(); i++) {
                        imgUrl.add(AppContext.getFileHelper().getThumbnailPath(device.getIp(), channelList.get(i).getNum(), device.isFromCloud(), CommonHelper.isIPType(device), device.getPort()));
                    }
                    ChannelImgAdapter channelImgAdapter = new ChannelImgAdapter(context, imgUrl);
                    holder.getChannelList().setAdapter(channelImgAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    // Makes the inner list recycle its item views when it is detached from the
                    // window, instead of keeping them attached to the layout manager.
                    linearLayoutManager.setRecycleChildrenOnDetach(true);
                    holder.getChannelList().setLayoutManager(linearLayoutManager);
                    // setOfflineHidden gets true when the entity says "true" or there is no cloud
                    // entity, and false only when it says "false".
                    if (device.getCloudDevice() != null && "true".equals(device.getCloudDevice().getIsOnline())) {
                        channelImgAdapter.setOfflineHidden(true);
                    } else if (device.getCloudDevice() != null && "false".equals(device.getCloudDevice().getIsOnline())) {
                        channelImgAdapter.setOfflineHidden(false);
                    } else {
                        channelImgAdapter.setOfflineHidden(true);
                    }
                    channelImgAdapter.setListener(new ChannelImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            if (listener != null) {
                                listener.onChannelClick(channelList.get(position).getId(), channelList.get(position).getName(), device, view);
                            }
                        }
                    });
                } else if (itemViewType == 4 || itemViewType == 1) {
                    List<Channel> channelList = device.getChannelList();
                    if (channelList != null && channelList.size() > 0) {
                        // Only the first channel is shown. Its cached thumbnail file is loaded by
                        // Picasso with the default background as placeholder and error image,
                        // decoded as RGB_565, which takes two bytes per pixel instead of four, and
                        // fitted to the view once it has been measured.
                        String imgUrl = AppContext.getFileHelper().getThumbnailPath(device.getIp(), channelList.get(0).getNum(), device.isFromCloud(), CommonHelper.isIPType(device), device.getPort());
                        final int defaultImage = R.drawable.menu_list_default_bg;
                        Picasso.with(context).load(new File(imgUrl)).placeholder(defaultImage).error(defaultImage).config(Bitmap.Config.RGB_565).fit().into(holder.getChannelView());
                        // Tapping the image opens the first channel and passes the thumbnail view
                        // as the anchor.
                        holder.getImageContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onChannelClick(channelList.get(0).getId(), channelList.get(0).getName(), device, holder.getChannelView());
                                }
                            }
                        });
                    }
                    // The offline overlay shows only when isOnline is "false". The last branch,
                    // also taken when there is no cloud entity, checks for the overlay because
                    // only the cloud single-channel holder looks it up.
                    if (device.getCloudDevice() != null && "true".equals(device.getCloudDevice().getIsOnline())) {
                        holder.getOfflineView().setVisibility(View.GONE);
                    } else if (device.getCloudDevice() != null && "false".equals(device.getCloudDevice().getIsOnline())) {
                        holder.getOfflineView().setVisibility(View.VISIBLE);
                    } else {
                        if (holder.getOfflineView() != null) {
                            holder.getOfflineView().setVisibility(View.GONE);
                        }
                    }
                } else if (itemViewType == 13 || itemViewType == 7) {
                    // Builds the same channel strip as the multi-channel cards, without the online
                    // handling, and then fills the part strips.
                    List<Channel> channelList = device.getChannelList();
                    List<String> imgUrl = new ArrayList<>();
                    for (int i = 0; i < channelList.size(); i++) {
                        imgUrl.add(AppContext.getFileHelper().getThumbnailPath(device.getIp(), channelList.get(i).getNum(), device.isFromCloud(), CommonHelper.isIPType(device), device.getPort()));
                    }
                    ChannelImgAdapter channelImgAdapter = new ChannelImgAdapter(context, imgUrl);
                    holder.getChannelList().setAdapter(channelImgAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    linearLayoutManager.setRecycleChildrenOnDetach(true);
                    holder.getChannelList().setLayoutManager(linearLayoutManager);
                    channelImgAdapter.setListener(new ChannelImgAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            if (listener != null) {
                                listener.onChannelClick(channelList.get(position).getId(), channelList.get(position).getName(), device, view);
                            }
                        }
                    });
                    List<GatewayInfo> xvrCameraParts = device.getGatewayCameraPartInfos();
                    List<GatewayInfo> xvrUsbParts = device.getGatewayUsbPartInfos();
                    // With both kinds of part, part1 shows USB parts and part2 camera parts. With
                    // one kind, part1 shows it and part2 is hidden; with neither, both are hidden.
                    // Each strip's click handler indexes the same list its adapter was given, so
                    // the click index maps to the right part.
                    if ((xvrCameraParts != null && xvrCameraParts.size() != 0) || (xvrUsbParts != null && xvrUsbParts.size() != 0)) {
                        //传感器和摄像机都有
                        if ((xvrCameraParts != null && xvrCameraParts.size() != 0) && (xvrUsbParts != null && xvrUsbParts.size() != 0)) {
                            holder.getPart1List().setVisibility(View.VISIBLE);
                            holder.getPart2List().setVisibility(View.VISIBLE);
                            XVRPartAdapter xvrPartAdapter1 = new XVRPartAdapter(context, xvrUsbParts, R.drawable.menu_list_default_usb_bg);
                            holder.getPart1List().setAdapter(xvrPartAdapter1);
                            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                            linearLayoutManager1.setRecycleChildrenOnDetach(true);
                            holder.getPart1List().setLayoutManager(linearLayoutManager1);
                            xvrPartAdapter1.setItemClickListener(new XVRPartAdapter.XVRPartItemClickListener() {
                                @Override
                                public void onPartClick(int index) {
                                    if (listener != null) {
                                        listener.onGatewayPartClick(device, xvrUsbParts.get(index));
                                    }
                                }
                            });
                            XVRPartAdapter xvrPartAdapter = new XVRPartAdapter(context, xvrCameraParts, R.drawable.menu_list_default_camera_bg);
                            holder.getPart2List().setAdapter(xvrPartAdapter);
                            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                            linearLayoutManager2.setRecycleChildrenOnDetach(true);
                            holder.getPart2List().setLayoutManager(linearLayoutManager2);
                            xvrPartAdapter.setItemClickListener(new XVRPartAdapter.XVRPartItemClickListener() {
                                @Override
                                public void onPartClick(int index) {
                                    if (listener != null) {
                                        listener.onGatewayPartClick(device, xvrCameraParts.get(index));
                                    }
                                }
                            });
                        } else {
                            holder.getPart1List().setVisibility(View.VISIBLE);
                            holder.getPart2List().setVisibility(View.GONE);
                            if (xvrCameraParts != null && xvrCameraParts.size() != 0) {//只有摄像机，没有传感器
                                XVRPartAdapter xvrPartAdapter = new XVRPartAdapter(context, xvrCameraParts, R.drawable.menu_list_default_camera_bg);
                                holder.getPart1List().setAdapter(xvrPartAdapter);
                                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                                linearLayoutManager3.setRecycleChildrenOnDetach(true);
                                holder.getPart1List().setLayoutManager(linearLayoutManager3);
                                xvrPartAdapter.setItemClickListener(new XVRPartAdapter.XVRPartItemClickListener() {
                                    @Override
                                    public void onPartClick(int index) {
                                        if (listener != null) {
                                            listener.onGatewayPartClick(device, xvrCameraParts.get(index));
                                        }
                                    }
                                });
                            } else {//只有传感器，没有摄像机
                                XVRPartAdapter xvrPartAdapter1 = new XVRPartAdapter(context, xvrUsbParts, R.drawable.menu_list_default_usb_bg);
                                holder.getPart1List().setAdapter(xvrPartAdapter1);
                                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                                linearLayoutManager1.setRecycleChildrenOnDetach(true);
                                holder.getPart1List().setLayoutManager(linearLayoutManager1);
                                xvrPartAdapter1.setItemClickListener(new XVRPartAdapter.XVRPartItemClickListener() {
                                    @Override
                                    public void onPartClick(int index) {
                                        if (listener != null) {
                                            listener.onGatewayPartClick(device, xvrUsbParts.get(index));
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        holder.getPart1List().setVisibility(View.GONE);
                        holder.getPart2List().setVisibility(View.GONE);
                    }
                } else if (itemViewType == 6) {
                    // Starts from 170 by 87 dp. Type 3 enlarges the container on tablets, while
                    // type 2 keeps this size on every layout.
                    setViewSize(holder.getTelriLorContainer(), 170, 87);
                    int deviceType = device.getType();
                    switch (deviceType) {
                        case 2: {
                            // Type 2 devices must be TelriLorDevice instances, or this cast throws
                            // ClassCastException.
                            TelriLorDevice pTelriLorDev = (TelriLorDevice) device;
                            // With child devices the container is replaced by a part strip, and a
                            // tap on any part reports the host device itself, not the part.
                            if (pTelriLorDev.getChildDevices().size() > 0) {//主机下有配件
                                holder.getTelriLorContainer().setVisibility(View.GONE);
                                holder.getChannelList().setVisibility(View.VISIBLE);
                                TelrilorPartAdapter telrilorPartAdapter = new TelrilorPartAdapter(context, pTelriLorDev.getChildDevices());
                                holder.getChannelList().setAdapter(telrilorPartAdapter);
                                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                                linearLayoutManager1.setRecycleChildrenOnDetach(true);
                                holder.getChannelList().setLayoutManager(linearLayoutManager1);
                                telrilorPartAdapter.setListener(new TelrilorPartAdapter.OnPartClickListener() {
                                    @Override
                                    public void onPartClick(int position) {
                                        if (listener != null) {
                                            listener.onDeviceClick(devices.get(holder.getAdapterPosition()));
                                        }
                                    }
                                });
                            } else {//主机下无配件
                                holder.getChannelList().setVisibility(View.GONE);
                                holder.getTelriLorContainer().setVisibility(View.VISIBLE);
                                holder.getDefaultView().setImageResource(R.drawable.menu_list_telrilor_bg);
                            }
                            break;
                        }
                        case 3: {
                            // Type 3 has no part strip and shows the alarm-host image, at 347 by
                            // 192 dp on tablets.
                            if (AppContext.getSettings().isTabletLayout()) {
                                setViewSize(holder.getTelriLorContainer(), 347, 192);
                            }
                            holder.getChannelList().setVisibility(View.GONE);
                            holder.getTelriLorContainer().setVisibility(View.VISIBLE);
                            holder.getDefaultView().setImageResource(R.drawable.menu_list_alarm_host_bg);
                            break;
                        }
                    }
                    // The container handler is attached for both types and resolves the device
                    // from the adapter position at tap time.
                    if (checkHolderPosition(holder, false)) {
                        holder.getTelriLorContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onDeviceClick(devices.get(holder.getAdapterPosition()));
                                }
                            }
                        });
                    }
                } else if (itemViewType == 8) {//门禁主机
                    // Access cards show nothing beyond the sized container, which opens the device
                    // on tap.
                    if (AppContext.getSettings().isTabletLayout()) {
                        setViewSize(holder.getAccessContainer(), 347, 192);
                    } else {
                        setViewSize(holder.getAccessContainer(), 170, 87);
                    }
                    holder.getAccessContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDeviceClick(devices.get(holder.getAdapterPosition()));
                            }
                        }
                    });
                }
                // Cloud cards of every type get the same shared-or-owner line that cloud rows get
                // in tree mode.
                if (device.getId() >= 1000000) {
                    if (device.getCloudDevice().getIsShared() == 1) {
                        String sharedTo = context.getResources().getString(StringIds.device_moudle_clouddev_othershare);
                        holder.getMailView().setText(sharedTo);
                    } else {
                        String showUserName = StringHelper.getSecretEmail(AppContext.getUserInfo().getShowUsername());
                        String cloudDevShowItemName = context.getResources().getString(StringIds.device_moudle_clouddev_prefiex);
                        String cloudDevShowName = String.format(cloudDevShowItemName, showUserName);
                        holder.getMailView().setText(cloudDevShowName);
                    }
                }
            }
        }
        // Play-all and more are wired in both modes. At tap time the handler tests the mode again;
        // when the tree-mode check fails it tries the position against devices instead.
        if (holder.getPlayAllView() != null) {
            holder.getPlayAllView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (mode != null && mode.equals("home_mode_list") && checkHolderPosition(holder, true)) {
                            listener.onDeviceClick(elements.get(holder.getAdapterPosition()).getDevice());
                        } else if (checkHolderPosition(holder, false)) {
                            listener.onDeviceClick(devices.get(holder.getAdapterPosition()));
                        }
                    }
                }
            });
        }
        if (holder.getMoreView() != null) {
            holder.getMoreView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        LogUtil.d("HomeDeviceAdapter", "more onClick viewHolderPosition:" + holder.getAdapterPosition());
                        if (mode != null && mode.equals("home_mode_list") && checkHolderPosition(holder, true)) {
                            listener.onMoreClick(holder.getMoreView(), elements.get(holder.getAdapterPosition()).getDevice());
                        } else if (checkHolderPosition(holder, false)) {
                            listener.onMoreClick(holder.getMoreView(), devices.get(holder.getAdapterPosition()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Changes the view's current layout params, which have to exist already, and sets them back so
     * the new size applies on the next layout. Sizes are given in dp and converted with
     * DisplayUtil.dp2px.
     */
    private void setViewSize(View view, int widthDp, int heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DisplayUtil.dp2px(context, widthDp);
        params.height = DisplayUtil.dp2px(context, heightDp);
        view.setLayoutParams(params);
    }

    /**
     * Created on the first parts load and reused by every later one; each load passes its own task
     * to createThread.
     */
    private RxThread rxThread;

    /**
     * Does nothing for holders without a parts area. The Handler is created during binding on the
     * main thread, so handleMessage runs there and may touch views, while doTask queries
     * AlarmPartManager with the device's serial number and posts the list back through the
     * handler.
     */
    private void loadArcAlarmParts(@NonNull HomeDeviceViewHolder holder, Device device) {
        if (holder.getArcFittingsContainer() != null) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // The holder may have been recycled for another card while the parts were
                    // loading. Comparing by identity with the device captured at bind time drops
                    // results that no longer belong to this card.
                    if (!checkHolderPosition(holder, false) || devices.get(holder.getAdapterPosition()) != device) {
                        return;
                    }
                    List arcAlarmParts = (List) msg.obj;
                    // Only the string "true" counts as online; a missing entity or any other value
                    // counts as offline.
                    boolean isDeviceOnline = device.getCloudDevice() != null && "true".equals(device.getCloudDevice().getIsOnline());
                    LogUtil.i("check arc device: " + device.getCloudDevice().getSN() + " isDeviceOnline: " + isDeviceOnline);
                    // Three outcomes: a non-empty list fills the strip, whose entries open the
                    // device and whose add-part entry opens the detail page; a null or empty list
                    // on an online device shows the fittings area, which leads to the detail page;
                    // otherwise the fittings area opens the device and the offline overlay is
                    // shown.
                    if (arcAlarmParts != null && arcAlarmParts.size() > 0) {
                        holder.getArcOfflineContainer().setVisibility(View.GONE);
                        holder.getChannelList().setVisibility(View.VISIBLE);
                        holder.getArcFittingsContainer().setVisibility(View.GONE);
                        // A new part adapter is built for each load and told whether the device is
                        // online; it gets the list through refreshDatas after its layout manager
                        // is set.
                        ArcAlarmPartAdapter arcAlarmPartAdapter = new ArcAlarmPartAdapter(R.layout.device_module_item_arc_alarm_part, isDeviceOnline);
                        holder.getChannelList().setAdapter(arcAlarmPartAdapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                        linearLayoutManager.setRecycleChildrenOnDetach(true);
                        holder.getChannelList().setLayoutManager(linearLayoutManager);
                        arcAlarmPartAdapter.refreshDatas(arcAlarmParts);
                        arcAlarmPartAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if (listener != null) {
                                    listener.onArcDeviceClick(device);
                                }
                            }
                        });
                        arcAlarmPartAdapter.setOnAddPartListener(new ArcAlarmPartAdapter.OnAddPartListener() {
                            @Override
                            public void onPartDetailClick() {
                                startDeviceDetailPage(device);
                            }
                        });
                    } else if (isDeviceOnline) {
                        holder.getArcOfflineContainer().setVisibility(View.GONE);
                        holder.getChannelList().setVisibility(View.GONE);
                        holder.getArcFittingsContainer().setVisibility(View.VISIBLE);
                        holder.getArcFittingsContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startDeviceDetailPage(device);
                            }
                        });
                    } else {
                        holder.getChannelList().setVisibility(View.GONE);
                        holder.getArcFittingsContainer().setVisibility(View.VISIBLE);
                        holder.getArcFittingsContainer().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onArcDeviceClick(device);
                                }
                            }
                        });
                        holder.getArcOfflineContainer().setVisibility(View.VISIBLE);
                    }
                }
            };
            BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() {
                    List arcDeviceGateWayParts = AlarmPartManager.getInstance().getArcGatewayParts(context, device.getCloudDevice().getSN());
                    LogUtil.i("check arc device: " + device.getCloudDevice().getSN() + " arcDeviceGateWayParts: " + arcDeviceGateWayParts);
                    // handleMessage does not check the message code 1; the list travels in obj.
                    handler.obtainMessage(1, arcDeviceGateWayParts).sendToTarget();
                }
            };
            if (rxThread == null) {
                rxThread = new RxThread();
            }
            rxThread.createThread(rxOnSubscribe);
        }
    }

    /**
     * Draws the battery and link icons, then hides the link icon unless isOnline is "true".
     * Without a cloud entity nothing is changed.
     */
    private void bindArcDeviceStatus(HomeDeviceViewHolder holder, Device device) {
        DeviceEntity deviceEntity = device.getCloudDevice();
        if (device.getCloudDevice() != null) {
            updateBatteryAndSignalIcons(holder, deviceEntity);
            if ("true".equals(device.getCloudDevice().getIsOnline())) {
                holder.getArcLinkStatusView().setVisibility(View.VISIBLE);
            } else {
                holder.getArcLinkStatusView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull HomeDeviceViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    @NonNull
    public HomeDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tree mode's channel and gateway rows share one layout. Unknown types fall back to the
        // local device layout in tree mode and to the cloud multi-channel layout in card mode. The
        // holder is given the type so it looks up the matching views.
        LogUtil.d("HomeDeviceAdapter", "onCreateViewHolder is enter viewType" + viewType);
        if (mode != null && mode.equals("home_mode_list")) {
            if (viewType == 9) {
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_list_local_device, parent, false), viewType);
            } else if (viewType == 10) {
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_list_cloud_device, parent, false), viewType);
            } else if (viewType == 11) {
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_list_channel, parent, false), viewType);
            } else if (viewType == 12) {
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_list_channel, parent, false), viewType);
            } else {
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_list_local_device, parent, false), viewType);
            }
        } else {
            if (viewType == 0) {//本地无通道主机
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_local_no_channel, parent, false), viewType);
            } else if (viewType == 1) {//本地一个通道主机
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_local_one_channel, parent, false), viewType);
            } else if (viewType == 2) {//DVR NVR
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_local_more_channel, parent, false), viewType);
            } else if (viewType == 3) {//云端无通道主机
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_cloud_no_channel, parent, false), viewType);
            } else if (viewType == 4) {//云端一个通道主机
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_cloud_one_channel, parent, false), viewType);
            } else if (viewType == 5) {//云端 DVR NVR
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_cloud_more_channel, parent, false), viewType);
            } else if (viewType == 6) {//安防主机  配件
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_local_telrilor_have_parts, parent, false), viewType);
            } else if (viewType == 7) {//主机配件
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_local_xvr_have_parts, parent, false), viewType);
            } else if (viewType == 8) {//门禁主机
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_local_access, parent, false), viewType);
            } else if (viewType == 13) {//云 XVR 主机
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_cloud_xvr_have_parts, parent, false), viewType);
            } else if (viewType == 14) {//云 ArC 主机
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_cloud_arc_have_parts, parent, false), viewType);
            } else {
                return new HomeDeviceViewHolder(inflater.inflate(R.layout.device_module_item_cloud_more_channel, parent, false), viewType);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot rather than the device once rows are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the list of the current mode; a null list counts as zero.
        int count = 0;
        if (mode != null && mode.equals("home_mode_list")) {
            if (elements != null) {
                count = elements.size();
            }
        } else {
            if (devices != null) {
                count = devices.size();
            }
        }
        return count;
    }

    /**
     * Holds the views that one layout type uses. Views not looked up for a type stay null, so
     * getters can return null, and bind code checks the ones it may meet on other types.
     */
    public class HomeDeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private ImageView expandView;
        private ImageView moreView;
        private RecyclerView channelList;
        private AppCompatImageView defaultView;
        private View accessContainer;
        private AppCompatImageView channelView;
        private TextView mailView;
        private View offlineView;
        private RelativeLayout playAllView;
        private View telriLorContainer;
        private View rootView;
        private ImageView channelIconView;
        private View imageContainer;
        private RecyclerView part1List;
        private RecyclerView part2List;
        private View footView;
        private View arcOfflineContainer;
        private View arcFittingsContainer;
        private ImageView arcBatteryView;
        private ImageView arcLinkStatusView;

        public HomeDeviceViewHolder(View itemView, int viewType) {
            super(itemView);
            // Tree-mode types 9 to 12 look up their views here, and every tree-mode holder also
            // looks up the footer.
            if (mode != null && mode.equals("home_mode_list")) {
                if (viewType == 9) {//本地设备
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);
                    expandView = itemView.findViewById(R.id.item_iv_expend_channel);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    imageView = itemView.findViewById(R.id.item_iv_device_img);
                } else if (viewType == 10) {//云设备
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    mailView = itemView.findViewById(R.id.item_tv_device_mail);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);
                    expandView = itemView.findViewById(R.id.item_iv_expend_channel);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    imageContainer = itemView.findViewById(R.id.item_device_img_container);
                    imageView = itemView.findViewById(R.id.item_iv_device_img);
                } else if (viewType == 11) {//通道
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    channelIconView = itemView.findViewById(R.id.item_iv_channel_icon);
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                } else if (viewType == 12) {//网关
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    channelIconView = itemView.findViewById(R.id.item_iv_channel_icon);
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                }
                footView = itemView.findViewById(R.id.foot_view);
            } else {
                if (viewType == 0) {//本地无通道主机
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                } else if (viewType == 14) {//云 ARC 主机
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    mailView = itemView.findViewById(R.id.item_tv_device_mail);
                    // For this type channelList points at the fittings strip, so the parts loader
                    // fills it through getChannelList.
                    channelList = itemView.findViewById(R.id.item_rv_device_fittings);
                    arcFittingsContainer = itemView.findViewById(R.id.item_rl_arc_fittings_container);
                    arcOfflineContainer = itemView.findViewById(R.id.item_rl_device_offline_container);
                    arcBatteryView = itemView.findViewById(R.id.item_iv_device_arc_battery_img);
                    arcLinkStatusView = itemView.findViewById(R.id.item_iv_device_arc_link_status_img);
                } else if (viewType == 1) {//本地一个通道主机
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    channelView = itemView.findViewById(R.id.item_iv_device_channel);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);

                    imageContainer = itemView.findViewById(R.id.item_device_img_container);
                    // The width is changed on the params the inflater attached, before the view is
                    // first laid out.
                    ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                    if (AppContext.getSettings().isTabletLayout()) {
                        layoutParams.width = DisplayUtil.dp2px(context, 347);
                    } else {
                        // Tablet layouts get a fixed 347 dp width instead.
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                } else if (viewType == 2) {//DVR NVR
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    channelList = itemView.findViewById(R.id.item_rv_device_channel);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);
                } else if (viewType == 3) {//云端无通道主机
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    mailView = itemView.findViewById(R.id.item_tv_device_mail);
                } else if (viewType == 4) {//云端一个通道主机
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    channelView = itemView.findViewById(R.id.item_iv_device_channel);
                    mailView = itemView.findViewById(R.id.item_tv_device_mail);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);
                    imageContainer = itemView.findViewById(R.id.item_device_img_container);
                    ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                    if (AppContext.getSettings().isTabletLayout()) {
                        layoutParams.width = DisplayUtil.dp2px(context, 347);
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    // Only this type looks up the offline overlay, so getOfflineView returns null
                    // for every other type.
                    offlineView = itemView.findViewById(R.id.item_rl_device_offline_container);
                } else if (viewType == 5) {//云端 DVR NVR
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    mailView = itemView.findViewById(R.id.item_tv_device_mail);
                    channelList = itemView.findViewById(R.id.item_rv_device_channel);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);
                } else if (viewType == 6) {//安防主机  配件
                    rootView = itemView.findViewById(R.id.item_cl_device_root);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    // For alarm hosts this strip holds the child devices rather than channels.
                    channelList = itemView.findViewById(R.id.item_rv_device_channel);
                    defaultView = itemView.findViewById(R.id.item_iv_device_default);
                    telriLorContainer = itemView.findViewById(R.id.item_rl_alarm_box_container);
                } else if (viewType == 7) {//主机配件
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    channelList = itemView.findViewById(R.id.item_rv_device_channel);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);
                    part1List = itemView.findViewById(R.id.item_rv_device_part1);
                    part2List = itemView.findViewById(R.id.item_rv_device_part2);
                } else if (viewType == 13) {//云XVR
                    mailView = itemView.findViewById(R.id.item_tv_device_mail);
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    channelList = itemView.findViewById(R.id.item_rv_device_channel);
                    playAllView = itemView.findViewById(R.id.item_iv_device_playall);
                    part1List = itemView.findViewById(R.id.item_rv_device_part1);
                    part2List = itemView.findViewById(R.id.item_rv_device_part2);
                } else if (viewType == 8) {//门禁主机
                    nameView = itemView.findViewById(R.id.item_tv_device_name);
                    moreView = itemView.findViewById(R.id.item_iv_device_more);
                    accessContainer = itemView.findViewById(R.id.item_rl_access_container);
                }
            }
        }

        public ImageView getChannelIconView() {
            return channelIconView;
        }

        public AppCompatImageView getDefaultView() {
            return defaultView;
        }

        public View getAccessContainer() {
            return accessContainer;
        }

        public RecyclerView getPart1List() {
            return part1List;
        }

        public RecyclerView getPart2List() {
            return part2List;
        }

        public View getTelriLorContainer() {
            return telriLorContainer;
        }

        public View getOfflineView() {
            return offlineView;
        }

        public AppCompatImageView getChannelView() {
            return channelView;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getMailView() {
            return mailView;
        }

        /**
         * For type 14 this is the fittings strip; for other types it is the channel strip or, on
         * type 6, the part strip.
         */
        public RecyclerView getChannelList() {
            return channelList;
        }

        public TextView getNameView() {
            return nameView;
        }

        public ImageView getMoreView() {
            return moreView;
        }

        public RelativeLayout getPlayAllView() {
            return playAllView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ImageView getExpandView() {
            return expandView;
        }

        public View getImageContainer() {
            return imageContainer;
        }

        public View getFootView() {
            return footView;
        }

        public View getArcFittingsContainer() {
            return arcFittingsContainer;
        }

        public View getArcOfflineContainer() {
            return arcOfflineContainer;
        }

        public ImageView getArcBatteryView() {
            return arcBatteryView;
        }

        public ImageView getArcLinkStatusView() {
            return arcLinkStatusView;
        }
    }

    /**
     * Clears and refills in place the list passed to the constructor, then rebuilds both tree
     * lists from scratch, with the device rows that were expanded expanded again (a reload, such as
     * the one a device's gateway parts bring, doesn't fold a card the user opened). A null argument
     * leaves everything unchanged. synchronized orders calls
     * to this method only with each other.
     */
    public synchronized void refreshDatas(List<Device> datas) {
        LogUtil.d("HomeDeviceAdapter", "refreshDatas is enter datas:" + datas);
        if (datas != null) {
            // The cards the user opened stay open across the reload.
            List<Integer> opened = new ArrayList<>();
            // Only device rows that are open are remembered, by id, because child rows are rebuilt
            // collapsed.
            for (ListElement element : elements) {
                if (element.isMhasChild() && element.isExpanded()) {
                    opened.add(element.getId());
                }
            }
            this.devices.clear();
            this.devices.addAll(datas);
            // Both tree lists are emptied before buildListElements, which only appends.
            this.elements.clear();
            this.expandedElements.clear();
            this.buildListElements(datas);
            // Walks from the end, so opening a row, which inserts its children after it, leaves
            // the indices of rows not yet visited unchanged. Example: with rows 0 and 3 to reopen,
            // row 3 opens first and its children land at 4 onward, so row 0 is still at 0.
            for (int i = elements.size() - 1; i >= 0; i--) {
                if (opened.contains(elements.get(i).getId())) {
                    toggleExpand(i, null);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Handlers read this field at tap time, so a new listener takes effect for rows that are
     * already bound.
     */
    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends a device row and its child rows for each device; a null list returns
     * expandedElements unchanged. It does not clear anything first, so calling it outside
     * refreshDatas adds the rows a second time.
     */
    public List<ListElement> buildListElements(List<Device> devices) {
        if (devices == null) {
            return expandedElements;
        }
        List<Device> datas = new ArrayList<>();
        datas.addAll(devices);
        for (Device dev : datas) {
            ArrayList<ListElement> channelList = new ArrayList<ListElement>();
            int deviceID = dev.getId();
            String deviceName = dev.getDeviceName();
            boolean isShare = false;
            int catalog = -2;
            // Cloud devices take their id, name and shared flag from the cloud entity. The id is
            // offset by 1000000, so cloud id 42 becomes 1000042, and catalog becomes -5 instead of
            // -2.
            if (dev.isFromCloud()) {
                DeviceEntity cloudDev = dev.getCloudDevice();
                deviceID = cloudDev.getId() + 1000000;
                deviceName = cloudDev.getDeviceName();
                isShare = cloudDev.getIsShared() == 1;
                catalog = -5;
            }
            ListElement ds = new ListElement(deviceID, -1, deviceName, false, true, catalog, deviceName, 0, false, 1, 0, -1);
            ds.setDevice(dev);
            ds.setShared(isShare);

            //前端缓存通道 将通道列表缓存：通道ID是唯一的 通道父ID=当前设备id通道
            List<Channel> channels = null;
            // Alarm and access hosts get no channel rows.
            if (!isAlarmOrAccessDevice(dev)) {
                // A cloud device's channels are those the device list filled in from the cloud's
                // tables (once it has); the local channel table knows only local devices.
                channels = dev.isFromCloud() && dev.getChannelList() != null ? dev.getChannelList() : ChannelManager.instance().getChannelsByDidNoZero(deviceID);
                for (Channel channel : channels) {
                    ListElement element = new ListElement(channel.getId(), channel.getNum(), channel.getName(), true, false, deviceID, deviceName, 1/*level等级*/, false, 1, 0, -1);
                    element.setDevice(dev);
                    if (!dev.isFromCloud()) {
                        // A local channel's preview number is copied only when it is not -1; the
                        // channel row is added either way.
                        int status = channel.getPreviewNo();
                        if (status != -1) {
                            element.setPreviewNum(status);
                            channelList.add(element);
                        } else {
                            channelList.add(element);
                        }
                    } else {
                        channelList.add(element);
                    }
                }
            }
            // Gateway parts of type 0 hosts come after the channels, USB parts before camera
            // parts. Each part's id is its index within its own list, so a USB part and a camera
            // part can share an id.
            if (dev.getType() == 0 && ((dev.getGatewayCameraPartInfos() != null && dev.getGatewayCameraPartInfos().size() > 0)
                    || (dev.getGatewayUsbPartInfos() != null && dev.getGatewayUsbPartInfos().size() > 0))) {
                if (dev.getGatewayUsbPartInfos() != null && dev.getGatewayUsbPartInfos().size() > 0) {
                    for (int j = 0; j < dev.getGatewayUsbPartInfos().size(); j++) {
                        ListElement listGatewayElement = new ListElement(j, deviceID, true, false, 1, false, dev.getGatewayUsbPartInfos().get(j), true);
                        listGatewayElement.setDevice(dev);
                        channelList.add(listGatewayElement);
                    }
                }
                if (dev.getGatewayCameraPartInfos() != null && dev.getGatewayCameraPartInfos().size() > 0) {
                    for (int j = 0; j < dev.getGatewayCameraPartInfos().size(); j++) {
                        ListElement listGatewayElement = new ListElement(j, deviceID, true, false, 1, false, dev.getGatewayCameraPartInfos().get(j), true);
                        listGatewayElement.setDevice(dev);
                        channelList.add(listGatewayElement);
                    }
                }
            }
            // The device row goes into both lists, but its children only into expandedElements, so
            // every device starts collapsed on screen.
            elements.add(ds);
            expandedElements.add(ds);
            expandedElements.addAll(channelList);
        }
        return expandedElements;
    }

}

/*
 * Drives a device list that keeps every row, header rows included, in allDevices and shows a
 * filtered view of it in the base adapter's list according to listMode. A row with id zero or
 * above is a device, id -1 is the cloud header and id -2 is the local header with its sync
 * control. Callers change the mode with setListMode or updateListMode, then call refreshList or
 * setCheckAll, which rebuild the visible list from allDevices and redraw it. initPresenter must
 * run before any row binds, because convert and the sync click both use the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpAdapter;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.StringHelper;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import app.device.presenter.DeviceListPresenter3;
import provider.AppContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceListAdapter extends BaseMvpAdapter<DeviceListPresenter3, Device> {
    /**
     * Each mode picks one show method in refreshList and setCheckAll; showNone falls to the else
     * branch, so only the -1 and -2 header rows stay visible.
     */
    public enum ListMode {
        showCloud, showLocal, showAll,showNone
    }
    private ListMode listMode = ListMode.showAll;// 条目显示模式 0：显示云主机 1：显示本地主机 2：显示所有主机 3:不显示

    /**
     * Master copy of every row, from which the visible list is rebuilt on each mode change. Rows
     * must therefore be added or removed here (updateAllDevices, replaceData, removeDevice) to
     * survive a rebuild. The Device objects are shared with the visible list, so a check flag set
     * on a visible row also holds in allDevices.
     */
    private List<Device> allDevices = new ArrayList<>();

    private DeviceListPresenter3 presenter;

    public DeviceListAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data, context);

        // The constructor copies data and then shows only the header rows, even though listMode
        // starts as showAll; devices appear once refreshList or setCheckAll rebuilds the list.
        allDevices.addAll(data);
        showPlaceholderDevices();
    }

    public void setCheckAll(boolean isCheckAll) {
        // The mode is widened before the rebuild: showCloud becomes showAll and showNone becomes
        // showLocal, so local devices are visible when their checks change. For example, from
        // showNone the list becomes the non-cloud rows of allDevices, each set to isCheckAll.
        updateListMode();

        if (listMode == ListMode.showAll) {
            showAllDevices();
        } else if (listMode == ListMode.showCloud) {
            showCloudDevices();
        } else if (listMode == ListMode.showLocal) {
            showLocalDevices();
        } else {
            showPlaceholderDevices();
        }

        // Only non-cloud rows get the flag and cloud rows keep their state, which matches
        // isAllSelected ignoring cloud rows.
        Iterator<Device> iterator = list.iterator();
        while (iterator.hasNext()){
            Device device = iterator.next();
            if(!device.isFromCloud()){
                device.setCheck(isCheckAll);
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public void convert(ViewHolder holder, final Device device, int position, ViewGroup parent) {
        View view = holder.findViewById(R.id.root);
        ImageView ivImg = (ImageView) holder.findViewById(R.id.device_icon);
        TextView tv_item_desc = (TextView) holder.findViewById(R.id.device_item_desc);
        TextView tv_item_desc_ex = (TextView) holder.findViewById(R.id.device_item_desc_ex);
        ImageView arrowView = (ImageView) holder.findViewById(R.id.device_arrow);
        ImageView stateImageView = (ImageView) holder.findViewById(R.id.device_state_img);
        View synchronizeView = holder.findViewById(R.id.device_item_local_synchronize);
        View line = holder.findViewById(R.id.line);

        // The sign of the id chooses the row kind: zero or above is a device row, -1 is the cloud
        // header and -2 is the local header.
        if (device.getId() >= 0) {

            view.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp12),
                            mContext.getResources().getDimensionPixelSize(R.dimen.dp8),
                            mContext.getResources().getDimensionPixelSize(R.dimen.dp4),
                            mContext.getResources().getDimensionPixelSize(R.dimen.dp8));
            view.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
            arrowView.setVisibility(View.VISIBLE);
            synchronizeView.setVisibility(View.GONE);

            if (!device.isFromCloud()) {
                tv_item_desc_ex.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
                // The username picks an icon first, but type codes 0 through 4 overwrite it below,
                // so only other type codes keep the username-based icon; e.g. type 1 with an empty
                // username ends with the type 1 icon, not the error icon.
                if (device.getUserName() != null && !"".equals(device.getUserName())) {
                    ivImg.setBackgroundResource(R.drawable.devicemanager_device_select);
                } else {
                    ivImg.setBackgroundResource(R.drawable.devicemanager_device_error_select);
                }
                ivImg.setVisibility(View.VISIBLE);

                if (device.getType() == 0) {
                    ivImg.setBackgroundResource(R.drawable.common_list_livepreview_n);
                } else if (device.getType() == 1) {
                    ivImg.setBackgroundResource(R.drawable.common_list_vto_n);
                } else if (device.getType() == 2 || device.getType() == 3) {
                    ivImg.setBackgroundResource(R.drawable.common_list_alrambox_n);
                }else if(device.getType() == 4){
                    ivImg.setBackgroundResource(R.drawable.common_list_access_n);
                }

                // Selection mode depends on the presenter. In that mode the arrow becomes a check
                // selector that mirrors isCheck; otherwise it is a plain arrow.
                if (presenter.isDeviceOnline()) {
                    arrowView.setImageResource(R.drawable.common_body_check_selector);
                    if (device.isCheck()) {
                        arrowView.setSelected(true);
                    } else {
                        arrowView.setSelected(false);
                    }
                } else {
                    arrowView.setImageResource(R.drawable.devicemanager_arrow_select);
                }
                tv_item_desc.setText(device.getDeviceName());
                tv_item_desc.setTextSize(18);

                String loginPassword = AppContext.getInstance().getLoginPassword();
                // The sync badge needs both fromCloudLocal equal to 1 and a non-empty login
                // password. Missing either one hides it, which also clears a badge left on a
                // recycled view.
                if (device.getFromCloudLocal() == 1 && !TextUtils.isEmpty(loginPassword)) {
                    stateImageView.setVisibility(View.VISIBLE);
                    stateImageView.setBackgroundResource(R.drawable.devicemanager_synchro_list_localdevice_n);
                } else {
                    stateImageView.setVisibility(View.GONE);
                }
            } else {
                tv_item_desc_ex.setVisibility(View.VISIBLE);
                String desc;
                // A shared cloud device shows a fixed string. Any other device shows the string
                // resource formatted with the account name passed through
                // StringHelper.getSecretEmail.
                if (device.getCloudDevice().getIsShared() == 1) {
                    desc = mContext.getResources().getString(StringIds.device_moudle_clouddev_othershare);
                }else {
                    desc = String.format(mContext.getResources().getString(StringIds.device_moudle_clouddev_prefiex),
                            StringHelper.getSecretEmail(AppContext.getInstance().getShowUsername()));
                }
                tv_item_desc_ex.setText(desc);
                line.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.drawable.devicemanager_arrow_select);
                ivImg.setVisibility(View.VISIBLE);

                tv_item_desc.setText(device.getCloudDevice().getDeviceName());
                // Unlike the local branch, a type code outside 0 to 4 falls back to the default
                // device icon here.
                if (device.getType() == 0) {
                    ivImg.setBackgroundResource(R.drawable.common_list_livepreview_n);
                } else if (device.getType() == 1) {
                    ivImg.setBackgroundResource(R.drawable.common_list_vto_n);
                } else if (device.getType() == 2 || device.getType() == 3) {
                    ivImg.setBackgroundResource(R.drawable.common_list_alrambox_n);
                } else if (device.getType() == 4) {
                    ivImg.setBackgroundResource(R.drawable.common_list_access_n);
                } else {
                    ivImg.setBackgroundResource(R.drawable.devicemanager_device_select);
                }
                tv_item_desc.setTextSize(18);
                stateImageView.setVisibility(View.GONE);
            }
        } else if (device.getId() == -1) {
            tv_item_desc_ex.setVisibility(View.GONE);
            // Header rows drop the icon, arrow, divider and badge and use tighter padding and
            // smaller text, so they read as section titles rather than selectable devices.
            view.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp12),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp4),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp4),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp4));
            view.setBackgroundResource(R.color.color_common_all_page_bg);

            line.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
            tv_item_desc.setText(StringIds.cloud_device);
            tv_item_desc.setTextSize(14);

            arrowView.setVisibility(View.GONE);
            synchronizeView.setVisibility(View.GONE);
            stateImageView.setVisibility(View.GONE);
        } else if (device.getId() == -2) {
            tv_item_desc_ex.setVisibility(View.GONE);
            view.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp12),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp4),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp4),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dp4));
            view.setBackgroundResource(R.color.color_common_all_page_bg);

            line.setVisibility(View.GONE);
            ivImg.setVisibility(View.GONE);
            tv_item_desc.setText(StringIds.local_device);
            tv_item_desc.setTextSize(14);

            arrowView.setVisibility(View.GONE);
            stateImageView.setVisibility(View.GONE);

            // The sync control is shown only when OEMMoudle asks for synchronization, but the
            // click listener below is attached on every bind of the local header.
            if (OEMMoudle.instance().isNeedSynchronize()) {
                synchronizeView.setVisibility(View.VISIBLE);
            } else {
                synchronizeView.setVisibility(View.GONE);
            }

            // 设置本地一键同步事件
            synchronizeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String loginPassword = AppContext.getInstance().getLoginPassword();
                    if (TextUtils.isEmpty(loginPassword)) {  //若没有账号密码 不能同步
                        return;
                    }
                    // Collects stored devices from groups 0 to 3 whose fromCloudLocal is 0;
                    // onRetry on the presenter runs only when at least one such device exists.
                    final List<Device> devices = new ArrayList<Device>();
                    List<Device> store_devices = DeviceManager.instance().getAllDevice(0);
                    for (Device store_device : store_devices) {
                        if (store_device.getFromCloudLocal() == 0) {
                            devices.add(store_device);
                        }
                    }

                    store_devices = DeviceManager.instance().getAllDevice(1);
                    for (Device store_device : store_devices) {
                        if (store_device.getFromCloudLocal() == 0) {
                            devices.add(store_device);
                        }
                    }
                    store_devices = DeviceManager.instance().getAllDevice(2);
                    for (Device store_device : store_devices) {
                        if (store_device.getFromCloudLocal() == 0) {
                            devices.add(store_device);
                        }
                    }
                    store_devices = DeviceManager.instance().getAllDevice(3);
                    for (Device store_device : store_devices) {
                        if (store_device.getFromCloudLocal() == 0) {
                            devices.add(store_device);
                        }
                    }

                    if (devices.size() > 0) {
                        presenter.onRetry();
                    }
                }
            });
        }

    }


    public ListMode getListMode() {
        return listMode;
    }

    /**
     * Returns the live visible list, not a copy, so edits to it skip allDevices and are lost on
     * the next rebuild.
     */
    public List<Device> getDeviceList() {
        return list;
    }

    /**
     * Counts checked rows whose id is above zero, so the -1 and -2 headers and an id of 0 never
     * add to the total. It reads the visible list, so rows hidden by the current mode are not
     * counted.
     */
    public int getCheckedCount() {
        int checkedCount = 0;
        for (Device device : list) {
            if (device.getId() > 0 && device.isCheck()) {
                checkedCount += 1;
            }
        }

        return checkedCount;
    }

    @Override
    public void initPresenter(DeviceListPresenter3 presenter) {
        this.presenter = presenter;
    }

    /**
     * Header and cloud rows are skipped, so an empty list, or one holding only such rows, reports
     * true.
     */
    public boolean isAllSelected() {
        Iterator<Device> iterator = list.iterator();
        while (iterator.hasNext()){
            Device device = iterator.next();
            if(device.getId() == -1 || device.getId() == -2){
                continue;
            }
            if(device.isFromCloud()){
                continue;
            }
            if(!device.isCheck()){
                return false;
            }
        }
        return true;
    }

    /**
     * showAll and showLocal are left unchanged. This method only widens the other two modes and
     * neither rebuilds the list nor redraws it.
     */
    public void updateListMode() {
        if (listMode != ListMode.showAll) {
            if (listMode == ListMode.showCloud) {
                listMode = ListMode.showAll;
            } else if (listMode == ListMode.showNone) {
                listMode = ListMode.showLocal;
            }
        }
    }

    /**
     * Rebuilds the visible list from allDevices for the current mode and redraws it; call it after
     * setListMode.
     */
    public void refreshList() {
        if (listMode == ListMode.showAll) {
            showAllDevices();
        } else if (listMode == ListMode.showCloud) {
            showCloudDevices();
        } else if (listMode == ListMode.showLocal) {
            showLocalDevices();
        } else {
            showPlaceholderDevices();
        }

        notifyDataSetChanged();
    }

    /**
     * Removing the device from both lists keeps it from returning on the next rebuild. List.remove
     * matches by equals and leaves a list unchanged when the device is absent.
     */
    public void removeDevice(Device device) {
        list.remove(device);
        allDevices.remove(device);

        notifyDataSetChanged();
    }

    // 加入所有设备，用于切换本地设备显示或消失时更新显示列表
    @Override
    public void replaceData(List<Device> data) {
        super.replaceData(data);
        // Keeping allDevices in step means later mode filters start from the new data rather than
        // the old set.
        updateAllDevices(data);
    }

    public void updateAllDevices(List<Device> devices) {
        // Clearing before copying drops every row of the earlier set.
        allDevices.clear();
        allDevices.addAll(devices);
    }

    public void showAllDevices() {
        list.clear();
        list.addAll(allDevices);
    }

    public void showCloudDevices() {
        list.clear();
        // Cloud rows and the -1 and -2 header rows are kept in allDevices order, so the cloud view
        // still shows both section titles.
        for (Device device : allDevices) {
            if (device.isFromCloud()) {
                list.add(device);
            }

            if (device.getId() == -1 || device.getId() == -2) {
                list.add(device);
            }
        }
    }

    public void showLocalDevices() {
        list.clear();
        for (Device device : allDevices) {
            // Filters on isFromCloud alone, with no id test, unlike showCloudDevices.
            if (!device.isFromCloud()) {
                list.add(device);
            }
        }
    }

    public void showPlaceholderDevices() {
        list.clear();
        // Used for showNone and by the constructor; only the header rows survive.
        for (Device device : allDevices) {
            if (device.getId() == -1 || device.getId() == -2) {
                list.add(device);
            }
        }
    }

    /**
     * Only stores the mode; nothing visible changes until refreshList or setCheckAll runs.
     */
    public void setListMode(ListMode listMode) {
        this.listMode = listMode;
    }
}

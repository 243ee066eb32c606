/*
 * Builds and drives a device and channel selection list made of ListElement nodes.
 * dispatchBundleData reads the mode, maps dataType to a device type and calls loadDevices. The
 * model's result goes to the view, and buildElements turns the devices into allElements (every
 * node) and displayList (the rows shown). setIndex either toggles selection, with parents kept as
 * none, half or all selected and copies that share an id kept in step, or expands and collapses
 * one device at a time. setVisible and setFilter swap displayList for search, and the number of
 * selected channels is capped by maxChannels.
 */
package app.device.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.cloud.buss.task.DeviceListTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.ConstantHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import provider.AppContext;
import app.contract.DeviceListPresenter;
import app.contract.DeviceListView2;
import app.devicecontrol.DeviceListSource;
import app.devicecontrol.DeviceRepositoryImpl;
import app.resources.StringIds;

import org.greenrobot.eventbus.EventBus;

public class DeviceListPresenter4<T extends DeviceListView2, M extends DeviceListSource> extends BasePresenter<T>
        implements DeviceListPresenter, DeviceListTask.DeviceListCallBack {
    /**
     * Ids of channels already open. buildElements marks them selected, and single choose mode
     * refuses to open them again.
     */
    private ArrayList<Integer> openChannels;
    /**
     * Upper bound on getIndexes().size(). It stays 256 unless dispatchBundleData sees a playback
     * mode, which lowers it to 4.
     */
    private int maxChannels = 256;
    private int chooseMode;
    /**
     * Read from the bundle with -1 as default; only getCount returns it.
     */
    private int deviceId = -1;
    DeviceConstantHelper.DeviceType deviceType = DeviceConstantHelper.DeviceType.all_common;
    int dataType = ConstantHelper.DeviceListDataType.preview.ordinal();
    /**
     * Snapshot of displayList taken by setVisible(true) and restored by setVisible(false).
     */
    private List<ListElement> backupList;
    /**
     * Rows the view currently shows, in display order. Children are inserted and removed here by
     * setIndex and are never removed from allElements.
     */
    private List<ListElement> displayList;
    /**
     * Every device and channel node built by buildElements. All selection, parent and sibling
     * lookups scan this list.
     */
    private List<ListElement> allElements;
    M model;
    private List<Device> devices;

    public DeviceListPresenter4(T view) {
        super(view);
        this.openChannels = new ArrayList();
        this.chooseMode = ConstantHelper.DeviceListChooseMode.multiple.ordinal();
        this.backupList = new ArrayList();
        this.displayList = new ArrayList();
        this.allElements = new ArrayList();
        model = (M)new DeviceRepositoryImpl();
        devices = new ArrayList<>();
    }

    /**
     * Maps a parent's state to the state its children get. Only ALL_SELECTED passes through;
     * HALF_SELECTED or NO_SELECTED both turn into NO_SELECTED.
     */
    private ListElement.SELECT_STATE resolveSelectState(ListElement element) {
        ListElement.SELECT_STATE selectState = element.getSelectState();
        ListElement.SELECT_STATE stateNew = ListElement.SELECT_STATE.NO_SELECTED;
        if (selectState == ListElement.SELECT_STATE.ALL_SELECTED) {
            stateNew = ListElement.SELECT_STATE.ALL_SELECTED;
        }
        return stateNew;
    }

    /**
     * Pushes a device row's new state to its children with the same favorite flag. Children
     * without a preview number always follow. Children with one are only changed when the parent
     * is not ALL_SELECTED, so deselecting clears them but selecting leaves them as they were.
     * After all children are set, each changed child is synced to its same-id copies.
     */
    private void propagateSelectState(ListElement rawElement) {
        List<ListElement> updatedElements = new ArrayList<>();
        for (ListElement element : allElements) {
            int isFavorite = rawElement.getIsFavorite();
            if (rawElement.getId() == element.getParent() && element.getIsFavorite() == isFavorite) {
                if (element.previewNum == -1 || !isAllSelected(rawElement)) {
                    element.setSelectState(resolveSelectState(rawElement));
                    updatedElements.add(element);
                }
            }
        }
        for (ListElement element : updatedElements) {
            syncSameIdElements(element);
        }
    }

    private boolean isChannelOpen(int channelId) {
        for (Integer id : openChannels) {
            if (id.intValue() == channelId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a channel id, finds the device that owns it, and clears every leaf whose id is one of
     * that device's zero channels, each synced to its copies. If no device owns the id, nothing
     * changes.
     */
    private void deselectDeviceChannels(int deviceId) {
        Device cloudDevice = DeviceManager.instance().getDeviceByChannelID(deviceId);
        if (cloudDevice == null) {
            return;
        }
        List<Channel> localChannels = ChannelManager.instance().getZeroChannelsByDid(cloudDevice.getId());
        for (ListElement listElement : allElements) {
            for (Channel channel : localChannels) {
                if (channel.getId() == listElement.getId() && !listElement.isMhasChild()) {
                    listElement.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
                    syncSameIdElements(listElement);
                }
            }
        }
    }

    /**
     * Called at the start of every load result, whether it succeeded or not, so a failed load
     * leaves all lists empty.
     */
    private void clearLists() {
        devices.clear();
        allElements.clear();
        displayList.clear();
        backupList.clear();
    }

    /**
     * Counts the children of a device that would newly become selected if the whole device were
     * selected. Only children with the same favorite flag and no preview number count, and ids
     * already in getIndexes are excluded. With maxChannels 4, one channel already selected and a
     * device of 4 unselected children, 4 + 1 = 5 > 4, so toggleSelection refuses.
     */
    private int countSelectableSiblings(ListElement element) {
        List<Integer> currentSelectedChls = getIndexes();
        int count = 0;
        for (ListElement sibling : allElements) {
            if (element.getId() == sibling.getParent()
                    && element.getIsFavorite() == sibling.getIsFavorite()
                    && sibling.previewNum == -1
                    && !currentSelectedChls.contains(sibling.getId())) {
                count++;
            }
        }
        return count;
    }

    private ArrayList<ListElement> getChildElements(int deviceId, int favorite) {
        ArrayList<ListElement> children = new ArrayList<>();
        for (ListElement listElement : allElements) {
            if (deviceId == listElement.getParent() && favorite == listElement.getIsFavorite()
                    && listElement.previewNum == -1) {
                children.add(listElement);
            }
        }
        return children;
    }

    /**
     * Counts leaf children in ALL_SELECTED. None gives NO_SELECTED, as many as there are children
     * gives ALL_SELECTED, and anything between gives HALF_SELECTED. For example, 2 of 5 gives
     * HALF_SELECTED. A device with no matching children also gives NO_SELECTED.
     */
    private ListElement.SELECT_STATE computeParentSelectState(int parentId, int favorite) {
        ArrayList<ListElement> children = getChildElements(parentId, favorite);
        int allSelected = 0;
        for (ListElement listElement : children) {
            if (listElement.getParent() == parentId
                    && listElement.getIsFavorite() == favorite
                    && !listElement.isMhasChild()
                    && listElement.previewNum == -1
                    && isAllSelected(listElement)) {
                allSelected++;
            }
        }
        if (allSelected == 0) {
            return ListElement.SELECT_STATE.NO_SELECTED;
        }
        return (allSelected <= 0 || allSelected >= children.size())
                ? ListElement.SELECT_STATE.ALL_SELECTED
                : ListElement.SELECT_STATE.HALF_SELECTED;
    }

    private boolean isAllSelected(ListElement element) {
        return element.getSelectState() == ListElement.SELECT_STATE.ALL_SELECTED;
    }

    /**
     * Recomputes the state of the element's device row. Nothing happens when no top-level element
     * with the same id and favorite flag exists.
     */
    private void refreshParentState(ListElement element) {
        int parentId = element.getParent();
        ListElement parent = findParentElement(element);
        if (parent == null) {
            return;
        }
        parent.setSelectState(computeParentSelectState(parentId, element.getIsFavorite()));
    }

    /**
     * Only elements without a parent count as candidates, so a channel whose id equals the parent
     * id is never returned. The first match in allElements wins.
     */
    private ListElement findParentElement(ListElement element) {
        for (ListElement item : allElements) {
            if (item.getId() == element.getParent() && !item.isMhasParent()
                    && item.getIsFavorite() == element.getIsFavorite()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Copies the element's state to every other leaf in allElements with the same id, skipping the
     * element itself and rows that have children. Each copy's own parent is then recomputed, so
     * several device rows that share a channel stay consistent.
     */
    private void syncSameIdElements(ListElement element) {
        for (ListElement item : allElements) {
            if (element == item || element.getId() != item.getId() || item.isMhasChild()) {
                continue;
            }
            item.setSelectState(element.getSelectState());
            refreshParentState(item);
        }
    }

    @Override
    public List<ListElement> buildListElements(List<Device> list) {
        // A null list leaves every list as it is. The returned displayList holds only device rows
        // right after a build, because children are added only to allElements.
        if (list != null) {
            buildElements(list);
        }
        return this.displayList;
    }

    @Override
    public boolean isChecked() {
        return dataType == ConstantHelper.DeviceListDataType.playback.ordinal()
                || dataType == ConstantHelper.DeviceListDataType.playback_only_camera.ordinal();
    }

    @Override
    public boolean isEnabledState() {
        return dataType == ConstantHelper.DeviceListDataType.alarm.ordinal()
                || dataType == ConstantHelper.DeviceListDataType.access.ordinal()
                || dataType == ConstantHelper.DeviceListDataType.arc.ordinal();
    }

    @Override
    public int getCount() {
        return deviceId;
    }

    @Override
    public ArrayList<Integer> getIndexes() {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (ListElement element : allElements) {
            if (!element.isMhasChild() && isAllSelected(element) && element.getIsFavorite()!=1) {
                if (!indexes.contains(element.getId())) {
                    indexes.add(element.getId());
                }
            }
        }
        return indexes;
    }

    @Override
    public void deviceListResult(int what) {
        if (mView != null && mView.get() != null) {
            if (this.mView.get().isViewActive()) {
                this.mView.get().setRefreshing(false);
                if (what == 20000) {
                    // 刷新成功
                    this.mView.get().clearDevices();
                    loadDevices(deviceType, false);
                    DMSSCommonEvent refreshEvent = new DMSSCommonEvent(DMSSCommonEvent.LIST_REFRESH_ACTION);
                    EventBus.getDefault().post(refreshEvent);
                }  else if (what != 40004 && what != 40005) {
                    this.mView.get().showToastInfo(StringIds.cloud_device_list_refresh_fail_toast);
                }
            }
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            this.deviceId = bundle.getInt("deviceId", -1);
            this.dataType = bundle.getInt("data_type");
            this.chooseMode = bundle.getInt("chooseMode");
            this.openChannels = bundle.getIntegerArrayList("openChannels");
            // Editing is offered only when the OEM needs a cloud account, a login password is
            // stored and the mode is not one of the isEnabledState modes.
            this.mView.get().setEditable(OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(AppContext.getLoginProvider().getLoginPassword()) && !this.isEnabledState());
            // The bundle may lack the list, and later code iterates openChannels without null
            // checks, so an empty list replaces null.
            if (this.openChannels == null) {
                this.openChannels = new ArrayList();
            }

            if (this.isChecked()) {
                this.maxChannels = 4;
            }

            this.mView.get().showTotal(this.chooseMode);
            // Each data type picks the device set the model should load; any type not listed falls
            // back to all_common.
            if (this.dataType == ConstantHelper.DeviceListDataType.door.ordinal()) {
                this.deviceType = DeviceConstantHelper.DeviceType.all_only_door;
            } else if (this.dataType == ConstantHelper.DeviceListDataType.alarm.ordinal()) {
                this.deviceType = DeviceConstantHelper.DeviceType.all_alarm;
            }  else if (this.dataType == ConstantHelper.DeviceListDataType.access.ordinal()) {
                this.deviceType = DeviceConstantHelper.DeviceType.local_door_access;
            }  else if (this.dataType == ConstantHelper.DeviceListDataType.playback.ordinal()) {
                this.deviceType = DeviceConstantHelper.DeviceType.common_with_door;
            } else if (this.dataType == ConstantHelper.DeviceListDataType.arc.ordinal()) {
                this.deviceType = DeviceConstantHelper.DeviceType.cloud_arc;
            } else {
                this.deviceType = DeviceConstantHelper.DeviceType.all_common;
            }
            // The selected count shown starts at 0 and is set to openChannels.size() once the load
            // succeeds.
            mView.get().setPageCount(0);
            loadDevices(deviceType, true);
        }
    }

    public void loadDevices(DeviceConstantHelper.DeviceType deviceType, boolean showLoadingView) {
        if (showLoadingView) {
            mView.get().setLoadMore(true);
        }
        // The handler always stops the load-more indicator and empties all lists first. Only code
        // 1 refills devices and shows them, so any other code leaves the view with an empty list.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().setLoadMore(false);
                clearLists();
                if (msg.what == 1) {
                    List<Device> deviceList = (List<Device>)msg.obj;
                    devices.addAll(deviceList);
                    mView.get().showDevices(devices, false, chooseMode);
                    mView.get().setPageCount(openChannels.size());
                }
            }
        };
        model.loadDevices(deviceType, false, false, "", handler);
    }


    /**
     * 调整devices到展示的列表中
     * @param devices
     * @return 调整后的列表
     */
    public List<ListElement> buildElements(List<Device> devices) {

        // Device rows go into displayList and allElements, while their channels go only into
        // allElements until setIndex expands them. Cloud devices take the cloud id plus 1000000
        // and parent -5, and local devices keep their id with parent -2. For example, cloud device
        // 7 becomes element 1000007, and its channels are looked up under that id.
        for (Device device : devices) {
            int deviceId = device.getId();
            String deviceName = device.getDeviceName();
            boolean isShared = false;
            int deviceParnetId = -2;
            if (device.isFromCloud()) {
                DeviceEntity cloudDevice = device.getCloudDevice();
                deviceId = device.getCloudDevice().getId() + 1000000;
                deviceName = cloudDevice.getDeviceName();
                isShared = cloudDevice.getIsShared() == 1;
                deviceParnetId = -5;
            }
            ListElement favoriteElement = new ListElement(deviceId, -1, deviceName, false, !isEnabledState(),
                    deviceParnetId, deviceName, 0, false, 1, 0, -1);
            favoriteElement.setDevice(device);
            favoriteElement.setShared(isShared);
            displayList.add(favoriteElement);
            allElements.add(favoriteElement);
            List<ListElement> idleChannels = new ArrayList<>();
            // Channels are only built outside the isEnabledState modes, so in those modes each
            // device row has no children and can't expand.
            if (!isEnabledState()) {
                List<Channel> channels = ChannelManager.instance().getChannelsByDid(deviceId);
                for (Channel channel : channels) {
                    ListElement favoriteChnElement = new ListElement(channel.getId(), channel.getNum(),
                            channel.getName(), true, false, deviceId, deviceName, 1,
                            false, 1, 0, -1);
                    favoriteChnElement.setDevice(device);
                    // Channels already open start selected, and the device row's state is then
                    // derived from them at the end of this loop.
                    if (isChannelOpen(channel.getId())) {
                        favoriteChnElement.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
                    } else {
                        favoriteChnElement.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
                    }
                    // A local channel with a preview number is kept only in preview mode, where it
                    // is added at once with that number; in every other mode it is dropped. Local
                    // channels without one and all cloud channels are added after the loop, so
                    // previewed channels come first in allElements.
                    if (!device.isFromCloud()) {
                        int previewNo = channel.getPreviewNo();
                        if (previewNo != -1) {
                            if (dataType == ConstantHelper.DeviceListDataType.preview.ordinal()) {
                                favoriteChnElement.setPreviewNum(previewNo);
                                allElements.add(favoriteChnElement);
                            }
                        } else {
                            idleChannels.add(favoriteChnElement);
                        }
                    } else {
                        idleChannels.add(favoriteChnElement);
                    }
                }
            }
            allElements.addAll(idleChannels);
            // The device row's state comes only from children with favorite flag 0 and no preview
            // number, via computeParentSelectState.
            favoriteElement.setSelectState(computeParentSelectState(deviceId, 0));
        }
        return allElements;
    }

    @Override
    public void clearSelection() {
        // Starts a manual-refresh DeviceListTask with the cloud user name and login password on a
        // new cached thread pool. Its outcome arrives later in deviceListResult.
        String mCloudAccount = AppContext.getUserProvider().getUsername(3);
        String mAccountPsw = AppContext.getLoginProvider().getLoginPassword();
        DeviceListTask deviceListTask = new DeviceListTask(AppContext.getAppProvider().getAppContext(), mCloudAccount, mAccountPsw, this);
        deviceListTask.setIsManualRefresh(true);
        deviceListTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * 设备列表或设备列表展开时通道的选中切换
     * @param element 需要切换状态的对象，可以是设备，也可以是通道
     */
    public void toggleSelection(ListElement element) {
        // Device row: deselecting always works. Selecting works only if the children it would add
        // plus the current count stay within maxChannels; otherwise the state stays and the limit
        // toast is shown. Channel row: deselect, or select if one more still fits, then refresh
        // its device row and its copies. The page count is updated in every case.
        if (!element.isMhasParent()) {
            if (isAllSelected(element)) {
                element.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
                propagateSelectState(element);
            } else if (countSelectableSiblings(element) + getIndexes().size() <= maxChannels) {
                element.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
                propagateSelectState(element);
            } else {
                int rs = isChecked() ? StringIds.playback_channel_maxnum : StringIds.preview_atmost_open_max_camera;
                mView.get().showToastInfo(rs, 0);
            }
        } else {
            if (isAllSelected(element)) {
                element.setSelectState(ListElement.SELECT_STATE.NO_SELECTED);
            } else {
                boolean fromCloud = element.previewNum != -1;
                // A channel with a preview number first clears the zero channels of its device, so
                // the limit check below sees the count after that clearing.
                if (fromCloud) {
                    deselectDeviceChannels(element.getId());
                }
                int limit = maxChannels;
                List indexSet = getIndexes();
                int idx = indexSet.size();
                // For example, with maxChannels 4 and 4 channels selected, 5 > 4, so the channel
                // stays unselected and the toast is shown.
                if (idx + 1 <= limit) {
                    element.setSelectState(ListElement.SELECT_STATE.ALL_SELECTED);
                } else {
                    int res = isChecked() ? StringIds.playback_channel_maxnum : StringIds.preview_atmost_open_max_camera;
                    mView.get().showToastInfo(res, 0);
                }
            }
            refreshParentState(element);
            syncSameIdElements(element);
        }
        mView.get().setPageCount(getIndexes().size());
        mView.get().showNoMore();
    }

    /**
     * Only a top-level element that is the same object as a displayList row is found. Its row
     * index is passed to setSelectCount.
     */
    public void scrollToElement(ListElement element) {
        for (ListElement dl : displayList) {
            if (element != dl || element.isMhasParent()) {
                continue;
            }
            mView.get().setSelectCount(displayList.indexOf(dl));
            break;
        }
    }

    @Override
    public void setIndex(int select) {
        // The select argument is a displayList index. The first expanded element is recorded
        // before any change so it can be collapsed afterwards.
        ListElement element = displayList.get(select);
        ListElement previousExpand = null;
        for (ListElement listElement : allElements) {
            if (listElement.isExpanded()) {
                previousExpand = listElement;
                break;
            }
        }
        if (!element.isMhasChild()) {
            // Multiple mode toggles selection. Single mode refuses a channel that is already open,
            // with a page message, and silently refuses a previewed channel if any zero channel
            // tied to it is open; otherwise it hands the channel to the view.
            if (chooseMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                toggleSelection(element);
            } else {
                // 检查是否已经打开
                boolean isOpened = false;
                for (Integer id : openChannels) {
                    if (id.intValue() == element.getId()) {
                        mView.get().showPage(StringIds.preview_chn_already_open);
                        isOpened = true;
                        break;
                    }
                }
                if (isOpened) {
                    return;
                }
                if (element.previewNum != -1) {
                    int channelId = element.getId();
                    List<Channel> alarmChannels = ChannelManager.instance().getZeroChannelsByCid(channelId);
                    for (Channel channel : alarmChannels) {
                        if (openChannels.contains(channel.getId())) {
                            isOpened = true;
                            break;
                        }
                    }
                }
                if (!isOpened) {
                    mView.get().updateItem(element, dataType);
                }
            }
        } else {
            if (element.isExpanded()) {
                element.setExpanded(false);
                ArrayList<ListElement> toRemove = new ArrayList<>();
                // Removes the rows right after this one while their level is deeper. For example,
                // a device at row 2 with level 0, children at rows 3 to 5 with level 1 and a
                // device at row 6 with level 0 loses rows 3 to 5.
                int next = select + 1;
                while (next < displayList.size()) {
                    if (element.getLevel() < displayList.get(next).getLevel()) {
                        toRemove.add(displayList.get(next));
                        ++next;
                        continue;
                    }
                    break;
                }
                displayList.removeAll(toRemove);
                mView.get().showNoMore();
            } else {
                element.setExpanded(true);
                int level = element.getLevel() + 1;
                int k = allElements.size() - 1;
                // Walks allElements from the end and inserts each child at select + 1, so the
                // children end up in allElements order. Index 0 is never checked; after
                // buildElements it holds the first device row.
                while (k > 0) {
                    int isFavorite = element.getIsFavorite();
                    if (element.getId() == allElements.get(k).getParent() && allElements.get(k).getIsFavorite() == isFavorite) {
                        allElements.get(k).setLevel(level);
                        allElements.get(k).setExpanded(false);
                        displayList.add(select + 1, allElements.get(k));
                    }
                    --k;
                }
            }
            // Keeps only one device expanded: a different top-level row expanded before this tap
            // is collapsed, with its deeper rows removed.
            if (previousExpand != null && previousExpand.isExpanded()
                    && !previousExpand.isMhasParent()
                    && !element.isMhasParent() && previousExpand != element) {
                previousExpand.setExpanded(false);
                int index = displayList.indexOf(previousExpand);
                ArrayList<ListElement> remove00 = new ArrayList<>();
                int j = index + 1;
                while (j < displayList.size()) {
                    if (previousExpand.getLevel() < displayList.get(j).getLevel()) {
                        remove00.add(displayList.get(j));
                        ++j;
                        continue;
                    }
                    break;
                }
                displayList.removeAll(remove00);
            }
            scrollToElement(element);
            mView.get().showNoMore();
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        // Showing the search view saves the rows and starts with an empty list. Leaving it
        // restores the saved rows only if any were saved.
        if (isVisible) {
            // 切换可见状态，生产备份列表，再清空
            this.backupList.clear();
            this.backupList.addAll(this.displayList);
            this.displayList.clear();
        } else if (this.backupList != null && backupList.size() > 0) {
            this.displayList.clear();
            this.displayList.addAll(this.backupList);
            mView.get().showNoMore();
        } else {
            this.mView.get().showNoMore();
        }
    }

    @Override
    public void setFilter(String filter) {
        displayList.clear();
        if (filter == null || "".equals(filter.trim())) {
            this.mView.get().showNoMore();
        } else {
            if (this.allElements != null) {
                for (ListElement listElement : this.allElements) {
                    String elementName = listElement.getName();
                    if (!TextUtils.isEmpty(elementName) && elementName.toLowerCase().contains(filter.toLowerCase()) && !listElement.isMhasParent()) {
                        listElement.setExpanded(false);
                        this.displayList.add(listElement);
                    }
                }
            }
            this.mView.get().showNoMore();
        }

    }
}

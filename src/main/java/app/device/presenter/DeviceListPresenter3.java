/*
 * Backs a device list screen and keeps its own deviceList, which is cleared and refilled in place
 * and handed to the view on every load or filter. Loads go through the repository with
 * DHBaseHandler callbacks. A manual refresh runs DeviceListTask, whose result comes back through
 * deviceListResult into setDeviceOption; that method reloads when the code is 20000. Deleting
 * works in two stages. openDeviceSettings records selectedDevice and either shows details or, for
 * a shared cloud device, a delete confirmation that unshares it through UnShareConfigTask.
 * bindDevice removes a device directly. Both delete paths finish in notifyDeviceDeleted, which
 * removes selectedDevice from the view, so selectedDevice must be set beforehand.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cloud.buss.task.DeviceListTask;
import com.cloud.buss.task.UnBindDeviceTask;
import com.cloud.buss.task.UnShareConfigTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.contract.DeviceListView;
import app.contract.DeviceSettingsPresenter;
import app.devicecontrol.DeviceListSource;
import app.devicecontrol.DeviceRepositoryImpl;
import app.resources.StringIds;
import provider.AppContext;
import app.device.DeviceConfigManager;

public class DeviceListPresenter3<T extends DeviceListView,M extends DeviceListSource> extends BasePresenter<T> implements
         DeviceSettingsPresenter,
        DeviceListTask.DeviceListCallBack, UnShareConfigTask.OnShareConfigResultListener {

    /**
     * The same instance is always passed to showDeviceList, so callbacks mutate it rather than
     * replace it.
     */
    private List<Device> deviceList;
    /**
     * Only stored by setDeviceEnabled and returned by isDeviceOnline.
     */
    private boolean selectMode;
    private M repository;

    public DeviceListPresenter3(T view) {
        super(view);
        selectMode = false;
        // Unchecked cast: the repository is always a DeviceRepositoryImpl, whatever M is declared
        // as.
        repository = (M) new DeviceRepositoryImpl();
        deviceList = new ArrayList<>();
    }

    @Override
    public void setDeviceEnabled(boolean enabled) {
        this.selectMode = enabled;
    }

    @Override
    public void setDeviceType(DeviceConstantHelper.DeviceType type) {
        this.mView.get().setDeviceListVisible(true);
        DHBaseHandler deviceListHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                // The list is emptied before checking the code, so a reply other than 1 leaves it
                // empty without a new showDeviceList call.
                mView.get().setDeviceListVisible(false);
                deviceList.clear();
                if (msg.what == 1) {
                    List<Device> list = (List) msg.obj;
                    deviceList.addAll(list);
                    mView.get().showDeviceList(deviceList, false);

                }
            }

        };
        // Loads the requested type with an empty keyword, so no name filter is applied.
        repository.loadDevices(type, false, false, "", deviceListHandler);
    }



    @Override
    public void setDeviceCredentials(String deviceSN, String isOnlineStr) {
        if (null == deviceSN || null == isOnlineStr) {
            return;
        }
        LogUtil.d("dev_tag", "updateDeviceOnlineOfflineState sn:" + deviceSN + "--isOnlineStr:" + isOnlineStr);
        if (null == deviceList)  return;

        // Stops at the first device whose cloud SN matches ignoring case, e.g. "abc123" matches
        // "ABC123". Devices without a cloud record are skipped. The view is not redrawn here.
        for (int index = 0; index < deviceList.size(); index ++){
            if (null != deviceList.get(index).getCloudDevice()
                    && deviceSN.equalsIgnoreCase(deviceList.get(index).getCloudDevice().getSN())){
                deviceList.get(index).getCloudDevice().setIsOnline(isOnlineStr);
                return;
            }
        }
    }

    private void notifyDeviceDeleted() {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED);
        // Removes selectedDevice, not a device passed in, so callers must have set it first.
        this.mView.get().removeDeviceItem(selectedDevice);
    }

    @Override
    public void dismissDeviceSettings() {
        String username = AppContext.userService().getUsername(3);
        String inPassword = AppContext.loginService().getLoginPassword();
        // Starts a manual refresh with the stored user name and login password; this presenter
        // receives the result through deviceListResult.
        DeviceListTask task = new DeviceListTask(AppContext.appService().getContext(), username, inPassword, this);
        task.setIsManualRefresh(true);
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    @Override
    public boolean isDeviceOnline() {
        return this.selectMode;
    }

    @Override
    public void setDeviceOption(final int result, final boolean isRefresh) {
        // A fast repeated tap drops the whole result, before the list is disabled.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        this.mView.get().setDeviceListEnabled(false);
        // The list is disabled even when the view is inactive and nothing else happens.
        if (!this.mView.get().isViewActive()) {
            return;
        }
        // 20000 is the success code: the view is emptied and then reloaded with the same refresh
        // flag.
        if (result == 20000) {
            this.mView.get().showDeviceListEmpty();
            loadDevices(isRefresh);
        } else {
            // Codes 40004 and 40005 fail silently; any other failure shows a toast.
            if (result != 40004 && result != 40005) {
                this.mView.get().showToastInfo(StringIds.cloud_device_list_refresh_fail_toast, Toast.LENGTH_SHORT);
            }
            if (isRefresh) {
                mView.get().setDeviceListLoading(false);
            }
        }
    }

    /**
     * Like setDeviceType, but always loads every type. After showing the list it calls
     * clearDeviceList and, for a refresh, setDeviceListLoading(true).
     */
    private void loadDevices(boolean isRefresh) {
        this.mView.get().setDeviceListVisible(true);
        DHBaseHandler deviceListHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().setDeviceListVisible(false);
                deviceList.clear();
                if (msg.what == 1) {
                    List<Device> list = (List) msg.obj;
                    deviceList.addAll(list);
                    mView.get().showDeviceList(deviceList, false);
                    ((DeviceListView) mView.get()).clearDeviceList();
                    if (isRefresh) {
                        mView.get().setDeviceListLoading(true);
                    }
                }
            }

        };
        repository.loadDevices(DeviceConstantHelper.DeviceType.all, false, false, "", deviceListHandler);
    }

    @Override
    public int getDeviceIndex() {
        // Returns the repository's device count.
        return repository.getDeviceCount();
    }

    @Override
    public void refreshDeviceSettings() {

    }

    @Override
    public void restoreDeviceState(Bundle args, int playType) {
        // Writes the play flags into the caller's bundle before starting playback.
        args.putBoolean("play_show_settings", false);
        args.putBoolean("play_show_none", true);
        AppContext.getPlayModule().startPlay(args, playType);
    }

    @Override
    public void deviceListResult(int isTokenFailed) {
        // Each task result is handled as a refresh, so the loading indicator is always updated.
        setDeviceOption(isTokenFailed, true);
    }

    @Override
    public void setDeviceName(String deviceName) {
        this.deviceList.clear();
        // A null or whitespace-only name, e.g. "  ", shows an empty list instead of every device.
        if (null == deviceName || "".equals(deviceName.trim())) {
            mView.get().showDeviceList(deviceList, true);
        } else {

            // Synchronous keyword lookup across all types; the result replaces the list contents.
            List<Device> list = repository.getDevices(DeviceConstantHelper.DeviceType.all, false,
                    true, deviceName);
            deviceList.addAll(list);
            this.mView.get().showDeviceList(deviceList, true);
        }
    }

    @Override
    public void openDeviceSettings(Device device,Context context) {
        // Stored before branching so a later unshare result or deletion can remove this device.
        selectedDevice = device;
        // ids from 1000000 up belong to cloud devices
        if (device.getId() >= 1000000) {
            // Only a shared cloud device (flag 1) gets the delete confirmation; all other devices
            // open the detail view.
            if (device.getCloudDevice().getIsShared() == 1) {
                showDeleteConfirm(device,context);
            } else {
                mView.get().showDeviceDetail(device);
            }
        } else {
            mView.get().showDeviceDetail(device);
        }
    }
    
    /**
     * Set by openDeviceSettings and read by notifyDeviceDeleted and onShareConfigResult.
     */
    private Device selectedDevice;
    
    @Override
    public void bindDevice(Device device) {
        if (device.getId() >= 1000000) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            new UnBindDeviceTask(device.getCloudDevice().getSN(), false, new UnBindDeviceTask.OnUnBindDeviceResultListener() {
                @Override
                public void onUnBindDeviceResult(int dataResult) {
                    // Any code other than 20000 counts as a failed unbind.
                    if (dataResult != 20000) {
                        ((DeviceListView) mView.get()).hideProgressDialog();
                        ((DeviceListView) mView.get()).showToastInfo(StringIds.cloud_delete_device_error,
                                            Toast.LENGTH_SHORT);
                    } else {
                        // The local cleanup runs only when a login password is stored. The dialog
                        // is hidden and the deletion reported either way.
                        if (!TextUtils.isEmpty(AppContext.loginService().getLoginPassword())) {
                            repository.selectIndex(device.getCloudDevice().getId());
                            repository.setKeyword(device.getCloudDevice().getSN());
                            com.mm.android.mobilecommon.cloud.db.DeviceManager.instance().updateDeviceAlarm(device.getId(), false);
                            
                            // Push cleanup applies only to subscribed devices. The stop request
                            // and logout run on a new thread, using the device's login handle.
                            if (PushManager.instance().isDeviceSubscribed(device.getId())) {
                                PushManager.instance().delPushByDeviceId(device.getId());
                                new Thread() {
                                    @Override
                                    public void run() {
                                        String mRegisterID = AppContext.getPushProvider().getPushRegisterId();
                                        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                                        IN_PushAlarmStop inStop = new IN_PushAlarmStop();
                                        inStop.strRegisterID = mRegisterID;
                                        DeviceConfigManager.instance().stopAlarmPush(loginHandle.handle, inStop);

                                        LoginModule.instance().logOut(device.getId());
                                    }
                                }.start();
                            }
                        }
                        ((DeviceListView) mView.get()).hideProgressDialog();

                        notifyDeviceDeleted();
                    }
                }
            }).executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);

        } else {

            // Code 1 reports a deletion and code 2 a failure. Any other code only hides the
            // dialog.
            DHBaseHandler deleteDeviceHandler = new DHBaseHandler(mView){
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().hideProgressDialog();
                    switch (msg.what){
                        case 1:
                            notifyDeviceDeleted();
                            break;
                        case 2:
                            mView.get().showToastInfo(StringIds.play_module_delete_failed, Toast.LENGTH_SHORT);
                            break;
                    }
                }
            };
            repository.updateDevice(device,deleteDeviceHandler);

        }
    }

    protected void showDeleteConfirm(final Device device,Context context) {
        // The dialog can only be closed with its buttons; confirming unshares just this device's
        // cloud record.
        new CommonAlertDialog.Builder(context)
                .setMessage(StringIds.dev_msg_delete)
                .setCancelable(false)
                .setNegativeButton(StringIds.common_cancel, null)
                .setPositiveButton(StringIds.common_title_del, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
                        List unBind = new ArrayList<>();
                        unBind.add(device.getCloudDevice());
                        // The result arrives in onShareConfigResult through this presenter.
                        new UnShareConfigTask(String.valueOf(AppContext.loginService().getUserId()), unBind, DeviceListPresenter3.this).executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
                    }
                }).show();
    }
    
    public void onRetry() {
        // Retrying asks the view to refresh rather than reloading here.
        mView.get().refreshDeviceList();
    }
    @Override
    public void onShareConfigResult(int dataResult) {
        this.mView.get().hideProgressDialog();
        // On 20000 the repository selection is updated from selectedDevice's cloud id before the
        // item is removed.
        if (dataResult == 20000) {
            repository.selectIndex(selectedDevice.getCloudDevice().getId());
            notifyDeviceDeleted();
        } else {
            mView.get().showToastInfo(StringIds.play_module_delete_failed, Toast.LENGTH_SHORT);
        }
    }



}

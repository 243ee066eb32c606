/*
 * Shows cloud and local devices with their push-alarm subscription state, and lets the user
 * subscribe or unsubscribe each one or open its push configuration page. onCreate turns the "type"
 * extra into the showCloudDevices and showLocalDevices flags, loadPushItems rebuilds the shared
 * pushItems list, and DevicePushAdapter draws it; cloud rows carry ids offset by 1000000, and ids
 * -1 and -2 mark the group headers. Clicking a row of device type 0 logs in on a worker thread,
 * queries the alarm-in count and schedule support, then starts PushConfigActivity. Switch clicks
 * on VTO rows go to toggleDevicePush, and switch clicks on alarm-box rows go to
 * toggleTelriLorPush. Local devices are changed through PushAlarmManager on worker threads, while
 * a cloud device may first send the push id and then sets its motionDetect channel ability, with
 * results arriving in onSendPushIdResult and setChannelAbilityStatusResult. Each successful change
 * reloads pushItems and notifies the adapter on the UI thread.
 */
package com.mm.android.messagemodule.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.download.PushListItem;
import app.download.PushAlarmManager;

import com.cloud.buss.ability.DeviceAbilityTaskServer;
import com.cloud.buss.ability.SetChannelListAbilityStatusTask;
import com.cloud.buss.task.SendPushIdTask;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.ChooseAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.DeviceConfigManager;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

/**
 * Presents the list of devices and their PUSH configuration options.
 */
@SuppressLint("UseValueOf")
public class DevicePushActivity extends BaseMvpActivity
    implements SendPushIdTask.SendPushIdListener, SetChannelListAbilityStatusTask.SetChannelAbilityStatusListener {

    /**
     * Rows shown by the adapter, cleared and refilled in place by loadPushItems. Id -1 is the
     * cloud header and -2 the local header. Ids of 1000000 and more are cloud devices whose
     * database id is the row id minus 1000000. Other ids are local device ids.
     */
    private List<PushListItem> pushItems;

    /**
     * Created in initTitleAndList. It reads pushItems directly, so a reload only needs
     * notifyDataSetChanged.
     */
    private DevicePushAdapter adapter;

    /**
     * Passed on unchanged as the "uid" extra to PushConfigActivity.
     */
    private String uid;

    /**
     * The "type" intent extra: 0 shows local devices only, 1 shows cloud devices only, 2 shows
     * both. Any value other than 0 also adds the cloud header row when a cloud account is needed.
     */
    private int pageType;

    /**
     * The cloud device currently being toggled, set by toggleDevicePush. setMotionDetectStatus and
     * setChannelAbilityStatusResult read it later, so a second cloud toggle made before the first
     * result arrives replaces it.
     */
    private DeviceEntity cloudDevice;

    /**
     * Holds the dialog that is currently shown, so that showRepushDialog can dismiss it before
     * building a new one.
     */
    private ChooseAlertDialog repushDialog;

    private int retryCount = 0;

    /**
     * Created when the activity is constructed, so its posts run on the main thread. Worker
     * threads use it to hide the progress dialog and reload the list, and onCreate uses it to
     * delay the repush dialog.
     */
    private Handler handler = new Handler();

    /**
     * Looked up and hidden in initTitleAndList.
     */
    private ImageView titleRightImage = null;

    /**
     * Row filters set in onCreate from pageType. When no cloud account is needed, loadPushItems
     * forces showLocalDevices back to true.
     */
    private boolean showCloudDevices = true;
    private boolean showLocalDevices = true;

    /**
     * Unregisters the currently registered PUSH message listener so that PUSH alarms
     * are no longer received on this device.
     * 
     * @param device Device whose PUSH alarm listener will be removed.
     * @return <code>true</code> if the alarm listener is wiped successfully; <code>false</code> if failed.
     */
    private boolean cancelDevicePush(Device device) {
        // A zero handle means the login failed; its errorCode is turned into a message for the
        // toast.
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        if (loginHandle.handle == 0) {
            showToastInfo(AppContext.getInstance().getErrorMessage(loginHandle.errorCode, DevicePushActivity.this), 0);
            return false;
        }

        // Without a push registration id there is nothing to unregister, so this returns false
        // without showing a toast.
        String registerId = AppContext.getAppProvider().getPushInfo(getBaseContext());
        if (TextUtils.isEmpty(registerId)) {
            return false;
        }

        // Unsubscribing means sending the device a push configuration with an empty event map,
        // where pushDevice sends an event list.
        boolean isSuccess = PushAlarmManager.getInstance().startPushAlarmCfg(loginHandle.handle, registerId, getPackageName(), 1000,
            new HashMap<String, ArrayList<Integer>>(), device.getUid(), device.getDeviceName(), 1);

        // The login is released before the result is checked, so the session is freed whether or
        // not the configuration succeeded.
        LoginManager.instance().release(String.valueOf(device.getId()));
        if (!isSuccess) {
            showToastInfo(R.string.push_cancel_push_failed, 0);
            return false;
        }

        return true;
    }

    /**
     * {@link PushListItem} to return for a specified DeviceId.
     * @param deviceId The record id to lookup.
     * @return Returns the PushListItem for the given deviceId, if present; otherwise returns <code>null</code>.
     */
    private PushListItem findPushItemById(int deviceId) {

        // Linear scan; the first row with a matching id wins. Header ids -1 and -2 can also match
        // when asked for.
        for (int i = 0; i < pushItems.size(); i++) {
            if (pushItems.get(i).getId() == deviceId) {
                return pushItems.get(i);
            }
        }

        return null;
    }

    /**
     * Builds the {@link HashMap} of alarm event types used to configure the PUSH service
     * for an alarm box.
     * <p>
     * All event codes 0 ~ 79 are added to the notify list of every event type.
     * </p>
     * 
     * @return the map of subscribed alarm event types.
     */
    public static HashMap<String, ArrayList<Integer>> buildAlarmEventMap() {
        // The loop bound 0x50 is 80, so the shared list holds codes 0 through 79.
        HashMap<String, ArrayList<Integer>> alarmEvent = new HashMap<String, ArrayList<Integer>>();
        ArrayList<Integer> allAlarm = new ArrayList<Integer>();

        // All alarm event codes are added to the notify list: 0 ~ 79
        for (int i = 0; i < 0x50; i++) {
            allAlarm.add(i);
        }

        if (allAlarm.size() > 0) {
            // All eleven keys point to the same list instance, so changing the list through one
            // key changes it for every key.
            alarmEvent.put("AlarmLocal", allAlarm);
            alarmEvent.put("RCEmergencyCall", allAlarm);
            alarmEvent.put("WireLessDevLowPower", allAlarm);
            alarmEvent.put("SensorAbnormal", allAlarm);
            alarmEvent.put("ModuleLost", allAlarm);
            alarmEvent.put("PartsSelfCheck", allAlarm);
            alarmEvent.put("AreaAlarm", allAlarm);
            alarmEvent.put("SystemTamper", allAlarm);
            alarmEvent.put("ZoneModuleLost", allAlarm);
            alarmEvent.put("ACLoss", allAlarm);
            alarmEvent.put("LowSystemBattery", allAlarm);
        }

        return alarmEvent;
    }

    /**
     * Sets up the title bar and the device list inside the given root view. The back button
     * finishes the activity, the extra title images are hidden, and row clicks open device
     * configuration.
     */
    private void initTitleAndList(View empty) {
        View left = empty.findViewById(R.id.title_left_image);
        left.setVisibility(View.VISIBLE);
        left.setBackgroundResource(R.drawable.title_btn_back);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field, but stays invisible on this screen.
        titleRightImage = (ImageView) empty.findViewById(R.id.title_right_image);
        titleRightImage.setVisibility(View.INVISIBLE);
        TextView title = (TextView) empty.findViewById(R.id.title_center);
        title.setText(R.string.telrilor_alarm_check);
        View menu2 = empty.findViewById(R.id.title_rightex_image2);
        menu2.setVisibility(View.GONE);

        // Must run after loadPushItems has filled pushItems; getCount returns 0 while the list is
        // still null.
        adapter = new DevicePushAdapter(this, R.layout.message_module_device_push_item);
        PullToRefreshListView lv = (PullToRefreshListView) empty.findViewById(R.id.device_listview);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row id comes back from the hint that getView stores on descText. Header rows
                // store "-1" or "-2", and the check below ignores them.
                TextView id_tv = (TextView) view.findViewById(R.id.device_push_desc);
                final int deviceId = Integer.parseInt(id_tv.getHint().toString());
                if (deviceId < 0) {
                    return;
                }

                // Cloud row: subtracting 1000000 gives the database id, for example 1000007 gives
                // 7. Platform-2 devices open configuration directly, without logging in, using
                // handle 0 and an alarm-in count of 0.
                if (deviceId >= 1000000) {

                    if (DeviceDao.getInstance(DevicePushActivity.this, AppContext.getUserProvider().getUsername(3))
                        .getDeviceById(deviceId - 1000000).getDevPlatform() == 2) {

                        // The list position is one ahead of the pushItems index for the same row,
                        // so one is subtracted before reading the device type.
                        if (pushItems.get(position - 1).getType() == 0) {
                            startDeviceConfig(0L, 0, deviceId, false);
                        }
                    }
                    else if (pushItems.get(position - 1).getType() == 0) {
                        // Other cloud devices of type 0 need a login, so a progress dialog is
                        // shown and the blocking SDK calls run on a new thread.
                        showProgressDialogFragment(DevicePushActivity.this,
                            DevicePushActivity.this.getString(R.string.common_msg_wait));

                        new Thread() {
                            public void run() {
                                // A non-silent login: on failure loginDevice itself shows the
                                // toast and hides the dialog, and nothing is started here.
                                long handle = loginDevice(deviceId, false);
                                if (handle != 0) {
                                    // QueryIOControlState fills in the alarm-in count. If the
                                    // query fails, the count is reset to 0 and configuration still
                                    // opens.
                                    Integer alarmInCount = new Integer(0);
                                    boolean isSuccess =
                                        INetSDK.QueryIOControlState(handle, 1, null, alarmInCount, 5000);
                                    if (!isSuccess) {
                                        alarmInCount = 0;
                                    }

                                    // Query push device schedule support.
                                    final boolean hasConfig = isPushEventScheduleEnabled(handle);

                                    // Runs on the worker thread after both queries. The page
                                    // receives only the count and the schedule flag, not the
                                    // handle.
                                    startDeviceConfig(handle, alarmInCount, deviceId, hasConfig);
                                }

                                // The login is released whether or not it succeeded. Releasing by
                                // the row id keeps it the same key form that loginDevice used.
                                LoginManager.instance().release(String.valueOf(deviceId));

                                // The progress dialog is hidden on the main thread through the
                                // handler after all the work is done.
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        hideProgressDialogFragment();
                                    }
                                });
                            }
                        }.start();
                    }

                }
                else if (pushItems.get(position - 1).getType() == 0) {
                    // Local device of type 0: same login, query and configuration flow as the
                    // cloud branch above, using the plain device id.
                    showProgressDialogFragment(DevicePushActivity.this,
                        DevicePushActivity.this.getString(R.string.common_msg_wait));
                    new Thread() {
                        @Override
                        public void run() {
                            long handle = loginDevice(deviceId, false);
                            if (handle != 0) {
                                Integer alarmInCount = new Integer(0);
                                boolean isSuccess =
                                    INetSDK.QueryIOControlState(handle, 1, null, alarmInCount, 5000);
                                if (!isSuccess) {
                                    alarmInCount = 0;
                                }

                                // Query push device schedule support.
                                final boolean hasConfig = isPushEventScheduleEnabled(handle);

                                startDeviceConfig(handle, alarmInCount, deviceId, hasConfig);
                            }

                            LoginManager.instance().release(String.valueOf(deviceId));

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialogFragment();
                                }
                            });
                        }
                    }.start();
                }
            }

        });

        // Found on the activity rather than on the given root view. Searching and pull-to-refresh
        // are turned off for this screen.
        View searchLayout = findViewById(R.id.alarm_device_search_layout);
        searchLayout.setVisibility(View.GONE);

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) findViewById(R.id.devicemanager_refresh_layout);
        refresh.setEnabled(false);
    }

    /**
     * Switches motion detection push of the currently selected cloud device to the opposite of its
     * current subscription state.
     * <p>
     * Channel list ability status notifies {@code DevicePushActivity#setChannelAbilityStatusResult}.
     * </p>
     */
    private void setMotionDetectStatus() {
        // Only cloud devices on platform 2 are changed. For any other device the progress dialog
        // that the caller showed stays open.
        if (cloudDevice != null && cloudDevice.getDevPlatform() == 2) {
            HashMap<Integer, HashMap<String, Boolean>> channelAbility = new HashMap<Integer, HashMap<String, Boolean>>();
            HashMap<String, Boolean> abilityMap = new HashMap<String, Boolean>();
            // The requested state is the opposite of the stored subscription: "1" requests false
            // (unsubscribe), and any other value requests true.
            abilityMap.put("motionDetect", cloudDevice.getAlarmSunscription().equals("1") ? false : true);
            // Only channel 0 is sent, so the whole device is switched through its first channel.
            channelAbility.put(0, abilityMap);

            // Asynchronous. setChannelAbilityStatusResult receives the outcome, hides the progress
            // dialog and persists the new state.
            DeviceAbilityTaskServer.instance().setChannelListAblityStatus(this, cloudDevice.getSN(), channelAbility);

        }
    }

    /**
     * Starts the configuration activity for the specified device.
     * 
     * @param hasLogin login handle of the device; not used here
     * @param alarmInCount the number of alarm-in sensors on the device
     * @param deviceId the device being configured
     * @param hasPushEventConfig whether the device supports a push event schedule
     */
    private void startDeviceConfig(long hasLogin, int alarmInCount, int deviceId, boolean hasPushEventConfig) {
        // Cloud branch: the device comes from the cloud database of the current user, using the
        // database id (row id minus 1000000).
        if (deviceId >= 1000000) {
            DeviceEntity device =
                DeviceDao.getInstance(DevicePushActivity.this, AppContext.getUserProvider().getUsername(3))
                    .getDeviceById(deviceId - 1000000);
            Intent configIntent = new Intent();
            configIntent.putExtra("isDirectVTO", false);
            configIntent.putExtra("name", device.getDeviceName());
            // The id is offset again, so the configuration page gets the same id form as the list
            // row and can hand it back in onActivityResult.
            configIntent.putExtra("deviceId", device.getId() + 1000000);
            configIntent.putExtra("uid", uid);
            configIntent.putExtra("alarmInCount", alarmInCount);

            // The cloud intent carries no supportPushEventSchedule extra. The push configuration
            // page serves cloud devices (ids of 1000000 and more) too.
            configIntent.setClass(DevicePushActivity.this, PushConfigActivity.class);

            startActivityForResult(configIntent, 0);
        }
        else {
            // Local branch: the device comes from DeviceManager using its plain id.
            Device device = DeviceManager.instance().getDeviceByID(deviceId);
            Intent configIntent = new Intent();

            // True only for a device that has a VTO and exactly one channel.
            configIntent.putExtra("isDirectVTO", hasSingleVtoChannel(device.getId()));
            configIntent.putExtra("name", device.getDeviceName());
            configIntent.putExtra("deviceId", device.getId());
            configIntent.putExtra("uid", uid);
            configIntent.putExtra("alarmInCount", alarmInCount);
            configIntent.putExtra("supportPushEventSchedule", hasPushEventConfig);

            configIntent.setClass(DevicePushActivity.this, PushConfigActivity.class);

            // Request code 0. onActivityResult reloads the list when the page returns a push
            // result code together with a deviceId.
            startActivityForResult(configIntent, 0);
        }
    }

    /**
     * Rebuilds the list items from the cloud and local devices.
     */
    private void loadPushItems() {
        // The same list instance is kept, because the adapter reads this field on every draw.
        if (pushItems == null) {
            pushItems = new ArrayList<PushListItem>();
        }
        else {
            pushItems.clear();
        }

        ArrayList<Integer> pushDevices = new ArrayList<Integer>();

        // Header item for the cloud device group
        if (OEMMoudle.instance().isNeedCloudAccount()) {
            // The cloud header is added only when the OEM needs a cloud account and the page is
            // not local-only.
            if(pageType != 0){
                PushListItem cloudItem = new PushListItem();
                cloudItem.setId(-1);
                pushItems.add(cloudItem);
            }
        }

        // Cloud devices are listed only while an account password is stored and this page shows
        // cloud devices.
        if (!TextUtils.isEmpty(AppContext.getAccountProvider().getLoginPassword()) && showCloudDevices) {

            // Load all of the cloud platform devices from the cloud database of
            // the current cloud user account
            List<DeviceEntity> cloudDevices =
                DeviceDao.getInstance(DevicePushActivity.this, AppContext.getUserProvider().getUsername(3)).getALLPreviewDeviceList();
            for (DeviceEntity dev : cloudDevices) {
                // Only unshared platform-2 devices are listed. Devices on other platforms and
                // shared devices are skipped.
                if (dev.getDevPlatform() != 2 || dev.getIsShared() == 1) {
                    continue;
                }
                PushListItem item = new PushListItem();
                // Only the string "1" counts as subscribed; comparing on the literal also handles
                // a null value.
                if ("1".equals(dev.getAlarmSunscription())) {
                    pushDevices.add(dev.getId() + 1000000);
                    item.setSubscribed(true);
                }
                else {
                    item.setSubscribed(false);
                }

                // Row ids are offset to keep them apart from local ids, for example cloud id 7
                // becomes 1000007.
                item.setId(dev.getId() + 1000000);
                item.setName(dev.getDeviceName());
                // The adapter picks the row layout from this type: 0 opens configuration, 1 shows
                // a VTO switch, 2 and 3 show alarm-box switches.
                item.setType(dev.toDevice().getType());
                item.setHasPrompt(false);
                item.setDevice(dev.toDevice());

                pushItems.add(item);
            }

        }

        if (OEMMoudle.instance().isNeedCloudAccount()) {
            // Adds the Grouping header item for the Local device list.
            PushListItem goupItem = new PushListItem();
            // The local header is added whenever a cloud account is needed, even if local devices
            // are then hidden by showLocalDevices.
            goupItem.setId(-2);
            pushItems.add(goupItem);
        }
        else {
            showLocalDevices = true;
        }

        if (showLocalDevices) {
            List<Device> localDevices = new ArrayList<Device>();
            // Device group 0 is left out in restricted mode. Groups 1 to 3 are always added, in
            // that order.
            if (!AppContext.getModeProvider().isRestrictedMode()) {
                localDevices.addAll(DeviceManager.instance().getAllDevice(0));
            }
            localDevices.addAll(DeviceManager.instance().getAllDevice(1));
            localDevices.addAll(DeviceManager.instance().getAllDevice(2));
            localDevices.addAll(DeviceManager.instance().getAllDevice(3));
            for (Device dev : localDevices) {
                PushListItem item = new PushListItem();
                // Local subscription state comes from PushManager, not from the device record.
                if (PushManager.instance().isDeviceSubscribed(dev.getId()) == true) {
                    pushDevices.add(dev.getId());
                    item.setSubscribed(true);
                }
                else {
                    item.setSubscribed(false);
                }

                item.setId(dev.getId());
                item.setName(dev.getDeviceName());
                item.setType(dev.getType());
                item.setHasPrompt(false);
                item.setDevice(dev);

                pushItems.add(item);
            }
        }
    }

    /**
     * <p>
     * Checks whether the device has a VTO and exactly one channel.
     * </p>
     */
    private boolean hasSingleVtoChannel(int deviceId) {
        // Looks up the device again by id, so a stale Device object passed elsewhere does not
        // matter here.
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        boolean isDirectVTO = false;
        if (device.isHasVTO()) {
            if (device.getChannelCount() == 1)
                isDirectVTO = true;
        }

        return isDirectVTO;
    }

    /**
     * Logs in to the specified device.
     * @param deviceId The Device Id to connect to; ids from 1000000 on refer to cloud devices.
     * @param isSilent If true a failure is stored as the prompt of the device's list item; if false
     * a toast with the error is shown and the progress dialog is hidden.
     * @return Returns the login handle if successful, otherwise 0.
     */
    private long loginDevice(final int deviceId, final boolean isSilent) {
        // Stays 0 on failure, and callers treat 0 as failure.
        long handle = 0;
        if (deviceId >= 1000000) {

            DeviceEntity device =
                DeviceDao.getInstance(DevicePushActivity.this, AppContext.getUserProvider().getUsername(3))
                    .getDeviceById(deviceId - 1000000);
            // Cloud devices log in with the account's stored password.
            LoginHandle loginHandle = LoginModule.instance().getLoginCloudHandle(device, AppContext.getAccountProvider().getLoginPassword());
            handle = loginHandle.handle;
            if (handle == 0) {
                LogHelper.i("info", "login devcie failed:" + deviceId, null);

                final LoginHandle tmpLogin = loginHandle;
                // Called from worker threads, so the failure report is posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSilent) {
                            // Silent mode stores the SDK's last error as the row's prompt text,
                            // instead of the handle's errorCode.
                            PushListItem item = findPushItemById(deviceId);
                            if (item != null)
                                item.setPrompt(AppContext.getInstance().getErrorMessage(INetSDK.GetLastError(), DevicePushActivity.this));
                        }
                        else {
                            // Non-silent mode shows the errorCode toast and hides the progress
                            // dialog, which the click handler also hides later.
                            showToastInfo(AppContext.getInstance().getErrorMessage(tmpLogin.errorCode, DevicePushActivity.this),
                                0);
                            hideProgressDialogFragment();
                        }

                    }
                });
            }

        }
        else {

            // Local devices log in with LoginModule.getLoginHandle, the same call that pushDevice
            // and cancelDevicePush use.
            Device device = DeviceManager.instance().getDeviceByID(deviceId);
            final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
            handle = loginHandle.handle;
            if (handle == 0) {
                LogHelper.d("DevicePushFragment", "login devcie failed:" + deviceId, null);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSilent) {
                            PushListItem item = findPushItemById(deviceId);
                            if (item != null)
                                item.setPrompt(AppContext.getInstance().getErrorMessage(INetSDK.GetLastError(), DevicePushActivity.this));
                        }
                        else {
                            showToastInfo(AppContext.getInstance().getErrorMessage(loginHandle.errorCode, DevicePushActivity.this),
                                0);
                            hideProgressDialogFragment();
                        }
                    }

                });

            }
        }

        return handle;
    }

    /**
     * Shows the repush dialog; confirming hands over to the app provider, cancelling closes this screen.
     */
    private void showRepushDialog() {
        // A dialog that is still showing is dismissed first, so two repush dialogs never stack.
        if (repushDialog != null && repushDialog.isShowing()) {
            repushDialog.dismiss();
            repushDialog = null;
        }

        // The dialog cannot be cancelled by touching outside it. Confirm passes to the app
        // provider's confirmRepush, and Cancel closes this screen. The check box starts checked,
        // and its listener does nothing.
        repushDialog =
            new ChooseAlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.alarm_repush_content_other)
                .setPositiveButton(R.string.common_confirm, new ChooseAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(ChooseAlertDialog dialog, int which) {
                        dialog.dismiss();
                        AppContext.getAppProvider().confirmRepush(DevicePushActivity.this.getBaseContext());
                    }
                })
                .setNegativeButton(R.string.common_cancel, new ChooseAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(ChooseAlertDialog dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setCheckMessage(R.string.alarm_repush_content_other).setIsCheckMode(true).setChecked(true)
                .setCheckText(R.string.alarm_repush_tag, new ChooseAlertDialog.OnCheckChangedListener() {

                    @Override
                    public void onCheckChanged(ChooseAlertDialog dialog, boolean isChecked) {
                    }
                }).show();

    }

    /**
     * Sends the client app's push id with a {@link SendPushIdTask}; the result arrives in
     * {@link #onSendPushIdResult(int)}.
     */
    private void sendPushId() {
        // Sends the OEM sender id, the push registration id, the phone locale and the time offset.
        // onSendPushIdResult is called with the result.
        SendPushIdTask sendPushId =
            new SendPushIdTask(OEMMoudle.instance().getSenderID(), AppContext.getAppProvider().getPushInfo(getBaseContext()),
                AppContext.getAppProvider().getPhoneLocale(), TimeUtils.getTimeOffset(), this);
        sendPushId.execute("");
    }

    /**
     * Subscribes the client app to push alerts from the specified device.
     * 
     * @param device the device from which we will receive alerts
     * @return {@code true} if the app successfully subscribed for alerts from the device, {@code false}
     * otherwise.
     */
    private boolean pushDevice(Device device) {
        // Same login pattern as cancelDevicePush: a zero handle shows the error toast and returns
        // false.
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        if (loginHandle.handle == 0) {
            showToastInfo(AppContext.getInstance().getErrorMessage(loginHandle.errorCode, DevicePushActivity.this), 0);
            return false;
        }

        String registerId = AppContext.getAppProvider().getPushInfo(getBaseContext());
        if (TextUtils.isEmpty(registerId)) {
            return false;
        }
        // The caller passes a device loaded as a DoorDevice, and the room number decides the event
        // list.
        DoorDevice doorDevice = (DoorDevice) device;
        boolean isSuccess = false;
        // A non-empty room number selects a profile list built from that room. A null or empty
        // room number selects the default list.
        if (doorDevice.getmRoomNo() != null && !"".equals(doorDevice.getmRoomNo())) {
            isSuccess =
                PushAlarmManager.getInstance().startPushAlarmCfg(loginHandle.handle, registerId, getPackageName(), 500654080L,
                    PushAlarmManager.getInstance().buildProfilePushList(doorDevice.getmRoomNo()), device.getUid(), device.getDeviceName(), 1);
        }
        else {
            isSuccess =
                PushAlarmManager.getInstance().startPushAlarmCfg(loginHandle.handle, registerId, getPackageName(), 500654080L,
                    PushAlarmManager.getInstance().buildDefaultPushList(), device.getUid(), device.getDeviceName(), 1);
        }

        // Released before the result is checked, so the login is freed on both success and
        // failure.
        LoginManager.instance().release(String.valueOf(device.getId()));
        if (!isSuccess) {
            showToastInfo(R.string.push_push_failed, 0);
            return false;
        }

        return true;
    }

    /**
     * Subscribes or unsubscribes the client app from receiving push alerts from
     * a particular device based on the passed in toggle flag.
     * @param toggle If <code>true</code> then subscribes the client app to the device
     * and if <code>false</code> then unsubscribes it.
     * @param deviceId the Device to toggle the subscription for.
     * @param v the clicked switch view
     */
    private void toggleDevicePush(boolean toggle, int deviceId, View v) {

        // Ids above 1000000 are cloud devices. In this branch the toggle flag is not read;
        // setMotionDetectStatus takes the direction from cloudDevice's stored subscription.
        if (deviceId > 1000000) { // Cloud platform devices

            cloudDevice =
                DeviceDao.getInstance(DevicePushActivity.this.getBaseContext(), AppContext.getUserProvider().getUsername(3))
                    .getDeviceById(deviceId - 1000000);
            if (cloudDevice == null) {
                return;
            }
            else {
                // The dialog stays open until one of the asynchronous callbacks hides it, or until
                // the registration check below fails.
                showProgressDialog(getString(R.string.common_msg_wait), false);

                // check RegistrationId
                if (TextUtils.isEmpty(AppContext.getAppProvider().getPushInfo(getBaseContext()))) {
                    hideProgressDialog();
                    return;
                }

                // The push id is sent only once. On the first toggle, the success callback
                // onSendPushIdResult continues on to setMotionDetectStatus.
                if (!AppContext.getAppProvider().isPushIdSent()) {
                    sendPushId();
                }
                else {
                    setMotionDetectStatus();
                }
            }
        }
        else {
            // Local VTO rows are loaded as DoorDevice, so the subscribe flag can be stored on the
            // record.
            final DoorDevice device = (DoorDevice) DeviceManager.instance().getDeviceByID(deviceId);
            if (toggle) {
                showProgressDialog(R.string.common_msg_wait, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // pushDevice blocks on network calls and releases the login itself.
                        boolean result = pushDevice(device);
                        hideProgressDialog();

                        if (result) {
                            // The subscribe flag is saved before the reload, because getView sets
                            // the switch from DoorDevice.getSubscribe.
                            device.setSubscribe(1);
                            DeviceManager.instance().updateDevice(device);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadPushItems();
                                    adapter.notifyDataSetChanged();
                                    showToastInfo(R.string.push_push_success, 20000);
                                }
                            });
                        }
                    }
                }).start();
            }
            else {
                showProgressDialog(R.string.common_msg_wait, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Unsubscribes by sending an empty configuration. On failure
                        // cancelDevicePush already showed a toast, and the list is left unchanged.
                        boolean result = cancelDevicePush(device);

                        hideProgressDialog();
                        if (result) {
                            // Subscribe 0 is saved so the switch draws as unselected after the
                            // reload.
                            device.setSubscribe(0);
                            DeviceManager.instance().updateDevice(device);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadPushItems();
                                    adapter.notifyDataSetChanged();
                                    showToastInfo(R.string.push_cancel_push, 20000);
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Toggles the state of the alarm box's PUSH settings.
     */
    private void toggleTelriLorPush(final boolean toggle, final int position, final View v) {
        // Shown on the calling UI thread before the worker starts.
        showProgressDialog(R.string.common_msg_connecting, false);

        // asynchronous function
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The switch tag of an alarm-box row is a pushItems index, not a device id. The
                // device object is read from that row.
                TelriLorDevice telriLor = (TelriLorDevice) pushItems.get(position).getDevice();
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(telriLor);
                // On login failure the error toast is shown, the dialog is hidden and the thread
                // ends without reloading the list.
                if (loginHandle.handle == 0) {
                    DevicePushActivity.this.showToastInfo(
                        AppContext.getInstance().getErrorMessage(loginHandle.errorCode, DevicePushActivity.this.getBaseContext()),
                        0);
                    DevicePushActivity.this.hideProgressDialog();
                    return;
                }

                // If operation is success, the Alarm status will be modified in
                // device manager
                boolean result = false;
                if (toggle) {
                    // pushTelriLor and cancelTelriLorPush each release the login, save the alarm
                    // flag and show their own toast.
                    result = pushTelriLor(telriLor, loginHandle.handle);
                }
                else {
                    result = cancelTelriLorPush(telriLor, loginHandle.handle);
                }

                DevicePushActivity.this.hideProgressDialog();

                // The list is reloaded only on success. After a failed push, pushTelriLor has
                // already saved the alarm flag as false.
                if (result) {
                    DevicePushActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadPushItems();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Check the devcie is support push event Schedule.
     * 
     * @param loginId login handle of the device
     * @return whether the device supports a push event schedule
     */
    public boolean isPushEventScheduleEnabled(long loginId) {
        // Reads the schedule flag from the configuration that DeviceConfigManager holds for this
        // login handle.
        return DeviceConfigManager.getInstance().getDeviceConfig(loginId).bPushEventSchedule;
    }

    /**
     * Gets the base content view of the {@code activity}.
     * 
     * @param activity the {@link Activity} to get the content view from
     */
    public View getContentRootView(Activity activity) {
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView.
        return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Sets the alarm box to start pushing messages.
     * <p>
     * This is synchronous.
     * </p>
     * 
     * @param telriLor The alarm box to set for push.
     * @param handle Login handle to the alarm box.
     * 
     * @return <code>true</code> if the alarm box was successfully registered for PUSH; otherwise, <code>false</code>.
     */
    public boolean pushTelriLor(TelriLorDevice telriLor, long handle) {
        // check RegistrationId
        String registrationId = AppContext.getAppProvider().getPushInfo(getBaseContext());
        if (TextUtils.isEmpty(registrationId)) {
            return false;
        }

        // Subscribes all eleven alarm-box event keys, each with codes 0 to 79.
        HashMap<String, ArrayList<Integer>> alarmEvent = buildAlarmEventMap();

        String packageName = getPackageName();
        // The replace call passes an empty target string, so an underscore is inserted before
        // every character and at the end of the package name before "_telrilor" is appended;
        // cancelTelriLorPush builds the name the same way, and the two names must stay identical.
        packageName = packageName.replace("", "_");
        packageName += "_telrilor";
        // Uses the "_telrilor" package name and a final argument of 2, where VTO devices use the
        // plain package name and 1.
        boolean result =
            PushAlarmManager.getInstance().startPushAlarmCfg(handle, registrationId, packageName, 500654080L, alarmEvent, telriLor.getUid(),
                telriLor.getDeviceName(), 2);
        LoginManager.instance().release(String.valueOf(telriLor.getId()));
        if (result) {
            // The alarm flag is saved either way, so the switch matches the outcome after the next
            // reload.
            telriLor.setAlarm(true);
            DeviceManager.instance().updateDevice(telriLor);
            showToastInfo(R.string.push_push_success, 20000);
            return true;
        }
        else {
            telriLor.setAlarm(false);
            DeviceManager.instance().updateDevice(telriLor);
            showToastInfo(R.string.push_push_failed, 0);
            return false;
        }
    }

    /**
     * Unregisters the alarm box from push messages.
     * <p>
     * This method is synchronous.
     * </p>
     * 
     * @param telriLor The alarm box for whom we should cancel its push registration.
     * @param handle The login handle to the alarm box.
     * @return <code>true</code> if the alarm box was successfully unregistered from push; otherwise,
     * <code>false</code>.
     */
    public boolean cancelTelriLorPush(TelriLorDevice telriLor, long handle) {
        // check RegistrationId
        String registrationId = AppContext.getAppProvider().getPushInfo(getBaseContext());
        if (TextUtils.isEmpty(registrationId)) {
            return false;
        }

        // The package name must be built exactly as in pushTelriLor, or this call would target a
        // different registration.
        String packageName = getPackageName();
        packageName = packageName.replace("", "_");
        packageName += "_telrilor";

        // An empty event map clears the subscription. 0x3E8 is the same value of 1000 that
        // cancelDevicePush passes.
        boolean isSuccess =
            PushAlarmManager.getInstance().startPushAlarmCfg(handle, registrationId, packageName, 0x3E8,
                new HashMap<String, ArrayList<Integer>>(), telriLor.getUid(), telriLor.getDeviceName(),
                2);

        LoginManager.instance().release(String.valueOf(telriLor.getId()));
        if (!isSuccess) {
            showToastInfo(R.string.push_cancel_push_failed, 0);
            return false;
        }
        else {
            // Only success clears and saves the alarm flag. On failure the stored flag is left as
            // it was.
            telriLor.setAlarm(false);
            DeviceManager.instance().updateDevice(telriLor);
            showToastInfo(R.string.push_cancel_push, 20000);
            return true;
        }
    }

    /**
     * The setup hooks of BaseMvpActivity are empty; all setup happens in onCreate.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Asks the runtime for a garbage collection before handling the result.
        System.gc();

        // Only a cancelled or a set-up push and RESULT_OK refresh the list.
        if (resultCode == AppDefine.IntentCode.PUSH_CANLCE_RESUIL_CODE || resultCode == AppDefine.IntentCode.PUSH_SUCCESS_RESUIL_CODE || resultCode == RESULT_OK) {

            // The list is reloaded only when the page returned a deviceId, but the adapter is
            // notified in every matching case.
            int curDeviceId = data.getIntExtra("deviceId", -1);
            if (curDeviceId != -1) {
                loadPushItems();
            }
            adapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_module_device_manager);
        Intent intent = getIntent();
        // Defaults to 0, the local-only page. Values other than 0, 1 and 2 keep both flags at
        // their initial true.
        pageType = intent.getIntExtra("type", 0);
        if (pageType == 0) {
            showCloudDevices = false;
            showLocalDevices = true;
        }
        else if (pageType == 1) {
            showCloudDevices = true;
            showLocalDevices = false;
        }
        else if (pageType == 2) {
            showCloudDevices = true;
            showLocalDevices = true;
        }

        // Device list
        loadPushItems();

        // The root of the inflated layout, where the title and list views are found.
        View empty = getContentRootView(this);
        initTitleAndList(empty);

        // Shown only while repush is unconfirmed and at least one device exists. The 200 ms delay
        // lets the screen finish drawing first.
        if (!AppContext.getAppProvider().isRepushConfirmed(getBaseContext()) && DeviceManager.instance().getAllDeviceCount() != 0) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    showRepushDialog();
                }
            }, 200);
        }
    }

    @Override
    public void onDestroy() {
        // Makes sure a progress dialog left by a row-click thread does not outlive the activity.
        hideProgressDialogFragment();
        super.onDestroy();
    }

    @Override
    public void onSendPushIdResult(int ret) {
        LogHelper.i("info", "onSendPushIdResult=" + ret, null);

        // 1 means the push id was accepted. Marking it sent makes later cloud toggles go straight
        // to setMotionDetectStatus.
        if (ret == 1) {
            // push id sent
            AppContext.getAppProvider().setPushIdSent(true);
            setMotionDetectStatus();
        }
        else {

            // On failure the progress dialog from toggleDevicePush is closed and a failure toast
            // is shown.
            hideProgressDialog();
            showToastInfo(R.string.push_push_failed, 0);
        }
    }

    @Override
    public void setChannelAbilityStatusResult(int ret, String respString, final HashMap<Integer, HashMap<String, Boolean>> channelAbility) {
        LogHelper.i("info", "setChannelAbilityStatusResult=" + ret, null);
        // Hidden first, so the dialog closes on both success and failure.
        hideProgressDialog();
        // 20000 is the success code. Any other value shows only the failure toast, and nothing is
        // stored.
        if (ret == 20000) {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    boolean isSuccess = false;
                    // isSuccess becomes true if any channel reports any ability enabled. For
                    // example, motionDetect true on channel 0 gives subscribed "1".
                    for (Map.Entry<Integer, HashMap<String, Boolean>> ability : channelAbility.entrySet()) {
                        List<String> abilities = new ArrayList<String>();
                        for (Map.Entry<String, Boolean> abilityMap : ability.getValue().entrySet()) {
                            if (abilityMap.getValue()) {
                                isSuccess = true;
                                abilities.add(abilityMap.getKey());
                            }
                        }

                        // Each channel's enabled ability names are saved to the channel table
                        // under the device serial number.
                        ChannelDao.getInstance(DevicePushActivity.this.getBaseContext(),
                            AppContext.getUserProvider().getUsername(3))
                            .updateChannelAlarm(cloudDevice.getSN(), ability.getKey(), abilities);

                    }

                    // The new subscription is saved to the cloud device record, which
                    // loadPushItems reads back on the next reload.
                    cloudDevice.setAlarmSunscription(isSuccess ? "1" : "0");
                    final boolean isSubscribe = isSuccess;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (isSubscribe) {
                                showToastInfo(R.string.push_push_success, 20000);
                            }
                            else {
                                showToastInfo(R.string.push_cancel_push, 20000);
                            }

                        }
                    });

                    DeviceDao.getInstance(DevicePushActivity.this.getBaseContext(), AppContext.getUserProvider().getUsername(3))
                        .updateDevice(cloudDevice);

                    // The reload is posted after the database update, so the rows show the new
                    // state.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            loadPushItems();
                            adapter.notifyDataSetChanged();

                        }
                    });

                }

            }).start();
        }
        else {
            showToastInfo(R.string.push_push_failed, 0);
        }
    }

    /**
     * Click listener for the push switch of alarm box items.
     *
     */
    class TelriLorSwitchClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {

            // A selected switch means subscribed, so a click requests the opposite state.
            final boolean toggle = !v.isSelected();
            // The tag is the row position that getView set on alarm-box switches.
            final int position = (Integer) v.getTag();

            toggleTelriLorPush(toggle, position, v);
        }
    }

    /**
     * Click listener for the push switch of VTO items.
     *
     */
    class VtoSwitchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final boolean toggle = !v.isSelected();
            // VTO switches are tagged with the device id, not the row position.
            final int deviceId = (Integer) v.getTag();

            toggleDevicePush(toggle, deviceId, v);
        }
    }


    /**
     * Adapter that shows the device list items.
     *
     */
    private class DevicePushAdapter extends ArrayAdapter<Object> {

        private LayoutInflater inflater;

        private int layoutId;

        /**
         * The base adapter is given no items; getCount and getView read pushItems instead.
         */
        public DevicePushAdapter(Context context, int layoutId) {
            super(context, layoutId);
            this.inflater = LayoutInflater.from(context);
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            // A null list gives an empty list view.
            return pushItems == null ? 0 : pushItems.size();
        }


        /**
         * Caches references to the views of a list item to avoid repeated lookups.
         */
        class ViewHolder {
            ImageView logoView;

            TextView descText;

            TextView promptText;

            TextView stateText;

            ImageView iconView;

            ImageView switchView;

            View lineView;

            View mainView;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;

            // New rows are inflated once and their views cached in a ViewHolder kept as the row's
            // tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(layoutId, null);
                viewHolder.logoView = (ImageView)view.findViewById(R.id.device_push_logo);
                viewHolder.descText = (TextView)view.findViewById(R.id.device_push_desc);
                viewHolder.descText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                viewHolder.promptText = (TextView)view.findViewById(R.id.device_push_prompt);
                viewHolder.stateText = (TextView)view.findViewById(R.id.device_push_state);
                viewHolder.iconView = (ImageView)view.findViewById(R.id.device_push_icon);
                viewHolder.switchView = (ImageView)view.findViewById(R.id.device_push_switch);
                viewHolder.lineView = view.findViewById(R.id.line);
                viewHolder.mainView = view.findViewById(R.id.main);
                view.setTag(viewHolder);
            }
            else {
                view = convertView;
                viewHolder = (ViewHolder)view.getTag();
            }

            // Recycled rows are reset here, because each branch below turns on only the views it
            // needs.
            viewHolder.switchView.setVisibility(View.GONE);
            viewHolder.promptText.setVisibility(View.GONE);
            viewHolder.stateText.setVisibility(View.VISIBLE);
            PushListItem item = pushItems.get(position);
            // The row id, not the device type: -1 and -2 are the group headers.
            final int type = item.getId();
            if (type == -1) {
                viewHolder.stateText.setVisibility(View.INVISIBLE);
                viewHolder.logoView.setVisibility(View.GONE);
                // Every row stores its id in the hint, and the item click handler parses it back.
                viewHolder.descText.setHint(type + "");
                viewHolder.descText.setText(R.string.cloud_device);
                viewHolder.descText.setTextSize(14.0f);
                viewHolder.iconView.setVisibility(View.GONE);

                viewHolder.descText.setTextColor(getResources().getColor(R.color.color_common_level2_text));
                viewHolder.mainView.setBackgroundResource(R.color.color_common_all_page_bg);
                viewHolder.lineView.setVisibility(View.GONE);
            }
            else if (type == -2) {
                // Styled like the cloud header, but with the local-device label.
                viewHolder.stateText.setVisibility(View.INVISIBLE);
                viewHolder.logoView.setVisibility(View.GONE);
                viewHolder.descText.setHint(type + "");
                viewHolder.descText.setText(R.string.local_device);
                viewHolder.descText.setTextSize(14.0f);
                viewHolder.iconView.setVisibility(View.GONE);

                viewHolder.descText.setTextColor(getResources().getColor(R.color.color_common_level2_text));
                viewHolder.mainView.setBackgroundResource(R.color.color_common_all_page_bg);
                viewHolder.lineView.setVisibility(View.GONE);
            }
            else {
                // Device row: name, id hint and logo are set, then the device type chooses the
                // rest.
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.logoView.setVisibility(View.VISIBLE);
                final String name = item.getName();
                viewHolder.descText.setHint(type + "");
                viewHolder.descText.setTextSize(18.0f);
                viewHolder.descText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
                viewHolder.descText.setText(name);
                if (item.getType() == 0) {

                    // Type 0 rows show an arrow and open configuration on click. An unsubscribed
                    // device shows the closed state text.
                    viewHolder.mainView.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
                    viewHolder.logoView.setImageResource(R.drawable.common_list_livepreview_n);
                    viewHolder.iconView.setImageResource(R.drawable.devicemanager_arrow_select);
                    viewHolder.iconView.setVisibility(View.VISIBLE);

                    if (!item.isSubscribed()) {
                        viewHolder.stateText.setText(R.string.push_closed);
                    }
                    else {
                        viewHolder.stateText.setVisibility(View.INVISIBLE);
                        if (item.hasPrompt()) {
                            viewHolder.promptText.setText(item.getPrompt());
                        }
                        else {
                            viewHolder.promptText.setVisibility(View.GONE);
                        }
                    }

                }
                else if (item.getType() == 1) {

                    // Type 1 (VTO) rows hide the arrow and state, and show a push switch that
                    // carries the device id.
                    viewHolder.mainView.setBackgroundResource(R.color.color_common_all_page_bg);
                    viewHolder.logoView.setImageResource(R.drawable.common_list_vto_n);

                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.stateText.setVisibility(View.INVISIBLE);

                    viewHolder.switchView.setVisibility(View.VISIBLE);
                    viewHolder.switchView.setTag(item.getId());
                    viewHolder.switchView.setOnClickListener(new VtoSwitchClickListener());

                    Device dev = item.getDevice();
                    // A DoorDevice shows its subscribe flag. Any other device shows its alarm
                    // flag.
                    if (dev instanceof DoorDevice) {
                        if (((DoorDevice) dev).getSubscribe() == 1) {
                            viewHolder.switchView.setSelected(true);
                        }
                        else {
                            viewHolder.switchView.setSelected(false);
                        }
                    }
                    else if (dev.isAlarm()) {
                        viewHolder.switchView.setSelected(true);
                    }
                    else {
                        viewHolder.switchView.setSelected(false);
                    }
                }
                else if (item.getType() == 2) {
                    // Type 2 rows are alarm boxes, whose switch carries the row position for
                    // toggleTelriLorPush.
                    viewHolder.mainView.setBackgroundResource(R.color.color_common_all_page_bg);
                    viewHolder.logoView.setImageResource(R.drawable.common_list_alrambox_n);

                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.stateText.setVisibility(View.INVISIBLE);

                    // device alarms state switch
                    viewHolder.switchView.setVisibility(View.VISIBLE);
                    viewHolder.switchView.setOnClickListener(new TelriLorSwitchClickListener());
                    viewHolder.switchView.setTag(position);
                    Device dev = item.getDevice();
                    // For non-TelriLorDevice items the switch keeps whatever selected state the
                    // recycled view had.
                    if (dev instanceof TelriLorDevice) {
                        if (((TelriLorDevice)dev).isAlarm()) {
                            viewHolder.switchView.setSelected(true);
                        }
                        else {
                            viewHolder.switchView.setSelected(false);
                        }
                    }
                }
                else if (item.getType() == 3) {
                    // Type 3 is drawn and handled the same way as type 2.
                    viewHolder.mainView.setBackgroundResource(R.color.color_common_all_page_bg);
                    viewHolder.logoView.setImageResource(R.drawable.common_list_alrambox_n);

                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.stateText.setVisibility(View.INVISIBLE);

                    // device alarms state switch
                    viewHolder.switchView.setVisibility(View.VISIBLE);
                    viewHolder.switchView.setOnClickListener(new TelriLorSwitchClickListener());
                    viewHolder.switchView.setTag(position);
                    Device dev = item.getDevice();
                    if (dev instanceof TelriLorDevice) {
                        if (((TelriLorDevice)dev).isAlarm()) {
                            viewHolder.switchView.setSelected(true);
                        }
                        else {
                            viewHolder.switchView.setSelected(false);
                        }
                    }
                }

            }
            // Rows of any other device type show only the name and logo, with the image left as
            // the recycled row had it.
            return view;
        }

    }
}

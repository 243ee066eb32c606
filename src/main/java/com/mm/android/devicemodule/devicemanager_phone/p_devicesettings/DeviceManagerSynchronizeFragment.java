/*
 * Uploads every locally stored device to the cloud on a background thread while a full-screen
 * dialog shows progress, then reports how many uploads succeeded and failed. onCreate collects the
 * devices whose fromCloudLocal is 0 from the three lists that getAllDevice returns for 0, 1 and 2.
 * onViewCreated starts a SynchronizeThread, which sends each device with syncLocalDeviceToCloud
 * and sets fromCloudLocal to 1 on each success. The worker and the UI thread share the two
 * counters and the paused and stopped flags: the stop button pauses the worker after its current
 * device and asks whether to continue. Both the stop path and the result path post a
 * SynchronizeDeviceEvent before they dismiss.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.SynchronizeDeviceEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.LogHelper;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DeviceManagerSynchronizeFragment extends DialogFragment implements View.OnClickListener {

    private View rootLayout;
    private TextView progressText;

    /**
     * Written only by the worker thread and read on the UI thread to build messages; together with
     * failureCount it gives the number of devices handled so far.
     */
    private int successCount;
    private int failureCount;

    /**
     * Filled once in initData in list order 0, 1, 2; the worker reads it by index.
     */
    private List<Device> devices;
    private SynchronizeThread syncThread;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the stop button flow or the result dialog can close the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.device_module_device_manager_synchronize_layout, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog gets its content, which
        // super.onActivityCreated sets, so this call must stay first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs initData here so that the device list exists before onViewCreated starts the
        // worker.
        setStyle(STYLE_NO_TITLE, 0);
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the worker only after bindViews, so progressText and rootLayout are set before
        // the first progress post reaches them.
        startSync();
    }

    private void initData() {
        successCount = 0;
        failureCount = 0;
        devices = new ArrayList<>();
        List<Device> deviceList0 = DeviceManager.instance().getAllDevice(0);
        for (Device device : deviceList0) {
            // A success sets fromCloudLocal to 1, so a device that was already uploaded is skipped
            // the next time this dialog opens.
            if (device.getFromCloudLocal() == 0) {
                devices.add(device);
            }
        }

        List<Device> deviceList1 = DeviceManager.instance().getAllDevice(1);
        for (Device device : deviceList1) {
            if (device.getFromCloudLocal() == 0) {
                devices.add(device);
            }
        }

        List<Device> deviceList2 = DeviceManager.instance().getAllDevice(2);
        for (Device device : deviceList2) {
            if (device.getFromCloudLocal() == 0) {
                devices.add(device);
            }
        }

    }

    private void bindViews(View view) {
        rootLayout = view.findViewById(R.id.synchronize_root_layout);
        view.findViewById(R.id.stop_synchronize_btn).setOnClickListener(this);
        progressText = (TextView) view.findViewById(R.id.import_progress);
    }


    private void startSync() {
        syncThread = new SynchronizeThread();
        syncThread.start();
    }

    @Override
    public void onClick(View view) {
        // Pauses before asking, so the worker stops after the upload in progress and does not
        // start the next one while the question is shown.
        if (view.getId() == R.id.stop_synchronize_btn) {
            syncThread.pause();
            showSyncDialog(true);
        }
    }

    /**
     * The worker calls this, so all view work is posted to the UI thread. With confirmStop true it
     * asks whether to continue; with false it shows the final counts.
     */
    private void showSyncDialog(final boolean confirmStop) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootLayout.setVisibility(View.GONE);
                if (confirmStop) {
                    String format = getString(StringIds.device_manager_confirm_stop_synchronize);
                    // For example, with 10 devices, 3 successes and 1 failure, the message
                    // receives 4 handled and 10 - 3 - 1 = 6 remaining.
                    String message = String.format(Locale.US, format, (successCount + failureCount), (devices.size() - successCount - failureCount));
                    new CommonAlertDialog.Builder(getActivity())
                            .setMessage(message)
                            .setPositiveButton(StringIds.device_manager_continue_synchronize, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                    rootLayout.setVisibility(View.VISIBLE);
                                    syncThread.resumeSync();
                                }
                            })
                            .setNegativeButton(StringIds.device_manager_stop_synchronize, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    // stopSync also clears paused, so the worker leaves its spin
                                    // loop, sees stopped and returns without showing the result
                                    // dialog.
                                    syncThread.stopSync();
                                    EventBus.getDefault().post(new SynchronizeDeviceEvent(""));
                                    dialog.dismiss();
                                    DeviceManagerSynchronizeFragment.this.dismiss();
                                }
                            })
                            .show();
                } else {
                    String format = getString(StringIds.device_manager_synchronize_result);
                    String message = String.format(Locale.US, format, successCount, failureCount);
                    new CommonAlertDialog.Builder(getActivity())
                            .setMessage(message)
                            .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    EventBus.getDefault().post(new SynchronizeDeviceEvent(""));
                                    dialog.dismiss();
                                    DeviceManagerSynchronizeFragment.this.dismiss();
                                }
                            })
                            .show();

                }
            }
        });
    }

    /**
     * The flags are volatile so that writes from the UI thread reach the spinning worker.
     */
    private class SynchronizeThread extends Thread {

        private final Object lock = new Object();
        private volatile boolean paused = false;
        private volatile boolean stopped = false;

        void stopSync() {
            stopped = true;
            paused = false;
        }

        /**
         * Empty: the loop in run just reads paused again on each pass.
         */
        void waitIdle() {
        }

        public void pause() {
            paused = true;
        }

        public void resumeSync() {
            paused = false;
        }

        @Override
        public void run() {
            super.run();
            String pwd = AppContext.getUserProvider().getLoginPassword();
            // With no login password, the worker returns before any upload and shows no dialog.
            if (TextUtils.isEmpty(pwd)) {
                return;
            }
            if (devices == null || devices.size() <= 0) {
                LogHelper.d("blue", "no device", null);
                // With no devices, the dialog closes at once and no SynchronizeDeviceEvent is
                // posted.
                dismiss();
                return;
            }
            int i;
            for(i = 0; i < devices.size(); ++i) {
                LocalDeviceToCloudEntity device = new LocalDeviceToCloudEntity(AppContext.getUserProvider().getShowUsername(), devices.get(i).getDeviceType(), devices.get(i).getType(), devices.get(i).getIp(), devices.get(i).getPort(), devices.get(i).getUserName(), devices.get(i).getPassWord(), devices.get(i).getDeviceName(), devices.get(i).getChannelCount(), devices.get(i).getPreviewType(), devices.get(i).getPlaybackType(), 0,"","");
                // Only type-1 devices that are DoorDevice instances add extra fields: soundOnly
                // becomes "false" when it is 0 and "true" otherwise, and the room numbers are
                // copied as well.
                if (devices.get(i).getType() == 1 && devices.get(i) instanceof DoorDevice) {
                    device.setSoundOnly(((DoorDevice)devices.get(i)).getSoundOnly() == 0 ? "false" : "true");
                    device.setRoomName(((DoorDevice)devices.get(i)).getmRoomNo());
                    device.setShowRoomName(((DoorDevice)devices.get(i)).getmShowRoomNo());
                }
                    boolean result = false;
                    try {
                        result = AppContext.getDeviceProvider().syncLocalDeviceToCloud(device, 15000);
                        LogHelper.d("blue", "device i = " + i + "result = " + result,null);
                        if (result) {
                            successCount++;
                            Device device2 = devices.get(i);//localdevice
                            device2.setFromCloudLocal(1);
                            // Saves the new fromCloudLocal value to the local store so that
                            // initData leaves this device out later.
                            DeviceManager.instance().updateDevice(device2);
                        } else {
                            failureCount++;
                        }
                        // Integer division: with 3 devices the text shows 33, then 66, then 100.
                        final int percent = (i + 1) * 100 / devices.size();
                        final FragmentActivity activity = getActivity();
                        // getActivity returns null once the fragment is detached, so the text
                        // update is skipped while the upload loop goes on.
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressText.setText(getString(StringIds.device_manager_synchronize_progress) + percent + "%...");
                                }
                            });
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        // A BusinessException counts as a failure, and no progress update is
                        // posted for that device.
                        failureCount++;
                    }
                    // Spin while the stop confirmation dialog is shown
                    while (paused) {
                        waitIdle();
                    }
                    // Checked after the spin, so a stop chosen while paused ends the loop before
                    // the next device.
                    if (stopped) {
                        return;
                    }
            }
            // Reached only after the last device; shows the success and failure counts.
            showSyncDialog(false);
        }
    }
}

/*
 * Shows the storage state of one device and lets the user format it. The device is looked up from
 * the intent's device id; initData then builds either one row per disk from an SDK_HARDDISK_STATE
 * (more than one channel) or a single summary row from a SingleChannelDisk (one channel). The
 * format button opens a password dialog; on a match the presenter gets either updateIndex with the
 * cloud serial or updateDevice. The RightsView callbacks then send one updateDiskState per disk,
 * hide the progress dialog on the last disk's result, and copy a row's total text into its free
 * text. Rows are found by child index in layout, so they must be added in disk order.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.widget.DiskFormatDialog;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import app.account2.AccountManager;

import com.mm.android.DMSSVDP.R;

import java.util.Collections;
import java.util.Locale;

import app.device.presenter.DiskStatePresenter;
import app.devicecontrol.DeviceQueryManager;
import app.contract.RightsView;


public class DiskStateActivity<T extends DiskStatePresenter> extends BaseMvpActivity<T> implements View.OnClickListener, RightsView {
    /**
     * Only the name of format is used, compared case-insensitively with the tip in showRightsTip.
     */
    public enum FormatStatus{
        format, formating,formated
    }
    private LinearLayout layout;
    private LayoutInflater inflater;
    private RoundTextView formatButton;
    private SDK_HARDDISK_STATE diskState;
    private Device device;
    private SingleChannelDisk singleChannelDisk;

    /**
     * Byte divisors for SingleChannelDisk values, which hold bytes: one GB here is 1073741824.
     */
    private Double doubleGB = 1024 * 1024 * 1024d;
    private Double doubleMB = 1024 * 1024d;

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_disk_state);
        inflater = LayoutInflater.from(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DiskStatePresenter<>(this);
    }

    @Override
    protected void initView() {
        // Falls back to -1 when the intent carries no device id.
        int nId = getIntent().getIntExtra("deviceId", -1);
        device = DeviceManager.instance().getDeviceByID(nId);
        // Runs before initData and onClick read the device's channel count and channel list.
        new DeviceQueryManager().fillChannelLists(Collections.singletonList(device));
        initTitleBar();
        layout = (LinearLayout) findViewById(R.id.disk_layout_parent);
        formatButton = (RoundTextView) findViewById(R.id.rtv_format);
        formatButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A negative channel count leaves the layout empty; zero channels matches neither branch
        // below, so no row is added either.
        if (device.getChannelCount() < 0) {
            return;
        }
        diskState = (SDK_HARDDISK_STATE) getIntent().getSerializableExtra("disk_info");
        singleChannelDisk = (SingleChannelDisk) getIntent().getSerializableExtra("pass_single_channel_disk");
        // The multi-channel path needs a disk state, while the single-channel path can also work
        // from a passed summary.
        if (diskState != null && device.getChannelCount() > 1) {
            addDiskItems();
        } else if (device.getChannelCount() == 1) {
            if (singleChannelDisk == null && diskState != null) {
                // disk sizes are reported in MB
                singleChannelDisk = new SingleChannelDisk();
                // Only the first disk is used. The long multipliers keep the byte conversion out
                // of int range, e.g. 2048 MB becomes 2147483648, which would overflow an int.
                singleChannelDisk.setTotalSpace(diskState.stDisks[0].dwVolume * 1024L * 1024L);
                singleChannelDisk.setFreeSpace(diskState.stDisks[0].dwFreeSpace * 1024L * 1024L);
            }
            addSingleChannelDiskView();
        }
    }

    /**
     * Builds one row with the name and status sections hidden and fills only the free and total
     * values; a null summary leaves both texts empty.
     */
    private void addSingleChannelDiskView() {
        formatButton.setText(getString(R.string.disk_format_storage));

        View child = inflater.inflate(R.layout.device_module_disk_state_item, null);
        child.findViewById(R.id.disk_item_name_layout).setVisibility(View.GONE);
        child.findViewById(R.id.disk_item_status_layout).setVisibility(View.GONE);

        TextView free = (TextView) child.findViewById(R.id.disk_item_free_value);
        String freeSpace = "";
        if (singleChannelDisk != null) {
            // Example: 3221225472 free bytes gives 3.0 GB, which is above 1, so the text is "3.00
            // G". Exactly 1 GB is not above 1 and shows as "1024.00 M".
            if (singleChannelDisk.getFreeSpace() / doubleGB > 1) {
                freeSpace = String.format(Locale.US, "%.2f", singleChannelDisk.getFreeSpace() / doubleGB) + " G";
            } else {
                freeSpace = String.format(Locale.US, "%.2f", singleChannelDisk.getFreeSpace() / doubleMB) + " M";
            }
        }
        free.setText(freeSpace);

        TextView total = (TextView) child.findViewById(R.id.disk_item_total_value);
        String volume = "";
        if (singleChannelDisk != null) {
            if (singleChannelDisk.getTotalSpace() / doubleGB > 1) {
                volume = String.format(Locale.US, "%.2f", singleChannelDisk.getTotalSpace() / doubleGB) + " G";
            } else {
                volume = String.format(Locale.US, "%.2f", singleChannelDisk.getTotalSpace() / doubleMB) + " M";
            }
        }
        total.setText(volume);
        layout.addView(child);
    }

    private void initTitleBar() {
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(device == null ? "" : device.getDeviceName());
        ImageView backImg = (ImageView) findViewById(R.id.title_left_image);
        backImg.setBackgroundResource(R.drawable.title_btn_back);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Rows are added in disk order, so child index i in layout is disk i, which showTotalAsFree
     * relies on.
     */
    private void addDiskItems() {
        String[] status = {getString(R.string.hdd_report_disk_status_offline), getString(R.string.hdd_report_disk_status_running), getString(R.string.hdd_report_disk_status_other)};
        for (int i = 0; i < diskState.dwDiskNum; i++) {
            View child = inflater.inflate(R.layout.device_module_disk_state_item, null);
            TextView name = (TextView) child.findViewById(R.id.disk_item_name_value);
            // The disk number is zero-based and shown plus one, padded to two digits: 0 becomes
            // "01".
            name.setText(String.format(Locale.US, getString(R.string.hdd_report_disk) + " %02d", (diskState.stDisks[i].bDiskNum + 1)));
            ((TextView) child.findViewById(R.id.disk_item_status_value)).setText(status[diskState.stDisks[i].dwStatus & 0x0F]);
            TextView free = (TextView) child.findViewById(R.id.disk_item_free_value);
            // Sizes here are in MB. Integer division picks the unit: 1536 gives 1 and so "1.50 G",
            // while 512 gives 0 and so "512 M".
            String freeSize = diskState.stDisks[i].dwFreeSpace / 1024>0?(String.format(Locale.US, "%.2f", diskState.stDisks[i].dwFreeSpace / 1024f)+" G"):(diskState.stDisks[i].dwFreeSpace+" M");
            free.setText(freeSize);
            TextView volume = (TextView) child.findViewById(R.id.disk_item_total_value);
            String volumeString = diskState.stDisks[i].dwVolume / 1024>0?(String.format(Locale.US, "%.2f", diskState.stDisks[i].dwVolume / 1024f)+" G"):(diskState.stDisks[i].dwVolume+" M");
            volume.setText(volumeString);
            layout.addView(child);
        }
    }

    @Override
    public void onClick(View v) {
        // These two strings are passed only to updateDevice.
        final String action = "MHardisk";
        final String version = "AuthStoreCfg";
        if (v.getId() == R.id.rtv_format) {
            final DiskFormatDialog dialog = new DiskFormatDialog(this);
            dialog.show();
            dialog.setOnPasswordConfirmListener(new DiskFormatDialog.OnPasswordConfirmListener() {
                @Override
                public void onPasswordConfirm(String pas) {
                    // The entered text is compared with the stored device password; on a mismatch
                    // only a toast is shown and no request is made.
                    if (device.getPassWord().equals(pas)) {
                        showProgressDialog(R.string.common_msg_wait, false);
                        // The cloud index path is taken only when the user is logged in, the cloud
                        // device has a serial, the channel list exists, the platform value is 2
                        // and the device has one channel.
                        if (AccountManager.getInstance().isLogin()
                                && device.getCloudDevice() != null
                                && device.getCloudDevice().getSN() != null
                                && device.getChannelList() != null
                                && device.getCloudDevice().getDevPlatform() == 2
                                && device.getChannelCount() == 1) {
                            mPresenter.updateIndex(device.getCloudDevice().getSN(), 0);
                        } else {
                            mPresenter.updateDevice(device, action,version);
                        }
                    } else {
                        showToast(getResources().getString(R.string.mobile_common_bec_account_password_error));
                    }
                }
            });
            // Called after show.
            setDialogAttribute(dialog);
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the layout reference before the superclass teardown.
        if (layout != null) {
            layout = null;
        }
        super.onDestroy();
    }

    @Override
    public void showRightsLoading() {
        hideProgressDialog();
        showToast(getString(R.string.device_manager_format_fail));
    }

    @Override
    public void showRights(OUT_QueryRights p_OutQueryRights) {
        // With rights granted, one updateDiskState request is sent per disk index; the callbacks
        // below close the progress dialog when rightsCount + 1 equals the disk count, e.g. index 2
        // of 3 disks.
        if (p_OutQueryRights.nHasRight) {
            // A summary passed in without a disk state leaves no disk to send a format request for.
            if (diskState == null) {
                hideRightsLoading();
                return;
            }
            for (int i = 0; i < diskState.dwDiskNum; i++)
                mPresenter.updateDiskState(i, device, diskState.stDisks[i]);
        } else {
            hideProgressDialog();
            showToast(getString(R.string.common_msg_no_permission));
        }
    }

    @Override
    public void showRightsError(int rightsCount) {
        // Reads diskState without a null check, so this callback assumes the disk state was set in
        // initData.
        if (rightsCount + 1 == diskState.dwDiskNum) {
            hideProgressDialog();
        }
        showToast(getString(R.string.device_manager_format_fail));
    }

    @Override
    public void setRightsCount(final int rightsCount) {
        // Closes the progress dialog only for the last disk's index; earlier indices still show
        // the success toast and refresh their row.
        if (rightsCount + 1 == diskState.dwDiskNum) {
            hideProgressDialog();
        }
        showToastInfo(R.string.dev_sdcard_format_success);
        refreshAfterFormat(rightsCount);

    }

    @Override
    public void showRightsTip(String tip) {
        hideProgressDialog();
        // A tip of "format" or "start-recover", in any case, counts as success and updates row 0;
        // any other tip only closes the progress dialog.
        if(!TextUtils.isEmpty(tip) && (FormatStatus.format.name().equalsIgnoreCase(tip) || "start-recover".equalsIgnoreCase(tip))){
            showToastInfo(R.string.dev_sdcard_format_success);
            showTotalAsFree(0);
        }
    }

    @Override
    public void hideRightsLoading() {
        hideProgressDialog();
        showToast(getString(R.string.device_manager_format_fail));
    }

    /**
     * A single-channel device has only row 0; otherwise the reported index picks the disk row.
     */
    private void refreshAfterFormat(final int rightsCount) {
        if (device.getChannelCount() == 1) {
            showTotalAsFree(0);
        } else {
            showTotalAsFree(rightsCount);
        }
    }

    /**
     * Changes only the display, copying the total text into the free text. There must be a row at
     * the index, or getChildAt returns null.
     */
    private void showTotalAsFree(int index) {
        View chlidView = layout.getChildAt(index);
        TextView freeDrawable = (TextView) chlidView.findViewById(R.id.disk_item_free_value);
        TextView totalDrawable = (TextView) chlidView.findViewById(R.id.disk_item_total_value);
        freeDrawable.setText(totalDrawable.getText().toString());
    }
}

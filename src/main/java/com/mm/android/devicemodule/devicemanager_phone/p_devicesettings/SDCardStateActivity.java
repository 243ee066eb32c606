/*
 * Shows the used and free space of one device's SD card and lets the user refresh those figures or
 * format the card. The initial sizes and the device id come from the intent, and the device object
 * is looked up once in DeviceManager. Refresh and format each show a progress dialog and start a
 * task that calls back into onSdCardInfo or onFormatResult, where the dialog is hidden and the
 * outcome shown. Formatting goes through a confirmation dialog first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import provider.AppContext;
import task.SdCardFormatTask;
import task.SdCardInfoTask;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.Locale;

public class SDCardStateActivity extends BaseMvpActivity
        implements View.OnClickListener,
        SdCardInfoTask.SdCardInfoListener,
        SdCardFormatTask.SdCardFormatListener {

    /**
     * Id from the "DeviceId" extra, or -1 when the extra is absent.
     */
    private int deviceId;
    /**
     * Size in MB, as converted by updateSpaceText; this value and unuseSpace are replaced after a
     * successful refresh.
     */
    private int usedSpace;
    private int unuseSpace;
    /**
     * Null if no device matches deviceId. The format path checks for that, while the refresh path
     * hands it to the task unchecked.
     */
    private Device device;

    private View saveStateButton;
    private View formatButton;
    private TextView usedText;
    private TextView unuseText;

    private ImageView titleLeftImage;
    private TextView titleText;

    private void initIntentData() {
        deviceId = getIntent().getIntExtra("DeviceId", -1);
        device = DeviceManager.instance().getDeviceByID(deviceId);

        usedSpace = getIntent().getIntExtra("UsedSpace", 0);
        unuseSpace = getIntent().getIntExtra("UnuseSpace", 0);
    }

    private void initViews() {
        initTitleBar();

        saveStateButton = findViewById(R.id.device_sdcard_save_state);
        formatButton = findViewById(R.id.device_sdcard_format);
        usedText = findViewById(R.id.device_sdcard_used_text);
        unuseText = findViewById(R.id.device_sdcard_unuse_text);

        saveStateButton.setOnClickListener(this);
        formatButton.setOnClickListener(this);

        updateSpaceText();
    }

    private void initTitleBar() {
        titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleLeftImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_center);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(StringIds.dev_sdcard_state);
    }

    private void requestSdCardInfo() {
        showProgressDialog(StringIds.common_msg_wait, false);
        SdCardInfoTask task = new SdCardInfoTask(device, this);
        task.execute();
    }


    private void updateSpaceText() {
        // sizes arrive in MB
        float used = usedSpace / (float) 1024;
        float unuse = unuseSpace / (float) 1024;
        String useStr = String.format(Locale.US, "%.2f", used) + " GB";
        String unuseStr = String.format(Locale.US, "%.2f", unuse) + " GB";

        usedText.setText(useStr);
        unuseText.setText(unuseStr);
    }

    private void showFormatConfirm() {
        new CommonAlertDialog.Builder(this)
                .setMessage(StringIds.dev_sdcard_format_confirm)
                .setCancelable(false)
                .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // With no device, the confirm button does nothing and no progress dialog
                        // appears.
                        if (device != null) {
                            showProgressDialog(StringIds.common_msg_wait, false);
                            SdCardFormatTask task = new SdCardFormatTask(device, SDCardStateActivity.this);
                            task.execute();
                        }
                    }
                })
                .setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.device_module_device_sdcard_state);
        // The intent data must be read before the views are built, because initViews renders the
        // stored sizes immediately.
        initIntentData();
        initViews();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onSdCardInfo(int result, int used, int unuse) {
        hideProgressDialog();
        // A result of -1 means the query failed and 0 means no card is present. Any other value
        // carries sizes, which replace the stored ones and are redrawn.
        if (result == -1) {
            showToastInfo(StringIds.dev_sdcard_get_faile, 0);
        } else if (result == 0) {
            showToastInfo(StringIds.dev_sdcard_nocard, 0);
        } else {
            usedSpace = used;
            unuseSpace = unuse;
            updateSpaceText();
        }
    }

    @Override
    public void onFormatResult(int result) {
        hideProgressDialog();
        // A non-zero result is treated as an error code and turned into a message by AppContext.
        // Zero means the format succeeded.
        if (result != 0) {
            showToastInfo(AppContext
                    .getInstance()
                    .getErrorMessage(this, result, ""), 0);
        } else {
            showToastInfo(StringIds.dev_sdcard_format_success, 20000);
        }
    }

    @Override
    public void onClick(View v) {
        // The title back image shares this listener with both buttons, so the view id decides the
        // action.
        int id = v.getId();
        if (id == R.id.device_sdcard_save_state) {
            requestSdCardInfo();
        } else if (id == R.id.device_sdcard_format) {
            showFormatConfirm();
        } else if (id == R.id.title_left_image) {
            finish();
        }
    }
}

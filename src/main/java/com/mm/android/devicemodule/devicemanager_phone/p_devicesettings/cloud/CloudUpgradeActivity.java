/*
 * Drives a firmware upgrade of one cloud device. It shows the running and offered versions from
 * the DeviceVersion extra and asks the cloud to start the upgrade once the user confirms. It then
 * polls the upgrade status until the device reports 100 percent. Both cloud calls run on RxThread
 * workers and answer through an LCBusinessHandler, with message 1 carrying the result. Only one
 * status query is out at a time: each answer either finishes or posts the next query on
 * pollHandler after 3 s, for as long as the polling flag holds. On completion it publishes
 * DEVICE_CLOUD_UPGRAD with the serial and sets RESULT_OK without finishing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

/**
 * Firmware upgrade of a cloud device, opened by the device settings when the cloud offers a newer
 * version. Extras (as the settings presenter passes them): "devSN", "upgradeStatus" and
 * "upgradePercent" of a running upgrade, and "deviecVersion" (a DeviceVersion: the version the
 * device runs and the one offered, with its description and package). The upgrade starts after a
 * confirmation; its progress is read every 3 s until the device runs the new version. The result
 * is RESULT_OK once the upgrade is done.
 */
public class CloudUpgradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Timeout passed to both upgradeDevice and getUpgradeStatus.
     */
    private static final int TIMEOUT = 15000;
    /**
     * Delay in milliseconds, as postDelayed takes it, between one status answer and the next
     * query.
     */
    private static final long POLL_INTERVAL = 3000;

    private TextView currentVersionView;
    private TextView latestVersionView;
    private TextView descriptionView;
    private TextView upgradeButton;
    private TextView errorTipView;
    private View upgradeContainer;
    private View progressPanel;
    private ProgressBar progressBar;
    private TextView progressText;

    private String deviceSN;
    private DeviceVersion deviceVersion;
    /** While true, each progress answer schedules the next query; cleared when done and in onDestroy. */
    private boolean polling;
    /**
     * Bound to the main looper, so queued queries start from the UI thread and onDestroy can drop
     * any pending one with removeCallbacksAndMessages.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_cloud_upgrade);

        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_settings_cloud_upgrade_title);

        currentVersionView = (TextView) findViewById(R.id.current_version);
        latestVersionView = (TextView) findViewById(R.id.latest_version);
        descriptionView = (TextView) findViewById(R.id.upgrage_description);
        upgradeButton = (TextView) findViewById(R.id.upgrade);
        errorTipView = (TextView) findViewById(R.id.upgrade_error_tip_tv);
        upgradeContainer = findViewById(R.id.upgrade_contianer);
        progressPanel = findViewById(R.id.progress_panel);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressText = (TextView) findViewById(R.id.progress_text);
        upgradeButton.setOnClickListener(this);

        deviceSN = getIntent().getStringExtra("devSN");
        deviceVersion = (DeviceVersion) getIntent().getSerializableExtra("deviecVersion");
        // With no version there is nothing to show or install; finish() does not end onCreate, so
        // the return stops the lines below from reading the null.
        if (deviceVersion == null) {
            finish();
            return;
        }
        currentVersionView.setText(deviceVersion.getSWVersion());
        latestVersionView.setText(deviceVersion.getUpgradeVersion());
        descriptionView.setText(deviceVersion.getUpgradeDescription());

        // An upgrade already running (any status but idle) shows its progress and goes on polling.
        String status = getIntent().getStringExtra("upgradeStatus");
        // An empty or missing status, or "idle" in any letter case, means no upgrade is running,
        // so the start button is shown. Example: status "downloading" with percent "40" shows the
        // download text at 40% and queries at once rather than after 3 s.
        if (!TextUtils.isEmpty(status) && !"idle".equalsIgnoreCase(status)) {
            showProgress(status, parsePercent(getIntent().getStringExtra("upgradePercent")));
            // Set before the first query so that query's answer is not dropped by the polling
            // check.
            polling = true;
            queryProgress();
        } else {
            upgradeContainer.setVisibility(View.VISIBLE);
            progressPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.upgrade) {
            // The upgrade starts only from the dialog's confirm button; cancel just closes the
            // dialog.
            new CommonAlertDialog.Builder(this)
                    .setMessage(StringIds.device_settings_cloud_upgrade_hints)
                    .setNegativeButton(StringIds.common_cancel, null)
                    .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            startUpgrade();
                        }
                    }).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag makes a query still in flight drop its answer, and removing callbacks
        // cancels the next scheduled query.
        polling = false;
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startUpgrade() {
        // Hides the error left by an earlier attempt so a retry does not show it.
        errorTipView.setVisibility(View.GONE);
        showProgressDialog(StringIds.common_msg_wait, false);
        new RxThread().createThread(new BaseRxOnSubscribe(new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The worker can answer after the activity has begun finishing; the views are left
                // alone in that case.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // Only an answer carrying Boolean.TRUE counts as started; false, null or any other
                // message shows the error and relabels the button as retry.
                if (msg.what == 1 && Boolean.TRUE.equals(msg.obj)) {
                    showProgress("downloading", 0);
                    polling = true;
                    // Here the first query waits one interval, whereas resuming a running upgrade
                    // in onCreate queries at once.
                    pollHandler.postDelayed(pollRunnable, POLL_INTERVAL);
                } else {
                    errorTipView.setVisibility(View.VISIBLE);
                    errorTipView.setText(StringIds.device_settings_cloud_upgrade_faild);
                    upgradeButton.setText(StringIds.mobile_common_download_manager_retry);
                    showToast(StringIds.device_settings_cloud_upgrade_faild);
                }
            }
        }) {
            @Override
            public void doTask() throws BusinessException {
                // Runs on the worker thread and asks the cloud to install the offered package URL
                // on this device; the outcome goes back as message 1.
                boolean started = AppContext.getCloudServiceApi().upgradeDevice(deviceSN, deviceVersion.getUpgradeUrl(), TIMEOUT);
                getHander().obtainMessage(1, started).sendToTarget();
            }
        });
    }

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            queryProgress();
        }
    };

    private void queryProgress() {
        new RxThread().createThread(new BaseRxOnSubscribe(new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // An answer arriving after onDestroy or after completion is dropped, so no further
                // query is scheduled.
                if (isFinishing() || !polling) {
                    return;
                }
                if (msg.what == 1) {
                    onProgress((UpgradeStatusInfo) msg.obj);
                } else {
                    // A failed query is tried again at the next interval.
                    pollHandler.postDelayed(pollRunnable, POLL_INTERVAL);
                }
            }
        }) {
            @Override
            public void doTask() throws BusinessException {
                // Runs on the worker thread; the status object goes back as message 1 to
                // onProgress.
                UpgradeStatusInfo info = AppContext.getCloudServiceApi().getUpgradeStatus(deviceSN, TIMEOUT);
                getHander().obtainMessage(1, info).sendToTarget();
            }
        });
    }

    /**
     * Done when the device reports 100 percent (upgrading or idle); the device then runs the
     * offered version.
     */
    private void onProgress(UpgradeStatusInfo info) {
        // An unreadable percent counts as 0, so it can never end polling.
        int percent = parsePercent(info.getPercent());
        // Example: "100" with status "upgrading" ends polling; "100" with "downloading" only shows
        // 100% and queries again.
        if (percent >= 100 && ("upgrading".equalsIgnoreCase(info.getStatus()) || "idle".equalsIgnoreCase(info.getStatus()))) {
            // Clearing the flag ends polling, and this path posts no next query.
            polling = false;
            currentVersionView.setText(deviceVersion.getUpgradeVersion());
            descriptionView.setVisibility(View.GONE);
            upgradeContainer.setVisibility(View.GONE);
            progressBar.setProgress(100);
            progressText.setText(StringIds.device_settings_cloud_upgrade_complete);
            showToast(StringIds.device_settings_cloud_upgrade_success);
            Bundle bundle = new Bundle();
            bundle.putString("devSN", deviceSN);
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_CLOUD_UPGRAD, bundle);
            // The activity stays open, and the caller receives the result when the user leaves the
            // screen.
            setResult(RESULT_OK);
            return;
        }
        showProgress(info.getStatus(), percent);
        // Not yet done, so the next query waits one interval.
        pollHandler.postDelayed(pollRunnable, POLL_INTERVAL);
    }

    private void showProgress(String status, int percent) {
        upgradeContainer.setVisibility(View.GONE);
        progressPanel.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
        // Any status other than "upgrading", such as "downloading", is shown with the download
        // text.
        if ("upgrading".equalsIgnoreCase(status)) {
            progressText.setText(getString(StringIds.device_settings_cloud_upgrade_upgrading) + " " + percent + "%");
        } else {
            progressText.setText(getString(StringIds.device_settings_cloud_upgrade_download) + " " + percent + "%");
        }
    }

    private static int parsePercent(String percent) {
        try {
            // Trims before parsing: " 45 " gives 45, while null or "45%" gives 0.
            return percent == null ? 0 : Integer.parseInt(percent.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

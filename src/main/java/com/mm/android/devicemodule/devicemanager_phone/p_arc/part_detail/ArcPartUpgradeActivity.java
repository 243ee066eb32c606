/*
 * Shows an alarm part's current and latest firmware versions, starts an upgrade and follows its
 * progress until it finishes. The activity implements ArcUpgradeView and hands itself to
 * ArcUpgradePresenter, built in initPresenter from the launch bundle. Through those callbacks,
 * showUpgradeStatus fills the screen, setUpgradeChecking reports whether an upgrade began, and
 * showUpgradeResult handles each progress reply. Progress is polled by posting loadUpgradeProgress
 * on the handler every 3 seconds while queryFlag is true. The loop ends when a reply counts as
 * finished, when no upgrade is offered, or in onDestroy, and a finished upgrade posts a
 * DeviceManagerCommonEvent with the part serial.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.contract.ArcUpgradeView;
import app.device.presenter.ArcUpgradePresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class ArcPartUpgradeActivity extends BaseMvpActivity implements View.OnClickListener, ArcUpgradeView {

    private TextView currentVersionView;
    private TextView latestVersionView;
    private TextView descriptionView;
    private TextView upgradeButton;
    private View upgradeContainer;
    /**
     * Version offered for upgrade; set only when an upgrade is available and compared against
     * reported versions to recognise an upgrade that finished at 0 percent. It starts empty, and
     * that case never matches because showUpgradeResult rejects an empty reported version.
     */
    private String upgradeVersion = "";
    /**
     * Address passed to presenter.startUpgrade; it stays null until bindUpgradeInfo sees an
     * upgradable part.
     */
    private String upgradeUrl;
    private TextView errorTipView;

    private View progressPanel;
    private ProgressBar progressBar;
    private TextView progressText;
    private ScrollView scrollView;

    private boolean upgradeDone;
    /**
     * Guards every poll: it starts true and is cleared once no upgrade is offered, once the
     * upgrade completes, or when the activity is destroyed, after which no new poll is posted.
     */
    private boolean queryFlag = true;

    private ArcUpgradePresenter presenter;
    /**
     * Carries only the delayed polling runnables, which onDestroy removes.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_part_upgrade);
    }

    @Override
    protected void initView() {

        initTitleBar();

        errorTipView = findViewById(R.id.upgrade_error_tip_tv);
        currentVersionView = findViewById(R.id.current_version);
        latestVersionView = findViewById(R.id.latest_version);
        descriptionView = findViewById(R.id.upgrage_description);
        upgradeButton = findViewById(R.id.upgrade);

        upgradeContainer = findViewById(R.id.upgrade_contianer);
        scrollView = findViewById(R.id.cloud_upgrade_content);
        progressPanel = findViewById(R.id.progress_panel);
        progressBar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.progress_text);

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonAlertDialog.Builder(ArcPartUpgradeActivity.this)
                        .setMessage(StringIds.device_settings_cloud_upgrade_hints)
                        .setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                // Hides any earlier failure tip from showUpgradeProgress before
                                // the upgrade is started again.
                                errorTipView.setVisibility(View.GONE);
                                presenter.startUpgrade(upgradeUrl);
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // initData is empty; the launch bundle is handed to the presenter here, before it loads
        // the upgrade info.
        presenter = new ArcUpgradePresenter(this);
        presenter.dispatchBundleData(getBundle());
        presenter.loadUpgradeInfo();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_image) {
            finish();
        }
    }

    private void initTitleBar() {
        ImageView imgBack = findViewById(R.id.title_left_image);
        imgBack.setBackgroundResource(R.drawable.title_manage_back_btn);
        imgBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.title_center);
        tvTitle.setText(StringIds.device_settings_cloud_upgrade_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops replies still arriving from rescheduling, and removing messages
        // drops any poll already queued.
        queryFlag = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called from showUpgradeStatus with a non-null part. An upgradable part shows the description
     * and upgrade button; if info reports any status other than "idle", an upgrade is already
     * running, so the progress panel replaces the button and polling resumes at once without the 3
     * second delay. A part with nothing to upgrade hides every section, stops polling and shows a
     * toast.
     */
    private void bindUpgradeInfo(ArcPartUpgrade arcUpgrade, UpgradeStatusInfo info) {
        currentVersionView.setText(arcUpgrade.getApVersion());
        latestVersionView.setText(arcUpgrade.getUpgradeVersion());
        if (arcUpgrade.isCanBeUpgrade()) {
            upgradeVersion = arcUpgrade.getUpgradeVersion();
            upgradeUrl = arcUpgrade.getUpgradeUrl();
            descriptionView.setText(arcUpgrade.getUpgradeDescription());
            upgradeContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            if (info != null && !"idle".equalsIgnoreCase(info.getStatus())) {
                try {
                    upgradeContainer.setVisibility(View.GONE);
                    progressPanel.setVisibility(View.VISIBLE);
                    // A non-numeric percent skips the progress display but polling still resumes.
                    progressBar.setProgress(Integer.valueOf(info.getPercent()));
                    updateProgressText(info.getStatus(), Integer.valueOf(info.getPercent()));
                    if (queryFlag) {
                        presenter.loadUpgradeProgress();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (queryFlag) {
                        presenter.loadUpgradeProgress();
                    }

                }
            }
        } else {
            // With no newer version reported, the latest-version line repeats the current one.
            if (TextUtils.isEmpty(arcUpgrade.getUpgradeVersion())) {
                latestVersionView.setText(arcUpgrade.getApVersion());
            }
            queryFlag = false;
            descriptionView.setVisibility(View.GONE);
            upgradeContainer.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            progressPanel.setVisibility(View.GONE);
            showToastInfo(StringIds.device_settings_cloud_upgrade_no_version, Toast.LENGTH_SHORT);
        }
    }

    private void updateProgressText(String status, int persent) {
        // Status matching here is exact and case-sensitive, unlike showUpgradeResult, and any
        // other value shows empty text. For example "downloading" with 40 gives the download label
        // followed by "40%", while "idle" shows the label with no percent.
        String text = switch (status) {
            case "idle" -> getString(StringIds.device_settings_cloud_upgrade_download);
            case "downloading" -> getString(StringIds.device_settings_cloud_upgrade_download) + persent + "%";
            case "upgrading" -> getString(StringIds.device_settings_cloud_upgrade_upgrading) + persent + "%";
            default -> "";
        };
        progressText.setText(text);
    }

    /**
     * true shows the upgrade button area and false the progress panel; after this call only one of
     * the two is visible.
     */
    private void showProgressPanel(boolean upgradePanel) {
        if (upgradePanel) {
            upgradeContainer.setVisibility(View.VISIBLE);
            progressPanel.setVisibility(View.GONE);
        } else {
            upgradeContainer.setVisibility(View.GONE);
            progressPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUpgradeChecking(boolean isChecking) {
        // true means the upgrade started: the progress panel is reset to 0 and the first progress
        // query is posted 3 seconds later, which starts the polling loop that showUpgradeResult
        // continues.
        if (isChecking) {
            upgradeContainer.setVisibility(View.GONE);
            progressPanel.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            progressText.setText(getResources().getString(StringIds.device_settings_cloud_upgrade_download));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadUpgradeProgress();
                }
            }, 3_000);
        } else {
            // false reports a failed start and brings back the upgrade button.
            showToastInfo(StringIds.device_settings_cloud_upgrade_faild, Toast.LENGTH_SHORT);
            showProgressPanel(true);
        }
    }

    @Override
    public void showUpgradeStatus(ArcPartUpgrade arcapUpgrade, UpgradeStatusInfo info) {
        if (arcapUpgrade != null) {
            bindUpgradeInfo(arcapUpgrade, info);
        }
    }

    /**
     * Shows a failure state: the tip text from resId, the content and button area, and a retry
     * label on the upgrade button.
     */
    @Override
    public void showUpgradeProgress(int resId) {
        errorTipView.setVisibility(View.VISIBLE);
        errorTipView.setText(getString(resId));
        scrollView.setVisibility(View.VISIBLE);
        upgradeContainer.setVisibility(View.VISIBLE);
        upgradeButton.setText(StringIds.mobile_common_download_manager_retry);
    }

    @Override
    public void showUpgradeResult(UpgradeStatusInfo status) {
        if (status != null) {
            LogUtil.d("ArcPartUpgradeActivity", "showArcPartUpgradeStatus " + status.getStatus() + "--getPercent:" + status.getPercent());
            // Any of three replies counts as finished: "upgrading" at "100", "idle" at "100", or
            // "idle" at "0" whose version equals upgradeVersion ignoring case. For example idle at
            // 0 reporting the offered version ends polling, while idle at 0 reporting another or
            // an empty version falls through and keeps polling.
            if (("upgrading".equalsIgnoreCase(status.getStatus()) && status.getPercent().equals("100")) ||
                    ("idle".equalsIgnoreCase(status.getStatus()) && status.getPercent().equals("100")) ||
                    ("idle".equalsIgnoreCase(status.getStatus()) && status.getPercent().equals("0") && !TextUtils.isEmpty(status.getVersion()) && status.getVersion().equalsIgnoreCase(upgradeVersion))) {
                queryFlag = false;
                upgradeDone = true;
                // The part now runs the version shown as latest, so it is copied into the
                // current-version line.
                currentVersionView.setText(latestVersionView.getText());
                descriptionView.setVisibility(View.GONE);
                upgradeContainer.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                progressPanel.setVisibility(View.GONE);
                showToastInfo(StringIds.device_settings_cloud_upgrade_success, 20000);

                Bundle bundle = new Bundle();
                // Listeners learn which part was upgraded through the serial kept by the
                // presenter.
                bundle.putString("alarmPartSN", presenter.getSn2());
                EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_upgrade_success", bundle));
            } else {
                LogUtil.d("ArcPartUpgradeActivity", "showArcPartUpgradeStatus else " + status.getStatus() + "--mQueryFlag:" + queryFlag);
                // Progress is shown only when the percent parses; polling continues either way.
                try {
                    progressBar.setProgress(Integer.valueOf(status.getPercent()));
                    updateProgressText(status.getStatus(), Integer.valueOf(status.getPercent()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (queryFlag) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadUpgradeProgress();
                        }
                    }, 3_000);
                }
            }
        } else {
            // A null reply does not end the loop; the query is simply retried after 3 seconds
            // while polling is allowed.
            if (queryFlag) {
                if (queryFlag) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadUpgradeProgress();
                        }
                    }, 3_000);
                }
            }
        }
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.contract.DeviceSettingView;
import app.device.presenter.CloudUpgradePresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Cloud upgrade of a local device through the device SDK, opened by the alarm-box settings
 * presenter after its upgrade check. Extras: "deviceId", "upgradeInfo" (the check's answer) and,
 * when "stout_state" is true, "stout" (the state of an upgrade already running). The presenter
 * names its callbacks after a password screen: resetPassword starts the upgrade, checkPassword
 * stops the progress polling. showCount gives the stage: 0 offered (upgrade button), 1 started,
 * 2 running, 3 done.
 */
public class LocalUpgradeActivity extends BaseMvpActivity<CloudUpgradePresenter<DeviceSettingView>>
        implements DeviceSettingView, View.OnClickListener {
    private TextView currentVersionText;
    private TextView newVersionText;
    private TextView attentionText;
    private TextView upgradeButton;
    private View progressPanel;
    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_local_device_update);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CloudUpgradePresenter<DeviceSettingView>(this, this);
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_settings_cloud_upgrade_title);
        currentVersionText = findViewById(R.id.current_version);
        newVersionText = findViewById(R.id.latest_version);
        attentionText = findViewById(R.id.upgrage_description);
        upgradeButton = findViewById(R.id.upgrade);
        upgradeButton.setOnClickListener(this);
        progressPanel = findViewById(R.id.progress_panel);
        progressBar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.progress_text);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.upgrade) {
            mPresenter.resetPassword();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.checkPassword();
        }
        super.onDestroy();
    }

    @Override
    public void showName(String name) {
        currentVersionText.setText(name);
    }

    @Override
    public void showMessage(String message) {
        newVersionText.setText(message);
    }

    @Override
    public void showAddress(String address) {
        attentionText.setText(address);
    }

    /** Runs on the UI thread: the presenter's progress answers may come from its polling timer. */
    @Override
    public void showCount(final int stage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                upgradeButton.setVisibility(stage == 0 ? View.VISIBLE : View.GONE);
                progressPanel.setVisibility(stage == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void showErrorCode(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void showTip(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressText.setText(tip);
            }
        });
    }

    /** A failed or stopped upgrade: the button comes back with the given text to try again. */
    @Override
    public void showNameAndIndex(final String name, int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                upgradeButton.setText(name);
                upgradeButton.setVisibility(View.VISIBLE);
            }
        });
    }
}

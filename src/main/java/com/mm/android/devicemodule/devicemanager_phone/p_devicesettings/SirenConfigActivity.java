package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigActivity;

import app.contract.SimpleInfoView;
import app.device.presenter.RingtoneSettingPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Siren settings of a cloud device or one of its channels, opened from the settings hub (extras
 * "device" and, for a channel, "channelNum"): whether the siren sounds with the device's alarms,
 * and the siren's sound. The presenter's calls read as a ringtone player's: playRingtone reads the
 * switch, stopRingtone the sound, setRingtoneEnabled writes the switch; refreshInfo tells that a
 * write was taken, hideInfo that it failed. A tap on the sound opens the ring list
 * (CustomRingConfigActivity) for the device, the channel and the sound read here.
 */
public class SirenConfigActivity extends BaseMvpActivity<RingtoneSettingPresenter<SimpleInfoView>>
        implements SimpleInfoView, View.OnClickListener {
    private ImageView sirenSwitch;
    private TextView soundText;
    /** The switch state asked for by the last tap, shown once the cloud has taken it. */
    private boolean requested;
    private static final int RING_REQUEST = 10001;

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_siren_config);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RingtoneSettingPresenter<SimpleInfoView>(this);
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_bell_setting);
        sirenSwitch = findViewById(R.id.siren_switch);
        sirenSwitch.setOnClickListener(this);
        soundText = findViewById(R.id.siren_sound_value);
        soundText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.playRingtone();
        mPresenter.stopRingtone();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.siren_switch) {
            requested = !sirenSwitch.isSelected();
            mPresenter.setRingtoneEnabled(requested);
        } else if (v.getId() == R.id.siren_sound_value && mPresenter.getRingtoneDevice() != null) {
            Intent intent = new Intent(this, CustomRingConfigActivity.class);
            intent.putExtra("deviceSN", mPresenter.getRingtoneDevice().getIp());
            intent.putExtra("channelNum", mPresenter.getRingtoneIndex());
            intent.putExtra("config", mPresenter.getRingtoneConfig());
            startActivityForResult(intent, RING_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RING_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            mPresenter.saveRingtoneConfig((RingstoneConfig) data.getSerializableExtra("config"));
            showInfoText(data.getStringExtra("RINGTONE_NAME"));
        }
    }

    @Override
    public void refreshInfo() {
        sirenSwitch.setSelected(requested);
    }

    @Override
    public void hideInfo() {
        showToastInfo(StringIds.device_function_siren_switch_setfail);
    }

    @Override
    public void setInfoVisible(boolean on) {
        sirenSwitch.setSelected(on);
    }

    @Override
    public void showInfoEmpty() {
        sirenSwitch.setSelected(false);
    }

    @Override
    public void showInfoText(String text) {
        soundText.setText(text);
    }

    @Override
    public void showInfoLoading() {
        soundText.setText("");
    }
}

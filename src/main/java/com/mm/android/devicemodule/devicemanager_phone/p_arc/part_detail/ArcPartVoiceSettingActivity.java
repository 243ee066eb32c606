/*
 * Lets the user set an alarm part's volume to one of three levels and turn its beep indication on
 * or off, then save both to the device. initData loads the current volume and beep state from the
 * ArcPartInfo in the launch bundle. Taps move the volume selection through updateVolumeSelection
 * or toggle the switch image, whose selected state is the beep setting. Saving runs on an RxThread
 * worker and, on success, posts a DeviceManagerCommonEvent with the volume and switch state before
 * closing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import org.greenrobot.eventbus.EventBus;

public class ArcPartVoiceSettingActivity extends BaseMvpActivity implements View.OnClickListener {
    private DeviceEntity device;
    private ArcPartInfo arcPartInfo;
    private AlarmPartEntity alarmPart;
    /**
     * Volume level picked on screen, 1 to 3; it stays 0 when no ArcPartInfo was passed, and that
     * value is what save sends.
     */
    private int volume;

    private ImageView valueImage1;
    private ImageView valueImage2;
    private ImageView valueImage3;
    /**
     * Its selected state is the only record of the beep setting; both the request and the event
     * read it from here.
     */
    private ImageView voiceSwitch;

    private final int levelLow = 1;
    private final int levelMedium = 2;
    private final int levelHigh = 3;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_voice_setting);
    }

    @Override
    protected void initView() {
        initTitleBar();
        valueImage1 = findViewById(R.id.sensitivity_iv_value_1);
        valueImage2 = findViewById(R.id.sensitivity_iv_value_2);
        valueImage3 = findViewById(R.id.sensitivity_iv_value_3);

        valueImage1.setOnClickListener(this);
        valueImage2.setOnClickListener(this);
        valueImage3.setOnClickListener(this);
        voiceSwitch = findViewById(R.id.arc_part_iv_voice_setting_switch);
        voiceSwitch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            device = (DeviceEntity) bundle.getSerializable("device");
            alarmPart = (AlarmPartEntity) bundle.getSerializable("device_part");
            arcPartInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
            if(arcPartInfo != null) {
                // Both calls touch views, so initView must have found them before initData runs.
                updateVolumeSelection(arcPartInfo.getVolume());
                voiceSwitch.setSelected(arcPartInfo.isBeepIndication());
            }
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_left_image) {
            finish();
        } else if(id == R.id.title_right_text) {
            saveVoiceSetting();
        } else if(id == R.id.sensitivity_iv_value_1) {
            updateVolumeSelection(levelLow);
        } else if(id == R.id.sensitivity_iv_value_2) {
            updateVolumeSelection(levelMedium);
        } else if(id == R.id.sensitivity_iv_value_3) {
            updateVolumeSelection(levelHigh);
        } else if (id == R.id.arc_part_iv_voice_setting_switch) {
            // Toggles the selected state locally; nothing is sent until save.
            voiceSwitch.setSelected(!voiceSwitch.isSelected());
        }
    }

    private void initTitleBar() {
        ImageView imgBack = findViewById(R.id.title_left_image);
        imgBack.setBackgroundResource(R.drawable.title_manage_back_btn);
        imgBack.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.title_center);
        tvTitle.setText(StringIds.voice_setting);

        TextView tvSave = findViewById(R.id.title_right_text);
        tvSave.setText(StringIds.common_save);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(this);
    }

    /**
     * Unlike the sensitivity screen, this always sends a request, even when nothing changed.
     */
    private void saveVoiceSetting() {
        showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                // doTask posts code 1 with the service result; any other code counts as a failure,
                // and the screen stays open after either failure toast.
                if (msg.what == 1) {
                    boolean modifySuccess = (boolean) msg.obj;
                    if (modifySuccess) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("integer_param", volume);
                        // Volume and switch are read when the reply arrives, so the event reflects
                        // the screen at that moment.
                        bundle.putBoolean("bool_param", voiceSwitch.isSelected());
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_volume_state", bundle));
                        finish();
                    } else {
                        showToast(StringIds.motion_area_save_failed);
                    }
                } else {
                    showToast(StringIds.motion_area_save_failed);
                }
            }
        };

        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String mobile_id = device.getSN();
                String user_name = device.getUserName();
                String user_psw = device.getRealPwd();
                String sn2 = alarmPart.getSn();
                // The part is addressed by alarmPart's serial and the device by its serial and
                // credentials; volume and the switch state are read when the worker runs.
                boolean success = AppContext.getCloudServiceApi().setArcPartVolume(mobile_id, user_name, user_psw, sn2, volume, voiceSwitch.isSelected(), 15000);
                handler.obtainMessage(1, success).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }

    private void updateVolumeSelection(int level) {
        // The field takes any value, but only 1, 2 or 3 change which image is selected; these
        // literals match levelLow, levelMedium and levelHigh.
        volume = level;
        if (level == 1) {
            valueImage1.setSelected(true);
            valueImage2.setSelected(false);
            valueImage3.setSelected(false);
        } else if (level == 2) {
            valueImage1.setSelected(false);
            valueImage2.setSelected(true);
            valueImage3.setSelected(false);
        } else if (level == 3) {
            valueImage1.setSelected(false);
            valueImage2.setSelected(false);
            valueImage3.setSelected(true);
        }
    }
}

/*
 * Lets the user pick one of three sensitivity levels for an alarm part and save it to the device.
 * initData reads the device, the part and its current ArcPartInfo from the launch bundle and marks
 * the stored level. Taps on the three images move the selection through updateSelection, which
 * also keeps the sensitivity field in step. Saving runs the change on an RxThread worker and
 * reports back through an LCBusinessHandler. On success it posts a DeviceManagerCommonEvent
 * carrying the new level and closes the screen.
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

public class ArcPartSensitivityActivity extends BaseMvpActivity implements View.OnClickListener {
    private DeviceEntity device;
    private ArcPartInfo arcPartInfo;
    private AlarmPartEntity alarmPart;
    /**
     * Level the user has currently selected, 1 to 3; it is the value sent on save and may differ
     * from the one stored on the device.
     */
    private int sensitivity;

    private ImageView valueImage1;
    private ImageView valueImage2;
    private ImageView valueImage3;

    private final int levelLow = 1;
    private final int levelMedium = 2;
    private final int levelHigh = 3;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sensitivity);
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
    }

    @Override
    protected void initData() {
        // All three entities come from the launch bundle; without a bundle or an ArcPartInfo
        // nothing is selected and sensitivity stays 0.
        Bundle bundle = getBundle();
        if (bundle != null) {
            device = (DeviceEntity) bundle.getSerializable("device");
            alarmPart = (AlarmPartEntity) bundle.getSerializable("device_part");
            arcPartInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
            if(arcPartInfo != null) {
                sensitivity = arcPartInfo.getSensitivity();
                // updateSelection touches the value images, so initView must have found them
                // before this runs.
                updateSelection(arcPartInfo.getSensitivity());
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
            // Sends the level chosen on screen; saveSensitivity compares it with the level loaded
            // from ArcPartInfo.
            saveSensitivity(sensitivity);
        } else if(id == R.id.sensitivity_iv_value_1) {
            updateSelection(levelLow);
        } else if(id == R.id.sensitivity_iv_value_2) {
            updateSelection(levelMedium);
        } else if(id == R.id.sensitivity_iv_value_3) {
            updateSelection(levelHigh);
        }
    }

    private void initTitleBar() {
        ImageView imgBack = findViewById(R.id.title_left_image);
        imgBack.setBackgroundResource(R.drawable.title_manage_back_btn);
        imgBack.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.title_center);
        tvTitle.setText(StringIds.sensitivity);

        TextView tvSave = findViewById(R.id.title_right_text);
        tvSave.setText(StringIds.common_save);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(this);
    }

    private void saveSensitivity(int newSensitivity) {
        // A request is made only when the chosen level differs from the stored one; an unchanged
        // level, or no ArcPartInfo, just closes the screen. For example, stored 2 and chosen 2
        // finishes at once, while stored 2 and chosen 3 sends 3.
        if (arcPartInfo != null && newSensitivity != arcPartInfo.getSensitivity()) {
            showProgressDialog(StringIds.common_msg_wait, false);
            LCBusinessHandler handler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    hideProgressDialog();
                    // doTask sends code 1 with the service result; any other message code is
                    // treated as a failure and shows the same toast.
                    if (msg.what == 1) {
                        boolean modifySuccess = (boolean) msg.obj;
                        // Only a confirmed save notifies listeners and closes the screen; a false
                        // result keeps the screen open for another try.
                        if (modifySuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("integer_param", newSensitivity);
                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_sensitivity", bundle));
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
                    // Runs on the worker thread: the device is addressed by its serial and
                    // credentials, and the part by the serial read from alarmPart.
                    String mobile_id = device.getSN();
                    String user_name = device.getUserName();
                    String user_psw = device.getRealPwd();
                    String sn2 = alarmPart.getSn();
                    boolean success = AppContext.getArcService().setArcPartSensitivity(mobile_id, user_name, user_psw, sn2,newSensitivity, 15000);
                    handler.obtainMessage(1, success).sendToTarget();
                }
            };
            new RxThread().createThread(rxOnSubscribe);
        } else {
            finish();
        }
    }

    void updateSelection(int level) {
        // The field is updated for every level, but only 1, 2 and 3 change the images; any other
        // value leaves the previous selection shown.
        sensitivity = level;
        if (level == levelLow) {
            valueImage1.setSelected(true);
            valueImage2.setSelected(false);
            valueImage3.setSelected(false);
        } else if (level == levelMedium) {
            valueImage1.setSelected(false);
            valueImage2.setSelected(true);
            valueImage3.setSelected(false);
        } else if (level == levelHigh) {
            valueImage1.setSelected(false);
            valueImage2.setSelected(false);
            valueImage3.setSelected(true);
        }
    }
}

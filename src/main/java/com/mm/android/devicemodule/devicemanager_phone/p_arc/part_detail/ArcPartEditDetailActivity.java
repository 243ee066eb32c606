/*
 * Lets the user rename one alarm part, and shows its type, serial and model as read-only text.
 * initPresenter gives the launch bundle to ArcPartPresenter3 and asks it for the part detail,
 * which arrives through showPartEntity and fills the fields. Save runs saveName's checks and then
 * asks the presenter to rename. showPartDevice posts a "device_arc_part_modifyname" event with the
 * new name, the serial and the device, then closes. ArcPartEditActivity handles that event code by
 * applying the name through its own presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.AlarmPartView2;

import org.greenrobot.eventbus.EventBus;

import app.device.presenter.ArcPartPresenter3;

public class ArcPartEditDetailActivity extends BaseMvpActivity implements View.OnClickListener
        , AlarmPartView2 {

    private ArcPartPresenter3 presenter;
    private TextView saveButton;
    private ClearPasswordEditText nameEdit;
    private TextView typeText;//报警探头的类型
    private TextView snText;
    private TextView modelText;
    /**
     * Set in showPartEntity. Until then it is null, so saveName cannot detect an unchanged name
     * and always asks for a rename.
     */
    private AlarmPartEntity partEntity;

    @Override
    protected void initData() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_part_edit_detail);
    }

    @Override
    protected void initPresenter() {
        presenter = new ArcPartPresenter3<>(this);
        presenter.dispatchBundleData(getBundle());
        presenter.showPartDetail();
    }

    @Override
    protected void initView() {
        this.initTitleBar();
        nameEdit = (ClearPasswordEditText) findViewById(R.id.arc_part_et_edit_name);
        nameEdit.setNeedEye(false);
        typeText = (TextView) findViewById(R.id.arc_part_tv_type_text);
        snText = (TextView) findViewById(R.id.arc_part_tv_sn_text);
        modelText = (TextView) findViewById(R.id.rarc_part_tv_model_text);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTitleBar() {
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(StringIds.device_function_edit);
        saveButton = (TextView) findViewById(R.id.title_right_text);
        saveButton.setText(getResources().getString(StringIds.common_save));
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text) {
            saveName();
        }
    }

    /**
     * Checks the trimmed text in this order: empty, rejected by StringHelper.stringFilter, longer
     * than 80 characters, then unchanged. The first failed check shows a toast and stops, except
     * the unchanged case, which just closes the screen. For example, "  Door  " trims to "Door" (4
     * characters) and is renamed only if the stored name differs.
     */
    private void saveName() {
        if (nameEdit.getEditableText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_name_null, 0);
            return;
        }

        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(getString(StringIds.common_name_invalid), 0);
            return;
        }
        // The length is counted after trimming: 81 characters are rejected and exactly 80 pass.
        if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(getString(StringIds.remote_chn_chn_name_too_long), 0);
            return;
        }
        // Unchanged name: nothing to save
        if (partEntity != null && partEntity.getName().equals(nameEdit.getEditableText().toString().trim())) {
            finish();
            return;
        }
        hideSoftKeyBoard();
        presenter.renamePart(nameEdit.getText().toString().trim());
    }

    @Override
    public void hidePartLoading() {

    }

    @Override
    public void showPartInfo(ArcPartInfo arcPartInfo) {

    }

    @Override
    public void showPartDevice(Device device, String alarmPartName, String alarmPartSN) {
        Bundle bundle = new Bundle();
        bundle.putString("alarmPartName", alarmPartName);
        bundle.putString("alarmPartSN", alarmPartSN);
        bundle.putSerializable(AppConstant.DEVICE, device);
        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modifyname", bundle));
        finish();
    }

    @Override
    public void showPartLoading() {

    }

    @Override
    public void showPartEntity(AlarmPartEntity alarmPartEntity) {
        partEntity = alarmPartEntity;
        nameEdit.setText(alarmPartEntity.getName());
        if ("PassiveInfrared".equals(alarmPartEntity.getType())) {
            typeText.setText(getResources().getString(StringIds.gatepir_detector));
        } else if ("DoorMagnetism".equals(alarmPartEntity.getType())) {
            typeText.setText(getResources().getString(StringIds.gatemagnetism_detector));
        } else if ("AlarmBell".equals(alarmPartEntity.getType())) {
            typeText.setText(getResources().getString(StringIds.gatewarning_detector));
        } else if ("RemoteControl".equals(alarmPartEntity.getType())) {
            typeText.setText(getResources().getString(StringIds.gatecontrol_detector));
        }
        snText.setText(alarmPartEntity.getSn());
        modelText.setText(alarmPartEntity.getModel());
    }

    @Override
    public void setPartEnabled(boolean enabled) {

    }

    @Override
    public void showPartError(String name) {

    }

}

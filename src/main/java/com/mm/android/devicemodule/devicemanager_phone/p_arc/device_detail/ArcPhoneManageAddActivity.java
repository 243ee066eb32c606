/*
 * Collects a phone entry (digits and "+" only, up to 15 characters) plus which event types it
 * should receive, and passes them to an ArcPhoneEditPresenter through saveAreaRooms. initData
 * hands the launch intent to the presenter, which fills the screen through the ModeSwitchView
 * callbacks. Four ImageViews act as checkboxes: their selected flag is the only state, flipped in
 * onClick and read back when saving. showModeLoading ends the screen with an "addSuccess" result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.AreaRoomPresenter;
import app.contract.ModeSwitchView;

import app.device.presenter.ArcPhoneEditPresenter;

public class ArcPhoneManageAddActivity<T extends AreaRoomPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ModeSwitchView {

    private ImageView operateCheck;
    private ImageView errorCheck;
    private ImageView alarmCheck;
    private ImageView phoneAlarmCheck;
    private ClearPasswordEditText phoneNameEdit;

    @Override
    public void showModeStates(boolean alarm, boolean error, boolean operate) {
        alarmCheck.setSelected(alarm);
        errorCheck.setSelected(error);
        operateCheck.setSelected(operate);
    }

    @Override
    public void showModeLoading() {
        Intent intent = new Intent();
        intent.putExtra("addSuccess", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showModeName(String name) {
        phoneNameEdit.setText(name);
    }

    @Override
    public void setModeSwitch(boolean enable) {
        // This checkbox feeds the separate modesSwitch list, not the modes list.
        phoneAlarmCheck.setSelected(enable);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_phone_manage_add);
    }

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked and cannot fail here because T is erased.
        mPresenter = (T) new ArcPhoneEditPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.time_defence_add);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        TextView save = (TextView) findViewById(R.id.title_right_text);
        save.setText(StringIds.common_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);

        phoneNameEdit = (ClearPasswordEditText) findViewById(R.id.phone_name);
        // The LengthFilter truncates input to 15 characters, so an 18-character paste keeps only
        // its first 15.
        InputFilter[] nameFilters = new InputFilter[]{new WordInputFilter("[^0-9\\+]"), new InputFilter.LengthFilter(15)};
        phoneNameEdit.setFilters(nameFilters);

        alarmCheck = (ImageView) findViewById(R.id.phone_manage_alarm_check);
        alarmCheck.setOnClickListener(this);
        errorCheck = (ImageView) findViewById(R.id.phone_manage_error_check);
        errorCheck.setOnClickListener(this);
        operateCheck = (ImageView) findViewById(R.id.phone_manage_operate_check);
        operateCheck.setOnClickListener(this);
        phoneAlarmCheck = (ImageView) findViewById(R.id.phone_manage_phone_alarm_check);
        phoneAlarmCheck.setOnClickListener(this);

        // Gives the name field focus as soon as the screen opens.
        phoneNameEdit.setFocusable(true);
        phoneNameEdit.setFocusableInTouchMode(true);
        phoneNameEdit.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text) {
            // Trimmed first, so a name of only spaces counts as empty; it shows a toast and
            // nothing is sent to the presenter.
            String phoneName = phoneNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneName)) {
                showToastInfo(StringIds.device_soft_ap_step8_device_name_null, 0);
                return;
            }
            // Order follows the checks: with alarm and operate selected this gives [AlarmEvents,
            // OperationEvents]; with none selected it is an empty list, which is still saved.
            List<String> modes = new ArrayList<>();
            if (alarmCheck.isSelected()) {
                modes.add("AlarmEvents");
            }
            if (errorCheck.isSelected()) {
                modes.add("SystemEvents");
            }
            if (operateCheck.isSelected()) {
                modes.add("OperationEvents");
            }
            // Holds "AlarmEvents" only when the phone alarm checkbox is selected, otherwise it
            // stays empty.
            List<String> modesSwitch = new ArrayList<>();
            if (phoneAlarmCheck.isSelected()) {
                modesSwitch.add("AlarmEvents");
            }
            // The text is read and trimmed again, which yields the same value as phoneName.
            mPresenter.saveAreaRooms(phoneNameEdit.getText().toString().trim(), modes, modesSwitch);
        } else if (id == R.id.phone_manage_alarm_check) {
            // Each checkbox only flips its own selected flag; nothing is sent until Save is
            // pressed.
            v.setSelected(!v.isSelected());
        } else if (id == R.id.phone_manage_error_check) {
            v.setSelected(!v.isSelected());
        } else if (id == R.id.phone_manage_operate_check) {
            v.setSelected(!v.isSelected());
        } else if (id == R.id.phone_manage_phone_alarm_check) {
            v.setSelected(!v.isSelected());
        }
    }
}

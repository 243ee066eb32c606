package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.contract.RecordPlanView;
import app.device.presenter.LinkagePresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * White-light settings of a cloud device, opened from the settings hub with the "device" extra:
 * the switch that links the white light to alarms, and the light's brightness gear, both kept by
 * the cloud. The presenter's callbacks carry record-plan names: setPlanEnabled gives the switch
 * state read, selectPlanType the gear read, showPlanError a switch write that succeeded and
 * showPlanLoading one that failed.
 */
public class WhitelightConfigActivity extends BaseMvpActivity<LinkagePresenter<RecordPlanView>>
        implements RecordPlanView, View.OnClickListener {
    private ImageView linkageSwitch;
    private TextView brightnessText;
    /** The switch state asked for by the last tap, shown once the cloud has taken it. */
    private boolean requested;

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_whitelight_config);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LinkagePresenter<RecordPlanView>(this);
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_whitelight_setting);
        linkageSwitch = findViewById(R.id.whitelight_linkage_switch);
        linkageSwitch.setOnClickListener(this);
        brightnessText = findViewById(R.id.whitelight_brightness_value);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.cancelSelection();
        mPresenter.confirmSelection();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.whitelight_linkage_switch) {
            requested = !linkageSwitch.isSelected();
            mPresenter.setSelectAll(requested);
        }
    }

    @Override
    public void setPlanEnabled(boolean enabled) {
        linkageSwitch.setSelected(enabled);
    }

    @Override
    public void selectPlanType(int gear) {
        brightnessText.setText(String.valueOf(gear));
    }

    @Override
    public void hidePlanLoading() {
        brightnessText.setText("");
    }

    @Override
    public void showPlanError() {
        linkageSwitch.setSelected(requested);
    }

    @Override
    public void showPlanLoading() {
        showToastInfo(StringIds.device_function_whitelight_switch_setfail);
    }

    @Override
    public void showPlanEmpty() {
        linkageSwitch.setSelected(false);
    }
}

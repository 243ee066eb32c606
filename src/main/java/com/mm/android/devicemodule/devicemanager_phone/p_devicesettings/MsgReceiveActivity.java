/*
 * Shows one on/off switch for message notifications, backed by a ChannelEnablePresenter. initData
 * passes the launching intent to the presenter. A tap asks the presenter for the opposite of the
 * switch's current selected state. The switch itself changes only when the presenter calls
 * setLoadingChecked.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.WifiSwitchPresenter;
import app.contract.CheckView;

import app.device.presenter.ChannelEnablePresenter;

public class MsgReceiveActivity<T extends WifiSwitchPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, CheckView {
    private ImageView switchView;

    @Override
    public void setLoadingChecked(boolean checked) {
        // The selected state is the only record of the switch value that onClick reads.
        switchView.setSelected(checked);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_msg_receive_layout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ChannelEnablePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.device_module_msg_notification);
        ImageView leftBtn = (ImageView) findViewById(R.id.title_left_image);
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.title_btn_back);
        switchView = (ImageView) findViewById(R.id.msg_receive_switch);
        switchView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        }
        else if (id == R.id.msg_receive_switch) {
            // The switch is not toggled here; it keeps its old look until the presenter reports a
            // value through setLoadingChecked.
            mPresenter.setWifiEnabled(!v.isSelected());
        }
    }
}

package com.mm.android.deviceaddphone.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.deviceaddbase.helper.ErrorCodeHelper;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.UIUtils;

import app.devicesetup.SoftApPresenter3;
import app.ui.CheckPresenter2;
import app.ui.SettingView;
import event.AddDeviceEvent;
import navigation.DeviceAddNavigator;
import com.mm.android.DMSSVDP.R;

/**
 * Step 4 of the soft AP flow, the Wi-Fi config: with the phone on the device's hotspot, next logs
 * in to the device there with the login of step 3 and asks it which Wi-Fi networks it sees
 * (SoftApPresenter3). Step 5 then lists them. A device not reached there, or a login it refuses,
 * shows the set-Wi-Fi error, whose try-again asks the device again from here. Back asks before
 * leaving the flow (AddDeviceActivity).
 */
public class SoftAPStep4WifiConfigFragment<T extends CheckPresenter2> extends SoftAPBaseFragment<T> implements SettingView, View.OnClickListener {

    public static Fragment newInstance() {
        return new SoftAPStep4WifiConfigFragment<>();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SoftApPresenter3<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        View title = view.findViewById(R.id.deivce_soft_ap_step4_title);
        ((TextView) title.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        ImageView backImage = title.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        view.findViewById(R.id.deivce_soft_ap_step4_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.title_left_image) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.deivce_soft_ap_step4_next) {
            askDevice();
        }
    }

    private void askDevice() {
        showProgressDialog(R.string.common_msg_wait, false);
        mPresenter.showConfirm();
    }

    @Override
    public void showPreview() {
        hideProgressDialog();
        DeviceAddNavigator.showWifiList(this);
    }

    /** The device's login or scan failed with the SDK's error {@code code}. */
    @Override
    public void showStep(int code) {
        hideProgressDialog();
        showToastInfo(ErrorCodeHelper.getErrorMessage(code, getActivity()));
        DeviceAddNavigator.showSetWifiError(this);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (AddDeviceEvent.RETRY_SET_WIFI.equals(event.getCode())) {
            askDevice();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step4_wifi_config_phone, container, false);
    }
}

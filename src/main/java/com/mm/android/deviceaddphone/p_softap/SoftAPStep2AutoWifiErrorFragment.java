/*
 * Error screen of the soft-AP flow, shown when the automatic Wi-Fi step did not connect. It shows
 * a device-specific hint and name pattern, lets the user open the system Wi-Fi settings, and hands
 * retries to the presenter. initData starts the SoftApPresenter2. Coming back from settings with
 * request code 99, or tapping try again, calls mPresenter.next(). The presenter's view callbacks
 * move the flow on: showNetConfig opens the net-config step with the given DEVICE_NET_INFO_EX, and
 * apply goes to the next step.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.SoftApPresenter2;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import navigation.DeviceAddNavigator;

import app.ui.WizardPresenter;
import app.ui.NetConfigView;

/**
 * The presenter is created in initPresenter through an unchecked cast to T, and newInstance uses
 * the raw type.
 */
public class SoftAPStep2AutoWifiErrorFragment<T extends WizardPresenter> extends SoftAPBaseFragment<T>
        implements NetConfigView, View.OnClickListener {
    private TextView deviceTypeText;
    private TextView errorText;
    private TextView tryAgainButton;

    public static Fragment newInstance() {
        return new SoftAPStep2AutoWifiErrorFragment();
    }

    @Override
    public void showAddress(String deviceType) {
        // deviceType must be non-null because equals is called on it. "DB" is matched exactly and
        // the rest by substring in order. An unmatched type leaves both texts as they were.
        if (deviceType.equals("DB")) {
            errorText.setText(R.string.add_device_softap_auto_error_tip2);
            deviceTypeText.setText("Doorbell-xxxxxxxx");
        } else if(deviceType.contains("L26")){
            errorText.setText(R.string.add_device_softap_auto_error_tip1);
            deviceTypeText.setText("Camera_xxxxxxxx");
        } else if(deviceType.contains("C26")){
            errorText.setText(R.string.add_device_softap_auto_error_tip1);
            deviceTypeText.setText("Camera_xxxxxxxx");
        } else if (deviceType.contains("DS")) {
            errorText.setText(R.string.add_device_softap_auto_error_tip1);
            deviceTypeText.setText("Doorbell-xxxxxxxx");
        } else if (deviceType.contains("TELRILOR")) {
            errorText.setText(R.string.add_device_softap_auto_error_tip1);
            deviceTypeText.setText("AlarmState-xxxxxxxx");
        }
    }

    @Override
    public void showMessage(String msg) {
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void showNetConfig(final DEVICE_NET_INFO_EX dev_net_info_ex) {
        // Passes the given device info to the navigator unchanged, without touching this screen's
        // views.
        DeviceAddNavigator.goToNetConfig(this, dev_net_info_ex);
    }

    @Override
    protected void initData() {
        mPresenter.start();
    }

    @Override
    protected void initPresenter() {
        // getActivity() is read at this moment, so the presenter gets an activity only if this
        // runs while the fragment is attached.
        mPresenter = (T) new SoftApPresenter2(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        View title = view.findViewById(R.id.deivce_soft_ap_step2_setwifi_title);
        ((TextView) title.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        ImageView backImage = (ImageView) title.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        ImageView rightImage = (ImageView) view.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        TextView go_wifi_config = (TextView) view.findViewById(R.id.deivce_soft_ap_step2_setwifi_go_wifi_config);
        // Only the go-to-settings text is underlined, which styles it as a link.
        go_wifi_config.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView wifi_connected = (TextView) view.findViewById(R.id.deivce_soft_ap_step2_setwifi_wifi_connected_next);
        go_wifi_config.setOnClickListener(this);
        wifi_connected.setOnClickListener(this);

        deviceTypeText = (TextView) view.findViewById(R.id.softap_step2_device_type);
        errorText = (TextView) view.findViewById(R.id.softap_step2_error_txt);

        tryAgainButton = (TextView) view.findViewById(R.id.deivce_soft_ap_step2_try_again);
        // Try again calls mPresenter.next(), the same call made on return from the Wi-Fi settings.
        tryAgainButton.setOnClickListener(this);
    }

    @Override
    public void apply() {
        DeviceAddNavigator.goToNextStep(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the system Wi-Fi settings
        if (requestCode == 99) {
            LogHelper.d("blue","wifi setting return", null);

            // resultCode is not checked, so any return from the settings screen, including by
            // back, triggers a new attempt. super still runs for every request code.
            mPresenter.next();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastDoubleClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.title_left_image) {
            DeviceAddNavigator.goBackFromStep2(getFragmentManager());
        } else if (id == R.id.deivce_soft_ap_step2_setwifi_go_wifi_config) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // 99 is the code onActivityResult waits for, so changing one requires changing the
            // other.
            goToActivityForResult(intent, 99);
        } else if (id == R.id.deivce_soft_ap_step2_setwifi_wifi_connected_next) {
            // No action for this button
        } else if (id == R.id.title_right_image) {
            if (null != getActivity()) {
                // Unlike step 1, this screen always uses OPTION3, whatever the device type.
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
            }
        } else if (id == R.id.deivce_soft_ap_step2_try_again) {
            mPresenter.next();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call inflates a fresh view, with no caching of a root view.
        return inflater.inflate(R.layout.device_soft_ap_step2_setwifi_phone, container, false);
    }
}

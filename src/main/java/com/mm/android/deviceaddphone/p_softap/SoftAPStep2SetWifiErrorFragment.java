/*
 * Shows the screen for a failed attempt to send Wi-Fi settings to the device during soft-AP setup.
 * initData asks the DeviceTypePresenter2 to reset, and the presenter answers through
 * showDeviceName, which picks a tips text by device type. Try again pops this screen and posts a
 * RETRY_SET_WIFI AddDeviceEvent on the default EventBus for any subscriber to act on. Restart
 * sends the whole soft-AP flow back to its start.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.DeviceTypePresenter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import app.ui.ResetPresenter;
import app.ui.PasswordView2;

import event.AddDeviceEvent;

import navigation.DeviceAddNavigator;

public class SoftAPStep2SetWifiErrorFragment<T extends ResetPresenter> extends SoftAPBaseFragment<T> implements PasswordView2, View.OnClickListener {

    private TextView tipsText;

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new DeviceTypePresenter2(this);
    }

    @Override
    protected void initData() {
        ((ResetPresenter) this.mPresenter).reset();
    }

    @Override
    protected void initView(View rootView) {
        View view = rootView.findViewById(R.id.deivce_soft_ap_step2_setwifi_title);
        ((TextView) view.findViewById(R.id.title_center)).setText(StringRes2.device_add_title);
        ImageView backImage = (ImageView) view.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        ImageView rightImg = (ImageView) rootView.findViewById(R.id.title_right_image);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        rightImg.setBackgroundResource(R.drawable.common_nav_more_selector);
        rootView.findViewById(R.id.deivce_soft_ap_step2_setwifi_error_try_again).setOnClickListener(this);
        rootView.findViewById(R.id.deivce_soft_ap_step2_setwifi_error_restart).setOnClickListener(this);
        this.tipsText = (TextView) rootView.findViewById(R.id.softap_step2_error_tips);
    }

    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastDoubleClick()) {
            int id = v.getId();
            // Back pops just this screen, unlike the restart button, which rewinds the whole flow.
            if (id == R.id.title_left_image) {
                getFragmentManager().popBackStack();
            } else if (id == R.id.title_right_image) {
                if (getActivity() != null) {
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
                }
            } else if (v.getId() == R.id.deivce_soft_ap_step2_setwifi_error_try_again) {
                // popBackStack only queues the pop, so subscribers on the default EventBus may
                // receive the retry event before this screen is actually gone.
                getFragmentManager().popBackStack();
                EventBus.getDefault().post(new AddDeviceEvent(AddDeviceEvent.RETRY_SET_WIFI));
            } else if (v.getId() == R.id.deivce_soft_ap_step2_setwifi_error_restart) {
                DeviceAddNavigator.restartSoftAP(getFragmentManager());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step2_setwifi_error_phone, container, false);
    }

    @Override
    public void showDeviceName(String uuid) {
        // Only three cases set a text: the exact value "DB", and any value containing "L26" or
        // "C26", the latter two sharing one message. For any other value the tips keep whatever
        // text the layout gives them, and a null uuid throws.
        if (uuid.equals("DB")) {
            this.tipsText.setText(StringRes2.device_add_softap_step2_db_error_tips);
        } else if (uuid.contains("L26")) {
            this.tipsText.setText(StringRes2.device_add_softap_step2_26_error_tips);
        } else if (uuid.contains("C26")) {
            this.tipsText.setText(StringRes2.device_add_softap_step2_26_error_tips);
        }
    }
}

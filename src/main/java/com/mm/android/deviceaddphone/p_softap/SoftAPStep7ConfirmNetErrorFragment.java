/*
 * Shows the troubleshooting page reached when the device failed to join the network, with retry
 * and finish paths. initView wires the title bar, picks the phone or pad tip area, and rewrites
 * the numbered tips from substring matches on the stored device type. Taps go through onClick:
 * back pops the back stack, the right icon opens a popup menu, and retry asks the presenter to
 * refresh. onClick2 is the callback that either ends the hosting activity with a result or moves
 * on to the success page, depending on the stored local task id.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.DeviceInitPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.utils.UIUtils;

import app.ui.RefreshPresenter;
import app.ui.ClickView;

import app.device4.DeviceSettings;

import navigation.DeviceAddNavigator;

import provider.AppContext;

/**
 * T is bounded by RefreshPresenter so the handlers can call refreshList and cancelRefresh on
 * mPresenter.
 */
public class SoftAPStep7ConfirmNetErrorFragment<T extends RefreshPresenter> extends SoftAPBaseFragment<T> implements
        ClickView,
        View.OnClickListener {

    private TextView tip1Text;
    private TextView tip2Text;
    private TextView tip3Text;
    private TextView tip4Text;

    public static Fragment newInstance() {
        return new SoftAPStep7ConfirmNetErrorFragment<>();
    }

    @Override
    protected void initPresenter() {
        // The DeviceInitPresenter is cast to T without a check; each later call casts mPresenter
        // back to RefreshPresenter.
        mPresenter = (T) new DeviceInitPresenter<>(this, getActivity());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // title bar操作
        View title = view.findViewById(R.id.deivce_soft_ap_step2_setwifi_title);
        TextView titleText = title.findViewById(R.id.title_center);
      titleText.setText(R.string.device_add_title);
        ImageView leftImg = title.findViewById(R.id.title_left_image);
      leftImg.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImg.setOnClickListener(this);
        ImageView rightImg = view.findViewById(R.id.title_right_image);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
      rightImg.setBackgroundResource(R.drawable.common_nav_more_selector);

        View tryAgain = view.findViewById(R.id.deivce_soft_ap_step7_error_try_again);
        tryAgain.setOnClickListener(this);

        tip1Text = view.findViewById(R.id.tips1);
        tip2Text = view.findViewById(R.id.tips2);

        // tip1Text and tip2Text come from the same ids in both layouts, while tip3 and tip4 come
        // from whichever tip area is made visible, so the later setText calls land in the shown
        // block.
        if(AppContext.getInstance().isPad()) {
            tip3Text = view.findViewById(R.id.tips3_ReusePad);
            tip4Text = view.findViewById(R.id.tips4_ReusePad);

            view.findViewById(R.id.tips_area).setVisibility(View.GONE);
            view.findViewById(R.id.tips_area_ReusePad).setVisibility(View.VISIBLE);
        }else{
            tip3Text = view.findViewById(R.id.tips3);
            tip4Text = view.findViewById(R.id.tips4);

            view.findViewById(R.id.tips_area).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tips_area_ReusePad).setVisibility(View.GONE);
        }

        //变更相应状态描述
        DeviceSettings s = DeviceSettings.getInstance();
        String type  = s.getDeviceType();
        // Branches are tested in order and the first match wins, so a type string holding both a
        // DB11 and an ARC marker gets the DB11 text; contains means a marker anywhere in the type
        // counts.
        if (type.contains(DeviceSettings.DB11_TIP_TYPE_1) || type.contains(DeviceSettings.DB11_TIP_TYPE_2)) {
            tip3Text.setText(R.string.device_add_softap_step7_error_DB11_tip3);
            tip3Text.setVisibility(View.VISIBLE);
            // The "4." prefix is added in code because the same string resource is shown as tip 3
            // in the default branch.
            tip4Text.setText("4." + getString(R.string.confirm_wifi_pwd_right2));
            tip4Text.setVisibility(View.VISIBLE);
        } else if (type.contains(DeviceSettings.C26_TIP_TYPE_1) || type.contains(DeviceSettings.C26_TIP_TYPE_2)) {
            tip3Text.setText(R.string.device_add_softap_step7_error_C26_tip3);
            tip3Text.setVisibility(View.VISIBLE);
            tip4Text.setText("4." + getString(R.string.confirm_wifi_pwd_right2));
            tip4Text.setVisibility(View.VISIBLE);
        } else if (type.contains(DeviceSettings.C26_TIP_TYPE_3) || type.contains(DeviceSettings.C26_TIP_TYPE_4) || type.contains(DeviceSettings.C26_TIP_TYPE_5)) {
            tip3Text.setText(R.string.device_add_softap_step7_error_C26_tip3);
            tip3Text.setVisibility(View.VISIBLE);
            tip4Text.setText("4." + getString(R.string.confirm_wifi_pwd_right2));
            tip4Text.setVisibility(View.VISIBLE);
        } else if (type.contains(DeviceSettings.DB11_TIP_TYPE_3)) {
            tip3Text.setText(R.string.device_add_softap_step7_error_DB11_tip3);
            tip3Text.setVisibility(View.VISIBLE);
            tip4Text.setText("4." + getString(R.string.confirm_wifi_pwd_right2));
            tip4Text.setVisibility(View.VISIBLE);
        } else if (type.contains(DeviceSettings.ARC_TIP_TYPE)) {
            tip1Text.setText(R.string.device_add_smartconfig_arc_tip1);
            tip2Text.setText(R.string.device_add_smartconfig_arc_tip2);
            tip3Text.setText(R.string.device_add_smartconfig_arc_tip3);
            tip3Text.setVisibility(View.VISIBLE);
            tip4Text.setText(R.string.device_add_smartconfig_arc_tip4);
            tip4Text.setVisibility(View.VISIBLE);
        } else {
            // With no marker matched, tip3 carries the password reminder and tip4 keeps whatever
            // visibility the layout gives it.
            tip3Text.setText("3." + getString(R.string.confirm_wifi_pwd_right2));
            tip3Text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastDoubleClick reports as too quick are dropped, so a double tap cannot
        // fire two refreshes.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.title_left_image) {
            getFragmentManager().popBackStack();
        } else if (vId == R.id.title_right_image) {
            if (getActivity() != null) {
                PopWindowFactory popfactory = new PopWindowFactory();
                popfactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
            }
        } else if (vId == R.id.deivce_soft_ap_step7_error_try_again) {
          //重新连接
            ((RefreshPresenter) mPresenter).refreshList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step7_confirm_net_error_phone, container, false);
    }

    @Override
    public void onClick2() {
      //任务号为104时直接返回结果并结束页面
        DeviceSettings s = DeviceSettings.getInstance();
        // For task id 104 the refresh is cancelled before the activity finishes with result 301;
        // any other id continues to the connect-success page.
        if(s.getLocalTaskId() == 104){
            ((RefreshPresenter) mPresenter).cancelRefresh();
            getActivity().setResult(301);
            getActivity().finish();
        }else {
            DeviceAddNavigator.goToConnectSuccess(this);
        }
    }
}

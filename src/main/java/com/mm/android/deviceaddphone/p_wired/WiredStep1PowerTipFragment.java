/*
 * First screen of the wired device-add flow: it shows a power-supply hint image chosen and sized
 * by device type, plus back, more-options and next controls. initPresenter creates a
 * WifiCheckPresenter and initData calls its check(); showHint is the HintView entry point that
 * receives the device type string and swaps the image. Click handling reads the shared
 * DeviceSettings singleton for the current state and device type, and moves forward only when the
 * presenter's checkPermission passes. showHint writes to hotspotImage, so it must come after
 * initView has bound that field.
 */
package com.mm.android.deviceaddphone.p_wired;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.device4.DeviceSettings;
import app.devicesetup.WifiCheckPresenter;
import app.ui.CheckPresenter;
import app.ui.HintView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;

import navigation.DeviceAddNavigator;

/**
 * T is bounded by CheckPresenter, but initPresenter always stores a WifiCheckPresenter through an
 * unchecked cast, and newInstance builds the raw type.
 */
public class WiredStep1PowerTipFragment<T extends CheckPresenter> extends BaseMvpFragment<T> implements HintView, View.OnClickListener {
    private ImageView titleRightImage;
    /**
     * Bound in initView; showHint uses it directly, so a call before the view exists would fail on
     * null.
     */
    private ImageView hotspotImage;

    public static Fragment newInstance() {
        return new WiredStep1PowerTipFragment();
    }

    /**
     * @description 动态显示设备接通电源的图片
     */
    @Override
    public void showHint(String showDeviceType) {

        LogUtil.d("devtag",  "WiredStep1PowerTipFragment showDeviceType:" + showDeviceType);

        // A null or empty type leaves the image and its size as the layout defined them.
        if(!TextUtils.isEmpty(showDeviceType)){
            // Only "DB" is an exact match; every later branch uses contains, so order decides
            // ties: a type containing both "DS" and the XVR constant gets the DS image, because
            // the DS test comes first.
            if(showDeviceType.equals("DB")){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                // dip2px turns dp into pixels for the current screen, e.g. "DB" gives a 210 by 160
                // dp box; the cast to LinearLayout.LayoutParams requires the image to sit in a
                // LinearLayout.
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 210);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 160);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_db11_n);
            }else if(showDeviceType.contains("DS") || showDeviceType.contains(DeviceSettings.TYPE_DS_ALT)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 240);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 160);
                hotspotImage.setLayoutParams(layoutParams);

                //门铃提示图片
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_ds11_n);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_L26)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 190);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 157);
                hotspotImage.setLayoutParams(layoutParams);

                // The L26 drawable is set as background at 190 by 157 dp; unlike the C26 branch,
                // no animation is started here.
                hotspotImage.setBackgroundResource(R.drawable.l26_light_loading);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_C26)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 157);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 124);
                hotspotImage.setLayoutParams(layoutParams);

                //c26云台球提示图片
                hotspotImage.setBackgroundResource(R.drawable.c26_light_loading);

                //显示动画播放点灯过程
                AnimationDrawable animationDrawable = (AnimationDrawable)hotspotImage.getBackground();
                // AnimationDrawable.start() does nothing while already running, so stopping first
                // makes each showHint call replay the light sequence from its first frame.
                animationDrawable.stop();
                animationDrawable.start();
            }else if(showDeviceType.contains(DeviceSettings.TYPE_XVR)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_IPC_WIRELESS)){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_generalipc_wireless_n);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_IPC_WIRED)){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_generalipc_wired_n);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_XVR_ALT)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_XVR_ALT2)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_VTO)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_vto);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_ALARM_STATION)){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_alarmstation);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_ALARM_CP)){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_alarmcp);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_SWITCH)){

                // Switch types get a square 210 by 210 dp box, the only square size in this
                // method.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 210);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 210);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_detector_gateway_switch_n);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_ACCESS)){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                // Access devices use 350 dp width, narrower than the usual 375 by 285 dp box.
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 350);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_access);
            }else if(showDeviceType.contains(DeviceSettings.TYPE_GATEWAY)){

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_gateway);
            }else {
                // Any non-empty type matching none of the tests above falls back to the wired IPC
                // power image at 375 by 285 dp.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)hotspotImage.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(getActivity(), 375);
                layoutParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(layoutParams);

                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_wiredipc);
            }
        }
    }

    @Override
    protected void initData() {
        ((CheckPresenter)mPresenter).check();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast of the concrete presenter to T; it holds only while T is satisfied by
        // WifiCheckPresenter.
        mPresenter = (T) new WifiCheckPresenter(this);
    }

    @Override
    protected void initView(View view) {
        ((TextView)view.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        ImageView leftImage = (ImageView)view.findViewById(R.id.title_left_image);
        leftImage.setOnClickListener(this);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);

        titleRightImage = (ImageView)view.findViewById(R.id.title_right_image);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        // The right image is made visible here, since the layout's default visibility is not
        // relied on; it opens the options menu handled in onClick.
        titleRightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        view.findViewById(R.id.wired_step1_next).setOnClickListener(this);
        hotspotImage = (ImageView) view.findViewById(R.id.wifi_step1_hotspot);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.title_left_image) {
            // When the shared DeviceSettings state equals 104, back finishes the host activity at
            // once with no exit confirmation; any other state shows the confirmation instead.
            if(DeviceSettings.instance().getState() == 104) {
                getActivity().finish();
                return;
            }
            
            DeviceAddNavigator.showExitConfirm(getFragmentManager());
        } else if (viewId == R.id.wired_step1_next) {
            // When checkPermission returns false the screen stays put and nothing is navigated.
            if (((CheckPresenter) mPresenter).checkPermission(getActivity())) {
                DeviceAddNavigator.goToNextStep(this);
            }
        } else if (viewId == R.id.title_right_image) {
            if (getActivity() != null) {

                // 按设备类型选择菜单样式
                String oldDeviceType =  DeviceSettings.instance().getDeviceType();

                // Menu choice: a type containing the gateway or switch constant gets OPTION6, one
                // containing ARC gets OPTION11, and everything else, including a null type, gets
                // OPTION2; gateway and switch are checked first, so they win when a type also
                // contains ARC.
                if(oldDeviceType != null && (oldDeviceType.contains(DeviceSettings.TYPE_GATEWAY) || oldDeviceType.contains(DeviceSettings.TYPE_SWITCH))){

                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION6);
                }else  if(oldDeviceType != null && (oldDeviceType.contains(DeviceSettings.TYPE_ARC))){
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION11);
                }else {
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION2);

                }
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wired_step1_power_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only delegates to the base class; the view setup lives in initView.
        super.onViewCreated(view, savedInstanceState);
    }
}

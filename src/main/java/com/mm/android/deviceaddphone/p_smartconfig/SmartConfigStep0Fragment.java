/*
 * Presents the first smart-config step, showing an illustration sized and chosen for the current
 * device type and offering a Next button. initPresenter creates a WifiConnectPresenter with this
 * fragment as its MessageView. initData starts it through onAction, and Next hands the activity to
 * its showDialog. Three MessageView callbacks drive the screen: showText picks and sizes the
 * illustration, showSuccess leads to the Wi-Fi password step, and hideMessage leads to the Wi-Fi
 * error step. On Android 8.1 and newer, showSuccess first prompts for a missing fine-location
 * permission. Back either finishes the activity or returns through DeviceAddNavigator, depending
 * on the stored entry type.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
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
import app.devicesetup.WifiConnectPresenter;
import app.ui.ContextActionPresenter;
import app.ui.MessageView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;

import navigation.DeviceAddNavigator;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class SmartConfigStep0Fragment<T extends ContextActionPresenter> extends BaseMvpFragment<T> implements MessageView, View.OnClickListener {

    /**
     * Illustration that showText resizes and re-skins; it is assigned in initView, so showText
     * relies on the view already having been built.
     */
    private ImageView wifiImage;

    /**
     * Title-bar overflow button that opens the OPTION1 pop-up menu.
     */
    private ImageView rightImage;

    public static Fragment newInstance() {
        return new SmartConfigStep0Fragment();
    }

    /**
     * Hands control to the presenter through its onAction entry point when the base fragment
     * reaches its data phase.
     */
    @Override
    protected void initData() {
        ((ContextActionPresenter) mPresenter).onAction();
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its MessageView; T is erased, so the cast to T
        // is unchecked.
        mPresenter = (T) new WifiConnectPresenter(this);
    }

    @Override
    protected void initView(View view) {
        ImageView back = (ImageView) view.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        rightImage = (ImageView) view.findViewById(R.id.title_right_image);
        rightImage.setBackgroundResource(R.drawable.common_nav_more_selector);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        view.findViewById(R.id.wifi_step0_next).setOnClickListener(this);
        // The layout params of this view are cast to LinearLayout.LayoutParams in showText, so the
        // layout must keep it directly inside a LinearLayout.
        wifiImage = (ImageView) view.findViewById(R.id.smartconfig_step0_img);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // For entry type 104, back closes the whole activity; every other entry type leaves
            // through DeviceAddNavigator.backFromStep0 using the fragment manager.
            if (DeviceSettings.getInstance().getEntryType() == 104) {
                getActivity().finish();
            } else {
                DeviceAddNavigator.backFromStep0(getFragmentManager());
            }
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                // Guarded by the activity check because the pop-up is built from the activity; a
                // tap after detachment does nothing.
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION1);
            }
        } else if (id == R.id.wifi_step0_next) {
            ((ContextActionPresenter) mPresenter).showDialog(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smartconfig_step0_phone, container, false);
    }

    @Override
    public void hideMessage() {
        // Used as the failure route: rather than hiding anything, it navigates to the Wi-Fi error
        // step.
        DeviceAddNavigator.goToWifiErrorStep(this);
    }

    @Override
    public void showSuccess() {
        // O_MR1 is API level 27. Below it, or when fine location is already granted, the flow goes
        // directly to the password step without a dialog.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O_MR1){
            if (!HiPermission.checkPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)){
                // Filled from the "app_name" meta-data entry in this app's own manifest. If
                // getApplicationInfo throws NameNotFoundException, the initial value stays and the
                // message is formatted with it.
                String app_name = "";
                try {
                    PackageManager packageManager = getActivity().getPackageManager();
                    android.content.pm.ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                    app_name = applicationInfo.metaData.getString("app_name");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The app name is substituted into the permission_gps_tips text through
                // String.format before the dialog is built.
                String  message = String.format(getString(R.string.permission_gps_tips),app_name);
                new CommonAlertDialog.Builder(getActivity()).setMessage(message)
                        .setPositiveButton(R.string.smartconfig_next, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                // Requests only ACCESS_FINE_LOCATION. onDeny and onGuarantee both
                                // continue to the password step, so the answer does not change
                                // where the user goes next; onClose and onFinish take no action.
                                HiPermission.create(getActivity())
                                        .checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                                            @Override
                                            public void onClose() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }

                                            @Override
                                            public void onDeny(String permission, int position) {
                                                // SmartConfigStep0Fragment.this is needed because a
                                                // plain this here would be the anonymous
                                                // PermissionCallback.
                                                DeviceAddNavigator.goToWifiPasswordStep(SmartConfigStep0Fragment.this);
                                            }

                                            @Override
                                            public void onGuarantee(String permission, int position) {
                                                DeviceAddNavigator.goToWifiPasswordStep(SmartConfigStep0Fragment.this);
                                            }
                                        });

                            }
                        }).show();
            }else {
                DeviceAddNavigator.goToWifiPasswordStep(this);
            }
        }else {
            DeviceAddNavigator.goToWifiPasswordStep(this);
        }
    }

    @Override
    public void showText(String deviceType) {
        LogUtil.d("jdoe", "SmartConfigStep0Fragment showDeviceType:" + deviceType);
        // TextUtils.isEmpty covers both null and "", so in either case the illustration keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(deviceType)) {
            // Branches are tested from top to bottom and the first match wins. For example, a type
            // string containing both WIRELESS_IPC_TYPE and GATEWAY_TYPE gets the wireless IPC
            // picture at 375 by 285 dp. Each branch sets width and height in dp through
            // DisplayUtil.dip2px, applies the params, and then sets the background.
            if (deviceType.contains(DeviceSettings.WIRELESS_IPC_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                // 375 by 285 dp is the large frame shared by the IPC, XVR, VTO, alarm and fallback
                // illustrations.
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_generalipc_wireless_n);
            } else if (deviceType.contains(DeviceSettings.WIRED_IPC_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_generalipc_wired_n);
            } else if (deviceType.contains(DeviceSettings.XVR_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            } else if (deviceType.contains(DeviceSettings.XVR_ALT_TYPE)) {
                // XVR_ALT_TYPE reuses the XVR power-supply picture at the same size; only the
                // constant tested differs.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            } else if (deviceType.contains(DeviceSettings.VTO_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_vto);
            } else if (deviceType.contains(DeviceSettings.ALARM_STATION_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_alarmstation);
            } else if (deviceType.contains(DeviceSettings.ALARM_CP_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_alarmcp);
            } else if (deviceType.contains(DeviceSettings.GATEWAY_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                // The gateway illustration is square, 210 by 210 dp.
                linearParams.width = DisplayUtil.dip2px(getActivity(), 210);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 210);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_detector_gateway_switch_n);
            } else if (deviceType.equals("DB")) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 210);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 160);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_db11_n);
            } else if (deviceType.contains("DS") || deviceType.contains(DeviceSettings.DS_MODEL_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 240);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 160);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_ds11_n);
            } else if (deviceType.contains(DeviceSettings.L26_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 190);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 157);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.l26_light_loading);
            } else if (deviceType.contains(DeviceSettings.C26_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 157);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 124);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.c26_light_loading);
                // getBackground returns the drawable set on the previous line, and the cast
                // requires c26_light_loading to be an animation-list drawable.
                AnimationDrawable mAnimation = (AnimationDrawable) wifiImage.getBackground();

                //确保可以重新播放
                mAnimation.stop();
                mAnimation.start();
            } else if (deviceType.contains(DeviceSettings.XVR_EXTRA_TYPE)) {
                // XVR_EXTRA_TYPE is reached only when no earlier branch matched, including the
                // doorbell and light checks above it.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            } else if (deviceType.contains(DeviceSettings.ACCESS_TYPE)) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                // The access illustration is slightly narrower than the shared frame: 350 by 285
                // dp.
                linearParams.width = DisplayUtil.dip2px(getActivity(), 350);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_access);
            } else {
                // Any non-empty type that matched nothing above gets the wireless IPC power-supply
                // picture at 375 by 285 dp.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wifiImage.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(getActivity(), 375);
                linearParams.height = DisplayUtil.dip2px(getActivity(), 285);
                wifiImage.setLayoutParams(linearParams);
                wifiImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_wirelessipc);
            }
        }
    }
}

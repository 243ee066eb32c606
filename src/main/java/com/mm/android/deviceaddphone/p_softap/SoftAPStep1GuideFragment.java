/*
 * First step of the soft-AP device-add flow: it builds a guide screen whose picture, size and tips
 * depend on a device type string, and it routes the user onward. onCreateView inflates the layout
 * once and then runs initPresenter, initView and initData in that order, so the presenter exists
 * before initData uses it and the views exist before showName writes to them. onClick handles
 * back, next, the options menu and the instruction link. On newer Android versions, next first
 * checks GPS and location permission, then picks the manual or auto connect step from the
 * presenter's isDisplayed flag and the API level.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.DeviceTypePresenter;

import android.Manifest;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import app.device4.DeviceSettings;

import navigation.DeviceAddNavigator;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import app.ui.DisplayPresenter;
import app.ui.NameView;

/**
 * initPresenter creates the presenter through an unchecked cast to T, whatever T a caller names,
 * and newInstance uses the raw type.
 */
public class SoftAPStep1GuideFragment<T extends DisplayPresenter> extends SoftAPBaseFragment<T> implements NameView, View.OnClickListener {

    /**
     * showName sets this picture's size and background per device type. Its layout params are cast
     * to LinearLayout.LayoutParams, so its parent in the layout must be a LinearLayout.
     */
    private ImageView hotspotImage;
    private TextView tip1;
    private TextView tip2;
    /**
     * showName makes this link visible and clickable only in its DS branch. A click on it opens
     * the instruction page.
     */
    private TextView instructionText;
    private ImageView titleRightImage;
    /**
     * Keeps the inflated layout across onCreateView calls, so the views, the presenter and their
     * state are built once and reused when the fragment's view is recreated.
     */
    private View rootView;

    /**
     * Creates the fragment with no arguments. Everything it shows comes from the presenter and
     * DeviceSettings.
     */
    public static Fragment newInstance() {
        return new SoftAPStep1GuideFragment();
    }

    @Override
    protected void initData() {
        // Runs last in the first-time setup in onCreateView, after initPresenter, because it uses
        // mPresenter.
        mPresenter.toggleDisplay();
    }

    @Override
    protected void initPresenter() {
        // Passes this fragment to the presenter as its NameView. The result is cast to T without a
        // check.
        mPresenter = (T) new DeviceTypePresenter(this);
    }

    @Override
    protected void initView(View view) {
        View title = view.findViewById(R.id.deivce_soft_ap_step_prepare_title);
        ((TextView) title.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        ImageView titleBackImage = (ImageView) title.findViewById(R.id.title_left_image);
        titleBackImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleBackImage.setOnClickListener(this);
        // The right title icon is looked up in the whole view, not inside the title view like the
        // other title widgets. In onClick it opens the options popup.
        titleRightImage = (ImageView) view.findViewById(R.id.title_right_image);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        titleRightImage.setBackgroundResource(R.drawable.common_nav_more_selector);
        ((TextView) view.findViewById(R.id.deivce_soft_ap_step_prepare_next)).setOnClickListener(this);
        hotspotImage = (ImageView) view.findViewById(R.id.softap_step1_hotspot);
        tip1 = (TextView) view.findViewById(R.id.softap_step1_tip1);
        tip2 = (TextView) view.findViewById(R.id.softap_step1_tip2);

        instructionText = (TextView) view.findViewById(R.id.device_soft_ap_step_prepare_instruction);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, so one press cannot push two navigation steps or start two
        // permission requests.
        if (UIUtils.isFastDoubleClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Kind 104 finishes the whole activity, and any other kind goes back through the
            // navigator. Both paths call WifiHelper.unbindProcessFromNetwork before leaving.
            if (DeviceSettings.getInstance().getKind() == 104) {
                WifiHelper.unbindProcessFromNetwork(getActivity());
                getActivity().finish();
            } else {
                WifiHelper.unbindProcessFromNetwork(getActivity());
                DeviceAddNavigator.goBackFromStep1(getFragmentManager());
            }
        } else if (id == R.id.deivce_soft_ap_step_prepare_next) {
            // O_MR1 is API 27. At API 26 or below the GPS and permission checks are skipped, and
            // the same isDisplayed routing runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // From Android 8.1 on, GPS must be enabled and location permission requested
                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked. If it is off, a toast is shown and the click
                // ends, so the user must turn it on and tap next again.
                boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isOpen) {
                    showToastInfo(R.string.add_device_gps_tips, Toast.LENGTH_SHORT);
                    return;
                }

                // The result of the request does not change the route, because onDeny and
                // onGuarantee run the same branch. The request only gives the user a chance to
                // grant access before moving on.
                HiPermission.create(getActivity()).checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // When isDisplayed is true, the route goes through openWifiSettings, which
                        // picks a step by API level. When it is false, the manual connect step
                        // always opens.
                        if (mPresenter.isDisplayed()) {
                            openWifiSettings();
                        } else {
                            DeviceAddNavigator.goToManualConnectStep(SoftAPStep1GuideFragment.this);
                        }
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        if (mPresenter.isDisplayed()) {
                            openWifiSettings();
                        } else {
                            DeviceAddNavigator.goToManualConnectStep(SoftAPStep1GuideFragment.this);
                        }
                    }
                });
            } else {
                // Example: on API 26 with isDisplayed true, openWifiSettings runs and, since 26 is
                // below Q, opens the auto connect step.
                if (mPresenter.isDisplayed()) {
                    openWifiSettings();
                } else {
                    DeviceAddNavigator.goToManualConnectStep(this);
                }
            }
        } else if (id == R.id.title_right_image) {
            // The popup needs an activity, so nothing happens while the fragment is detached.
            if (null != getActivity()) {
                String deviceType = DeviceSettings.getInstance().getType();
                // Matching is by substring on the type from DeviceSettings, and the first group
                // that matches wins. A type containing any constant of the first list gets
                // OPTION4, one containing ARC or SWITCH gets OPTION5, and a null or any other type
                // gets OPTION3.
                if (deviceType != null &&
                        (deviceType.contains(DeviceSettings.TYPE_IPC_A)
                                || deviceType.contains(DeviceSettings.TYPE_IPC_B)
                                || deviceType.contains(DeviceSettings.DB11)
                                || deviceType.contains(DeviceSettings.DS11)
                                || deviceType.contains(DeviceSettings.PTZ)
                                || deviceType.contains(DeviceSettings.PTZ2)
                                || deviceType.contains(DeviceSettings.PANO)
                                || deviceType.contains(DeviceSettings.PANO2)
                                || deviceType.contains(DeviceSettings.DS2)
                        )) {
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
                } else if (deviceType != null &&
                        (deviceType.contains(DeviceSettings.ARC)
                                || deviceType.contains(DeviceSettings.SWITCH))) {
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION5);
                } else {
                    new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
                }

            }
        } else if (id == R.id.device_soft_ap_step_prepare_instruction) {
            // Clicks reach this branch only after showName's DS branch has run, because that is
            // the only place that sets this text's click listener.
            DeviceAddNavigator.goToInstruction(this);
        }
    }

    /**
     * Q is API 29. From Q on, this opens the manual connect step, and below Q the auto connect
     * step. Example: API 28 leads to the auto step and API 30 to the manual step.
     */
    private void openWifiSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DeviceAddNavigator.goToManualConnectStep(SoftAPStep1GuideFragment.this);
        } else {
            DeviceAddNavigator.goToAutoConnectStep(SoftAPStep1GuideFragment.this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is created once and reused afterwards
        isDestoryView = false;
        if (rootView != null) {//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
            // A view can have only one parent, so the cached view is removed from its old
            // container before it is returned for the new one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.device_soft_ap_step1_guide_phone, container, false);
            // Setup runs only when the view is first created. On reuse, the presenter and the
            // field references from the first pass are kept.
            initPresenter();
            initView(rootView);
            initData();
        }

        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    // Picks the guide picture and tips for the given device type
    @Override
    public void showName(String deviceType) {
        LogHelper.d("jdoe", "updateHotSpot showDeviceType:" + deviceType, null);
        // A null or empty type changes nothing, so the layout's default picture and tips stay.
        if (!TextUtils.isEmpty(deviceType)) {
            LayoutParams mParams;
            // "DB" must match exactly, and every later check is a substring test taken in order,
            // so the first match decides. For example "L26X" takes the L26 branch, and a type
            // containing "DS" takes the DS branch before the DB11, NVR and other constant checks
            // are reached.
            if (deviceType.equals("DB")) {
                // Each branch edits the existing params in place and sets them back so the new
                // size takes effect. dip2px turns the dp sizes into pixels for this screen, for
                // example 210 x 160 dp here.
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 210);
                mParams.height = DisplayUtil.dip2px(getActivity(), 160);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_db11_n);

                tip1.setText(R.string.add_device_db_softap_tip1);
                tip2.setText(R.string.add_device_db_softap_tip2);
            } else if (deviceType.contains("L26")){
                tip2.setText(R.string.add_device_l26_softap_tip2);
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 190);
                mParams.height = DisplayUtil.dip2px(getActivity(), 157);

                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.l26_light_loading);
                // The cast holds only if the drawable resource is an animation. Calling stop
                // before start restarts the frame animation when showName runs again, since start
                // alone does nothing on an animation that is already running.
                AnimationDrawable anim = (AnimationDrawable) hotspotImage.getBackground();
                anim.stop();
                anim.start();
            } else if (deviceType.contains("C26")){
                tip2.setText(R.string.add_device_l26_softap_tip2);
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 157);
                mParams.height = DisplayUtil.dip2px(getActivity(), 124);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.c26_light_loading);
                AnimationDrawable anim = (AnimationDrawable) hotspotImage.getBackground();
                anim.stop();
                anim.start();
            } else if (deviceType.contains("VTO")) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                // VTO, both IPC types, XVR, HCVR, VTH, ALARMCP and NVR all use this 375 x 285 dp
                // size and differ only in the picture.
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_vto);
            } else if (deviceType.contains("DS")
                    || deviceType.contains(DeviceSettings.DS11)) {
                // DS is the only branch that also shows the instruction link, underlined and
                // anti-aliased, with this fragment as its click listener. A later call with
                // another type does not hide the link again.
                tip1.setText(R.string.add_device_softap_auto_ds11_tip1);
                tip2.setText(R.string.add_device_softap_auto_ds11_tip2_ex);

                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 240);
                mParams.height = DisplayUtil.dip2px(getActivity(), 160);

                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_ds11_n);

                instructionText.setVisibility(View.VISIBLE);
                instructionText.setText(R.string.green_light_not_light);
                instructionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                instructionText.getPaint().setAntiAlias(true);
                instructionText.setOnClickListener(this);

            } else if (deviceType.contains(DeviceSettings.IPC_WIRELESS)) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_generalipc_wireless_n);
            } else if (deviceType.contains(DeviceSettings.IPC_WIRED)) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_generalipc_wired_n);
            } else if (deviceType.contains(DeviceSettings.XVR)) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            } else if (deviceType.contains(DeviceSettings.HCVR)) {
                // HCVR, like NVR further down, reuses the XVR picture.
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            } else if (deviceType.contains(DeviceSettings.VTH)) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_vto);
            } else if (deviceType.contains(DeviceSettings.DB11)) {
                // Types containing the DB11 constant get the same picture and 210 x 160 dp size as
                // the exact "DB" case, but they keep the default tips.
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 210);
                mParams.height = DisplayUtil.dip2px(getActivity(), 160);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_db11_n);
            } else if (deviceType.contains(DeviceSettings.ALARMCP)) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_alarmcp);
            } else if (deviceType.contains(DeviceSettings.NVR)) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 375);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_xvr);
            } else if (deviceType.contains(DeviceSettings.ACCESS)) {
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 350);
                mParams.height = DisplayUtil.dip2px(getActivity(), 285);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_power_supply_n_access);
            } else if (deviceType.contains(DeviceSettings.ARC) ||
                    deviceType.contains("TELRILOR")) {
                // ARC and TELRILOR types get a square 210 x 210 dp picture and their own two tips.
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 210);
                mParams.height = DisplayUtil.dip2px(getActivity(), 210);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_detector_gateway_switch_n);
                tip1.setText(R.string.add_device_softap_arc_tip1);
                tip2.setText(R.string.add_device_softap_arc_tip2);
            } else {
                // A type that matches none of the checks gets the fallback picture at 114 x 160
                // dp, and its tips are left unchanged.
                mParams = (LayoutParams) hotspotImage.getLayoutParams();
                mParams.width = DisplayUtil.dip2px(getActivity(), 114);
                mParams.height = DisplayUtil.dip2px(getActivity(), 160);
                hotspotImage.setLayoutParams(mParams);
                hotspotImage.setBackgroundResource(R.drawable.devicemanager_adddevice_generalipc_n);
            }


        }
    }
}

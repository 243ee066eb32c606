/*
 * Shows a pairing-light tip screen with a picture that matches the detector type stored in
 * DeviceSettings; this screen has no presenter. initView finds the ImageView and initData then
 * picks the picture, and onCreateView runs both only on the first inflate, reusing the cached root
 * view afterwards. Clicks go back by popping the back stack, open the more-options popup, or post
 * a restart event on EventBus.
 */
package com.mm.android.deviceaddphone.p_detector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;

import app.device4.DeviceSettings;
import event.AddDeviceEvent;

/**
 * 添加防区步骤三，指示灯提示界面
 */
public class AddDetectorStep3TipLightFragment extends BaseMvpFragment implements View.OnClickListener {

    /**
     * Cached so that later view re-creations reuse the same view and keep the picture already
     * chosen.
     */
    private View rootView;
    private ImageView detectorTypeImage;//图片位置

    public static Fragment newInstance() {
        return new AddDetectorStep3TipLightFragment();
    }

    /**
     * No presenter is created for this screen, and none of its methods use one.
     */
    @Override
    protected void initPresenter() {

    }

    /**
     * Checks the types in a fixed priority, gate magnetism, PIR, warning, then control, and the
     * first one contained wins. For example, types holding both PIR and CONTROL show the PIR
     * image. If none match, the image set in the layout stays.
     */
    private void updateDetectorImage() {
        if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.GATE_MAGNETISM)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_gatemagnetism_n);
        } else if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.PIR)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_pir_n);
        } else if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.WARNING)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_warning_n);
        } else if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.CONTROL)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_control_n);
        }
    }

    @Override
    protected void initData() {
        // Runs after initView, so detectorTypeImage is already assigned.
        updateDetectorImage();
    }

    @Override
    protected void initView(View root) {
        ((TextView) root.findViewById(R.id.title_center)).setText(StringRes2.add_detector);
        ImageView leftImage = (ImageView) root.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);

        ImageView rightImage = (ImageView) root.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        root.findViewById(R.id.add_detector_step3_tip_restart).setOnClickListener(this);

        detectorTypeImage = (ImageView) root.findViewById(R.id.detector_type_img);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Returns to the previous step by popping the back stack.
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == R.id.add_detector_step3_tip_restart) {//重新进入配对状态
            // The same restart code is posted by the other screens of this flow.
            EventBus.getDefault().post(new AddDeviceEvent(AddDeviceEvent.ACTION_RESTART));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is reset even when no inflation happens.
        isDestoryView = false;
        // A reused view may still sit in its old container; removing it lets it be returned and
        // attached again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step3_tip_light, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }
}

/*
 * Shows a detector-add screen with a picture of the chosen detector type and, for the control
 * type, a different second tip. A CancelPairPresenter receives this fragment as its
 * ProgressBarView, and its showProgress callback leaves the screen by popping the back stack. The
 * back button and an ACTION_UNPAIR_RETRY event both ask the presenter to reload, while next and
 * the gateway-light tip navigate through DeviceAddNavigator. initView finds the views before
 * initData picks the image, and onCreateView does this setup only on the first inflate.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.devicesetup.CancelPairPresenter;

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
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import app.ui.ProgressBarView;
import app.ui.ReloadPresenter;

import app.device4.DeviceSettings;
import navigation.DeviceAddNavigator;
import event.AddDeviceEvent;

/**
 * 添加防区步骤三界面
 */
public class AddDetectorStep3UnPairFragment<T extends ReloadPresenter> extends BaseMvpFragment<T> implements  View.OnClickListener, ProgressBarView {

    private View rootView;
    private ImageView detectorTypeImage;//图片显示的位置
    /**
     * Its text changes only in the control branch; otherwise it keeps the text from the layout.
     */
    private TextView partPairTipText;

    public static Fragment newInstance() {
        return new AddDetectorStep3UnPairFragment();
    }

    @Override
    protected void initPresenter() {
        // T is erased to ReloadPresenter, so at runtime the cast is checked only against that
        // bound.
        mPresenter = (T) new CancelPairPresenter<>(this, getActivity());
    }

    /**
     * Same priority order as the tip-light screen but with the images that lack the _n suffix;
     * only CONTROL also replaces the tip. For example, types holding GATE_MAGNETISM and CONTROL
     * show the gate magnetism image and keep the layout tip.
     */
    private void updateDetectorImage() {
        if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.GATE_MAGNETISM)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_gatemagnetism);
        } else if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.PIR)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_pir);
        } else if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.WARNING)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_warning);
        } else if (DeviceSettings.getInstance().getDetectorTypes().contains(DeviceSettings.CONTROL)) {
            detectorTypeImage.setImageResource(R.drawable.devicemanager_adddevice_detector_control);
            partPairTipText.setText(StringRes2.before_next_keyfob_tips2);
        }
    }

    @Override
    public void showProgress() {
        // Called by the presenter; instead of showing a progress bar it leaves this screen by
        // popping the back stack.
        getFragmentManager().popBackStack();
    }

    @Override
    protected void initData() {
        // Runs after initView, so both detectorTypeImage and partPairTipText are set.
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

        root.findViewById(R.id.add_detector_step3_unpair_next).setOnClickListener(this);
        root.findViewById(R.id.gate_light_tip).setOnClickListener(this);

        detectorTypeImage = (ImageView) root.findViewById(R.id.step3_detector_type_img);
        partPairTipText = (TextView) root.findViewById(R.id.part_pair_tip2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Back does not pop directly; it goes through the presenter's reload, and this screen
            // is left only if the presenter then calls showProgress.
            mPresenter.reload();
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == R.id.add_detector_step3_unpair_next) {
            // Next and the gateway-light tip both navigate through DeviceAddNavigator with this
            // fragment as the origin.
            DeviceAddNavigator.goNext(this);
        } else if (id == R.id.gate_light_tip) {
            DeviceAddNavigator.goGateTip(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is reset on each view creation, whether the view is inflated or reused.
        isDestoryView = false;
        // A reused view is detached from its previous parent before it is returned, because a view
        // can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step3_unpair, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // Base handling runs first; then only an AddDeviceEvent whose code equals
        // ACTION_UNPAIR_RETRY, ignoring case, triggers a reload, the same as pressing back.
        super.onMessageEvent(event);
        if ((event instanceof AddDeviceEvent)) {
            if (AddDeviceEvent.ACTION_UNPAIR_RETRY.equalsIgnoreCase(event.getCode())) {
                mPresenter.reload();
            }
        }
    }
}

/*
 * Shows the first screen for adding a detector: it builds the title bar, the tip texts and a
 * status image, then hands the fragment arguments to an ArcDeviceAddPresenter that has this
 * fragment as its view. setSaveEnabled switches between the has-gateway and no-gateway layouts,
 * showSaveResult fills the tips and image, and showSaved moves on through DeviceAddNavigator.
 * onCreateView inflates the layout once and calls initPresenter, initView and initData in that
 * order, because initData needs mPresenter and the view methods need the fields that initView
 * fills.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.devicesetup.ArcDeviceAddPresenter;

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

import app.ui.SaveView;
import app.ui.ScanPresenter;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

import org.greenrobot.eventbus.EventBus;

import event.AddDeviceEvent;

/**
 * 添加防区步骤一界面
 */
public class AddDetectorStep1GuideFragment<T extends ScanPresenter> extends BaseMvpFragment<T> implements View.OnClickListener, SaveView {

    /**
     * Cached across view re-creations, so the layout is inflated and set up only once for each
     * fragment instance.
     */
    private View rootView;
    private TextView tip1Text, tip2Text;//页面上的文字提示位置
    private ImageView checkStateImage;//图片
    /**
     * After setSaveEnabled exactly one of these is visible; both stay null until initView has run.
     */
    private View hasGateView, noGateView;//是否有网关的两个界面

    public static Fragment newInstance() {
        return new AddDetectorStep1GuideFragment();
    }

    @Override
    public void showSaved() {
        DeviceAddNavigator.goSaved(this);
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        // True shows the has-gateway layout and hides the other; false does the reverse. A call
        // before initView would dereference null fields.
        if (enable) {
            hasGateView.setVisibility(View.VISIBLE);
            noGateView.setVisibility(View.GONE);
        } else {
            hasGateView.setVisibility(View.GONE);
            noGateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tip1 and tip2 are both replaced on each call.
     * For example, "A" followed by calls with "B" and "C" gives "C".
     */
    @Override
    public void showSaveResult(String state1, String state2, int resId) {
        tip1Text.setText(state1);
        tip2Text.setText(state2);
        checkStateImage.setImageResource(resId);
    }

    //是否有网关的界面数据是不一样的
    @Override
    protected void initData() {
        // newInstance attaches no Bundle, so unless a caller sets arguments afterwards, the
        // presenter receives null here.
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initPresenter() {
        // T is erased to ScanPresenter, so at runtime this cast is checked only against that
        // bound; this fragment is passed to the presenter as its view.
        mPresenter = (T) new ArcDeviceAddPresenter<>(this, getActivity());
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

        checkStateImage = (ImageView) root.findViewById(R.id.check_state_img);
        tip1Text = (TextView) root.findViewById(R.id.step1_tip1);
        tip2Text = (TextView) root.findViewById(R.id.step1_tip2);

        root.findViewById(R.id.add_detector_step1_next).setOnClickListener(this);
        root.findViewById(R.id.add_detector_step1_add_gate).setOnClickListener(this);

        hasGateView = root.findViewById(R.id.has_gate_view);
        noGateView = root.findViewById(R.id.no_gate_view);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back, the more-options menu, next, or add gateway; other ids are
        // ignored.
        int id = v.getId();
        if (id == R.id.title_left_image) {
            DeviceAddNavigator.goBack(getFragmentManager());
        } else if (id == R.id.title_right_image) {
            // The popup needs an Activity context, so nothing opens while the fragment is
            // detached.
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == R.id.add_detector_step1_next) {
            // While the presenter reports that it is scanning, the click asks it to start a scan;
            // otherwise navigation goes to the scan screen.
            if (mPresenter.isScanning()) {
                mPresenter.startScan();
            } else {
                DeviceAddNavigator.goToScan(this);
            }
        } else if (id == R.id.add_detector_step1_add_gate) {
            // Posts a restart event on the default EventBus; this fragment does nothing more and
            // leaves the handling to subscribers.
            EventBus.getDefault().post(new AddDeviceEvent(AddDeviceEvent.ACTION_RESTART));
        }
    }

    /**
     * Intentionally empty; all view setup happens inside onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base-class flag is reset on every call, including when the cached view is reused.
        isDestoryView = false;
        // A reused view can still be attached to its old container; detaching it first avoids the
        // IllegalStateException the framework throws when adding a child that already has a
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step1_guide, container, false);
            // Presenter first, then views, then data, since initData uses the presenter and the
            // callbacks it triggers use the views.
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }
}

/*
 * Runs the wait while a detector pairs. On the first inflate it calls the presenter's cancel, then
 * loadChannels, and starts a circular countdown that does not reset at its end. The presenter
 * reports through AlarmPartView: a loading result pops back, while an empty result or a found
 * alarm part navigates on, and each of these calls confirm first. An error stops the countdown,
 * and showAlarmCount sets the detector image. The countdown end calls selectChannel(2) and the
 * cancel button selectChannel(1). confirm also runs on back, on an ACTION_PAIR_CANCEL event and in
 * onDestroy, so it can run more than once for one screen.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.devicesetup.DetectorPairPresenter;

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

import com.mm.android.deviceaddbase.view.CircleCountDownView;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;

import navigation.DeviceAddNavigator;

import app.ui.AlarmPartView;
import app.ui.ChannelPresenter;
import event.AddDeviceEvent;

/**
 * 添加防区步骤四配对中界面
 */
public class AddDetectorStep4PairingFragment<T extends ChannelPresenter> extends BaseMvpFragment<T> implements AlarmPartView, View.OnClickListener, CircleCountDownView.CountDownListener {

    private View rootView;
    /**
     * This fragment is registered as its listener in initView, before initData starts the
     * countdown, so onCountDownFinished reaches this class.
     */
    private CircleCountDownView countDownView;
    private ImageView detectorTypeImage;

    public static Fragment newInstance() {
        return new AddDetectorStep4PairingFragment();
    }

    @Override
    public void showAlarmLoading() {
        // confirm runs before the screen is left, as in the other two result callbacks.
        mPresenter.confirm();
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCountDownStart() {
    }

    @Override
    public void showAlarmEmpty() {
        mPresenter.confirm();
        DeviceAddNavigator.goAlarmEmpty(this);
    }

    @Override
    public void showAlarmPart(AlarmPartEntity entity) {
        mPresenter.confirm();
        DeviceAddNavigator.goAlarmPart(this, entity);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DetectorPairPresenter<>(this, getActivity());
    }

    @Override
    protected void initData() {
        // cancel is called before loadChannels, and both run only on the first inflate, because a
        // reused view skips initData.
        mPresenter.cancel();
        mPresenter.loadChannels();

        //启动倒计时
        countDownView.setNeedResetAfterEnd(false);
        // setNeedResetAfterEnd(false) is called before startCountDown, so it applies to this run.
        countDownView.startCountDown();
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

        root.findViewById(R.id.add_detector_step4_cancel).setOnClickListener(this);
        root.findViewById(R.id.step4_gate_light_tip).setOnClickListener(this);

        countDownView = (CircleCountDownView) root.findViewById(R.id.detector_step4_countdown_view);
        countDownView.setCountDownListener(this);

        detectorTypeImage = (ImageView) root.findViewById(R.id.step4_detector_type_img);
    }

    @Override
    public void onDestroy() {
        // confirm runs before super.onDestroy, even when a result callback or the back button has
        // already called it.
        mPresenter.confirm();
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if ((event instanceof AddDeviceEvent)) {
            // The code is compared ignoring case; other events get only the base-class handling.
            if (AddDeviceEvent.ACTION_PAIR_CANCEL.equalsIgnoreCase(event.getCode())) {
                mPresenter.confirm();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            mPresenter.confirm();
            // Back calls confirm before popping, the same order as showAlarmLoading.
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == R.id.step4_gate_light_tip) {//网关灯亮的界面
            DeviceAddNavigator.goGateTip(this);
        } else if (id == R.id.add_detector_step4_cancel) {
            // The cancel button passes 1; the countdown end passes 2 to the same presenter method.
            mPresenter.selectChannel(1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is reset each time; initialisation below happens only when there is no cached
        // view.
        isDestoryView = false;
        // A reused view is removed from its old parent so the framework can attach it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.add_detector_step4_pairing, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void showAlarmError() {
        // This only stops the countdown; it neither navigates nor calls confirm.
        countDownView.stopCountDown();
    }

    @Override
    public void showAlarmCount(int resid) {
        // The value is used as a drawable resource id for the detector image.
        detectorTypeImage.setImageResource(resid);
    }

    @Override
    public void onCountDownFinished() {
        //查找是否有新防区
        LogHelper.d("blue","countDownFinished",null);
        // Passes 2, unlike the cancel button's 1, to the same presenter method.
        mPresenter.selectChannel(2);
    }

}

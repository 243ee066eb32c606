/*
 * Shows the waiting screen for the smart-config step: a looping loading animation and a circular
 * countdown run while a SmartConfigPresenter, fed the ssid and password arguments, does its work.
 * The presenter is paused while the countdown runs and resumed whenever the user leaves, the
 * countdown ends, or a close event arrives. When the countdown finishes, the config layout is
 * replaced by an error layout with retry and restart buttons. onCreateView runs initPresenter,
 * initView and initData once, in that order, because initData needs both the presenter and the
 * looked-up views; later calls reuse the cached root view.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import app.devicesetup.SmartConfigPresenter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.deviceaddbase.view.CircleCountDownView;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;

import navigation.DeviceAddNavigator;

import provider.AppContext;

import app.device4.DeviceSettings;

import router.Router;

import event.AddDeviceEvent;

import app.ui.PreviewView;
import app.ui.RecordPresenter;

public class SmartConfigStep2Fragment<T extends RecordPresenter> extends BaseMvpFragment<T> implements PreviewView, View.OnClickListener, CircleCountDownView.CountDownListener {
    private View configLayout;
    private View errorLayout;
    private TextView retryButton;
    private TextView restartButton;
    private ImageView loadingImage;
    private CircleCountDownView countDownView;
    private View rootView;
    /**
     * 常规提示
     */
    private View normalTips;
    /**
     * 扫描圆圈界面提示
     */
    private View arcTips;

    public SmartConfigStep2Fragment() {
    }

    /**
     * Builds a raw-typed instance whose arguments carry the two strings under the keys "ssid" and
     * "ssidPassword"; initData passes this Bundle unchanged to the presenter's dispatchBundleData.
     */
    public static Fragment newInstance(String ssid, String ssidPassword) {
        Fragment fragment = new SmartConfigStep2Fragment();
        Bundle args = new Bundle();
        args.putString("ssid", ssid);
        args.putString("ssidPassword", ssidPassword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void clearPreview() {
        // Switches to the error layout. When the abilities contain ARC_ABILITY, the arc tips
        // replace the normal tips, and nothing here or in retry switches them back.
        configLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        if (DeviceSettings.getInstance().getAbilities().contains(DeviceSettings.ARC_ABILITY)) {
            normalTips.setVisibility(View.GONE);
            arcTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCountDownStart() {
    }

    @Override
    protected void initData() {
        ((RecordPresenter) this.mPresenter).dispatchBundleData(getArguments());
        // The loading image's background must be an AnimationDrawable or this cast fails. Calling
        // stop before start makes the animation begin again from its first frame even if it was
        // already running.
        AnimationDrawable loadingAnimationDrawable = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimationDrawable.stop();
        loadingAnimationDrawable.start();
        ((RecordPresenter) this.mPresenter).pause();
        countDownView.startCountDown();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: T must be a supertype of SmartConfigPresenter, or later uses of
        // mPresenter as T fail.
        mPresenter = (T) new SmartConfigPresenter(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        ImageView leftImage = (ImageView) rootView.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);
        TextView title = (TextView) rootView.findViewById(R.id.title_center);
        title.setText(R.string.device_add_title);
        ImageView rightImage = (ImageView) rootView.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        configLayout = rootView.findViewById(R.id.config_layout);
        errorLayout = rootView.findViewById(R.id.error_layout);

        retryButton = (TextView) rootView.findViewById(R.id.retry);
        restartButton = (TextView) rootView.findViewById(R.id.restart);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
        retryButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        countDownView = (CircleCountDownView) rootView.findViewById(R.id.countdown_view);
        countDownView.setCountDownListener(this);
        rootView.findViewById(R.id.check_help).setOnClickListener(this);
        // The manufacturer check is case-sensitive, so only "huawei" or "HUAWEI" match. The cast
        // requires loadingImage's parent to be a RelativeLayout.
        String MODEL_FLAVOUR = Build.MANUFACTURER;
        if (AppContext.getInstance().isCompatLayoutEnabled()) {
            if ("huawei".equals(MODEL_FLAVOUR) || "HUAWEI".equals(MODEL_FLAVOUR)) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loadingImage.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                loadingImage.setLayoutParams(lp);
            }
        }
        normalTips = rootView.findViewById(R.id.normal_tips);
        arcTips = rootView.findViewById(R.id.arc_tips);
    }

    @Override
    public void refreshPreview() {
        // Only stops the countdown; unlike onCountDownFinished, it neither resumes the presenter
        // nor shows the error layout.
        countDownView.stopCountDown();
    }

    @Override
    public void showPreview() {
        DeviceAddNavigator.openAfterSmartConfig(this);
    }

    @Override
    public ImageView getPreviewImage() {
        return loadingImage;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.retry) {
            // Retry restores the config layout, pauses the presenter again (onCountDownFinished
            // resumed it) and restarts the countdown; the loading animation is not restarted here.
            configLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            ((RecordPresenter) this.mPresenter).pause();
            countDownView.setCountDownListener(this);
            countDownView.startCountDown();
        } else if (viewId == R.id.restart) {
            // Restart pops the fragment without resuming the presenter, unlike the back button
            // below; the resume in onDestroy runs only when the fragment itself is destroyed.
            getFragmentManager().popBackStack();
        } else if (viewId == R.id.title_left_image) {
            ((RecordPresenter) this.mPresenter).resume();
            getFragmentManager().popBackStack();
        } else if (viewId == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION1);
            }
        } else if (viewId == R.id.check_help) {
            Router.getInstance().build("/MainModule/activity/ FagActivity").withInt("directP", 11).navigate();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        if (rootView != null) {
            // A View can have only one parent, so the cached view is detached from its old
            // container before being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.smartconfig_step2_phone,
                    container, false);
            // Setup runs only on first inflation, so the presenter and the running countdown
            // survive view re-creation.
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        ((RecordPresenter) this.mPresenter).resume();
        ((RecordPresenter) this.mPresenter).startRecord();
        super.onDestroy();
    }

    @Override
    public void onCountDownFinished() {
        LogHelper.d("blue", "countDownFinished", null);
        ((RecordPresenter) this.mPresenter).resume();
        clearPreview();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof AddDeviceEvent) {
            // Only AddDeviceEvent with CLOSE_CODE closes this screen; other events go to the base
            // handler alone.
            if (AddDeviceEvent.CLOSE_CODE.equals(((AddDeviceEvent) event).getCode())) {
                ((RecordPresenter) this.mPresenter).resume();
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((RecordPresenter) this.mPresenter).stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recording is switched back on only while the countdown layout is showing, not on the
        // error screen.
        if (configLayout.getVisibility() == View.VISIBLE) {
            ((RecordPresenter) mPresenter).setRecording(true);
        }
    }

}

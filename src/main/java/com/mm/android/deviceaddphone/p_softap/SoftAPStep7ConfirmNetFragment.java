/*
 * Drives the waiting page of the soft-AP flow and turns presenter and timer callbacks into page
 * changes. initView finds the views; initData then binds and unbinds the presenter, restarts the
 * loading animation and starts the countdown. open() stops the countdown, close() shows the
 * success tip and leaves the page two seconds later, and countdown expiry calls confirm() before
 * opening the error page. handler is shared between close(), which schedules the delayed step, and
 * onDestroy(), which drops it, while onDestroyView() releases the process binding to the Wi-Fi
 * network.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.DevicePollPresenter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.deviceaddbase.view.CircleCountDownView;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import navigation.DeviceAddNavigator;

import app.ui.ConfirmPresenter;
import app.ui.ToggleView;

import app.device4.DeviceSettings;

import provider.AppContext;

/**
 * Waits while the device joins the network. A countdown runs meanwhile. close() means the device
 * is online. onCountDownFinished() means time ran out and the error page follows.
 */
public class SoftAPStep7ConfirmNetFragment<T extends ConfirmPresenter> extends SoftAPBaseFragment<T> implements
        ToggleView,
        View.OnClickListener,
        CircleCountDownView.CountDownListener {

    private ImageView hotspotImage;
    private TextView confirmText;
    private TextView confirmTipsText;
    private TextView tips3Text;
    private TextView tips4Text;
    private TextView lightStateText;
    private View tryAgainArea;
    private View readdArea;
    private View countdownArea;
    private View errorArea;
    private ImageView loadingImage;
    private CircleCountDownView countDownView;
    private TextView connectSuccessTip;
    /**
     * Created only inside close(), so it stays null until that runs, which is why onDestroy checks
     * it.
     */
    private Handler handler;


    public static Fragment newInstance() {
        return new SoftAPStep7ConfirmNetFragment<>();
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment, which implements ToggleView; the cast to T is
        // unchecked.
        mPresenter = (T) new DevicePollPresenter<>(this);
    }

    @Override
    protected void initData() {
        ((ConfirmPresenter) mPresenter).bind(getActivity());

        // initData relies on initView having assigned loadingImage and countDownView. stop() comes
        // before start() because AnimationDrawable.start() has no effect while the animation is
        // already running, so this restarts the loading frames.
        AnimationDrawable aniDraw = (AnimationDrawable) loadingImage.getBackground();
        aniDraw.stop();
        aniDraw.start();
        ((ConfirmPresenter) mPresenter).unbind();
        // Started last, after the presenter calls, with this fragment already registered as
        // listener in initView.
        countDownView.startCountDown();
    }

    @Override
    protected void initView(View view) {
        // title bar操作
        View title = view.findViewById(R.id.deivce_soft_ap_step7_confirm_net_title);
        TextView titleText = title.findViewById(R.id.title_center);
        titleText.setText(R.string.device_add_title);
        ImageView leftImg = title.findViewById(R.id.title_left_image);
        leftImg.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImg.setOnClickListener(this);
        ImageView rightImg = title.findViewById(R.id.title_right_image);
        rightImg.setBackgroundResource(R.drawable.common_nav_more_selector);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);

        hotspotImage = view.findViewById(R.id.telrilor_step7_hotspot);

        confirmText = view.findViewById(R.id.deivce_soft_ap_step7_confirm_net_confirm);
        confirmTipsText = view.findViewById(R.id.deivce_soft_ap_step7_confirm_net_confirm_tips);
        tips3Text = view.findViewById(R.id.confirm_tips3);
        tips4Text = view.findViewById(R.id.confirm_tips4);
        lightStateText = view.findViewById(R.id.light_state_text_tips);

        tryAgainArea = view.findViewById(R.id.deivce_soft_ap_step7_confirm_try_again);
        readdArea = view.findViewById(R.id.deivce_soft_ap_step7_confirm_net_readd);
        tryAgainArea.setOnClickListener(this);
        readdArea.setOnClickListener(this);

        // On a pad the three text blocks are widened to 700 dp, converted to pixels for the screen
        // density; the casts require each view to sit in a LinearLayout.
        if(AppContext.getInstance().isPad()){
            LinearLayout.LayoutParams params;

            params = (LinearLayout.LayoutParams)lightStateText.getLayoutParams();
            params.width = UIUtils.dip2px(getActivity(), 700);
            lightStateText.setLayoutParams(params);

            params = (LinearLayout.LayoutParams)confirmText.getLayoutParams();
            params.width = UIUtils.dip2px(getActivity(), 700);
            confirmText.setLayoutParams(params);

            params = (LinearLayout.LayoutParams)confirmTipsText.getLayoutParams();
            params.width = UIUtils.dip2px(getActivity(), 700);
            confirmTipsText.setLayoutParams(params);
        }

        // progressBar
        connectSuccessTip = view.findViewById(R.id.connect_net_success_tip);
        countdownArea = view.findViewById(R.id.countdown_area);
        countDownView = view.findViewById(R.id.countdown_view);
        // Registering here routes the time-out to onCountDownFinished and so to the error page.
        countDownView.setCountDownListener(this);
        errorArea = view.findViewById(R.id.error_area);
        loadingImage = view.findViewById(R.id.loading_image);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step7_confirm_net_phone, container, false);
    }

    @Override
    public void open() {
        // Only the timer is stopped; no view changes here.
        countDownView.stopCountDown();
    }

    @Override
    public void close() {
        // Nothing happens when detached; the view changes and the Handler creation run on the UI
        // thread, so the Handler uses the main looper.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdownArea.setVisibility(View.GONE);
                    connectSuccessTip.setVisibility(View.VISIBLE);
                    handler = new Handler();
                    // The 2000 ms delay keeps the success tip on screen for two seconds before
                    // leaving; onDestroy removes this callback if the fragment goes first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //任务号为104时直接返回结果并结束页面
                            DeviceSettings s = DeviceSettings.getInstance();
                            // For task id 104 the presenter is cancelled before the activity
                            // finishes with result 301; other ids continue to the connect-success
                            // page.
                            if(s.getLocalTaskId() == 104){
                                ((ConfirmPresenter) mPresenter).cancel();
                                getActivity().setResult(301);
                                getActivity().finish();
                            }else {
                                DeviceAddNavigator.goToConnectSuccess(SoftAPStep7ConfirmNetFragment.this);
                            }

                        }
                    }, 2000);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.title_left_image) {
            //任务号为104时提示退出配网
            DeviceSettings s = DeviceSettings.getInstance();
            // For task id 104 the confirm button finishes the whole activity, while other ids
            // leave through DeviceAddNavigator.exitAdd; both cancel listeners are empty, leaving
            // the page as is.
            if(s.getLocalTaskId() == 104){
                CommonAlertDialog.Builder builder =
                        new CommonAlertDialog.Builder(getActivity());

                builder.setMessage(R.string.device_add_exit_net_config);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        getActivity().finish();
                    }
                });
                builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener()  {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                    }
                });
                builder.show();

            }else {
                CommonAlertDialog.Builder builder =
                        new CommonAlertDialog.Builder(getActivity());

                builder.setMessage(R.string.device_add_exit_tips);
                builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        DeviceAddNavigator.exitAdd(getFragmentManager());
                    }
                });
                builder.setNegativeButton(R.string.common_cancel,  new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {

                    }
                });

                builder.show();
            }

        } else if (vId == R.id.title_right_image) {
            if (getActivity() != null) {
                PopWindowFactory popfactory = new PopWindowFactory();
                popfactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
            }
        } else if (vId == R.id.deivce_soft_ap_step7_confirm_try_again) {
            //重新配置网络
            countdownArea.setVisibility(View.VISIBLE);
            tryAgainArea.setVisibility(View.GONE);
            readdArea.setVisibility(View.GONE);
            ((ConfirmPresenter) mPresenter).unbind();
            countDownView.setCountDownListener(this);
            countDownView.startCountDown();
        } else if (vId == R.id.deivce_soft_ap_step7_confirm_net_readd) {
            //重头开始新增
            DeviceAddNavigator.restartAdd(getFragmentManager());
        }
    }

    @Override
    public void onCountDownStart() {
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing every pending callback keeps the delayed step from close() from running
            // after destruction; confirm() then runs before the base teardown.
            handler.removeCallbacksAndMessages(null);
        }
        ((ConfirmPresenter) mPresenter).confirm();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
          LogHelper.d("blue", "SoftAPStep7ConfirmNetFragment clearnetwork", null);
          // Runs on every view teardown, including when this page is replaced by the error or
          // success page.
          WifiHelper.unbindProcessFromNetwork(getActivity());
        }
        super.onDestroyView();
    }

    @Override
    public void onCountDownFinished() {
        ((ConfirmPresenter) mPresenter).confirm();
        showConfirmStep();
    }

    public void showConfirmStep() {
        // runOnUiThread puts the navigation on the UI thread whatever thread reports the time-out;
        // when detached, nothing happens.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceAddNavigator.goToConfirmNetError(SoftAPStep7ConfirmNetFragment.this);
                }
            });
        }
    }
}

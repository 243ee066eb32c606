/*
 * Shows a countdown and a looping loading animation while the presenter waits for the device to
 * join the chosen network. When the countdown ends, the presenter's checkStatus is called and the
 * screen switches to an error panel with a try-again control. Try again restores the countdown
 * layout and starts the cycle over. showStart reports success to DeviceWifiPwdActivity with result
 * 308 and closes. showStop stops the countdown. checkStatus is also called from onDestroy, before
 * super.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.deviceaddbase.view.CircleCountDownView;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.StatusPresenter;
import app.contract.SwitchStateView;

import app.device.presenter.WifiConnectPresenter;

public class DeviceWifiPwdWaitActivity<T extends StatusPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, CircleCountDownView.CountDownListener, SwitchStateView {
    private View tryAgainArea;
    private View countdownArea;
    private CircleCountDownView countdownView;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private View errorArea;

    public DeviceWifiPwdWaitActivity() {
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new WifiConnectPresenter<>(this, this);
    }

    @Override
    protected void initData() {
        ((StatusPresenter)this.mPresenter).dispatchIntentData(this.getIntent());
        // This depends on loadingImage, assigned in initView, and on that view's background being
        // an AnimationDrawable. Calling stop before start makes the animation replay from its
        // first frame.
        this.loadingAnimation = (AnimationDrawable)this.loadingImage.getBackground();
        this.loadingAnimation.stop();
        this.loadingAnimation.start();
        // The countdown and the presenter's status reset start together. onCountDownFinished fires
        // when the countdown runs out.
        this.countdownView.startCountDown();
        ((StatusPresenter)this.mPresenter).resetStatus();
    }

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.device_module_wifi_pwd_wait);
    }

    @Override
    protected void initView() {
        TextView centerTitle = (TextView)this.findViewById(R.id.title_center);
        centerTitle.setText(StringIds.smartconfig_step1);
        ImageView leftImage = (ImageView)this.findViewById(R.id.title_left_image);
        leftImage.setOnClickListener(this);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        this.tryAgainArea = this.findViewById(R.id.wifi_pwd_try_again);
        this.tryAgainArea.setOnClickListener(this);
        this.countdownArea = this.findViewById(R.id.countdown_area);
        this.countdownView = (CircleCountDownView)this.findViewById(R.id.countdown_view);
        this.countdownView.setCountDownListener(this);
        this.loadingImage = (ImageView)this.findViewById(R.id.loading_image);
        this.errorArea = this.findViewById(R.id.error_area);
    }

    @Override
    public void onCountDownStart() {
    }

    @Override
    public void onCountDownFinished() {
        ((StatusPresenter)this.mPresenter).checkStatus();
        this.countdownArea.setVisibility(View.GONE);
        this.tryAgainArea.setVisibility(View.VISIBLE);
        this.errorArea.setVisibility(View.VISIBLE);
        this.loadingAnimation.stop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            this.finish();
        } else if (id == R.id.wifi_pwd_try_again) {
            // Retry restores the countdown layout, then restarts the countdown, animation and
            // presenter status. The animation can restart because onCountDownFinished stopped it.
            this.countdownArea.setVisibility(View.VISIBLE);
            this.tryAgainArea.setVisibility(View.GONE);
            this.errorArea.setVisibility(View.GONE);
            // The listener is set again before the countdown restarts, so the next finish reaches
            // onCountDownFinished once more.
            this.countdownView.setCountDownListener(this);
            this.countdownView.startCountDown();
            this.loadingAnimation.start();
            ((StatusPresenter)this.mPresenter).resetStatus();
        }

    }

    @Override
    public void showStart() {
        // 308 is the success code that DeviceWifiPwdActivity expects for request 99. No data is
        // attached.
        this.setResult(308);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        ((StatusPresenter)this.mPresenter).checkStatus();
        super.onDestroy();
    }

    @Override
    public void showStop() {
        this.countdownView.stopCountDown();
    }
}

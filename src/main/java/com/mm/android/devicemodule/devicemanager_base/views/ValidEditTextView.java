/*
 * Compound view that inflates a code input field next to a tappable tip text. A tap on the tip is
 * forwarded to an OnValidClickListener, which is a no-op until one is set. startCountDown runs a
 * timer of about 60 seconds that disables the tip and shows the remaining seconds. The tip is
 * re-enabled at the end of the timer, or earlier through setValidText or when the view is
 * detached. Entered codes are limited to 6 characters.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * 带有验证码的输入框，可配置，验证码通过set设置点击后需要执行的操作
 */
public class ValidEditTextView extends RelativeLayout implements View.OnClickListener {

    private ValidCodeCountDownTimer countDownTimer;
    private TextView validTipView;
    private ClearEditText codeEditText;
    private OnValidClickListener clickListener;

    public ValidEditTextView(Context context) {
        this(context, null);
    }

    public ValidEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.device_module_valid_code_view, this);
        initViews();
        // The no-op default lets onClick call the listener without checking for null.
        clickListener = new EmptyClickListener();
        // The 500 ms beyond 60 s combines with the 650 ms subtraction in onTick, so the first tick
        // shows 59 and the countdown ends near 0.
        countDownTimer = new ValidCodeCountDownTimer(60500, 1000);
    }

    private void initViews() {
        codeEditText = (ClearEditText) findViewById(R.id.input_view);
        // LengthFilter stops input at 6 characters; the word filter is given the pattern of
        // characters outside 0-9, A-Z and a-z.
        InputFilter[] inputFilterArrays = new InputFilter[]{new WordInputFilter("[^0-9A-Za-z]"), new InputFilter.LengthFilter(6)};
        codeEditText.setFilters(inputFilterArrays);
        validTipView = (TextView) findViewById(R.id.valid_tip);
        validTipView.setOnClickListener(this);
    }

    public void addCodeTextWatcher(TextWatcher watcher) {
        codeEditText.addTextChangedListener(watcher);
    }


    /**
     * Calling this again restarts the countdown from the full duration.
     */
    public void startCountDown() {
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel alone does not call onFinish, so it is called by hand to leave the tip enabled
        // with its refetch text.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    public String getValidCode() {
        return codeEditText.getText().toString().trim();
    }


    @Override
    public void onClick(View v) {
        clickListener.onValidClick();
    }

    public void setValidCodeOnclickListener(OnValidClickListener listener) {
        clickListener = listener;
    }

    public void setHintText(int resid) {
        codeEditText.setHint(resid);
    }

    public void setHintTextSize(float size) {
        codeEditText.setTextSize(size);
    }

    /**
     * 清除全部内边距，参数不使用
     * @param left
     */
    public void setTextPadding(int left) {
        codeEditText.setPadding(0, 0, 0, 0);
    }

    /**
     * 设置显示验证码文字
     * @param validTipResID 验证码文字
     */
    public void setValidText(int validTipResID) {
        // Stops any running countdown so a later tick cannot overwrite the text or disable the tip
        // again.
        countDownTimer.cancel();
        validTipView.setText(validTipResID);
        validTipView.setEnabled(true);
        validTipView.setClickable(true);
    }


    static class EmptyClickListener implements OnValidClickListener{

        @Override
        public void onValidClick() { }
    }

    /**
     * 验证码点击回调
     */
    public interface OnValidClickListener {
        void onValidClick();
    }

    class ValidCodeCountDownTimer extends CountDownTimer {
        public ValidCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogHelper.d("自定义音视频加密", "ValidEditTextView.onTick, time:" + millisUntilFinished / 1000, null);
            validTipView.setClickable(false);
            validTipView.setEnabled(false);
            // The seconds shown are (remaining - 650) / 1000 using long division; 60500 ms
            // remaining gives 59850 / 1000 = 59.
            validTipView.setText(getResources().getString(StringIds.user_verify_valid_code_refetch_valid_code) + "(" + String.format(getResources().getString(StringIds.common_second_hint), (millisUntilFinished - 550 - 100) / 1000) + ")");
            // True once fewer than 1650 ms remain, e.g. 1500 - 650 = 850 gives 0. The tip is then
            // restored a tick before onFinish runs.
            if ((millisUntilFinished - 650) / 1000 == 0) {
                validTipView.setText(getResources().getString(StringIds.user_verify_valid_code_refetch_valid_code));
                validTipView.setEnabled(true);
                validTipView.setClickable(true);
            }

        }

        @Override
        public void onFinish() {
            validTipView.setText(getResources().getString(StringIds.user_verify_valid_code_refetch_valid_code));
            validTipView.setEnabled(true);
            validTipView.setClickable(true);
        }

    }


}

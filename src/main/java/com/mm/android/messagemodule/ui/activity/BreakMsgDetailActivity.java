/*
 * Shows one fault message's details and lets the user confirm it, mark it not fixed, or see its
 * star rating. The presenter built in initPresenter reads the launching intent in initData and
 * calls back into this view. The show methods fill text rows behind resource prefixes.
 * showNameDialog picks which areas and buttons appear from the solved and appraise values, and
 * hideLoading opens BreakMsgStarFragment so the user can rate. A star-set event from the message
 * center switches the screen to the rated layout.
 */
package com.mm.android.messagemodule.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.widget.StarEvaluate;

import app.message.contract.BreakMsgPresenter;
import app.message.contract.DeviceNameView;


import com.mm.android.DMSSVDP.R;

public class BreakMsgDetailActivity<T extends BreakMsgPresenter> extends BaseMvpFragmentActivity<T> implements DeviceNameView, View.OnClickListener {

    private TextView dealPeriodView;
    private TextView fixTimeView;
    private TextView beginTimeView;
    private TextView breakTypeView;
    private TextView deviceFixView;

    private View confirmBreakArea;
    private View starArea;

    private StarEvaluate starEvaluate;
    private TextView commitButton;
    private TextView noFixButton;

    @Override
    public void showNameError(String str) {
        String beginTime = getString(R.string.break_begin_time) + str;
        beginTimeView.setText(beginTime);
    }

    @Override
    public void showLoading() {
        // This callback closes the activity.
        finish();
    }

    @Override
    public void hideLoading() {
        // The dialog gets the presenter's current bean under "breakMsgBean"; BreakMsgStarFragment
        // hands its arguments to its own presenter in initData.
        BreakMsgStarFragment breakMsgStarFragment = new BreakMsgStarFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("breakMsgBean", mPresenter.getBreakMessage());

        breakMsgStarFragment.setArguments(arguments);
        breakMsgStarFragment.show(getSupportFragmentManager(), "BreakMsgStarFragment");
    }

    @Override
    public void showNameEmpty() {
        // Hides both action buttons and leaves the areas as they were.
        commitButton.setVisibility(View.GONE);
        noFixButton.setVisibility(View.GONE);
    }

    @Override
    public void showNameDialog(String solved, String appraise) {
        // Solved "3" shows the confirm area with both buttons and hides the fix time and period
        // rows. Solved "1" hides the buttons and shows those two rows. Any other value changes
        // nothing.
        if ("3".equals(solved)) {
            confirmBreakArea.setVisibility(View.VISIBLE);
            starArea.setVisibility(View.GONE);

            commitButton.setVisibility(View.VISIBLE);
            noFixButton.setVisibility(View.VISIBLE);

            fixTimeView.setVisibility(View.GONE);
            dealPeriodView.setVisibility(View.GONE);

        } else if ("1".equals(solved)) {

            // With no rating yet, both areas are hidden and the rating dialog opens at once.
            if (TextUtils.isEmpty(appraise)) {
                confirmBreakArea.setVisibility(View.GONE);
                starArea.setVisibility(View.GONE);

                commitButton.setVisibility(View.GONE);
                noFixButton.setVisibility(View.GONE);
                hideLoading();
            } else {
                confirmBreakArea.setVisibility(View.GONE);
                starArea.setVisibility(View.VISIBLE);
                // Integer.valueOf throws NumberFormatException unless appraise is a plain decimal
                // integer; for example, "4" sets four stars.
                starEvaluate.setCurStar(Integer.valueOf(appraise));
                commitButton.setVisibility(View.GONE);
                noFixButton.setVisibility(View.GONE);

            }

            fixTimeView.setVisibility(View.VISIBLE);
            dealPeriodView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // initView must already have bound the widgets, because the presenter's view callbacks
        // fired from here write to them.
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_break_msg_detail_layout);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initPresenter() {
        // The concrete presenter reaches the generic T through an unchecked cast; this activity is
        // passed as both of its arguments.
        mPresenter = (T) new app.alarm2.BreakMsgPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        TextView centerTv = findViewById(R.id.title_center);
        centerTv.setText(R.string.break_msg);

        ImageView leftImage = findViewById(R.id.title_left_image);
        leftImage.setOnClickListener(this);

        deviceFixView = findViewById(R.id.device_fix);
        breakTypeView = findViewById(R.id.break_type);
        beginTimeView = findViewById(R.id.begin_time);
        fixTimeView = findViewById(R.id.fix_time);
        dealPeriodView = findViewById(R.id.deal_period);

        confirmBreakArea = findViewById(R.id.confirm_break_area);
        starArea = findViewById(R.id.break_detail_star_area);
        starEvaluate = findViewById(R.id.star_evaluate);
        // Stars on this screen only display a rating, so clicks are disabled.
        starEvaluate.setClickAbility(false);

        commitButton = findViewById(R.id.break_msg_commit_btn);
        commitButton.setOnClickListener(this);

        noFixButton = findViewById(R.id.break_msg_no_fix_btn);
        noFixButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_left_image) {
            finish();
        } else if (i == R.id.break_msg_commit_btn) {
            // Button taps go to the presenter; any change on screen comes back through the view
            // callbacks.
            mPresenter.subscribeBreak();
        } else if (i == R.id.break_msg_no_fix_btn) {
            mPresenter.onBreakDismissed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's clearBreak runs after the base teardown.
        mPresenter.clearBreak();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);

        if (event instanceof MessageCenterEvent) {
            if ("message_star_set_action".equalsIgnoreCase(event.getCode())) {
                BreakMsgBean breakMsgBean = (BreakMsgBean) (((MessageCenterEvent) event).getBundle().getSerializable("afterStarSet"));

                if (breakMsgBean != null) {
                    // Only the appraise value is used; the solved value carried by the same bean
                    // is not applied here.
                    showAppraised(breakMsgBean.getAppraise());
                }
            }
        }
    }

    /**
     * Same layout as the rated branch of showNameDialog: the confirm area and buttons are hidden
     * and read-only stars are shown.
     */
    public void showAppraised(String appraise) {
        confirmBreakArea.setVisibility(View.GONE);
        starArea.setVisibility(View.VISIBLE);
        starEvaluate.setCurStar(Integer.valueOf(appraise));

        commitButton.setVisibility(View.GONE);
        noFixButton.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String str) {
        String breakType = getString(R.string.break_type) + str;
        breakTypeView.setText(breakType);
    }

    @Override
    public void showWarning(String str) {
        String time = getString(R.string.break_fix_time) + str;
        fixTimeView.setText(time);
    }

    @Override
    public void showInfo(String str) {
        String period = getString(R.string.break_deal_period) + str;
        dealPeriodView.setText(period);
    }

    @Override
    public void showDeviceName(String str) {
        // The device name is formatted into a template string rather than appended after a prefix.
        String deviceName = String.format(getString(R.string.break_order_fix), str);
        deviceFixView.setText(deviceName);
    }

}

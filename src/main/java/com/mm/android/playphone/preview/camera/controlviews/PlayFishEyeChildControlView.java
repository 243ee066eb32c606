/*
 * Provides the fisheye view switch: two buttons, both using a ceiling mount, one choosing the
 * phone correction mode and the other the original-plus-three-ePTZ-region mode. It does not extend
 * PlayChildControlView but repeats its setup: the phone menu layout is always inflated, both
 * buttons get this view as touch and click listener, and one reusable params object describes
 * where the control sits. The presenter must be set through setController before computeViewParams
 * or a click, since both call it. computeViewParams rearranges the buttons, guide tips and cloud
 * spacer for portrait or landscape, and shows the first-run guide tip once.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.playback.BasePreviewPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;
import com.android.dahua.dhplaycomponent.common.CorrectMode;
import com.android.dahua.dhplaycomponent.common.InstallType;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;

public class PlayFishEyeChildControlView extends BaseView implements View.OnTouchListener {
    protected View childMinusButton;
    protected View childPlusButton;
    protected RelativeLayout.LayoutParams layoutParams;
    protected Handler handler;
    protected BasePreviewPresenter playController;
    protected int screenBackgroundRes;
    protected int vrBackgroundRes;
    private View cloudPlusView;
    private View cloudMinusView;
    private Context context;
    private View guideTipFirst;
    private View guideTip;
    /**
     * Posted by computeViewParams after the first-run guide tip is shown, to hide that tip again.
     */
    private Runnable hideGuideTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            PlayFishEyeChildControlView.this.guideTip.setVisibility(View.INVISIBLE);
        }
    };

    public PlayFishEyeChildControlView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayFishEyeChildControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayFishEyeChildControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // As in the base control view, the no-argument Handler needs a Looper on the constructing
        // thread.
        this.handler = new Handler();
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_preview_ptz_control_menu, this);
        setTag(Boolean.FALSE);
        bindViews();
        bringToFront();
    }

    public void setController(BasePreviewPresenter controller) {
        this.playController = controller;
    }

    public void bindViews() {
        this.cloudPlusView = findViewById(R.id.cloud_plus);
        this.cloudMinusView = findViewById(R.id.cloud_minus);

        this.childPlusButton = findViewById(R.id.child_plus);
        this.childPlusButton.setOnTouchListener(this);
        this.childPlusButton.setOnClickListener(this);
        this.childMinusButton = findViewById(R.id.child_minus);
        this.childMinusButton.setOnTouchListener(this);
        this.childMinusButton.setOnClickListener(this);
        this.layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.guideTipFirst = findViewById(R.id.guide_tip1);
        this.guideTip = findViewById(R.id.guide_tip);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Deselects both buttons so neither mode looks active. onClick selects one again on the next
     * press.
     */
    public void clearSelection() {
        this.childMinusButton.setSelected(false);
        this.childPlusButton.setSelected(false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@NonNull View v) {
        super.onClick(v);
        // Selection stays exclusive: the pressed button is selected and the other is cleared
        // before the presenter gets the new mode. Any view other than child_minus is handled as
        // the plus (three-region) button.
        if (v.getId() == R.id.child_minus) {
            this.childMinusButton.setSelected(true);
            this.childPlusButton.setSelected(false);
            this.playController.setWindowPosition(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL), CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE));
            return;
        }
        this.childMinusButton.setSelected(false);
        this.childPlusButton.setSelected(true);
        this.playController.setWindowPosition(InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL), CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_ORIGINAL_PLUS_THREE_EPTZ_REGION));
    }

    public ViewGroup.LayoutParams computeViewParams(int firstVisiblePosition) {
        int margin = getResources().getDimensionPixelOffset(R.dimen.control_view_padding);
        // Both horizontal parent alignments (11 is right, 9 is left) are cleared first. Portrait
        // pins the control right and landscape pins it left, and without this step switching modes
        // would leave both rules set at once.
        this.layoutParams.removeRule(11);
        this.layoutParams.removeRule(9);
        if (this.playController.getScreenMode() == PlayHelper.ScreenMode.port) {
            this.layoutParams.addRule(11, -1);
            this.layoutParams.addRule(12, -1);
            RelativeLayout.LayoutParams layoutParams = this.layoutParams;
            // Example: with a 16 px padding dimension, this gives a right margin of 16 and a
            // bottom margin of 40. The 24 is in raw pixels.
            layoutParams.setMargins(layoutParams.leftMargin, this.layoutParams.topMargin, margin, margin + 24);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.childPlusButton.getLayoutParams();
            // dip2px turns 10 dp into pixels for the current screen density.
            params.leftMargin = UIUtils.dip2px(this.context, 10.0f);
            params.addRule(11);
            this.childPlusButton.setLayoutParams(params);
            RelativeLayout.LayoutParams guideTipParams1 = (RelativeLayout.LayoutParams) this.guideTipFirst.getLayoutParams();
            // Rule 1 (RIGHT_OF) is swapped for rule 0 (LEFT_OF), so in portrait the first tip sits
            // to the left of the plus button.
            guideTipParams1.removeRule(1);
            guideTipParams1.addRule(0, R.id.child_plus);
            this.guideTipFirst.setLayoutParams(guideTipParams1);
            this.guideTipFirst.setVisibility(View.INVISIBLE);
            // The fisheye guidance tip is shown only once, then hidden after a delay.
            if (DssConfigPreferencesUtils.getInstance(this.context).getFirstFishEyeGuidance()) {
                this.guideTip.setVisibility(View.VISIBLE);
                // Cancelling any pending hide first keeps only one hide task queued, even when
                // this method runs repeatedly.
                this.handler.removeCallbacks(this.hideGuideTask);
                this.handler.postDelayed(this.hideGuideTask, PlayConstants.timeoutMillis);
                // Clearing the flag after the tip is shown sends every later call to the else
                // branch, which keeps the tip hidden.
                DssConfigPreferencesUtils.getInstance(this.context).setFirstFishEyeGuidance(false);
            } else {
                this.guideTip.setVisibility(View.INVISIBLE);
            }
            RelativeLayout.LayoutParams childParams2 = (RelativeLayout.LayoutParams) this.childMinusButton.getLayoutParams();
            childParams2.addRule(11);
            childParams2.leftMargin = UIUtils.dip2px(this.context, 10.0f);
            this.childMinusButton.setLayoutParams(childParams2);
            RelativeLayout.LayoutParams guideTipParams2 = (RelativeLayout.LayoutParams) this.guideTip.getLayoutParams();
            guideTipParams2.removeRule(1);
            guideTipParams2.addRule(0, R.id.child_minus);
            this.guideTip.setLayoutParams(guideTipParams2);
            // The cast assumes cloud_minus sits inside a LinearLayout; any other parent would
            // throw ClassCastException.
            LinearLayout.LayoutParams cloudViewParamsMinus = (LinearLayout.LayoutParams) this.cloudMinusView.getLayoutParams();
            cloudViewParamsMinus.topMargin = UIUtils.dip2px(this.context, 10.0f);
            this.cloudMinusView.setLayoutParams(cloudViewParamsMinus);
        } else {
            RelativeLayout.LayoutParams childParams1 = (RelativeLayout.LayoutParams) this.childPlusButton.getLayoutParams();
            // Landscape drops both RIGHT_OF and ALIGN_PARENT_RIGHT from each button, so neither
            // keeps its portrait placement.
            childParams1.removeRule(1);
            childParams1.removeRule(11);
            childParams1.leftMargin = UIUtils.dip2px(this.context, 10.0f);
            this.childPlusButton.setLayoutParams(childParams1);
            RelativeLayout.LayoutParams guideTipParams1 = (RelativeLayout.LayoutParams) this.guideTipFirst.getLayoutParams();
            // Both tips are anchored to the right of child_minus in landscape and then hidden.
            // First-run guidance is offered only in the portrait branch.
            guideTipParams1.addRule(1, R.id.child_minus);
            this.guideTipFirst.setLayoutParams(guideTipParams1);
            this.guideTipFirst.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams childParams2 = (RelativeLayout.LayoutParams) this.childMinusButton.getLayoutParams();
            childParams2.removeRule(1);
            childParams2.removeRule(11);
            childParams2.leftMargin = UIUtils.dip2px(this.context, 10.0f);
            this.childMinusButton.setLayoutParams(childParams2);
            RelativeLayout.LayoutParams guideTipParams2 = (RelativeLayout.LayoutParams) this.guideTip.getLayoutParams();
            guideTipParams2.addRule(1, R.id.child_minus);
            this.guideTip.setLayoutParams(guideTipParams2);
            this.guideTip.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams cloudViewParamsMinus = (LinearLayout.LayoutParams) this.cloudMinusView.getLayoutParams();
            cloudViewParamsMinus.topMargin = UIUtils.dip2px(this.context, 10.0f);
            this.cloudMinusView.setLayoutParams(cloudViewParamsMinus);
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
            // Landscape pins the control bottom-left and lifts it above the bottom bar by the
            // bar's height.
            this.layoutParams.addRule(9, -1);
            this.layoutParams.addRule(12, -1);
            RelativeLayout.LayoutParams layoutParams1 = this.layoutParams;
            layoutParams1.setMargins(layoutParams1.leftMargin, this.layoutParams.topMargin, margin, bottomMargin);
        }
        return this.layoutParams;
    }

    /**
     * Whatever controlType is passed, the plus button gets the screen image and the minus button
     * gets the VR image.
     */
    public void setControlType(int controlType) {
        this.screenBackgroundRes = R.drawable.selector_livepreview_softkey_fisheye_screen;
        this.vrBackgroundRes = R.drawable.selector_livepreview_softkey_fisheye_vr;
        this.childPlusButton.setBackgroundResource(this.screenBackgroundRes);
        this.childMinusButton.setBackgroundResource(this.vrBackgroundRes);
    }
}

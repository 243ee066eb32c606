/*
 * Serves as the abstract base for the paired plus/minus camera control buttons shown over the live
 * preview. Construction inflates either the pad or the phone menu layout, tags the view with
 * Boolean.FALSE, binds the two child buttons with this view as both touch and click listener, and
 * raises the view above its siblings. A caller must pass in the presenter through setController
 * before getViewParams is used, because placement depends on the presenter's screen mode.
 * setControlType then picks the command codes and images. Subclasses react to button presses by
 * overriding onClick, which does nothing here.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import provider.AppContext;
import app.playback.BasePreviewPresenter;
import com.mm.android.DMSSVDP.R;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;

public abstract class PlayChildControlView extends BaseView implements View.OnTouchListener {
    protected View childMinusButton;
    protected View childPlusButton;
    protected int controlType;
    protected Handler handler;
    protected RelativeLayout.LayoutParams layoutParams;
    protected BasePreviewPresenter playController;
    /**
     * plusCommand and minusCommand are assigned only for control types 1 to 3. Other types leave
     * the values from the previous call, which are 0 before any call.
     */
    protected int plusCommand;
    protected int minusCommand;
    protected int plusBackgroundRes;
    /**
     * Read only on a pad, where one image stands for the whole control instead of two button
     * backgrounds.
     */
    protected int padBackgroundRes;
    protected int minusBackgroundRes;
    protected ImageView typeImage;
    private View cloudPlusView;
    private View cloudMinusView;
    private Context context;
    private View guideTipFirst;
    private View guideTip;
    /**
     * When run on the handler, hides the second guide tip by making it INVISIBLE.
     */
    private Runnable hideGuideTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            PlayChildControlView.this.guideTip.setVisibility(View.INVISIBLE);
        }
    };

    public PlayChildControlView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayChildControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayChildControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The no-argument Handler binds to the calling thread's Looper, so the view must be built
        // on a thread that has one, such as the main thread.
        this.handler = new Handler();
        this.context = context;
        // Only the pad layout is expected to hold type_img. bindViews looks it up on pads only.
        if (AppContext.getInstance().isPad()) {
            LayoutInflater.from(context).inflate(R.layout.play_preview_ptz_control_menu_pad, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.play_preview_ptz_control_menu, this);
        }
        setTag(Boolean.FALSE);
        // Must follow inflation, since findViewById searches the children just inflated. A layout
        // without child_plus or child_minus would throw NullPointerException here.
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
        // This one params object is reused and returned by every getViewParams call.
        this.layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (AppContext.getInstance().isPad()) {
            // On phones typeImage stays null, so only pad-only paths may touch it.
            this.typeImage = findViewById(R.id.type_img);
        }
        this.guideTipFirst = findViewById(R.id.guide_tip1);
        this.guideTip = findViewById(R.id.guide_tip);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the button's normal press handling and
        // its onClick still run.
        return false;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }

    /**
     * Places the control at the parent's bottom-right in portrait and in phone landscape, and
     * centred on a pad in landscape. The left and top margins are carried over from the shared
     * params object. setController must have run first, because this reads the screen mode.
     */
    public ViewGroup.LayoutParams getViewParams() {
        int margin = getResources().getDimensionPixelOffset(R.dimen.control_view_padding);
        if (this.playController.getScreenMode() == PlayHelper.ScreenMode.port) {
            // Verbs 11 and 12 are RelativeLayout.ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM, and
            // -1 is RelativeLayout.TRUE.
            this.layoutParams.addRule(11, -1);
            this.layoutParams.addRule(12, -1);
            RelativeLayout.LayoutParams layoutParams = this.layoutParams;
            // Example: if control_view_padding resolves to 16 px, the right margin is 16 and the
            // bottom margin is 40. The 24 is added in raw pixels and is not scaled by density.
            layoutParams.setMargins(layoutParams.leftMargin, this.layoutParams.topMargin, margin, margin + 24);
        } else if (AppContext.getInstance().isPad()) {
            // A subject of 0 switches the right and bottom alignment off before verb 13,
            // CENTER_IN_PARENT, is added. This keeps params that were used earlier in portrait
            // from staying pinned to the corner.
            this.layoutParams.addRule(11, 0);
            this.layoutParams.addRule(12, 0);
            this.layoutParams.setMargins(this.layoutParams.leftMargin, this.layoutParams.topMargin, 0, 0);
            this.layoutParams.addRule(13, -1);
        } else {
            // Phone landscape uses the bottom bar's height as the bottom margin, which lifts the
            // control above that bar.
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
            this.layoutParams.addRule(11, -1);
            this.layoutParams.addRule(12, -1);
            RelativeLayout.LayoutParams layoutParams2 = this.layoutParams;
            layoutParams2.setMargins(layoutParams2.leftMargin, this.layoutParams.topMargin, margin, bottomMargin);
        }
        return this.layoutParams;
    }

    // Picks the command codes and the button images (or the pad's single image) for the given control type.
    public void setControlType(int controlType) {
        this.controlType = controlType;
        // These are the defaults for any type not listed below. Cases 4 to 7 and 19 change only
        // images, so the command codes keep their earlier values.
        this.plusBackgroundRes = R.drawable.ptz_focus_big;
        this.minusBackgroundRes = R.drawable.playback_fast_s;
        switch (controlType) {
            case 1:
                // Example on a phone: type 1 gives plusCommand 4, minusCommand 5 and the
                // enlarge/narrow images. On a pad the same type sets padBackgroundRes instead of
                // the button images.
                this.plusCommand = 4;
                this.minusCommand = 5;
                if (!AppContext.getInstance().isPad()) {
                    this.plusBackgroundRes = R.drawable.ptz_enlarge_big;
                    this.minusBackgroundRes = R.drawable.ptz_enlarge_narrow;
                    break;
                } else {
                    this.padBackgroundRes = R.drawable.livepreview_body_zoom_n1;
                    break;
                }
            case 2:
                this.plusCommand = 7;
                this.minusCommand = 6;
                if (!AppContext.getInstance().isPad()) {
                    this.plusBackgroundRes = R.drawable.ptz_focus_big;
                    this.minusBackgroundRes = R.drawable.ptz_focus_narrow;
                    break;
                } else {
                    this.padBackgroundRes = R.drawable.livepreview_body_smooth_n1;
                    break;
                }
            case 3:
                this.plusCommand = 8;
                this.minusCommand = 9;
                if (!AppContext.getInstance().isPad()) {
                    this.plusBackgroundRes = R.drawable.ptz_aperture_big;
                    this.minusBackgroundRes = R.drawable.ptz_aperture_narrow;
                    break;
                } else {
                    this.padBackgroundRes = R.drawable.livepreview_body_aperture_n1;
                    break;
                }
            case 4:
                if (!AppContext.getInstance().isPad()) {
                    this.plusBackgroundRes = R.drawable.contrast_brightness_big;
                    this.minusBackgroundRes = R.drawable.contrast_brightness_reduce;
                    break;
                } else {
                    this.padBackgroundRes = R.drawable.livepreview_body_brightness_n1;
                    break;
                }
            case 5:
                if (!AppContext.getInstance().isPad()) {
                    this.plusBackgroundRes = R.drawable.contrast_contrast_big;
                    this.minusBackgroundRes = R.drawable.contrast_contrast_reduce;
                    break;
                } else {
                    this.padBackgroundRes = R.drawable.livepreview_body_contrast_n1;
                    break;
                }
            case 6:
                if (!AppContext.getInstance().isPad()) {
                    this.plusBackgroundRes = R.drawable.contrast_chroma_big;
                    this.minusBackgroundRes = R.drawable.contrast_chroma_reduce;
                    break;
                } else {
                    this.padBackgroundRes = R.drawable.livepreview_body_imageadjustment_n1;
                    break;
                }
            case 7:
                if (!AppContext.getInstance().isPad()) {
                    this.plusBackgroundRes = R.drawable.contrast_saturation_big;
                    this.minusBackgroundRes = R.drawable.contrast_saturation_reduce;
                    break;
                } else {
                    this.padBackgroundRes = R.drawable.livepreview_body_saturation_n1;
                    break;
                }
            // Type 19 sets the fisheye images on both device kinds but leaves padBackgroundRes
            // untouched. On a pad the type image therefore keeps whatever an earlier call chose,
            // or 0 before any, which setBackgroundResource treats as no background.
            case 19:
                this.plusBackgroundRes = R.drawable.selector_livepreview_softkey_fisheye_screen;
                this.minusBackgroundRes = R.drawable.selector_livepreview_softkey_fisheye_vr;
                break;
        }
        // Phones show the choice on the two buttons. Pads show it on the single type image, which
        // bindViews looked up only on pads.
        if (!AppContext.getInstance().isPad()) {
            this.childPlusButton.setBackgroundResource(this.plusBackgroundRes);
            this.childMinusButton.setBackgroundResource(this.minusBackgroundRes);
            return;
        }
        this.typeImage.setBackgroundResource(this.padBackgroundRes);
    }
}

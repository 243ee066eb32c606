/*
 * Landscape bottom panel for live-preview camera settings, with four tab buttons (image
 * adjustment, flip, adaptive, smooth) that each reveal one sub-layout. The constructors inflate
 * the layout and then wire every button. Sub-buttons either post EventNotifier events carrying an
 * integer_param Bundle through PlayHelper, or call the PlayPresenter set by setController. Tab
 * switching goes through this view's own onClick, which keeps one tab selected and one sub-layout
 * visible. Hiding the panel while a tab is selected posts PANEL_CHANGED.
 */
package com.mm.android.playphone.preview.camera.controlviews.land;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.playback.PlayPresenter;
import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.base.BaseAutoHideView;
import com.mm.android.playmodule.helper.PlayHelper;

import provider.AppContext;

import event.EventNotifier;

public class ConfigPreviewBottomControlViewHor extends BaseAutoHideView {
    private PlayPresenter controller;
    private ImageView zoomView;
    private ImageView focusView;
    private ImageView brightnessView;
    private ImageView contrastView;
    private ImageView saturationView;
    private ImageView hueView;
    private View pictureFlipButton;
    private View smoothButton;
    private View smoothLayout;
    private View flipLayout;
    private View imageAdjustmentLayout;
    private View imageAdjustmentButton;
    private View adaptiveLayout;
    private View adaptiveButton;
    /**
     * Tab button currently highlighted; null until the first accepted tab click, and not cleared
     * when the panel hides.
     */
    private View selectedView;
    public ConfigPreviewBottomControlViewHor(Context context) {
        super(context);
        initView(context);
    }

    public ConfigPreviewBottomControlViewHor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfigPreviewBottomControlViewHor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout to this view; it must come before initViews,
     * because every findViewById there depends on it.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.config_preview_bottom_control_land,this);
        initExtras();
        initViews();
    }

    private void initExtras(){

    }

    /**
     * The four colour buttons post IMAGE_ADJUST with their own integer_param code: brightness 4,
     * contrast 5, hue 6, saturation 7. The tab button routes to onClick.
     */
    private void initImageAdjustmentViews(){
        imageAdjustmentLayout = findViewById(R.id.imageadjustment_layout);
        imageAdjustmentButton = findViewById(R.id.livepreview_body_imageadjustment);
        imageAdjustmentButton.setOnClickListener(this);
        brightnessView =  findViewById(R.id.color_bri);
        brightnessView.setTag(50);
        brightnessView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 4);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        contrastView =  findViewById(R.id.color_con);
        contrastView.setTag(50);
        contrastView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 5);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        saturationView =  findViewById(R.id.color_sat);
        saturationView.setTag(50);
        saturationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 7);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        hueView =  findViewById(R.id.color_hue);
        hueView.setTag(50);
        hueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 6);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        ImageView reSet = (ImageView) findViewById(R.id.color_resert);
        reSet.setOnClickListener(new OnClickListener() {

            // Reset goes straight to the presenter instead of posting an event, so setController
            // must have been called before it is tapped.
            @Override
            public void onClick(View view) {
               controller.setCameraOption(8,true);
            }

        });
    }

    /**
     * Each initializer looks up its own tab button and layout fields, which onClick later
     * dereferences, so all four must run.
     */
    private void initViews(){
        //0、图像调节
        initImageAdjustmentViews();
        //1、图片翻转
        initFlipViews();
        //2、自适应
        initAdaptiveViews();
        //3、平滑
        initSmoothViews();
    }

    /**
     * Zoom and focus both post ZOOM_FOCUS and differ only in integer_param, 1 for zoom and 2 for
     * focus.
     */
    private void initSmoothViews(){
        smoothLayout = findViewById(R.id.smooth_layout);
        smoothButton = findViewById(R.id.livepreview_body_smooth);
        smoothButton.setOnClickListener(this);
        zoomView  = findViewById(R.id.menu_ptz_zoom_s);
        focusView = findViewById(R.id.menu_focus_s);
        zoomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 1);
                PlayHelper.postEventWithBundle(EventNotifier.ZOOM_FOCUS,bundle);
            }
        });
        focusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 2);
                PlayHelper.postEventWithBundle(EventNotifier.ZOOM_FOCUS,bundle);
            }
        });
    }

    /**
     * The three mode buttons call applyNetAdapt with 0 for normal, 2 for the time button and 1 for
     * the smooth button, so the codes do not follow the layout order.
     */
    private void initAdaptiveViews(){
        adaptiveLayout = findViewById(R.id.adaptive_layout);
        adaptiveButton = findViewById(R.id.livepreview_body_adaptive);
        adaptiveButton.setOnClickListener(this);
        ImageView normalButton = (ImageView) findViewById(R.id.livepreview_normal_btn);
        ImageView timeButton = (ImageView) findViewById(R.id.livepreview_time_btn);
        ImageView smoothModeButton = (ImageView) findViewById(R.id.livepreview_smooth_btn);

        normalButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.applyNetAdapt(0);
            }
        });
        timeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.applyNetAdapt(2);
            }
        });
        smoothModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.applyNetAdapt(1);
            }
        });

    }

    /**
     * Each of the five rotate/mirror options calls setRecordMode with its own code: 9, 10, 12, 13
     * or 14.
     */
    private void initFlipViews(){
        flipLayout = findViewById(R.id.flip_layout);
        pictureFlipButton = findViewById(R.id.livepreview_body_picture_flip);
        pictureFlipButton.setOnClickListener(this);
        LinearLayout mirrorButton = (LinearLayout) findViewById(R.id.rotate_mirror);
        LinearLayout flipButton = (LinearLayout) findViewById(R.id.rotate_flip);
        LinearLayout clockwiseButton = (LinearLayout) findViewById(R.id.rotate_clockwise);
        LinearLayout antiClockwiseButton = (LinearLayout) findViewById(R.id.rotate_anit_clockwise);
        LinearLayout rotate180Button = (LinearLayout) findViewById(R.id.rotate_180);

        mirrorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.setRecordMode(9);
            }
        });


        flipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.setRecordMode(10);
            }
        });


        clockwiseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.setRecordMode(12);
            }
        });


        antiClockwiseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.setRecordMode(13);
            }
        });


        rotate180Button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.setRecordMode(14);
            }
        });

    }
    /**
     * Handles only the four tab buttons and ignores any other view routed here. For example, if
     * flip is selected and adaptive is tapped and passes the support check, flip is deselected,
     * adaptive is selected, PANEL_CHANGED is posted, and only adaptiveLayout stays visible.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.livepreview_body_smooth== id ||
                R.id.livepreview_body_picture_flip == id ||
                R.id.livepreview_body_imageadjustment == id ||
                R.id.livepreview_body_adaptive == id){
            // Re-tapping the selected tab does nothing, so no duplicate PANEL_CHANGED event is
            // posted.
            if(v==selectedView){
                return;
            }
            // Every tab except smooth first asks the presenter about the current window; a true
            // result aborts the switch, and the old tab stays selected.
            if(R.id.livepreview_body_smooth!=id){
                if(controller.checkPaasSupport(controller.getCurrentWindow(),true)) {
                    return;
                }
            }
            // The selection moves only after the checks pass, so a rejected tap leaves the
            // highlight unchanged.
            if(selectedView!=null){
               selectedView.setSelected(false);
            }
            v.setSelected(true);
            selectedView = v;
            PlayHelper.postEvent(EventNotifier.PANEL_CHANGED);
            // Each branch sets all four layouts, leaving exactly one VISIBLE and the others GONE.
            if (R.id.livepreview_body_smooth==id ){
                smoothLayout.setVisibility(View.VISIBLE);
                flipLayout.setVisibility(View.GONE);
                imageAdjustmentLayout.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.GONE);
            }else if(R.id.livepreview_body_picture_flip == id){
                smoothLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.VISIBLE);
                imageAdjustmentLayout.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.GONE);
            }else if(R.id.livepreview_body_imageadjustment == id){
                smoothLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                imageAdjustmentLayout.setVisibility(View.VISIBLE);
                adaptiveLayout.setVisibility(View.GONE);
            }else if(R.id.livepreview_body_adaptive == id){
                smoothLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                imageAdjustmentLayout.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When the panel becomes GONE with a tab still selected, PANEL_CHANGED is posted again. The
     * selection survives, so after reshowing, a tap on that same tab is still ignored.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE && selectedView != null) {
            PlayHelper.postEvent(EventNotifier.PANEL_CHANGED);
        }
    }

    /**
     * Must be called before any presenter-backed button (reset, adaptive modes, flip options, or
     * non-smooth tabs) is tapped, because those paths dereference controller.
     */
    public void setController(PlayPresenter controller) {
        this.controller = controller;
    }
}

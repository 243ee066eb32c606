/*
 * Hosts a lite floating panel over the preview, whose wired part is a preset picker that sends a
 * chosen preset number to the presenter. The static initializer builds one AspectJ static join
 * point. Each constructor then runs initFloatView, which hands the inflation to
 * ClickEventAspect.logExecutionTime. The inflation loads the layout and wires the picker's back
 * and confirm buttons. Callers show or hide the picker with togglePresetForMode and
 * hidePresetForMode, and any click on this view hides it and posts FLOAT_LITE_CLICKED.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.aspectj.runtime.reflect.Factory;
import event.EventNotifier;
import org.aspectj.lang.JoinPoint;
import app.playback.BasePreviewPresenter;
import com.mm.android.DMSSVDP.R;
import app.wheelpicker.ThreeDigitPicker;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;

public class PlayFloatLiteView extends BaseView {
    /**
     * Set once by the static initializer before any instance exists. Each initFloatView call makes
     * a fresh join point from it with this view and the context.
     */
    private static JoinPoint.StaticPart joinPointPart;
    private BasePreviewPresenter controller;
    private View presetContainer;

    public PlayFloatLiteView(@NonNull Context context) throws Throwable {
        super(context);
        initFloatView(context);
    }

    public PlayFloatLiteView(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        super(context, attrs);
        initFloatView(context);
    }

    public PlayFloatLiteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        initFloatView(context);
    }

    // The inflation runs as an advised method execution through the click-event aspect.
    private void initFloatView(Context context) throws Throwable {
        ClickEventAspect.aspectOf().logExecutionTime(new PlayFloatLiteViewGCall(new Object[]{this, context, Factory.makeJP(joinPointPart, this, this, context)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does the inflation itself: it loads the lite layout into inst and then wires the preset
     * panel through initViews.
     */
    static final void inflateFloatView(PlayFloatLiteView inst, Context paramContext, JoinPoint parambase) {
        LayoutInflater.from(paramContext).inflate(R.layout.play_preview_float_lite_view, inst);
        inst.initViews();
    }

    public void setController(BasePreviewPresenter controller) {
        this.controller = controller;
    }

    private void initViews() {
        initPresetView();
    }

    private void initPresetView() {
        this.presetContainer = findViewById(R.id.float_preset_container);
        // The back button only hides the preset panel and sends nothing to the presenter.
        this.presetContainer.findViewById(R.id.back_cloud_hor).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                PlayFloatLiteView.this.presetContainer.setVisibility(View.GONE);
            }
        });
        final View pickerView = this.presetContainer.findViewById(R.id.ptz_view_id_hor);
        final ThreeDigitPicker picker = new ThreeDigitPicker(getContext(), pickerView);
        pickerView.findViewById(R.id.conform_hor).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Sends command 10 with the picker value cast to a byte, so values above 127 wrap;
                // for example, 200 becomes -56. setController must have run before confirm is
                // pressed.
                PlayFloatLiteView.this.controller.ptzMove(10, (byte) 0, (byte) picker.getValue());
            }
        });
    }

    public void hidePresetContainer() {
        hideContainer();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@NonNull View v) {
        // Every id falls to the default branch, so any click hides the panel and posts
        // FLOAT_LITE_CLICKED.
        switch (v.getId()) {
            default:
                hideContainer();
                PlayHelper.postEvent(EventNotifier.FLOAT_LITE_CLICKED);
                return;
        }
    }

    private void hideContainer() {
        this.presetContainer.setVisibility(View.GONE);
    }

    public void togglePresetForMode(PlayFloatView.FloatMode mode) {
        switch (mode) {
            case preset:
                // Only GONE counts as hidden, so a VISIBLE or an INVISIBLE panel is set to GONE.
                // Modes other than preset are ignored.
                if (this.presetContainer.getVisibility() == View.GONE) {
                    this.presetContainer.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.presetContainer.setVisibility(View.GONE);
                    return;
                }
            default:
                return;
        }
    }

    public void hidePresetForMode(PlayFloatView.FloatMode mode) {
        switch (mode) {
            case preset:
                // Hides the panel only for preset mode and leaves it alone for every other mode.
                this.presetContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    public enum FloatMode {
        split,
        stream,
        zoom,
        rotate,
        color,
        netadapt,
        fav,
        preset
    }

    static {
        // Runs when the class loads, so joinPointPart is ready before any constructor calls
        // initFloatView.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory jpf = new Factory("PlayFloatLiteView.java", PlayFloatLiteView.class);
        joinPointPart = jpf.makeSJP("method-execution", jpf.makeMethodSig("2", "addView", "com.mm.android.playphone.preview.camera.controlviews.PlayFloatLiteView", "android.content.Context", "context", "", "void"), 60);
    }
}

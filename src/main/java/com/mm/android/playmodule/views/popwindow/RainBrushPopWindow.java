package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.ViewGroup;

import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;

import app.playback.BasePreviewPresenter;

/**
 * The wiper panel of the portrait preview, dropped down under the top bar: start, stop and once
 * with the interval, as on the landscape wiper bar.
 */
public class RainBrushPopWindow extends BasePopWindow {
    private final PlayBottomRainBrushViewHor rainBrushView;

    public RainBrushPopWindow(Activity activity) {
        this(new PlayBottomRainBrushViewHor(activity));
    }

    private RainBrushPopWindow(PlayBottomRainBrushViewHor rainBrushView) {
        super(rainBrushView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.rainBrushView = rainBrushView;
    }

    @Override
    public void initContent(Activity activity) {
    }

    public void setPresenter(BasePreviewPresenter presenter) {
        rainBrushView.setPresenter(presenter);
    }
}

package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.ViewGroup;

import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;

import app.playback.BasePreviewPresenter;

/**
 * The PIR panel of the portrait preview, dropped down under the top bar: the same sound and light
 * toggles as the landscape PIR bar.
 */
public class PirPopWindow extends BasePopWindow {
    private final PlayBottomPIRViewHor pirView;

    public PirPopWindow(Activity activity) {
        this(new PlayBottomPIRViewHor(activity));
    }

    private PirPopWindow(PlayBottomPIRViewHor pirView) {
        super(pirView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.pirView = pirView;
    }

    @Override
    public void initContent(Activity activity) {
    }

    public void setPresenter(BasePreviewPresenter presenter) {
        pirView.setPresenter(presenter);
    }

    /** Whether the PIR sound is on. */
    public void setPirState(boolean open) {
        pirView.setPirSoundSelected(open);
    }

    /** Whether the PIR light is on. */
    public void setSensorState(boolean open) {
        pirView.setPirLightSelected(open);
    }

    public void reset() {
        pirView.resetSelection();
    }
}

package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.view.ViewGroup;

import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.views.rudder.Rudder;

import app.playback.BasePreviewPresenter;

/**
 * The PTZ panel of the portrait preview, dropped down under the top bar: a rudder whose moves
 * reach the presenter's PTZ actions, as the landscape PTZ rudder does.
 */
public class PtzPopWindow extends BasePopWindow implements Rudder.RudderListener {
    private final Rudder rudder;
    private BasePreviewPresenter presenter;

    public PtzPopWindow(Activity activity) {
        this(new Rudder(activity));
    }

    private PtzPopWindow(Rudder rudder) {
        super(rudder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.rudder = rudder;
        rudder.setRudderListener(this);
    }

    @Override
    public void initContent(Activity activity) {
    }

    public void setPresenter(BasePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    /** Draws the rudder again, centred. */
    public void refresh() {
        rudder.invalidate();
    }

    @Override
    public void onRudder(int evtType, PTZDispatcher.PtzOperationType type) {
        if (presenter != null) {
            presenter.ptzStartAction(type, type == PTZDispatcher.PtzOperationType.unknow ? 1 : 0, false);
        }
    }
}

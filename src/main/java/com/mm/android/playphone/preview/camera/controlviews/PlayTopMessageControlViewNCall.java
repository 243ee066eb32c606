package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Runs streamActionBody with state [0] as the view and [1] as the join point.
 */
public class PlayTopMessageControlViewNCall extends AroundClosure {
    public PlayTopMessageControlViewNCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayTopMessageControlView.streamActionBody((PlayTopMessageControlView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

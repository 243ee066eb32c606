package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Runs captureAspect with state [0] as the view and [1] as the join point.
 */
public class PlayCenterControlViewICall extends AroundClosure {
    public PlayCenterControlViewICall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayCenterControlView.captureAspect((PlayCenterControlView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

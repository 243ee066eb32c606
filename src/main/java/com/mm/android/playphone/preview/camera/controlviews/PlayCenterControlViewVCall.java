package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Runs playbackAspect with state [0] as the view and [1] as the join point.
 */
public class PlayCenterControlViewVCall extends AroundClosure {
    public PlayCenterControlViewVCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayCenterControlView.playbackAspect((PlayCenterControlView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

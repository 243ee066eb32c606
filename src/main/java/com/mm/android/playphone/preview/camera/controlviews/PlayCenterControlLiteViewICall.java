package com.mm.android.playphone.preview.camera.controlviews;

import aspect.AbstractClosure;

import org.aspectj.lang.JoinPoint;

/**
 * Runs applyPlaybackStop with state [0] as the view and [1] as the join point.
 */
public class PlayCenterControlLiteViewICall extends AbstractClosure {
    public PlayCenterControlLiteViewICall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayCenterControlLiteView.applyPlaybackStop((PlayCenterControlLiteView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

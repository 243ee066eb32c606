package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

/**
 * Runs recordAspect from the state array: [0] the view, [1] a boxed value, [2] the join
 * point.
 */
public class PlayCenterControlViewWCall extends AroundClosure {
    public PlayCenterControlViewWCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object view = state[0];
        PlayCenterControlView.recordAspect((PlayCenterControlView) view, Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}

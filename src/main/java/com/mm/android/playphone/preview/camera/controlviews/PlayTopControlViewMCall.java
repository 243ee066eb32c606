/*
 * Wraps PlayTopControlView.applySplitChange as an AspectJ AroundClosure, so that when the advice
 * proceeds, run passes the view, a String and the join point from state.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class PlayTopControlViewMCall extends AroundClosure {
    public PlayTopControlViewMCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlayTopControlView.applySplitChange((PlayTopControlView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Wraps PlayTopControlView.applyStreamToggle as an AspectJ AroundClosure, so that when the advice
 * proceeds, run passes state [0] and [1] through.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class PlayTopControlViewNCall extends AroundClosure {
    public PlayTopControlViewNCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayTopControlView.applyStreamToggle((PlayTopControlView) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

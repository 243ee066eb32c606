/*
 * Wraps PlayTopControlView.applyPlayStop as an AspectJ AroundClosure, so that when the advice
 * proceeds, run unpacks the state array (view, unboxed boolean, join point) and returns null.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class PlayTopControlViewJCall extends AroundClosure {
    public PlayTopControlViewJCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object view = state[0];
        PlayTopControlView.applyPlayStop((PlayTopControlView) view, Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Wraps PlayCenterControlLiteView.inflateView as an AspectJ AroundClosure, so that when the advice
 * proceeds, run casts the state array to view, Context and join point, and returns null.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class PlayCenterControlLiteViewGCall extends AroundClosure {
    public PlayCenterControlLiteViewGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlayCenterControlLiteView.inflateView((PlayCenterControlLiteView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}

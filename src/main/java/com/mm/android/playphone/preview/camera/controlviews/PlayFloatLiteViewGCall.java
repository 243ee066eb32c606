/*
 * Wraps PlayFloatLiteView.inflateFloatView as an AspectJ AroundClosure, so that when the advice
 * proceeds, run casts state into view, Context and join point and returns null.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class PlayFloatLiteViewGCall extends AroundClosure {
    public PlayFloatLiteViewGCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlayFloatLiteView.inflateFloatView((PlayFloatLiteView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}

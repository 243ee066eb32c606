/*
 * Around-closure for a capture tap. Its run ignores the args array, takes the view from state slot
 * 0 and the join point from slot 1, calls PlayBottomControlView.performCapture and returns null.
 */
package com.mm.android.playphone.preview.door.controlviews;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

 public class CaptureAdvice extends AroundClosure {

    public CaptureAdvice(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] state) {
        CaptureAdvice closure = this;
        PlayBottomControlView.performCapture((PlayBottomControlView) (closure.state[0]), (JoinPoint) (closure.state[1]));
        return null;
    }
}

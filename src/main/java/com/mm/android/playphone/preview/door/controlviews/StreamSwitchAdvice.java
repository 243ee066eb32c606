package com.mm.android.playphone.preview.door.controlviews;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

 /**
  * Around-closure for a stream-switch tap. Its run ignores the args array, takes the view and the
  * join point from state slots 0 and 1, calls PlayBottomControlView.toggleStream and returns null.
  */
 public class StreamSwitchAdvice extends AroundClosure {

    public StreamSwitchAdvice(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] state) {
        StreamSwitchAdvice closure = this;
        PlayBottomControlView.toggleStream((PlayBottomControlView) (closure.state[0]), (JoinPoint) (closure.state[1]));
        return null;
    }
}

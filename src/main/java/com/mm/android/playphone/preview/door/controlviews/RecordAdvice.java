package com.mm.android.playphone.preview.door.controlviews;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure for a record tap. Its run unpacks the view, the boolean boxed by recordAction and
 * the join point from state slots 0 to 2, forwards them to PlayBottomControlView.performRecord and
 * returns null.
 */
public class RecordAdvice extends AroundClosure {
    public RecordAdvice(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] values = this.state;
        PlayBottomControlView.performRecord((PlayBottomControlView) values[0], Conversions.booleanValue(values[1]), (JoinPoint) values[2]);
        return null;
    }
}

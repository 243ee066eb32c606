/*
 * AspectJ around closure for PlayBottomControlView.setSirenEnabled: run ignores its own argument,
 * takes the view from state[0], unboxes the flag in state[1] with Conversions.booleanValue, passes
 * the join point from state[2] and returns null.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetSirenEnabledClosure extends AroundClosure
{
    public SetSirenEnabledClosure(Object aobj[])
    {
        super(aobj);
    }

    @Override
    public Object run(Object aobj[])
    {
        Object aobj1[] = state;
        boolean flag = Conversions.booleanValue(aobj1[1]);
        Object obj =  aobj1[0];
        PlayBottomControlView.setSirenEnabled((PlayBottomControlView) obj, flag, (JoinPoint) aobj1[2]);
        return null;
    }
}

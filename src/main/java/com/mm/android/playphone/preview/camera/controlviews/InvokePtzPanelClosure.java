/*
 * AspectJ around closure whose run ignores its own argument and calls
 * PlayBottomControlView.invokePtzPanel with the view held in state[0] and the join point in
 * state[1], then returns null.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InvokePtzPanelClosure extends AroundClosure
{
    public InvokePtzPanelClosure(Object aobj[])
    {
        super(aobj);
    }

    @Override
    public Object run(Object aobj[])
    {
        Object aobj1[] = state;
        Object obj =  aobj1[0];
        PlayBottomControlView.invokePtzPanel((PlayBottomControlView) obj , (JoinPoint) aobj1[1]);
        return null;
    }
}

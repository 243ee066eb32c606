package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.lang.JoinPoint;

/**
 * Calls PlayBottomControlView.invokePtzPanel with slot 0 as the view and slot 1 as the join point.
 */
public class InvokePtzPanelClosure extends v9.a_2
{
    public InvokePtzPanelClosure(Object aobj[])
    {
        super(aobj);
    }

    @Override
    public Object c(Object aobj[])
    {
        Object aobj1[] = a;
        Object obj =  aobj1[0];
        PlayBottomControlView.invokePtzPanel((PlayBottomControlView) obj , (JoinPoint) aobj1[1]);
        return null;
    }
}

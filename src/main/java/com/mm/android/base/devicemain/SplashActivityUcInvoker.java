/*
 * An AspectJ around closure whose run unpacks state in a fixed order: index 0 is the
 * SplashActivity, 1 is its Bundle and 2 is the join point. It calls onCreateAroundBody with them
 * and returns null; other types at those indices throw ClassCastException.
 */
package com.mm.android.base.devicemain;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Forwards the closure state to SplashActivity's woven body.
 */
public class SplashActivityUcInvoker extends  AroundClosure{

    public SplashActivityUcInvoker(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        SplashActivity.onCreateAroundBody((SplashActivity)this.state[0], (Bundle)this.state[1],(org.aspectj.lang.JoinPoint) this.state[2]);
        return null;
    }
}

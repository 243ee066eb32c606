/*
 * Closure for ClickEventAspect's around advice at app start: run casts state[0] and state[1],
 * calls performOnCreate, returns null.
 */
package com.mm.android.direct.gdmssphone;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MyApplicationOnCreateCall extends AroundClosure {
    public MyApplicationOnCreateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MyApplication.performOnCreate((MyApplication) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

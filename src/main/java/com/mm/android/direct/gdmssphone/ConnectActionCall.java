/*
 * Closure for ClickEventAspect's around advice: run casts state[0] and state[1] back to receiver
 * and join point, calls handleConnected, returns null.
 */
package com.mm.android.direct.gdmssphone;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ConnectActionCall extends AroundClosure {
    public ConnectActionCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        NetworkChangeForAppReceiver.handleConnected((NetworkChangeForAppReceiver) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

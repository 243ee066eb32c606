package com.mm.android.direct.gdmssphone;

import org.aspectj.lang.JoinPoint;

import aspect.AbstractClosure;

/**
 * Closure for ClickEventAspect. state[0] is the receiver and state[1] its JoinPoint, matching
 * connectAction's array. args are ignored.
 */
public class ConnectActionCall extends AbstractClosure {
    public ConnectActionCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        NetworkChangeForAppReceiver.handleConnected((NetworkChangeForAppReceiver) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

/*
 * The same talk around-closure, for log info. Its run ignores its argument, unpacks the listener,
 * String and JoinPoint from state, calls invokeSuperLogInfo and returns null.
 */
package com.mm.android.playmodule.dipatcher;

import org.aspectj.runtime.internal.AroundClosure;

public class TalkAspectInvokerC extends AroundClosure { public TalkAspectInvokerC(java.lang.Object[] args) { super(args); } @Override public java.lang.Object run(java.lang.Object[] args) { java.lang.Object[] state = this.state; TalkDispatcher.SdkTalkListener.invokeSuperLogInfo((TalkDispatcher.SdkTalkListener)state[0],(java.lang.String)state[1],(org.aspectj.lang.JoinPoint) state[2]); return null; } }

package com.mm.android.playmodule.dipatcher;

import aspect.AbstractClosure;

/**
 * Closure that passes its three stored state entries to SdkTalkListener.invokeSuperLogInfo and
 * returns null.
 */
public class TalkAspectInvokerC extends AbstractClosure { public TalkAspectInvokerC(java.lang.Object[] args) { super(args); } @Override public java.lang.Object call(java.lang.Object[] args) { java.lang.Object[] state = this.state; TalkDispatcher.SdkTalkListener.invokeSuperLogInfo((TalkDispatcher.SdkTalkListener)state[0],(java.lang.String)state[1],(org.aspectj.lang.JoinPoint) state[2]); return null; } }

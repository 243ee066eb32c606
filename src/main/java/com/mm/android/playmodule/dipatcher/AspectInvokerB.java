/*
 * An AspectJ around-closure for the progress-status join point. Its run ignores its argument and
 * unpacks the captured listener, the int (through Conversions.intValue), the String and the
 * JoinPoint from state, then calls invokeSuperProgressStatus and returns null.
 */
package com.mm.android.playmodule.dipatcher;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AspectInvokerB extends AroundClosure { public AspectInvokerB(java.lang.Object[] args) { super(args); } @Override public java.lang.Object run(java.lang.Object[] args) { java.lang.Object[] state = this.state; PlayDispatcher.PlayListener.invokeSuperProgressStatus((PlayDispatcher.PlayListener)state[0],Conversions.intValue(state[1]),(java.lang.String)state[2],(org.aspectj.lang.JoinPoint) state[3]); return null; } }

/*
 * Wraps a stored activity and join point in a closure whose run calls
 * CCTVMainActivity.destroyAdvice.
 */
package com.mm.android.phone.main;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CctvHdInvoker extends AroundClosure {
   public CctvHdInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Ignores its arguments; state[0] must be the activity and state[1] the JoinPoint, or the
      // casts throw.
      CCTVMainActivity.destroyAdvice((CCTVMainActivity)this.state[0], (JoinPoint)this.state[1]);
      return null;
   }
}

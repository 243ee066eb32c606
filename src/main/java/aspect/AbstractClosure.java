package aspect;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Base of the woven-call closures (the *Call, *Invoker, *Advice and *Proceed classes). Each one
 * captures the target, the arguments and the join point in its state, and its body calls the
 * woven method with them. The closures name that body run, invoke, call or proceed: run, which
 * the AspectJ runtime calls from ProceedingJoinPoint.proceed(), passes on to whichever of the
 * others the closure overrides.
 */
public abstract class AbstractClosure extends AroundClosure {
    /** The captured state, under the name some closures read it by. */
    protected final Object[] args;
    /** The captured state, under the name some closures read it by. */
    protected final Object[] captures;

    public AbstractClosure(Object[] state) {
        super(state);
        this.args = state;
        this.captures = state;
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return invoke(args);
    }

    public Object invoke(Object[] args) {
        return call(args);
    }

    public Object call(Object[] args) {
        return proceed(args);
    }

    /**
     * The last name in the chain: a closure that overrides none of run, invoke, call and proceed
     * has no body to reach.
     */
    public Object proceed(Object[] args) {
        throw new AbstractMethodError(getClass().getName() + " has no closure body");
    }

    /**
     * Links this closure to the join point at the end of its state, as
     * {@link #linkClosureAndJoinPoint(int)} does.
     */
    public org.aspectj.lang.ProceedingJoinPoint linkJoinPoint(int flags) {
        return linkClosureAndJoinPoint(flags);
    }
}

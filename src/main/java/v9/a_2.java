package v9;

import aspect.AbstractClosure;

/**
 * The woven-call closure under the short name some closures extend: {@code a} is the captured
 * state and {@code c} the closure's body, reached from {@link #run(Object[])}.
 */
public abstract class a_2 extends AbstractClosure {
    protected final Object[] a;

    public a_2(Object[] state) {
        super(state);
        this.a = state;
    }

    @Override
    public Object call(Object[] args) {
        return c(args);
    }

    public abstract Object c(Object[] args);
}

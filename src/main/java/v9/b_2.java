package v9;

import aspect.ValueBoxer;

/**
 * {@link ValueBoxer} under the short name some closures use: {@code b} unboxes a boolean.
 */
public final class b_2 {
    private b_2() {
    }

    public static boolean b(Object value) {
        return ValueBoxer.booleanValue(value);
    }
}

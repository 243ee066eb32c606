package aspect;

import org.aspectj.runtime.internal.Conversions;

/**
 * Boxes the primitive arguments a woven call stores in its closure state, and unboxes them when
 * the closure calls the woven method.
 */
public final class ValueBoxer {
    private ValueBoxer() {
    }

    /**
     * Returns the boxed value as the type the caller expects; a primitive parameter gets it
     * unboxed.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unbox(Object value) {
        return (T) value;
    }

    public static boolean booleanValue(Object value) {
        return Conversions.booleanValue(value);
    }

    public static Object booleanObject(boolean value) {
        return Conversions.booleanObject(value);
    }
}

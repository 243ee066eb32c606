package app.common;

/** Null-safe object comparison. */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    /** Whether both are null or equal. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}

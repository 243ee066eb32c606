/*
 * Empty constructor and an initialize method that does nothing.
 */
package app.push2;

public final class PushHelper {
    public PushHelper() {
    }

    public static void initialize() {
    }
}

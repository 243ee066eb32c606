/*
 * Holds one process-wide on/off flag, false until set, behind a lazily created singleton.
 */
package app.flag;

public class FlagSingleton {
    private boolean enabled;
    private static volatile FlagSingleton instance;    // 声明成 volatile

    private FlagSingleton() {
    }

    public static FlagSingleton getInstance() {
        // Double-checked locking: the volatile field plus the second check inside the lock ensure
        // that only one instance is created.
        if (instance == null) {
            synchronized (FlagSingleton.class) {
                if (instance == null) {
                    instance = new FlagSingleton();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

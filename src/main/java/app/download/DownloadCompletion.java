/*
 * Boolean completion flag guarded by its own monitor, so callers can also wait and notify on the
 * same object. signal() only sets the flag; callers that want to wake a waiter must call notify()
 * themselves while holding the monitor.
 */
package app.download;

public class DownloadCompletion {
    public boolean signaled = false;

    public DownloadCompletion(boolean initialState) {
        synchronized (this) {
            signaled = initialState;
        }
    }

    public void reset() {
        synchronized (this) {
            signaled = false;
        }
    }

    public void signal() {
        synchronized (this) {
            signaled = true;
        }
    }

}

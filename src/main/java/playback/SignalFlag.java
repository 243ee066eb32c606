/*
 * Boolean flag whose set and reset lock the object itself, so one instance can be both flag and
 * monitor; downloadPicture waits on it while invoke sets it.
 */
package playback;

public class SignalFlag {
    public boolean signaled = false;

    public SignalFlag(boolean signaled) {
        synchronized (this) {
            this.signaled = signaled;
        }
    }

    public void reset() {
        synchronized (this) {
            this.signaled = false;
        }
    }

    public void set() {
        synchronized (this) {
            this.signaled = true;
        }
    }
}

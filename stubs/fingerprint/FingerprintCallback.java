// Stand-in for the fingerprint library's identify listener (com.wei.android.lib.fingerprintidentify,
// not served by any registry), under the name the callers import: the outcome of one identification.
package fingerprint;

public interface FingerprintCallback {

    void onSucceed();

    /** A finger that did not match; availableTimes tries remain. */
    void onNotMatch(int availableTimes);

    /** Identification stopped: no tries left, an error, or (isDeviceLocked) a sensor lockout. */
    void onFailed(boolean isDeviceLocked);

    /** The sensor was locked out before this identification could start. */
    void onStartFailedByDeviceLocked();
}

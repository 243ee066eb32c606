// Stand-in for com.wei.android.lib.fingerprintidentify.base.BaseFingerprint (FingerprintIdentify
// library, not served by any registry): only its identify listener, the outcome of one
// identification.
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {

    public interface IdentifyListener {

        void onSucceed();

        /** A finger that did not match; availableTimes tries remain. */
        void onNotMatch(int availableTimes);

        /** Identification stopped: no tries left, an error, or (isDeviceLocked) a sensor lockout. */
        void onFailed(boolean isDeviceLocked);

        /** The sensor was locked out before this identification could start. */
        void onStartFailedByDeviceLocked();
    }
}

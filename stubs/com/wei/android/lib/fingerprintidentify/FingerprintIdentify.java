// Stand-in for com.wei.android.lib.fingerprintidentify.FingerprintIdentify (FingerprintIdentify
// library, not served by any registry): identifies a finger with Android's fingerprint sensor.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

@SuppressWarnings("deprecation")
public class FingerprintIdentify {
    private final FingerprintManager manager;
    private CancellationSignal cancellation;

    public FingerprintIdentify(Context context) {
        FingerprintManager found = null;
        try {
            found = context.getSystemService(FingerprintManager.class);
        } catch (RuntimeException e) {
            // no fingerprint service on this device
        }
        manager = found;
    }

    /** Whether the device has a fingerprint sensor. */
    public boolean isHardwareEnable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Whether at least one finger is enrolled. */
    public boolean isRegisteredFingerprint() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Whether identification can start: a sensor and an enrolled finger. */
    public boolean isFingerprintEnable() {
        return isHardwareEnable() && isRegisteredFingerprint();
    }

    /**
     * Starts identifying, allowing maxAvailableTimes fingers that don't match before it fails. A
     * running identification is cancelled first. Nothing starts when {@link #isFingerprintEnable()} is false.
     */
    public void startIdentify(final int maxAvailableTimes, final BaseFingerprint.IdentifyListener callback) {
        if (!isFingerprintEnable()) {
            return;
        }
        cancelIdentify();
        final CancellationSignal signal = new CancellationSignal();
        cancellation = signal;
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            private int failures;
            private boolean answered;

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                answered = true;
                callback.onSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                answered = true;
                failures++;
                if (failures >= maxAvailableTimes) {
                    signal.cancel();
                    callback.onFailed(false);
                } else {
                    callback.onNotMatch(maxAvailableTimes - failures);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED || signal.isCanceled()) {
                    return;
                }
                boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                if (locked && !answered) {
                    callback.onStartFailedByDeviceLocked();
                } else {
                    callback.onFailed(locked);
                }
            }
        }, null);
    }

    /** Cancels the running identification, if any. */
    public void cancelIdentify() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }
}

// Stand-in for the vendor's QR scanner view library (camera preview with a QR decoder, not
// available): the base of the scanner views and the listener the add-device and capture screens
// implement. With no camera there is nothing to decode, so a listener only hears when a scan stops.
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseScannerView extends FrameLayout {

    /**
     * Told of what the scanner decoded: a listener takes it as handleDecodeResult or as
     * onDecodeResult (the capture screen's name for it).
     */
    public interface HandleDecodeResultListener {
        default void handleDecodeResult(String result, byte[] imageData, int width, int height) {
            onDecodeResult(result, imageData, width, height);
        }

        default void onDecodeResult(String result, byte[] imageData, int width, int height) {
        }

        /** The scanner could not start. */
        default void onScanFailed() {
        }

        /** The scan was stopped. */
        default void onScanPaused() {
        }
    }

    protected HandleDecodeResultListener listener;
    protected boolean scanning;
    protected boolean flashlightOn;

    public BaseScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleDecodeResuleListener(HandleDecodeResultListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        if (scanning && listener != null) {
            listener.onScanPaused();
        }
        scanning = false;
    }

    public void setFlashlight(boolean on) {
        flashlightOn = on;
    }

    public void release() {
        stopScan();
        listener = null;
    }
}

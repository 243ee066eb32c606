// Stand-in for the audio capture library (com.lorreno.common.AudioCapture, native, cannot be had): there
// is no microphone here, so a started capture delivers silence, frame by frame at the configured rate,
// to the listener until stopped.
package com.lorreno.common;

public class AudioCapture {
    private static int sampleRate;
    private static int bitsPerSample;
    private static int frameMs;
    private static AudioCaptureListener listener;
    private static Thread worker;

    /** sampleRate in Hz, bits per sample, and the length of one delivered frame in ms. */
    public static synchronized void create(int rate, int bits, int frameLengthMs) {
        sampleRate = rate;
        bitsPerSample = bits;
        frameMs = frameLengthMs;
    }

    public static synchronized void setListener(AudioCaptureListener l) {
        listener = l;
    }

    public static synchronized void start() {
        if (worker != null || sampleRate <= 0 || frameMs <= 0) {
            return;
        }
        final int len = sampleRate * bitsPerSample / 8 * frameMs / 1000;
        worker = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                AudioCaptureListener l = listener;
                if (l != null) {
                    l.onAudioCapture(new byte[len], len);
                }
                try {
                    Thread.sleep(frameMs);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "AudioCapture");
        worker.setDaemon(true);
        worker.start();
    }

    public static synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}

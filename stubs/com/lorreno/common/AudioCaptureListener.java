// Stand-in for the audio capture library's listener (com.lorreno.common.AudioCaptureListener).
package com.lorreno.common;

public interface AudioCaptureListener {
    void onAudioCapture(byte[] buffer, int len);
}

// Stand-in for the vendor's talk SDK (com.lorreno.opensdk), which cannot be had: the listener that
// LCOpenSDK_Talk reports to. Also open to the cloud SDK stand-in.
package com.lorreno.opensdk;

/**
 * Empty callbacks; a subclass overrides the ones it needs. onTalkResult gets the SDK's result
 * code as text and the talk type the code belongs to (see LCOpenSDK_Talk).
 */
public abstract class LCOpenSDK_TalkerListener {

    public void onTalkResult(String error, int type) {
    }

    public void onTalkPlayReady() {
    }

    public void onAudioReceive(byte[] data, int offset, int length, int samplesPerSec, int sampleBit) {
    }

    public void onAudioRecord(byte[] data, int offset, int length, int samplesPerSec, int sampleBit) {
    }

    public void onProgressStatus(String status) {
    }

    public void onStreamLogInfo(String logInfo) {
    }
}

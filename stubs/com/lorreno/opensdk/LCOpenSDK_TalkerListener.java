// Stand-in for the open SDK's talk callback (com.lorreno.opensdk.LCOpenSDK_TalkerListener).
package com.lorreno.opensdk;

/**
 * Callbacks of a two-way audio talk; every method does nothing unless overridden.
 */
public abstract class LCOpenSDK_TalkerListener {

    public void onTalkResult(String error, int type) {
    }

    public void onTalkPlayReady() {
    }

    public void onAudioRecord(byte[] data, int offset, int length, int samplesPerSec, int sampleBit) {
    }

    public void onAudioReceive(byte[] data, int offset, int length, int samplesPerSec, int sampleBit) {
    }
}

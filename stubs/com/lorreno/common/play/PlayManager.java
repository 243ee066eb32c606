// Stand-in for the vendor's play SDK (com.lorreno.common.play), which cannot be had: the app reads
// only its record container types from here.
package com.lorreno.common.play;

public class PlayManager {

    /**
     * The container a window recording is written in; the ordinal goes to
     * PlayManagerProxy.startRecord.
     */
    public enum RECORD_TYPE {
        RECORDER_TYPE_DAV, RECORDER_TYPE_MP4
    }
}

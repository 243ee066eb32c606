/*
 * Receives playback events for player windows through a class of empty methods, so a subclass
 * overrides only the callbacks it needs and the rest do nothing. Each callback names its window by
 * an int index first, which is called index rather than winIndex in onShowBitrate.
 */
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public class IMediaPlayListener {

    public void onPlayeStatusCallback(int winIndex, PlayStatusType type, int errorCode) {
    }

    public void onPlayTime(int winIndex, long playtime) {
    }

    public void onPlayerTimeAndStamp(int winIndex, long playerTime, long localTime) {
    }

    //fire when receive data.
    public void onReceiveData(int winIndex, int length) {
    }

    /**
     * Both onReceiveData overloads are empty here, so overriding one does not trigger the other.
     */
    public void onReceiveData(int winIndex, byte[] data, int dataLength) {
    }

    public void onFileTime(int winIndex, long beginTime, long endTime) {

    }

    public void onProgressStatus(int winIndex, String action) {
    }

    public void onShowBitrate(int index, float bitrate) {
    }

    public void onStreamLogInfo(int winIndex, String logInfo) {
    }

    public void onResolutionChanged(int winIndex, int videoWidth, int videoHeight) {

    }
}

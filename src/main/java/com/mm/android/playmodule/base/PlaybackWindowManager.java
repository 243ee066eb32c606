package com.mm.android.playmodule.base;

import android.content.Context;

import com.company.NetSDK.NET_RECORDFILE_INFO;

import java.util.List;

/**
 * What PlayHelper.buildPlaybackParams builds one playback window's cameras from: the window, its
 * channels, the time range or cloud file, the record files of a direct device and the stream.
 * Times are in seconds.
 */
public class PlaybackWindowManager {
    public Context context;
    public int windowIndex;
    public List<Integer> channelIds;
    public int startTime;
    public int endTime;
    /** A cloud record file; when empty, the range from startTime to endTime plays. */
    public String fileId;
    public int offsetTime;
    public String psk;
    public List<NET_RECORDFILE_INFO> recordFiles;
    public int recordType;
    public int streamType;
}

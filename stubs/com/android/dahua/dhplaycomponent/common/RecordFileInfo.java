// Stand-in for the vendor player component, which cannot be had: one device record file of a
// playback camera, as the app copies it from the device SDK's file info.
package com.android.dahua.dhplaycomponent.common;

import java.io.Serializable;

/**
 * Times are seconds since the epoch.
 */
public class RecordFileInfo implements Serializable {
    public int ch;
    public long size;
    public int driveNo;
    public int startCluster;
    public int recordFileType;
    public int importantReCId;
    public int hint;
    public int recType;
    public String fileName;
    public int beginTime;
    public int endTime;
}

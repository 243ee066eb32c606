/*
 * Queries a device over NetSDK for recorded files in a time range and turns them into RecordInfo
 * entries. A lazily created singleton serves all callers. queryRecordFiles fills a fixed 16-entry
 * buffer in a single call, clips each file to the requested window and appends the kept ones to
 * the caller's list.
 */
package com.mm.android.base.devicemain;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class NetSdkRecordFileQuery implements RecordFileQuery {


    private static volatile NetSdkRecordFileQuery instance;

    /**
     * Double-checked locking: instance is volatile, so a thread outside the lock never sees a
     * half-built object; the lock is held on the interface class.
     */
    public static RecordFileQuery getInstance() {
        if (null == instance) {
            synchronized (RecordFileQuery.class) {
                if (null == instance) {
                    instance = new NetSdkRecordFileQuery();
                }
            }
        }
        return instance;
    }

    @Override
    public void setDeviceMode (long loginHandle,  Object dhtime) {
        // The two mode calls run in this order on the same login handle, and only the second
        // carries the caller's time object.
        INetSDK.SetDeviceMode (loginHandle, 0x08,0);
        INetSDK.SetDeviceMode(loginHandle,0x06,dhtime);
    }

    // Returns -1 if the query fails, 0 if the 16-entry buffer was filled, 1 otherwise.
    @Override
    public int queryRecordFiles(RecReqParams params, List<RecordInfo> list) {
        // Every slot holds an object before the query, and the size 16 caps how many files one
        // call can return.
        NET_RECORDFILE_INFO[] fileArray = new NET_RECORDFILE_INFO[16];
        for (int i = 0; i < 16; ++i) {
            fileArray[i] = new NET_RECORDFILE_INFO();
        }
        Integer nFileCount = new Integer(0);
        Date startTime = new Date(params.getStartTime());
        Date endTime = new Date(params.getEndTime());
        NET_TIME beginTime = TimeUtils.Date2NetTime(startTime);
        NET_TIME stop = TimeUtils.Date2NetTime(endTime);

        // On failure nothing is added to list.
        boolean queryResult = INetSDK.QueryRecordFile(params.getHandle(), params.getChannelNum(), 0, beginTime, stop, "",
                fileArray, nFileCount, 30000, false);
        if (!queryResult) {
            return -1;
        }
        for (int i = 0; i < nFileCount.intValue(); ++i) {
            // Clips each file to the requested window, e.g. with a request from 10:00 to 11:00, a
            // file from 09:50 to 10:20 becomes 10:00 to 10:20.
            if (TimeUtils.compareNetTime(beginTime, fileArray[i].starttime) > 0)
                fileArray[i].starttime = beginTime;
            if (TimeUtils.compareNetTime(stop, fileArray[i].endtime) < 0)
                fileArray[i].endtime = stop;
            // Only entries whose nRecordFileType is not -1 are added to the list.
            if (-1 != fileArray[i].nRecordFileType) {
                RecordInfo recordInfo = new RecordInfo();
                long startDataTime = TimeUtils.NetTimeToData(fileArray[i].starttime).getTime();
                long endDataTime = TimeUtils.NetTimeToData(fileArray[i].endtime).getTime();
                recordInfo.setStartTime(startDataTime);
                recordInfo.setEndTime(endDataTime);
                recordInfo.setType(RecordInfo.RecordType.DeviceLocal);
                recordInfo.setDeviceSnCode(params.getDeviceSn());
                recordInfo.setChannelIndex(params.getChannelNum()+"");
                recordInfo.setStreamType(params.getStreamType()+"");
                RecordInfo.RecordEventType eventType = RecordInfo.RecordEventType.DeviceAll;
//          fileArray[i].nRecordFileType is 0 : general record file, otherwise : alarm record file
                eventType = ((fileArray[i].nRecordFileType == 0) ? RecordInfo.RecordEventType.DeviceNormal : RecordInfo.RecordEventType.DeviceDetect);
                recordInfo.setEventType(eventType);
                recordInfo.setRecordEventType(params.getType());
                list.add(recordInfo);
            }
        }
        // A count of exactly 16 means the buffer was full, so files past the sixteenth may not
        // have been returned.
        return nFileCount.intValue() == 16 ? 0 : 1;
    }

}

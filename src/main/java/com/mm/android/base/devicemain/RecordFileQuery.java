/*
 * Declares a device-mode setter and a record-file query that appends its results to a caller's
 * list.
 */
package com.mm.android.base.devicemain;

import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;

import java.util.List;

public interface RecordFileQuery {

    void setDeviceMode (long loginHandle,  Object dhtime);

    int queryRecordFiles(RecReqParams params, List<RecordInfo> list);

}

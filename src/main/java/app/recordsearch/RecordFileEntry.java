/*
 * Holds one record file descriptor together with a timestamp and an index, all supplied to the
 * constructor; only the descriptor and the timestamp have getters.
 */
package app.recordsearch;

import com.company.NetSDK.NET_RECORDFILE_INFO;

public class RecordFileEntry {
    NET_RECORDFILE_INFO recordInfo;
    long timestamp;
    int index;

    public long getTimestamp() {
        return timestamp;
    }

    public RecordFileEntry(NET_RECORDFILE_INFO recordInfo, long timestamp, int index) {
        this.recordInfo = recordInfo;
        this.timestamp = timestamp;
        this.index = index;
    }

    public NET_RECORDFILE_INFO getRecordInfo() {
        return recordInfo;
    }

}

package com.mm.android.phone.storage;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The record downloads running, which a record list page asks about before it deletes records.
 * Nothing in this app starts a record download, so none runs.
 */
public class DownloadService {

    /** The running downloads of these records: none. */
    public List<DownloadTask> getDownloadingTasks(List<RecordInfo> records) {
        return new ArrayList<>();
    }
}

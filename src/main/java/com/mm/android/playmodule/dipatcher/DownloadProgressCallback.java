/*
 * Turns the SDK's time-download position callback into a percentage and passes it, with the file
 * name registered for that play handle, to the shared RecordListeners listener. One lazily created
 * instance holds the handle-to-name map, which callers fill through getFileNames; a handle with no
 * entry reports a null name.
 */
package com.mm.android.playmodule.dipatcher;

import com.company.NetSDK.CB_fDataCallBack;
import com.company.NetSDK.CB_fTimeDownLoadPosCallBack;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import app.recordsearch.RecordListeners;

import java.util.HashMap;

public class DownloadProgressCallback implements CB_fTimeDownLoadPosCallBack, CB_fDataCallBack {

    /**
     * volatile lets the double-checked locking in getInstance publish the fully built object to
     * other threads.
     */
    private static volatile DownloadProgressCallback instance;
    private HashMap<Long, String> fileNames = new HashMap<>();
    private DownloadProgressCallback() {
    }

    public static DownloadProgressCallback getInstance() {
        if (instance == null) {
            synchronized (DownloadProgressCallback.class) {
                if (instance == null) {
                    instance = new DownloadProgressCallback();
                }
            }
        }
        return instance;
    }

    public synchronized HashMap<Long, String> getFileNames() {
        return fileNames;
    }

    @Override
    public void invoke(long lPlayHandle , int dwTotalSize , int dwDownLoadSize , int index , NET_RECORDFILE_INFO stRecordFileInfo) {
        int progress;
        // A downloaded size of -1 means completion and is reported as 100; otherwise, for example,
        // 512 of 2048 gives 512*100/2048 = 25, with integer division truncating.
        if (dwDownLoadSize == -1) {
            progress = 100;
        } else {
            progress = dwDownLoadSize * 100 / dwTotalSize;
        }
        String name = fileNames.get(lPlayHandle);
        RecordListeners.ResultListener listener = RecordListeners.listener;
        if (listener != null) {
            listener.onResult(progress, name);
        }
    }

    /**
     * The data callback takes the stream bytes and does nothing with them, always returning 0.
     */
    @Override
    public int invoke(long playHandle, int dataType, byte[] dataBuffer, int dataSize) {
        return 0;
    }
}

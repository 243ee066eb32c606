package com.mm.android.phone.storage;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BusinessRunnable;

import java.util.List;

import provider.AppContext;

/**
 * Queries and deletes the records of one channel for the record list pages, off the main thread,
 * through the cloud service: an answer comes to the handler as what 1 (a query's page of
 * RecordInfo, a delete's true), a failure as what 2 with the error code in arg1.
 * Public cloud records are the channel's cloud storage records, newest first, a page of
 * {@link #PAGE_SIZE}; the device's own records are found through the cloud, oldest first.
 */
public class RecordService {
    /** Records a public cloud page holds; a shorter page is the last. */
    public static final int PAGE_SIZE = 30;
    private static final int TIMEOUT = 15000;

    public void queryPublicCloudRecords(final RecReqParams params, final Handler handler) {
        params.setCount(PAGE_SIZE);
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                handler.obtainMessage(1, AppContext.getCloudServiceApi().queryCloudRecords(params, TIMEOUT)).sendToTarget();
            }
        };
    }

    /**
     * This app reaches no private cloud: the query fails, and a page with no private records goes
     * on to the device's records.
     */
    public void queryPrivateCloudRecords(RecReqParams params, final Handler handler) {
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                throw new BusinessException();
            }
        };
    }

    public void queryLocalRecords(final RecReqParams params, final Handler handler) {
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                handler.obtainMessage(1, AppContext.getCloudServiceApi().queryLocalRecords(params, TIMEOUT)).sendToTarget();
            }
        };
    }

    /** Deletes the channel's cloud records of the type between the two times. */
    public void deleteRecordsByDay(final String deviceSn, final String channelIndex, final RecordInfo.RecordEventType type,
                                   final long startTime, final long endTime, final Handler handler) {
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean deleted = AppContext.getCloudServiceApi().deleteCloudRecordsByTime(channelIndex, startTime, endTime, deviceSn, type.getDescription(), TIMEOUT);
                handler.obtainMessage(1, deleted).sendToTarget();
            }
        };
    }

    public void deleteCloudRecords(final List<RecordInfo> records, final String deviceSn, final String channelIndex,
                                   final RecordInfo.RecordEventType type, final Handler handler) {
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean deleted = AppContext.getCloudServiceApi().deleteCloudRecords(records, deviceSn, channelIndex, type.getDescription(), TIMEOUT);
                handler.obtainMessage(1, deleted).sendToTarget();
            }
        };
    }
}

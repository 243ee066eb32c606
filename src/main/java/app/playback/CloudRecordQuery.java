package app.playback;

import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.List;

import provider.AppContext;

/**
 * Loads one page of a channel's cloud records off the main thread and hands it to a paged
 * handler such as BatchLoadHandler: what 1 carries the page (a list), what 2 the error code in
 * arg1. A page shorter than {@link #PAGE_SIZE} is the last one.
 */
public final class CloudRecordQuery {

    /** Records asked for per page. */
    public static final int PAGE_SIZE = 32;

    private static final int TIMEOUT_MS = 15000;

    private CloudRecordQuery() {
    }

    public static void query(final RecReqParams params, final Handler handler) {
        params.setCount(PAGE_SIZE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg;
                try {
                    List<RecordInfo> page = AppContext.getCloudServiceApi().queryCloudRecords(params, TIMEOUT_MS);
                    msg = handler.obtainMessage(1, page);
                } catch (BusinessException e) {
                    msg = handler.obtainMessage(2, e.errorCode, 0);
                }
                handler.sendMessage(msg);
            }
        }, "cloud-record-query").start();
    }
}

package app.playback.task;

import android.os.AsyncTask;

import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_ATTACH_VK;
import com.company.NetSDK.NET_OUT_ATTACH_VK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the recordings of one channel of a device between two times for a playback window, in
 * the background: logs in to the device, attaches the video key callback when asked to, and then
 * lists the recordings page by page. After each page the listener gets the files found so far;
 * the last call says the search is finished. A failed login or query ends the search with the
 * SDK error as its status.
 */
public class RecordCallbacks extends AsyncTask<String, Void, Void> {
    private static final int WAIT_TIME = 5000;

    /** Told the result of each step of a search. */
    public interface RecordSearchStepListener {
        /**
         * processStatus: 0, or the SDK error that ended the search. endTime: the end of the
         * searched range. files: the files found so far, and finishedFiles those of this step.
         * recordFileType: the searched record type. recordFileSourceType, bRecType and
         * folderRoot tell where the files are kept (0, false and "" on a device's own disk).
         * attachHandle: the video key attachment, -1 without one.
         */
        void notifyStepResult(int processStatus, int winIndex, NET_TIME endTime, Channel channel,
                              List<NET_RECORDFILE_INFO> files, int recordFileType, int recordFileSourceType,
                              boolean bRecType, String folderRoot, long attachHandle, boolean isFinished,
                              List<NET_RECORDFILE_INFO> finishedFiles);
    }

    private final int winIndex;
    private final Device device;
    private final Channel channel;
    private final NET_TIME start;
    private final NET_TIME end;
    private final int recordType;
    private RecordSearchStepListener listener;
    private final boolean attachVk;
    private CB_fAttachVK attachCallback;

    public RecordCallbacks(int winIndex, Device device, Channel channel, NET_TIME start, NET_TIME end, int recordType,
                           RecordSearchStepListener listener, boolean attachVk, CB_fAttachVK attachCallback) {
        this.winIndex = winIndex;
        this.device = device;
        this.channel = channel;
        this.start = start;
        this.end = end;
        this.recordType = recordType;
        this.listener = listener;
        this.attachVk = attachVk;
        this.attachCallback = attachCallback;
    }

    /** Drops the listener and the callback; a search still running reports nothing more. */
    public void release() {
        listener = null;
        attachCallback = null;
    }

    @Override
    protected Void doInBackground(String... params) {
        List<NET_RECORDFILE_INFO> files = new ArrayList<NET_RECORDFILE_INFO>();
        LoginHandle login = LoginModule.instance().getLoginHandle(device);
        if (login == null || login.handle == 0) {
            report(login == null ? -1 : login.errorCode, files, -1, true, new ArrayList<NET_RECORDFILE_INFO>());
            return null;
        }
        long attachHandle = -1;
        if (attachVk && attachCallback != null) {
            NET_IN_ATTACH_VK in = new NET_IN_ATTACH_VK();
            in.nChannelID = channel.getNum();
            in.cbAttachVK = attachCallback;
            long handle = INetSDK.AttachVK(login.handle, in, new NET_OUT_ATTACH_VK(), WAIT_TIME);
            attachHandle = handle == 0 ? -1 : handle;
        }
        NET_TIME from = start;
        while (!isCancelled()) {
            NET_RECORDFILE_INFO[] page = new NET_RECORDFILE_INFO[RecordQueryManager.PAGE_SIZE];
            for (int i = 0; i < page.length; ++i) {
                page[i] = new NET_RECORDFILE_INFO();
            }
            Integer count = new Integer(0);
            if (!INetSDK.QueryRecordFile(login.handle, channel.getNum(), recordType, from, end, null, page, count, WAIT_TIME, false)) {
                report(INetSDK.GetLastError(), files, attachHandle, true, new ArrayList<NET_RECORDFILE_INFO>());
                return null;
            }
            List<NET_RECORDFILE_INFO> step = new ArrayList<NET_RECORDFILE_INFO>();
            for (int i = 0; i < count.intValue(); ++i) {
                step.add(page[i]);
            }
            files.addAll(step);
            boolean finished = step.size() < page.length;
            report(0, files, attachHandle, finished, step);
            if (finished) {
                break;
            }
            from = step.get(step.size() - 1).endtime;
        }
        return null;
    }

    private void report(int status, List<NET_RECORDFILE_INFO> files, long attachHandle, boolean finished,
                        List<NET_RECORDFILE_INFO> step) {
        RecordSearchStepListener l = listener;
        if (l != null) {
            l.notifyStepResult(status, winIndex, end, channel, files, recordType, 0, false, "", attachHandle, finished, step);
        }
    }
}

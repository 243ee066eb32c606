package app.playback.task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;

import java.util.List;

/**
 * Lists the recordings of a channel of a logged-in device between two times, page by page
 * ({@link #PAGE_SIZE} files a query): each next page starts where the last file of the page before
 * ends, until a page comes back short.
 */
public class RecordQueryManager {
    static final int PAGE_SIZE = 16;
    private static final int WAIT_TIME = 5000;

    private static final RecordQueryManager INSTANCE = new RecordQueryManager();

    public static RecordQueryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds to files the recordings of channel from start to end whose file type is fileType
     * (-1: any). queryType is the device's record query type, cardId the card number of a card
     * query (null for none). False when a query fails.
     */
    public boolean queryRecordFiles(List<NET_RECORDFILE_INFO> files, long loginHandle, int channel, NET_TIME start,
                                    NET_TIME end, int fileType, int queryType, String cardId) {
        NET_TIME from = start;
        while (true) {
            NET_RECORDFILE_INFO[] page = new NET_RECORDFILE_INFO[PAGE_SIZE];
            for (int i = 0; i < PAGE_SIZE; ++i) {
                page[i] = new NET_RECORDFILE_INFO();
            }
            Integer count = new Integer(0);
            if (!INetSDK.QueryRecordFile(loginHandle, channel, queryType, from, end, cardId, page, count, WAIT_TIME, false)) {
                return false;
            }
            int n = count.intValue();
            for (int i = 0; i < n; ++i) {
                if (fileType == -1 || page[i].nRecordFileType == fileType) {
                    files.add(page[i]);
                }
            }
            if (n < PAGE_SIZE) {
                return true;
            }
            from = page[n - 1].endtime;
        }
    }
}

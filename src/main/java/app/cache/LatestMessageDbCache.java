package app.cache;

import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The stored copy of the newest message of each device child, behind the memory cache in
 * AlarmMessageManager. Rows live for the run of the app (until uninit); one row per child uuid.
 */
public class LatestMessageDbCache {
    private static volatile LatestMessageDbCache instance;
    private final LatestMessageMemoryCache rows = new LatestMessageMemoryCache();

    public static LatestMessageDbCache getInstance() {
        if (instance == null) {
            synchronized (LatestMessageDbCache.class) {
                if (instance == null) {
                    instance = new LatestMessageDbCache();
                }
            }
        }
        return instance;
    }

    public synchronized void put(List<UniChannelLatestMessageInfo> messageInfos) {
        rows.put(messageInfos);
    }

    public synchronized void clearAll() {
        rows.clearAll();
    }

    public synchronized void setChildState(String childUuid, int state) {
        rows.setChildState(childUuid, state);
    }

    public synchronized void removeLatest(UniChannelLatestMessageInfo messageInfo) {
        rows.removeByUuid(messageInfo.getUuid());
    }

    public synchronized void removeByDeviceSn(String deviceSn) {
        rows.removeByDeviceSn(deviceSn);
    }

    public synchronized void removeByUuid(String uuid) {
        rows.removeByUuid(uuid);
    }

    /**
     * Emits a copy of the stored rows, or completes without an item when there are none.
     */
    public Observable<List<UniChannelLatestMessageInfo>> get() {
        List<UniChannelLatestMessageInfo> copy;
        synchronized (this) {
            copy = new ArrayList<>(rows.getList());
        }
        return copy.isEmpty() ? Observable.<List<UniChannelLatestMessageInfo>>empty() : Observable.just(copy);
    }

    public synchronized void uninit() {
        rows.clearAll();
    }
}

package app.cache;

import com.mm.android.mobilecommon.cache.BaseMemoryCache;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The newest message of each device child (channel, alarm part, box child), kept in memory and
 * matched by the child's uuid (UniChannelLatestMessageInfo.getUuid()).
 */
public class LatestMessageMemoryCache extends BaseMemoryCache<String, UniChannelLatestMessageInfo> {
    private final Map<String, Integer> childStates = new HashMap<>();

    /**
     * Whether the child already has a newest message; with umiqueFlag the older one is dropped so
     * the new one replaces it.
     */
    @Override
    public boolean isContainData(UniChannelLatestMessageInfo data, boolean umiqueFlag) {
        for (UniChannelLatestMessageInfo info : new ArrayList<>(cache)) {
            if (info.getUuid().equals(data.getUuid())) {
                if (umiqueFlag) {
                    cache.remove(info);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Records the child's state and returns the state now held for it.
     */
    public int setChildState(String childUuid, int state) {
        childStates.put(childUuid, state);
        return childStates.get(childUuid);
    }

    public void removeByDeviceSn(String deviceSn) {
        List<UniChannelLatestMessageInfo> removed = new ArrayList<>();
        for (UniChannelLatestMessageInfo info : cache) {
            if (deviceSn != null && deviceSn.equals(info.getDeviceId())) {
                removed.add(info);
            }
        }
        cache.removeAll(removed);
    }

    public void removeByUuid(String uuid) {
        List<UniChannelLatestMessageInfo> removed = new ArrayList<>();
        for (UniChannelLatestMessageInfo info : cache) {
            if (info.getUuid().equals(uuid)) {
                removed.add(info);
            }
        }
        cache.removeAll(removed);
        childStates.remove(uuid);
    }
}

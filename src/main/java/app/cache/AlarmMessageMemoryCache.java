package app.cache;

import com.mm.android.mobilecommon.cache.BaseMemoryCache;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm messages of the last query (AlarmMessageManager), kept in memory and matched by
 * message id.
 */
public class AlarmMessageMemoryCache extends BaseMemoryCache<Long, UniAlarmMessageInfo> {

    /**
     * Whether a message with the same id is cached; with umiqueFlag the older copy is dropped
     * so the new one replaces it, keeping the read mark the app gave the message.
     */
    @Override
    public boolean isContainData(UniAlarmMessageInfo data, boolean umiqueFlag) {
        for (UniAlarmMessageInfo info : new ArrayList<>(cache)) {
            if (info.getId() == data.getId()) {
                if (umiqueFlag) {
                    cache.remove(info);
                    if (info.getReadType() == UniMessageInfo.ReadType.Readed) {
                        data.setReadType(UniMessageInfo.ReadType.Readed);
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void removeByIds(List<Long> ids) {
        List<UniAlarmMessageInfo> removed = new ArrayList<>();
        for (UniAlarmMessageInfo info : cache) {
            if (ids.contains(info.getId())) {
                removed.add(info);
            }
        }
        cache.removeAll(removed);
    }

    /**
     * Sets the message's query flag (AlarmMessageHelper's HEAD and TAIL bits), as the alarm lists
     * mark the ends of the stretches they stored.
     */
    public void updateReaded(long id, int readed) {
        for (UniAlarmMessageInfo info : cache) {
            if (info.getId() == id) {
                info.setQueryFlag(readed);
            }
        }
    }
}

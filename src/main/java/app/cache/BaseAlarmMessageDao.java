package app.cache;

import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stored alarm messages of one kind of device child (ApAlarmMessageDao, DeviceAlarmMessageDao).
 * Rows live for the run of the app (until uninit). Time ranges are "yyyy-MM-dd HH:mm:ss" texts,
 * compared as text and inclusive at both ends, like ChannelAlarmMessageDao; lists come newest first.
 */
abstract class BaseAlarmMessageDao {
    private final List<UniAlarmMessageInfo> rows = new ArrayList<>();

    public synchronized boolean isExist(String deviceSN, String msgId) {
        for (UniAlarmMessageInfo info : rows) {
            if (deviceSN != null && deviceSN.equals(info.getDeviceId()) && String.valueOf(info.getId()).equals(msgId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * childUuid is the child's key "deviceSn$childId$childType" (UniChannelLatestMessageInfo.getUuid()).
     */
    public synchronized boolean hasChild(String childUuid) {
        for (UniAlarmMessageInfo info : rows) {
            if (isOfChild(info, childUuid)) {
                return true;
            }
        }
        return false;
    }

    public synchronized UniAlarmMessageInfo getByTime(long time) {
        for (UniAlarmMessageInfo info : rows) {
            if (info.getTime() != null && info.getTime() == time) {
                return info;
            }
        }
        return null;
    }

    /**
     * The newest message of the channel in the range, or null.
     */
    public synchronized UniAlarmMessageInfo getAlarm(String deviceSN, String channelId, String startTime, String endTime) {
        List<UniAlarmMessageInfo> list = queryAlarms(deviceSN, channelId, startTime, endTime);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<UniAlarmMessageInfo> queryAlarms(String deviceSN, String channelId, String startTime, String endTime) {
        List<UniAlarmMessageInfo> list = new ArrayList<>();
        for (UniAlarmMessageInfo info : rows) {
            if (isInRange(info, deviceSN, channelId, startTime, endTime)) {
                list.add(info);
            }
        }
        Collections.sort(list, new Comparator<UniAlarmMessageInfo>() {
            @Override
            public int compare(UniAlarmMessageInfo a, UniAlarmMessageInfo b) {
                return String.valueOf(b.getTimeStr()).compareTo(String.valueOf(a.getTimeStr()));
            }
        });
        return list;
    }

    /**
     * Stores the messages; a message with an id already stored replaces the stored one.
     */
    public synchronized void save(List<UniAlarmMessageInfo> messageInfos) {
        for (UniAlarmMessageInfo info : new ArrayList<>(messageInfos)) {
            removeId(info.getId());
            rows.add(info);
        }
    }

    public synchronized void delete(List<UniAlarmMessageInfo> messageInfos) {
        for (UniAlarmMessageInfo info : messageInfos) {
            removeId(info.getId());
        }
    }

    public synchronized void deleteByIds(List<Long> ids) {
        for (Long id : ids) {
            removeId(id);
        }
    }

    public synchronized void deleteByUuid(String uuid) {
        List<UniAlarmMessageInfo> removed = new ArrayList<>();
        for (UniAlarmMessageInfo info : rows) {
            if (isOfChild(info, uuid)) {
                removed.add(info);
            }
        }
        rows.removeAll(removed);
    }

    /**
     * Sets the message's query flag (AlarmMessageHelper's HEAD and TAIL bits), as the alarm lists
     * mark the ends of the stretches they stored.
     */
    public synchronized void updateReaded(long id, int readed) {
        for (UniAlarmMessageInfo info : rows) {
            if (info.getId() == id) {
                info.setQueryFlag(readed);
            }
        }
    }

    /**
     * Clears the channel's stored messages in the range, so the range is stored afresh.
     */
    public synchronized void clearAndPut(String deviceSN, String channelId, String startTime, String endTime) {
        rows.removeAll(queryAlarms(deviceSN, channelId, startTime, endTime));
    }

    public synchronized void uninit() {
        rows.clear();
    }

    private void removeId(long id) {
        List<UniAlarmMessageInfo> removed = new ArrayList<>();
        for (UniAlarmMessageInfo info : rows) {
            if (info.getId() == id) {
                removed.add(info);
            }
        }
        rows.removeAll(removed);
    }

    private static boolean isOfChild(UniAlarmMessageInfo info, String childUuid) {
        return childUuid != null && childUuid.startsWith(info.getDeviceId() + "$" + info.getChildId() + "$");
    }

    private static boolean isInRange(UniAlarmMessageInfo info, String deviceSN, String channelId, String startTime, String endTime) {
        String time = info.getTimeStr();
        return deviceSN != null && deviceSN.equals(info.getDeviceId())
                && channelId != null && channelId.equals(info.getChildId())
                && time != null
                && (startTime == null || time.compareTo(startTime) >= 0)
                && (endTime == null || time.compareTo(endTime) <= 0);
    }
}

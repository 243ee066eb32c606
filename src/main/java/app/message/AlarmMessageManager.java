/*
 * Keeps alarm messages and per-child latest messages in two in-memory caches, each backed by
 * database stores. Every method that takes childType sends it to ApAlarmMessageDao when it equals
 * ChildType.Ap.ordinal(), and to DeviceAlarmMessageDao otherwise. Alarm-cache access is serialized
 * on alarmLock and latest-cache access on latestLock, while database calls run outside those
 * locks. fetchAlarms and queryAlarmsObservable join the two layers: the first loads from the
 * database and replaces the alarm cache, and the second serves the cache when it is non-empty and
 * falls back to the database.
 */
package app.message;

import com.mm.android.mobilecommon.cache.BaseMemoryCache;
import com.mm.android.mobilecommon.cache.ICache;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.cache.AlarmMessageMemoryCache;
import app.cache.ApAlarmMessageDao;
import app.cache.DeviceAlarmMessageDao;
import app.cache.LatestMessageDbCache;
import app.cache.LatestMessageMemoryCache;
import provider.AppContext;
import rx.Observable;
import rx.Subscriber;

public class AlarmMessageManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private static volatile AlarmMessageManager instance;
    /**
     * The two monitors let alarm and latest-message updates run in parallel; each guards only its
     * own memory cache, never the database calls.
     */
    private Object latestLock = new Object();
    private final Object alarmLock = new Object();
    /**
     * The constructor sets these to the concrete memory-cache classes, which is what makes the
     * later casts to LatestMessageMemoryCache, AlarmMessageMemoryCache and BaseMemoryCache hold.
     */
    private ICache latestCache;
    private ICache alarmCache;

    private AlarmMessageManager() {
        latestCache = new LatestMessageMemoryCache();
        alarmCache = new AlarmMessageMemoryCache();
    }

    public static AlarmMessageManager getInstance() {
        if (instance == null) {
            synchronized (AlarmMessageManager.class) {
                if (instance == null) {
                    instance = new AlarmMessageManager();
                }
            }
        }
        return instance;
    }


    /**
     * This is the same dispatch used throughout: a childType equal to ChildType.Ap.ordinal() reads
     * the AP store, and any other value, including one matching no ChildType, reads the device
     * store.
     */
    public boolean isExist(int childType, String deviceSN, String msgId) {
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            return ApAlarmMessageDao.getInstance().isExist(deviceSN, msgId);
        } else {
            return DeviceAlarmMessageDao.getInstance().isExist(deviceSN, msgId);
        }
    }

    public boolean hasChild(int childType, String childUuid) {
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            return ApAlarmMessageDao.getInstance().hasChild(childUuid);
        } else {
            return DeviceAlarmMessageDao.getInstance().hasChild(childUuid);
        }
    }

    public UniAlarmMessageInfo getAlarmByTime(int childType, long time) {
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            return ApAlarmMessageDao.getInstance().getByTime(time);
        } else {
            return DeviceAlarmMessageDao.getInstance().getByTime(time);
        }
    }

    public UniAlarmMessageInfo getAlarmByParams(int childType, String deviceSN, String channelId, String messageType, String id) {
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            return ApAlarmMessageDao.getInstance().getAlarm(deviceSN, channelId, messageType, id);
        } else {
            return DeviceAlarmMessageDao.getInstance().getAlarm(deviceSN, channelId, messageType, id);
        }
    }

    public List<UniAlarmMessageInfo> queryAlarms(int childType, String deviceSN, String channelId, String messageType, String id) {
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            return ApAlarmMessageDao.getInstance().queryAlarms(deviceSN, channelId, messageType, id);
        } else {
            return DeviceAlarmMessageDao.getInstance().queryAlarms(deviceSN, channelId, messageType, id);
        }
    }

    /**
     * 查询报警消息并替换内存缓存
     */
    public List<UniAlarmMessageInfo> fetchAlarms(int childType, String deviceSN, String channelId, String messageType, String id) {
        List<UniAlarmMessageInfo> queryAlarms = queryAlarms(childType, deviceSN, channelId, messageType, id);
        // The database result becomes the whole alarm cache, so a later getAlarmList returns
        // exactly this query's rows; getInstance() is this same singleton.
        getInstance().replaceAlarms(queryAlarms);
        return queryAlarms;
    }

    public Observable<List<UniAlarmMessageInfo>> queryAlarmsObservable(final int childType, final String deviceSN, final String channelId, final String messageType, final String id) {
        // It emits one list without completing, and it is reached only when the cache observable
        // completes empty.
        Observable<List<UniAlarmMessageInfo>> daoObservable = Observable.create(new Observable.OnSubscribe<List<UniAlarmMessageInfo>>() {
            @Override
            public void call(Subscriber<? super List<UniAlarmMessageInfo>> subscriber) {
                if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
                    subscriber.onNext(ApAlarmMessageDao.getInstance().queryAlarms(deviceSN, channelId, messageType, id));
                } else {
                    subscriber.onNext(DeviceAlarmMessageDao.getInstance().queryAlarms(deviceSN, channelId, messageType, id));
                }
            }
        });

        Observable<List<UniAlarmMessageInfo>> cacheObservable = Observable.create(new Observable.OnSubscribe<List<UniAlarmMessageInfo>>() {
            @Override
            public void call(Subscriber<? super List<UniAlarmMessageInfo>> subscriber) {
                // The cached list is sorted newest first; with an empty cache the observable
                // completes with no item, so concat moves on to the database query.
                List<UniAlarmMessageInfo> cacheInfos = getAlarmList(true);
                if (cacheInfos.size() != 0) {
                    // A copy: the list goes to the screen while later tasks change the cache.
                    subscriber.onNext(new ArrayList<>(cacheInfos));
                } else {
                    subscriber.onCompleted();
                }
            }
        });
        // concat subscribes to the database observable only after the cache one completes, and
        // first() takes the first list and unsubscribes, so a non-empty cache means the database
        // is not queried.
        return Observable.concat(cacheObservable, daoObservable).first();
    }

    public void replaceAlarms(List<UniAlarmMessageInfo> messageInfos) {
        // clearAlarms takes and releases alarmLock itself, so the put below locks again; the cache
        // ends up holding the given list.
        clearAlarms();
        synchronized (alarmLock) {
            alarmCache.put(messageInfos);
        }
    }

    /**
     * The memory cache is updated first under alarmLock, then the list is saved to the store
     * chosen by childType.
     */
    public void putAlarms(int childType, List<UniAlarmMessageInfo> messageInfos) {
        synchronized (alarmLock) {
            ((AlarmMessageMemoryCache) alarmCache).put(messageInfos);
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            ApAlarmMessageDao.getInstance().save(messageInfos);
        } else {
            DeviceAlarmMessageDao.getInstance().save(messageInfos);
        }
    }


    public void removeAlarms(int childType, List<UniAlarmMessageInfo> messageInfos) {
        synchronized (alarmLock) {
            ((AlarmMessageMemoryCache) alarmCache).clear(messageInfos);
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            ApAlarmMessageDao.getInstance().delete(messageInfos);
        } else {
            DeviceAlarmMessageDao.getInstance().delete(messageInfos);
        }
    }

    public void removeAlarmsById(int childType, List<Long> ids) {
        synchronized (alarmLock) {
            ((AlarmMessageMemoryCache) alarmCache).removeByIds(ids);
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            ApAlarmMessageDao.getInstance().deleteByIds(ids);
        } else {
            DeviceAlarmMessageDao.getInstance().deleteByIds(ids);
        }
    }

    public void clearAlarms() {
        synchronized (alarmLock) {
            alarmCache.clearAll();
        }
    }

    /**
     * 上次查询结果
     */
    public List<UniAlarmMessageInfo> getAlarmList(boolean sort) {
        List<UniAlarmMessageInfo> list;
        synchronized (alarmLock) {
            list = ((BaseMemoryCache) alarmCache).getList();
            if (sort) {
                // The list from getList is sorted in place while the lock is held, newest time
                // first. Times 100 and 250 come out as 250, 100 because the comparator compares
                // the second argument to the first.
                Collections.sort(list, new Comparator<UniAlarmMessageInfo>() {
                    @Override
                    public int compare(UniAlarmMessageInfo uniMessageInfo, UniAlarmMessageInfo t1) {
                        Long ot = uniMessageInfo.getTime();
                        Long nt = t1.getTime();
                        return nt.compareTo(ot);
                    }
                });
            }
        }
        return list;
    }

    /**
     * The readed value is written unchanged to both the cached entry and the chosen store's row.
     */
    public void updateAlarm(int childType, long id, int readed) {
        synchronized (alarmLock) {
            ((AlarmMessageMemoryCache) alarmCache).updateReaded(id, readed);
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            ApAlarmMessageDao.getInstance().updateReaded(id, readed);
        } else {
            DeviceAlarmMessageDao.getInstance().updateReaded(id, readed);
        }
    }

    /**
     * Latest messages have a single shared store, so unlike the alarm methods no childType is
     * needed; memory is updated before the database.
     */
    public void putLatest(List<UniChannelLatestMessageInfo> messageInfos) {
        synchronized (latestLock) {
            latestCache.put(messageInfos);
        }
        LatestMessageDbCache.getInstance().put(messageInfos);
    }

    public void clearAllCache(boolean hasChildDevice) {
        // The database copy is cleared only when hasChildDevice is true, while the memory cache is
        // always emptied.
        if (hasChildDevice) {
            LatestMessageDbCache.getInstance().clearAll();
        }
        synchronized (latestLock) {
            latestCache.clearAll();
        }
    }

    public void setChildState(String childUuid, int state) {
        synchronized (latestLock) {
            // The value returned by the memory cache replaces the argument, so the database
            // receives the state the memory cache settled on rather than the raw input.
            state = ((LatestMessageMemoryCache) latestCache).setChildState(childUuid, state);
        }
        LatestMessageDbCache.getInstance().setChildState(childUuid, state);
    }

    public void removeLatest(UniChannelLatestMessageInfo messageInfo) {
        // The database is updated first, then memory, which is the reverse of putLatest;
        // removeChild and removeChildByUuid follow the same order.
        LatestMessageDbCache.getInstance().removeLatest(messageInfo);

        synchronized (latestLock) {
            ((LatestMessageMemoryCache) latestCache).clear(messageInfo);
        }
    }

    /** The child's messages were read: its latest entry has no unread messages left. */
    public void clearChild(String uuid) {
        // Only in-memory entries are touched and no database call is made, so the stored unread
        // count stays as it was; entries with a null uuid never match.
        synchronized (latestLock) {
            for (UniChannelLatestMessageInfo info : (List<UniChannelLatestMessageInfo>) ((BaseMemoryCache) latestCache).getList()) {
                if (info.getUuid() != null && info.getUuid().equals(uuid)) {
                    info.setUnReadCount(0);
                }
            }
        }
    }

    public void removeChild(String deviceSn) {
        LatestMessageDbCache.getInstance().removeByDeviceSn(deviceSn);

        synchronized (latestLock) {
            ((LatestMessageMemoryCache) latestCache).removeByDeviceSn(deviceSn);
        }
    }

    public void removeChildByUuid(String uuid) {
        LatestMessageDbCache.getInstance().removeByUuid(uuid);

        synchronized (latestLock) {
            ((LatestMessageMemoryCache) latestCache).removeByUuid(uuid);
        }
    }

    public void deleteByUuid(String uuid) {
        // This always goes to the device store: there is no childType parameter and the AP store
        // is not touched.
        DeviceAlarmMessageDao.getInstance().deleteByUuid(uuid);
    }

    /**
     * 清理并保存
     */
    public void clearAndPut(int childType, String deviceSN, String channelId, String startTime, String endTime) {
        // The alarm cache is emptied before the store's clearAndPut runs for the given device,
        // channel and time range, with both times passed through as strings.
        synchronized (alarmLock) {
            alarmCache.clearAll();
        }
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            ApAlarmMessageDao.getInstance().clearAndPut(deviceSN, channelId, startTime, endTime);
        } else {
            DeviceAlarmMessageDao.getInstance().clearAndPut(deviceSN, channelId, startTime, endTime);
        }
    }

    public List<UniChannelLatestMessageInfo> getLatestList(boolean sort, boolean filterNotExist) {
        List<UniChannelLatestMessageInfo> list;
        synchronized (latestLock) {
            list = ((BaseMemoryCache) latestCache).getList();
            if (filterNotExist) {
                // Missing children are gathered first and removed in one removeAll after the loop,
                // because removing while iterating the same list would throw
                // ConcurrentModificationException. For example, if one of three entries has an
                // unknown uuid, two remain.
                List<UniChannelLatestMessageInfo> notExistList = new ArrayList<>();
                for (UniChannelLatestMessageInfo messageInfo : list) {
                    if (!AppContext.getInstance().isChildExist(messageInfo.getUuid())) {
                        notExistList.add(messageInfo);
                    }
                }
                list.removeAll(notExistList);
            }

            // Uses the same newest-first order as getAlarmList, applied after filtering.
            if (sort) {
                Collections.sort(list, new Comparator<UniChannelLatestMessageInfo>() {
                    @Override
                    public int compare(UniChannelLatestMessageInfo uniMessageInfo, UniChannelLatestMessageInfo t1) {
                        Long ot = uniMessageInfo.getTime();
                        Long nt = t1.getTime();
                        return nt.compareTo(ot);
                    }
                });
            }
        }
        return list;
    }

    public Observable<List<UniChannelLatestMessageInfo>> getLatestObservable() {
        synchronized (latestLock) {
            // The memory observable wins when it emits a list, and the database observable is
            // subscribed only if memory completes empty. The lock covers building the two
            // observables, not their later subscription.
            return Observable.concat(latestCache.get(), LatestMessageDbCache.getInstance().get()).first();
        }
    }

    /**
     * 释放报警消息管理器
     */
    public void release() {
        // Only the database-backed stores are uninitialized; the in-memory caches and the
        // singleton itself are left in place.
        LatestMessageDbCache.getInstance().uninit();
        ApAlarmMessageDao.getInstance().uninit();
        DeviceAlarmMessageDao.getInstance().uninit();
    }
}

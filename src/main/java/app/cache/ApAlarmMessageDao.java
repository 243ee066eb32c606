/*
 * One store for the whole process, made on the first getInstance call with double-checked locking;
 * volatile makes the built instance visible to threads that skip the lock.
 */
package app.cache;

/**
 * The stored alarm messages of alarm parts (UniChannelLatestMessageInfo.ChildType.Ap).
 */
public class ApAlarmMessageDao extends BaseAlarmMessageDao {
    private static volatile ApAlarmMessageDao instance;

    public static ApAlarmMessageDao getInstance() {
        if (instance == null) {
            synchronized (ApAlarmMessageDao.class) {
                if (instance == null) {
                    instance = new ApAlarmMessageDao();
                }
            }
        }
        return instance;
    }
}

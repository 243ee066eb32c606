package app.cache;

/**
 * The stored alarm messages of device channels and box children.
 */
public class DeviceAlarmMessageDao extends BaseAlarmMessageDao {
    private static volatile DeviceAlarmMessageDao instance;

    public static DeviceAlarmMessageDao getInstance() {
        if (instance == null) {
            synchronized (DeviceAlarmMessageDao.class) {
                if (instance == null) {
                    instance = new DeviceAlarmMessageDao();
                }
            }
        }
        return instance;
    }
}

package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

/**
 * An access control device's door: open it, read its state and its door-open records. Each call
 * works off the main thread and answers on the handler: what 1 on success, what 2 with the SDK's
 * error code (an Integer in obj) on failure.
 */
public interface DeviceAccessModel {
    /** Opens the door; success carries Boolean.TRUE in obj. */
    void openAccess(Device device, Handler handler);

    /** The door's lock state (0 normal, 1 always closed, 2 always open) in arg1 and its unlock hold time in arg2. */
    void queryAccessInfo(Device device, Handler handler);

    /** The latest door-open records, at most count, newest first, as "openRecords" in the data bundle. */
    void getOpenRecords(Device device, Handler handler, int count);

    /**
     * The door-open records of one day from hour:minute on, count at a time: "openRecords" and
     * "findHandle" in the data bundle. A findHandle of 0 starts a new search, any other goes on
     * with that one.
     */
    void queryRecords(Device device, Handler handler, long findHandle, int count, int type, int year, int month, int day,
                      int hour, int minute);

    /** Ends the record search with the given handle. */
    void deleteRecord(long findHandle, Handler handler);
}

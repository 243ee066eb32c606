package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

/**
 * An access-control device's door and its door-open records, through the device SDK. Each call
 * answers on its handler: what 1 on success (records in the data bundle as "openRecords"), what 2
 * with the error code in obj.
 */
public interface DeviceAccessModel {
    /** Opens the device's door; what 1 carries Boolean true. */
    void openAccess(Device device, Handler handler);

    /** The device's latest count door-open records. */
    void getOpenRecords(Device device, Handler handler, int count);

    /** The device's door: what 1 with arg1 its channel and arg2 the number of door groups it has. */
    void queryAccessInfo(Device device, Handler handler);

    /**
     * The door-open records of one day (year, month, day) up to endHour:endMinute, at most count
     * of them, continuing the find findHandle (0: a new find); the data bundle also carries
     * "findHandle", the find to continue with.
     */
    void queryRecords(Device device, Handler handler, long findHandle, int count, int type, int year, int month,
                      int day, int endHour, int endMinute);

    /** Ends the find of a day's records that queryRecords left open. */
    void deleteRecord(long findHandle, Handler handler);
}

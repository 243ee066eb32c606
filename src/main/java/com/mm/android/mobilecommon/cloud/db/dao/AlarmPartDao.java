/*
 * Reads and writes alarm parts through the ORMLite DAO of the database that
 * DatabaseHelper.getHelper opens for the named account. Lookups, updates and deletes are matched
 * by serial number. Each write method catches SQLException itself, so such a failure never reaches
 * the caller.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The alarm parts (detectors, sirens ...) of one account's gateways and alarm hubs (table
 * AlarmPartEntity). Query errors are logged and give empty results.
 */
public class AlarmPartDao {
    private final Dao<AlarmPartEntity, Integer> dao;

    /**
     * helper.dao turns an SQL error into an IllegalStateException, so a failed DAO lookup is
     * thrown from getInstance rather than logged.
     */
    private AlarmPartDao(DatabaseHelper helper) {
        dao = helper.dao(AlarmPartEntity.class);
    }

    /**
     * Each call builds a new wrapper; getHelper closes the open helper first when it belongs to a
     * different account name.
     */
    public static AlarmPartDao getInstance(Context context, String userName) {
        return new AlarmPartDao(DatabaseHelper.getHelper(context, userName));
    }

    /** Adds the part, or updates the row that has its serial number. */
    public void insertArcDeviceGateWayPart(AlarmPartEntity part) {
        try {
            // The part is matched to an existing row by its serial number. If one exists, copying
            // that row's id makes update overwrite it in place, so the serial number keeps a
            // single row.
            AlarmPartEntity old = getAlarmPartBySn(part.getSn());
            if (old != null) {
                part.setId(old.getId());
                dao.update(part);
            } else {
                dao.create(part);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public AlarmPartEntity getAlarmPartBySn(String sn) {
        try {
            // queryForFirst gives null when no row has the serial number; if several rows match,
            // only the first is returned.
            return dao.queryBuilder().where().eq(AlarmPartEntity.COL_SN, sn).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean existAlarmPartBySn(String sn) {
        return getAlarmPartBySn(sn) != null;
    }

    public boolean isAlarmPartExistByShortAddr(int shortAddr) {
        try {
            // True for any count of one or more matching rows.
            return dao.queryBuilder().where().eq(AlarmPartEntity.COL_SHORT_ADDR, shortAddr).countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The parts of the gateway or hub with this serial number. */
    public List<AlarmPartEntity> getArcDeviceGateWayPartsByDeviceSn(String deviceSn) {
        try {
            return dao.queryForEq(AlarmPartEntity.COL_DEVICE_SN, deviceSn);
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns an empty list on failure, the same as when nothing matches, so callers never
            // get null.
            return new ArrayList<>();
        }
    }

    public void deleteAlarmPartBySn(String sn) {
        try {
            DeleteBuilder<AlarmPartEntity, Integer> builder = dao.deleteBuilder();
            builder.where().eq(AlarmPartEntity.COL_SN, sn);
            // Deletes every row with the serial number; if none matches, nothing changes.
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delAllArcDeviceGateWayPartsByDeviceSn(String deviceSn) {
        try {
            DeleteBuilder<AlarmPartEntity, Integer> builder = dao.deleteBuilder();
            builder.where().eq(AlarmPartEntity.COL_DEVICE_SN, deviceSn);
            // Removes every part that belongs to the device, without touching the device's own
            // row.
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

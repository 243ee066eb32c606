/*
 * Stores one doordetail row per device, keyed by the device id, and maps it to and from
 * DoorDetail. Every public method holds the DBHelper.instance() lock around its database calls;
 * values builds the same column set for both inserts and updates.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.android.mobilecommon.mm.bean.DoorDetail;

/**
 * The doordetail table: one row per door station, keyed by the device id. Locks DBHelper.instance()
 * like DeviceManager.
 */
public class DoorDetailManager {
    private static final String TABLE = "doordetail";
    private static DoorDetailManager instance;

    public static synchronized DoorDetailManager instance() {
        if (instance == null) {
            instance = new DoorDetailManager();
        }
        return instance;
    }

    public void addDetail(DoorDetail detail) {
        synchronized (DBHelper.instance()) {
            // did is the primary key, so a second add for the same device is refused;
            // SQLiteDatabase.insert reports that by returning -1 instead of throwing. updateDetail
            // is the call that replaces a row.
            DBHelper.instance().getDatabase().insert(TABLE, null, values(detail));
        }
    }

    /** Replaces the row of the detail's device, adding it when there is none. */
    public void updateDetail(DoorDetail detail) {
        synchronized (DBHelper.instance()) {
            // update returns how many rows it changed, at most one here because did is the key.
            int n = DBHelper.instance().getDatabase().update(TABLE, values(detail), "did=?",
                    new String[]{String.valueOf(detail.getDid())});
            // Zero means the device had no row yet. Because both steps sit under one lock, no
            // other caller of these managers can add that row in between.
            if (n == 0) {
                DBHelper.instance().getDatabase().insert(TABLE, null, values(detail));
            }
        }
    }

    public void delDetailByDeviceId(int did) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete(TABLE, "did=?", new String[]{String.valueOf(did)});
        }
    }

    /** The detail of the device, or null when it has none. */
    public DoorDetail getDetailByDeviceId(int did) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM doordetail WHERE did = ?",
                    new String[]{String.valueOf(did)});
            try {
                // No row for the device gives null, not an empty detail.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // The device id comes from the argument rather than the cursor; the two are equal
                // because of the WHERE clause.
                return new DoorDetail(did, cursor.getInt(cursor.getColumnIndex("subscribe")),
                        cursor.getInt(cursor.getColumnIndex("soundonly")),
                        cursor.getString(cursor.getColumnIndex("roomno")),
                        cursor.getString(cursor.getColumnIndex("showroomno")));
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * did is included in the values, so an update by did writes the same key back and the row
     * keeps its identity.
     */
    private static ContentValues values(DoorDetail detail) {
        ContentValues values = new ContentValues();
        values.put("did", detail.getDid());
        values.put("subscribe", detail.getSubscribe());
        values.put("soundonly", detail.getSoundonly());
        values.put("roomno", detail.getRoomno());
        values.put("showroomno", detail.getShowroomno());
        return values;
    }
}

/*
 * Keeps the alarmchannels rows of local devices: adds numbered outputs for a device, replaces a
 * device's whole set, lists them, checks for a name and renames one row. Every public method holds
 * the DBHelper.instance() lock for its full database work, and the private insert relies on its
 * caller to hold that lock.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm outputs of local devices (table alarmchannels). Locks DBHelper.instance() like
 * DeviceManager.
 */
public class AlarmChannelManager {
    private static final String TABLE = "alarmchannels";
    private static AlarmChannelManager instance;

    public static synchronized AlarmChannelManager instance() {
        if (instance == null) {
            instance = new AlarmChannelManager();
        }
        return instance;
    }

    /** Adds outputs 1..count of the device, each named name. */
    public void insertAlarmChannelByDev(int did, int count, String name) {
        // One lock over the whole loop, so other threads never see a device with only part of its
        // outputs.
        synchronized (DBHelper.instance()) {
            // Outputs are numbered from 1 and start with state 0; count 3 gives nums 1, 2, 3, and
            // a count of 0 or less adds nothing.
            for (int i = 1; i <= count; i++) {
                insert(did, i, name, 0);
            }
        }
    }

    /** Replaces the device's outputs by these, in this order, each named name. */
    public void updateAlarmChannlsByDev(int did, List<AlarmChannel> channels, String name) {
        synchronized (DBHelper.instance()) {
            // The old rows go first so the new ones do not pile up beside them; an empty list
            // leaves the device with no outputs. Each new row takes num and state from the channel
            // but uses the name argument, and gets a fresh id.
            DBHelper.instance().getDatabase().delete(TABLE, "did=?", new String[]{String.valueOf(did)});
            for (AlarmChannel channel : channels) {
                insert(did, channel.getNum(), name, channel.getState());
            }
        }
    }

    /** The device's outputs in stored order. */
    public List<AlarmChannel> getAlarmChannelsByDev(int did) {
        List<AlarmChannel> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            // Ids rise with each insert, so ordering by id returns rows in the order they were
            // added.
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM alarmchannels WHERE did = ? ORDER BY id",
                    new String[]{String.valueOf(did)});
            try {
                while (cursor.moveToNext()) {
                    AlarmChannel channel = new AlarmChannel();
                    channel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    channel.setDid(did);
                    channel.setNum(cursor.getInt(cursor.getColumnIndex("num")));
                    channel.setName(cursor.getString(cursor.getColumnIndex("name")));
                    channel.setState(cursor.getInt(cursor.getColumnIndex("state")));
                    list.add(channel);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public boolean nameExist(int did, String name) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT id FROM alarmchannels WHERE did = ? and name = ?",
                    new String[]{String.valueOf(did), name});
            try {
                // A match must equal the name exactly and belong to the same device.
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Renames the output with this id. The device kind it came from does not matter: every kind
     * keeps its outputs in the same table.
     */
    public void updateChannelName(String name, int channelId, int devSource) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            DBHelper.instance().getDatabase().update(TABLE, values, "id=?", new String[]{String.valueOf(channelId)});
        }
    }

    /**
     * Takes no lock itself; both callers already hold DBHelper.instance().
     */
    private void insert(int did, int num, String name, int state) {
        ContentValues values = new ContentValues();
        values.put("did", did);
        values.put("num", num);
        values.put("name", name);
        values.put("state", state);
        DBHelper.instance().getDatabase().insert(TABLE, null, values);
    }
}

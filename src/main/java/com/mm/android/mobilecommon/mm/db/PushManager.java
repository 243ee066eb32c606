/*
 * Keeps alarm push subscriptions of local devices in the pushitems table, one row per device,
 * channel and alarm type. insertPushItem replaces any row with the same triple, and every reader
 * goes through query, which rebuilds PushItem objects with their row ids. Each step holds the
 * DBHelper.instance() monitor.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The push subscriptions of local devices (table pushitems). Locks DBHelper.instance() like
 * DeviceManager.
 */
public class PushManager {
    private static final String TABLE = "pushitems";
    private static PushManager instance;

    public static synchronized PushManager instance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Stores the item, replacing the device's item of the same channel and type. */
    public void insertPushItem(PushItem item) {
        synchronized (DBHelper.instance()) {
            // The delete and the insert run in one lock hold, so other code taking the same lock
            // never sees the triple missing or doubled. It is not a database transaction, so a
            // failed insert leaves the old row deleted.
            DBHelper.instance().getDatabase().delete(TABLE, "did=? and cid=? and type=?",
                    new String[]{String.valueOf(item.getDeviceId()), String.valueOf(item.getChannelId()), item.getType()});
            ContentValues values = new ContentValues();
            values.put("cid", item.getChannelId());
            values.put("did", item.getDeviceId());
            values.put("uid", item.getUid());
            values.put("type", item.getType());
            values.put("pushmode", item.getPushMode());
            values.put("expiretime", item.getExpireTime());
            values.put("facedbids", item.getFaceDBIds());
            // insert returns the new row id, or -1 on failure, and that value becomes the item's
            // id.
            item.setId((int) DBHelper.instance().getDatabase().insert(TABLE, null, values));
        }
    }

    public void delPushByDeviceId(int did) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete(TABLE, "did=?", new String[]{String.valueOf(did)});
        }
    }

    public boolean isDeviceSubscribed(int did) {
        // True when the device has at least one row, of any alarm type.
        return !getPushItemsByDid(did).isEmpty();
    }

    public List<PushItem> getPushItemsByDid(int did) {
        return query("SELECT * FROM pushitems WHERE did = ? ORDER BY id", String.valueOf(did));
    }

    /** The item of the channel for this alarm type, or null. */
    public PushItem getPushItemByChannelIDAndType(int cid, String type) {
        // The query is not filtered by device; when rows of several devices share the channel id,
        // the first row SQLite returns wins.
        List<PushItem> list = query("SELECT * FROM pushitems WHERE cid = ? and type = ?", String.valueOf(cid), type);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The channel's item of any alarm type whose name holds type (e.g. the scene-change ones), or null. */
    public PushItem getPushItemByChannelIDAndTypeOnlySceneChange(int cid, String type) {
        // type is wrapped in % so any type name containing it matches; a % or _ inside type also
        // acts as a wildcard.
        List<PushItem> list = query("SELECT * FROM pushitems WHERE cid = ? and type LIKE ?", String.valueOf(cid), "%" + type + "%");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<PushItem> query(String sql, String... args) {
        List<PushItem> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    PushItem item = new PushItem(cursor.getInt(cursor.getColumnIndex("cid")),
                            cursor.getInt(cursor.getColumnIndex("did")),
                            cursor.getString(cursor.getColumnIndex("uid")),
                            cursor.getString(cursor.getColumnIndex("type")),
                            cursor.getInt(cursor.getColumnIndex("pushmode")),
                            cursor.getLong(cursor.getColumnIndex("expiretime")));
                    item.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    // setFaceDBIds turns a null column into "", so items read here never return
                    // null from getFaceDBIds.
                    item.setFaceDBIds(cursor.getString(cursor.getColumnIndex("facedbids")));
                    list.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }
}

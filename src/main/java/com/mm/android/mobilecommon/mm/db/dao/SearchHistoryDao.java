/*
 * Stores and reads device search history entries in the searchhistory table. values turns an entry
 * into its five columns, and query turns rows back into entries with their ids. Every add, update,
 * delete and read holds the DBHelper.instance() monitor for its statement.
 */
package com.mm.android.mobilecommon.mm.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The device search history in the local database (table searchhistory). Locks
 * DBHelper.instance() like the other local tables.
 */
public class SearchHistoryDao {
    private static final String TABLE = "searchhistory";
    private static final SearchHistoryDao INSTANCE = new SearchHistoryDao();

    public static SearchHistoryDao getInstance(Context context) {
        // The context is not used, and every caller shares one instance.
        return INSTANCE;
    }

    public void add(SearchHistory history) {
        synchronized (DBHelper.instance()) {
            // values leaves the id out, so the table assigns it. The new row id, or -1 on failure,
            // is written back so later update and deleteHistoryById calls can find the row.
            history.setId(DBHelper.instance().getDatabase().insert(TABLE, null, values(history)));
        }
    }

    public void update(SearchHistory history) {
        synchronized (DBHelper.instance()) {
            // All five columns are overwritten from the entry, matched by its id; an entry that
            // was never added keeps id 0 and matches only a row whose id is 0.
            DBHelper.instance().getDatabase().update(TABLE, values(history), "id=?", new String[]{String.valueOf(history.getId())});
        }
    }

    public void deleteHistoryById(long id) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(id)});
        }
    }

    public void deleteAllHistory() {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete(TABLE, null, null);
        }
    }

    /** The entries of this kind, device (or window) and channel for the account. */
    public List<SearchHistory> isExistHistoryByDeviceId(int type, int deviceId, int channelNum, String userName) {
        // add inserts without checking for an existing entry, so more than one entry can match.
        return query("SELECT * FROM searchhistory WHERE type = ? and deviceId = ? and channelNum = ? and username = ?",
                String.valueOf(type), String.valueOf(deviceId), String.valueOf(channelNum), userName);
    }

    /** Every entry, newest first. */
    public List<SearchHistory> queryAllHistoryOrderByTime() {
        return query("SELECT * FROM searchhistory ORDER BY time DESC");
    }

    /** The entries of the account and those of local devices (""), newest first. */
    public List<SearchHistory> queryAllHistoryWithUserName(String userName) {
        // Local entries stored with username "" show for every account.
        return query("SELECT * FROM searchhistory WHERE username = ? or username = '' ORDER BY time DESC", userName);
    }

    private static ContentValues values(SearchHistory history) {
        ContentValues values = new ContentValues();
        values.put("type", history.getType());
        values.put("deviceId", history.getDeviceId());
        values.put("channelNum", history.getChannelNUm());
        values.put("time", history.getTime());
        values.put("username", history.getUsername());
        return values;
    }

    private List<SearchHistory> query(String sql, String... args) {
        List<SearchHistory> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    SearchHistory history = new SearchHistory();
                    // Column names must match those values writes; the "channelNum" column fills
                    // the entry's channelNUm field.
                    history.setId(cursor.getLong(cursor.getColumnIndex("id")));
                    history.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    history.setDeviceId(cursor.getInt(cursor.getColumnIndex("deviceId")));
                    history.setChannelNUm(cursor.getInt(cursor.getColumnIndex("channelNum")));
                    history.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                    history.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                    list.add(history);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }
}

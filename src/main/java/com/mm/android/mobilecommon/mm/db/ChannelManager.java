/*
 * Keeps the channels table of local devices. Normal channels are numbered from 0 and zero channels
 * sit after them, and the reads pick one kind or both by testing previewno against -1. Every
 * public method takes the DBHelper.instance() lock, directly or through query, updateById and
 * updateByDid; the private insert relies on its caller holding it, and all reads go through query
 * and read.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels table of local devices. A normal channel has previewno -1; a zero channel (the
 * multi-preview picture of a recorder that supports it) has previewno 0 and the number after the
 * last normal channel. Locks DBHelper.instance() like DeviceManager.
 */
public class ChannelManager {
    private static ChannelManager instance;

    public static synchronized ChannelManager instance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    /** Adds channels 0..names.length-1 of the device with these names. */
    public void insertChannelsByDid(int did, String[] names) {
        // One lock over the loop, so the device's channels appear together.
        synchronized (DBHelper.instance()) {
            // Channel numbers start at 0, unlike alarm outputs; each row is a normal channel with
            // previewno -1.
            for (int i = 0; i < names.length; i++) {
                insert(did, i, names[i], -1);
            }
        }
    }

    /** Adds count channels named "name 01", "name 02" ... */
    public void insertChannelsByDid(int did, int count, String name) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // Labels count from 1 while stored numbers count from 0: name "Cam" and count 3 give
            // "Cam 01", "Cam 02", "Cam 03" at nums 0, 1, 2; %02d is a minimum width, so the
            // hundredth is "Cam 100".
            names[i] = String.format(java.util.Locale.US, "%s %02d", name, i + 1);
        }
        insertChannelsByDid(did, names);
    }

    /**
     * Gives the device a zero channel after its channelCount normal ones when it supports
     * multi-preview, and drops its zero channel when it does not.
     */
    public void insertZeroChannel(Device device, int channelCount) {
        synchronized (DBHelper.instance()) {
            // Every row with a previewno other than -1 is removed first, so repeated calls leave
            // at most one zero channel.
            DBHelper.instance().getDatabase().delete(Channel.TAB_NAME, "did=? and previewno<>-1",
                    new String[]{String.valueOf(device.getId())});
            if (device.isSupportPreview()) {
                // With 4 normal channels numbered 0 to 3, channelCount 4 puts the zero channel at
                // num 4; it takes the device's name.
                insert(device.getId(), channelCount, device.getDeviceName(), 0);
            }
        }
    }

    public void deleteChannelsByDid(int did) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete(Channel.TAB_NAME, "did=?", new String[]{String.valueOf(did)});
        }
    }

    public Channel getChannelByID(int id) {
        // Null when no row has this id.
        List<Channel> list = query("SELECT * FROM channels WHERE id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public Channel getChannelByDIDAndNum(int did, int num) {
        // The previewno filter means only a normal channel can be returned.
        List<Channel> list = query("SELECT * FROM channels WHERE did = ? and num = ? and previewno = -1",
                String.valueOf(did), String.valueOf(num));
        return list.isEmpty() ? null : list.get(0);
    }

    /** All channels of the device, zero channels included, by number. */
    public List<Channel> getChannelsByDid(int did) {
        return query("SELECT * FROM channels WHERE did = ? ORDER BY num", String.valueOf(did));
    }

    public List<Channel> getChannelsByDidNoZero(int did) {
        return getNormalChannelsByDid(did);
    }

    public List<Channel> getNormalChannelsByDid(int did) {
        return query("SELECT * FROM channels WHERE did = ? and previewno = -1 ORDER BY num", String.valueOf(did));
    }

    public List<Integer> getNormalChannelIdsByDid(int did) {
        List<Integer> ids = new ArrayList<>();
        for (Channel channel : getNormalChannelsByDid(did)) {
            ids.add(channel.getId());
        }
        return ids;
    }

    public List<String> getNormalChannelNamesByDid(int did) {
        List<String> names = new ArrayList<>();
        for (Channel channel : getNormalChannelsByDid(did)) {
            names.add(channel.getName());
        }
        return names;
    }

    /** The number of normal channels of the device. */
    public int getChannelCountByDid(int did) {
        // Counts stored rows, not the devices table's channelcount column.
        return getNormalChannelsByDid(did).size();
    }

    public List<Channel> getZeroChannelsByDid(int did) {
        return query("SELECT * FROM channels WHERE did = ? and previewno <> -1 ORDER BY num", String.valueOf(did));
    }

    /** The zero channels of the device that owns the channel with this id. */
    public List<Channel> getZeroChannelsByCid(int cid) {
        // The subquery finds the owner through the given channel; an unknown id gives an empty
        // list.
        return query("SELECT * FROM channels WHERE did = (SELECT did FROM channels WHERE id = ?) and previewno <> -1 ORDER BY num",
                String.valueOf(cid));
    }

    /** Renames the normal channels 0..names.length-1 of the device. */
    public void updateChannelNames(int did, String[] names) {
        synchronized (DBHelper.instance()) {
            // The index is the channel number, so names[0] renames num 0; entries past the
            // device's channels match no row.
            for (int i = 0; i < names.length; i++) {
                ContentValues values = new ContentValues();
                values.put(Channel.COL_NAME, names[i]);
                DBHelper.instance().getDatabase().update(Channel.TAB_NAME, values, "did=? and num=? and previewno=-1",
                        new String[]{String.valueOf(did), String.valueOf(i)});
            }
        }
    }

    /** Renames channel num of the device. */
    public void updateChannelName(String name, int did, int num) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put(Channel.COL_NAME, name);
            // Zero channels are excluded, so a num that only a zero channel has changes nothing.
            DBHelper.instance().getDatabase().update(Channel.TAB_NAME, values, "did=? and num=? and previewno=-1",
                    new String[]{String.valueOf(did), String.valueOf(num)});
        }
    }

    public void updateChannelStreamType(int id, int streamType) {
        updateById(id, Channel.COL_PREVIEW_STREAM, streamType);
    }

    public void updateChannelPlaybackStreamType(int id, int streamType) {
        updateById(id, Channel.COL_PLAYBACK_STREAM, streamType);
    }

    public void updateChannelVideoSize(int id, int size) {
        updateById(id, Channel.COL_VIDEOPLAYSTREAM_SIZE, size);
    }

    public void updateChannelsStreamType(int did, int streamType) {
        updateByDid(did, Channel.COL_PREVIEW_STREAM, streamType);
    }

    public void updateChannelsPlaybackStreamType(int did, int streamType) {
        updateByDid(did, Channel.COL_PLAYBACK_STREAM, streamType);
    }

    public void updateChannelsVideoSize(int did, int size) {
        updateByDid(did, Channel.COL_VIDEOPLAYSTREAM_SIZE, size);
    }

    private void updateById(int id, String column, int value) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put(column, value);
            DBHelper.instance().getDatabase().update(Channel.TAB_NAME, values, "id=?", new String[]{String.valueOf(id)});
        }
    }

    private void updateByDid(int did, String column, int value) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put(column, value);
            // Unlike the name updates, this has no previewno filter, so zero channels of the
            // device change as well.
            DBHelper.instance().getDatabase().update(Channel.TAB_NAME, values, "did=?", new String[]{String.valueOf(did)});
        }
    }

    /**
     * playNum starts equal to num. No lock is taken here; every caller already holds it.
     */
    private void insert(int did, int num, String name, int previewNo) {
        ContentValues values = new ContentValues();
        values.put(Channel.COL_DID, did);
        values.put(Channel.COL_NUM, num);
        values.put(Channel.COL_PLAY_NUM, num);
        values.put(Channel.COL_NAME, name);
        values.put(Channel.COL_PREVIEW_NO, previewNo);
        DBHelper.instance().getDatabase().insert(Channel.TAB_NAME, null, values);
    }

    /**
     * The lock covers the whole cursor read; the finally closes the cursor even when reading a row
     * throws.
     */
    private List<Channel> query(String sql, String... args) {
        List<Channel> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    list.add(read(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Needs every column of the table in the cursor, which the SELECT * queries here give;
     * package-private so other classes in this package can reuse it.
     */
    static Channel read(Cursor cursor) {
        Channel channel = new Channel(cursor.getInt(cursor.getColumnIndex(Channel.COL_NUM)),
                cursor.getInt(cursor.getColumnIndex(Channel.COL_PLAY_NUM)),
                cursor.getInt(cursor.getColumnIndex(Channel.COL_ID)),
                cursor.getString(cursor.getColumnIndex(Channel.COL_NAME)));
        channel.setdId(cursor.getInt(cursor.getColumnIndex(Channel.COL_DID)));
        channel.setIsFavorite(cursor.getInt(cursor.getColumnIndex(Channel.COL_IS_FAVORITE)));
        channel.setPreviewNo(cursor.getInt(cursor.getColumnIndex(Channel.COL_PREVIEW_NO)));
        channel.setIsPlay(cursor.getInt(cursor.getColumnIndex(Channel.COL_IS_PLAY)));
        channel.setPlaybackStream(cursor.getInt(cursor.getColumnIndex(Channel.COL_PLAYBACK_STREAM)));
        channel.setPreviewStream(cursor.getInt(cursor.getColumnIndex(Channel.COL_PREVIEW_STREAM)));
        channel.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex(Channel.COL_VIDEOPLAYSTREAM_SIZE)));
        // Only 1 counts as a VTO channel; any other value reads as false.
        channel.setVTO(cursor.getInt(cursor.getColumnIndex(Channel.COL_ISVTO)) == 1);
        return channel;
    }
}

/*
 * Keeps favourite groups in the groups table, one row per group with a name, a device kind and a
 * comma list of channel ids. Reads go through query, which drops cloud ids tagged for other
 * accounts and labels each id that is left through channelLabel; writes go through join, which
 * tags cloud ids with an account. addChannelsToGroup reads the stored group, merges the new ids
 * into it, and saveChannels writes it back while keeping other accounts' tagged ids. Every step on
 * the groups and channels tables holds the DBHelper.instance() monitor, and channelsOf expects its
 * caller to already hold it.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The favourite groups (table "groups"). A row keeps its channels as a comma list of ids; a cloud
 * channel (id above 1000000) carries "###" and the account it belongs to, so a group read for one
 * account holds its local channels and that account's cloud channels only. Locks
 * DBHelper.instance() like DeviceManager.
 */
public class GroupManager {
    private static final String TABLE = "groups";
    /**
     * Ids above this value are cloud channels, and the cloud channel's own id is the id minus this
     * value, so 1000003 stands for cloud channel 3; 1000000 itself counts as local.
     */
    private static final int CLOUD_BASE = 1000000;
    private static GroupManager instance;

    /**
     * Creates one shared manager on first use; the method lock keeps two first callers from
     * creating two.
     */
    public static synchronized GroupManager instance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    /**
     * Same as addGroupBackId, with the new id dropped.
     */
    public void addGroup(Group group) {
        addGroupBackId(group);
    }

    /** Adds the group with the channels of its map and returns its new id. */
    public int addGroupBackId(Group group) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("name", group.getGroupName());
            values.put("devtype", group.getDevType());
            values.put("channels", "");
            // The row starts with an empty channel list, whatever the group's map holds. insert
            // returns the new row id, or -1 when the insert fails, and that value also becomes the
            // group's id.
            int id = (int) DBHelper.instance().getDatabase().insert(TABLE, null, values);
            group.setGroupId(id);
            return id;
        }
    }

    public void addGroupWithChannels(Group group, List<Integer> channelIds, Context context, String userName) {
        // The insert must come first so the group has an id that addChannelsToGroup can read back;
        // the channel ids are then merged into that empty row.
        addGroupBackId(group);
        addChannelsToGroup(group, channelIds, context, group.getDevType(), userName);
    }

    /** Adds the channels the group does not hold yet and stores it. */
    public void addChannelsToGroup(Group group, List<Integer> channelIds, Context context, int devType, String userName) {
        // Works on the stored copy read for userName, not on the passed object, whose map stays
        // unchanged; if no row has the id, the call ends without writing anything.
        Group stored = getGroupById(group.getGroupId(), context, userName);
        if (stored == null) {
            return;
        }
        for (Integer id : channelIds) {
            // Ids already present keep their place and label, and new ones are appended in list
            // order. An id whose channel is gone gets a null label but is still stored.
            if (!stored.getChannelMap().containsKey(id)) {
                stored.getChannelMap().put(id, channelLabel(id, context, userName));
            }
        }
        stored.setDevType(devType);
        saveChannels(stored, userName);
    }

    /**
     * Stores the group's name, kind and channels; cloud channels are kept for the account they
     * were stored under.
     */
    public void updateGroup(Group group) {
        synchronized (DBHelper.instance()) {
            // channelsOf does not lock, so it is called inside this block. The account of the
            // first tagged stored token becomes the tag for every cloud id written; if no stored
            // token carries one, cloud ids are written bare and are later read for any account.
            String old = channelsOf(group.getGroupId());
            String account = null;
            if (old != null) {
                for (String token : old.split(",")) {
                    int at = token.indexOf("###");
                    if (at > 0) {
                        account = token.substring(at + 3);
                        break;
                    }
                }
            }
            ContentValues values = new ContentValues();
            values.put("name", group.getGroupName());
            values.put("devtype", group.getDevType());
            // The whole list is replaced by the map's ids, so stored tokens that are not in the
            // map are not carried over.
            values.put("channels", join(group.getChannelMap(), account));
            DBHelper.instance().getDatabase().update(TABLE, values, "id=?", new String[]{String.valueOf(group.getGroupId())});
        }
    }

    public void updateGroupName(Group group) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("name", group.getGroupName());
            DBHelper.instance().getDatabase().update(TABLE, values, "id=?", new String[]{String.valueOf(group.getGroupId())});
        }
    }

    /** Replaces the stored channel list of the group as given ("5,1000001###user"). */
    public void updateGroupChannelById(String channels, int groupId) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("channels", channels);
            DBHelper.instance().getDatabase().update(TABLE, values, "id=?", new String[]{String.valueOf(groupId)});
        }
    }

    public void delGroupById(int groupId) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(groupId)});
        }
    }

    /** Drops the unnamed group, the one no screen lists. */
    public void delDefaultGroup() {
        synchronized (DBHelper.instance()) {
            // Deletes every row whose name is null or empty, so more than one row may go.
            DBHelper.instance().getDatabase().delete(TABLE, "name IS NULL OR name = ''", null);
        }
    }

    /** True when no group has this name yet. */
    public boolean volidateGroupName(String name) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT id FROM groups WHERE name = ?", new String[]{name});
            try {
                return cursor.getCount() == 0;
            } finally {
                cursor.close();
            }
        }
    }

    public List<Group> getAllGroups(Context context, String userName) {
        return query(context, userName, "SELECT * FROM groups ORDER BY id");
    }

    public List<Group> getAllGroupsByType(Context context, int devType, String userName) {
        return query(context, userName, "SELECT * FROM groups WHERE devtype = ? ORDER BY id", String.valueOf(devType));
    }

    public Group getGroupById(int groupId, Context context, String userName) {
        // Returns the first matching row, or null when none matches.
        List<Group> list = query(context, userName, "SELECT * FROM groups WHERE id = ?", String.valueOf(groupId));
        return list.isEmpty() ? null : list.get(0);
    }

    public Group getGroupByName(String name, Context context, String userName) {
        // addGroupBackId does not check names, so a name may appear on several rows; the first row
        // SQLite returns is used.
        List<Group> list = query(context, userName, "SELECT * FROM groups WHERE name = ?", name);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<Group> query(Context context, String userName, String sql, String... args) {
        List<Group> groups = new ArrayList<>();
        List<String> channelLists = new ArrayList<>();
        // Rows are copied and the cursor is closed before any parsing, because channelLabel runs
        // its own queries and DAO calls for each id.
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    Group group = new Group();
                    group.setGroupId(cursor.getInt(cursor.getColumnIndex("id")));
                    group.setGroupName(cursor.getString(cursor.getColumnIndex("name")));
                    group.setDevType(cursor.getInt(cursor.getColumnIndex("devtype")));
                    groups.add(group);
                    channelLists.add(cursor.getString(cursor.getColumnIndex("channels")));
                }
            } finally {
                cursor.close();
            }
        }
        for (int i = 0; i < groups.size(); i++) {
            Map<Integer, String> map = new LinkedHashMap<>();
            String channels = channelLists.get(i);
            if (!TextUtils.isEmpty(channels)) {
                for (String token : channels.split(",")) {
                    int at = token.indexOf("###");
                    // A tagged token is kept only for its own account, and with a null userName
                    // every tagged token is skipped. For example,
                    // "5,1000001###alice,1000002###bob" read for alice gives ids 5 and 1000001.
                    if (at > 0 && !token.substring(at + 3).equals(userName)) {
                        continue;
                    }
                    try {
                        // Bare tokens are trimmed but tagged ones are not. An empty token, or one
                        // like "###x" with the tag at position 0, fails to parse, is printed and
                        // is skipped.
                        int id = Integer.parseInt(at > 0 ? token.substring(0, at) : token.trim());
                        // A repeated id keeps its first position in the LinkedHashMap, and its
                        // label is looked up again.
                        map.put(id, channelLabel(id, context, userName));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            groups.get(i).setChannelMap(map);
        }
        return groups;
    }

    private void saveChannels(Group group, String userName) {
        synchronized (DBHelper.instance()) {
            // The current account's ids are written first, then stored tokens tagged for other
            // accounts are appended. For example, stored "5,1000001###alice,1000002###bob" with
            // userName alice and map {5, 1000001, 7} gives "5,1000001###alice,7,1000002###bob".
            StringBuilder channels = new StringBuilder(join(group.getChannelMap(), userName));
            String old = channelsOf(group.getGroupId());
            if (old != null) {
                for (String token : old.split(",")) {
                    int at = token.indexOf("###");
                    // Bare stored tokens are not copied here, since query already read them into
                    // the map.
                    if (at > 0 && !token.substring(at + 3).equals(userName)) {
                        if (channels.length() > 0) {
                            channels.append(',');
                        }
                        channels.append(token);
                    }
                }
            }
            ContentValues values = new ContentValues();
            values.put("devtype", group.getDevType());
            values.put("channels", channels.toString());
            // The name column is left as it is.
            DBHelper.instance().getDatabase().update(TABLE, values, "id=?", new String[]{String.valueOf(group.getGroupId())});
        }
    }

    /**
     * The caller must hold the DBHelper.instance() lock. Returns null when no row has the id or
     * when its channels column is null.
     */
    private String channelsOf(int groupId) {
        Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT channels FROM groups WHERE id = ?",
                new String[]{String.valueOf(groupId)});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static String join(Map<Integer, String> channelMap, String account) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : channelMap.keySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
            // For example, ids 5 and 1000003 with account "alice" give "5,1000003###alice"; with a
            // null account they give "5,1000003".
            if (id > CLOUD_BASE && account != null) {
                sb.append("###").append(account);
            }
        }
        return sb.toString();
    }

    /**
     * "channel - device - serial - number" of the channel (a local device's serial is its address),
     * or null when it is gone.
     */
    private String channelLabel(int id, Context context, String userName) {
        // A cloud id is resolved through the account's cloud tables: 1000003 looks up cloud
        // channel 3, then its device by serial. A missing device leaves the device-name part
        // empty.
        if (id > CLOUD_BASE) {
            ChannelEntity channel = ChannelDao.getInstance(context, userName).getChannelEntityById(id - CLOUD_BASE);
            if (channel == null) {
                return null;
            }
            DeviceEntity device = DeviceDao.getInstance(context, userName).getDeviceBySN(channel.getDeviceSN());
            return channel.getName() + " - " + (device != null ? device.getDeviceName() : "") + " - "
                    + channel.getDeviceSN() + " - " + channel.getNum();
        }
        String name;
        int num;
        int did;
        // The local channel row is read under the lock, and the lock is released before
        // DeviceManager is asked for the device.
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT name, num, did FROM channels WHERE id = ?",
                    new String[]{String.valueOf(id)});
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                name = cursor.getString(0);
                num = cursor.getInt(1);
                did = cursor.getInt(2);
            } finally {
                cursor.close();
            }
        }
        Device device = DeviceManager.instance().getDeviceByID(did);
        // For a local device the address stands where a cloud channel shows its serial; a missing
        // device leaves both the name and the address empty.
        return name + " - " + (device != null ? device.getDeviceName() : "") + " - "
                + (device != null ? device.getIp() : "") + " - " + num;
    }
}

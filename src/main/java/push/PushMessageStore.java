package push;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.db.PushMsgHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The push messages of local devices (table pushmessages of the local device database). Each row
 * keeps the sender's uid, channel, device id, store type (the holder's belong type: 0 camera,
 * 1 door, 2 and 3 alarm devices), time, the parsed "::" record, the read flag and the whole holder.
 * A message's id is its row id. Locks DBHelper.instance() like the managers of mm.db.
 */
public class PushMessageStore {
    private static final String TABLE = "pushmessages";
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS pushmessages (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "uid TEXT, chn TEXT, did INTEGER DEFAULT 0, type INTEGER DEFAULT 0, datetime TEXT, parsemsg TEXT, "
            + "isread INTEGER DEFAULT 0, holder BLOB)";
    private static PushMessageStore instance;
    private SQLiteDatabase created;

    public static synchronized PushMessageStore getInstance() {
        if (instance == null) {
            instance = new PushMessageStore();
        }
        return instance;
    }

    public static PushMessageStore instance() {
        return getInstance();
    }

    /** The database with the table made, once for each database opened. */
    private SQLiteDatabase db() {
        SQLiteDatabase db = DBHelper.instance().getDatabase();
        if (db != created) {
            db.execSQL(CREATE);
            created = db;
        }
        return db;
    }

    /** Stores the holder as a new message and gives it the new id. */
    public void save(PushMsgHolder holder) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("uid", holder.mStrUID);
            values.put("chn", holder.mStrChnNum);
            values.put("did", holder.mDeviceId);
            values.put("type", holder.mBelongType);
            values.put("datetime", holder.mStrDateTime);
            values.put("parsemsg", holder.mParseMsg);
            values.put("isread", holder.mMsgRead ? 1 : 0);
            long id = db().insert(TABLE, null, values);
            holder.mMessageID = (int) id;
            ContentValues data = new ContentValues();
            data.put("holder", toBytes(holder));
            db().update(TABLE, data, "id=?", new String[]{String.valueOf(id)});
        }
    }

    public void addMessage(PushMsgHolder holder) {
        save(holder);
    }

    /** Stores a message of the device with this uid whose parsed record is msg, received now. */
    public void addMessage(String uid, String msg) {
        PushMsgHolder holder = new PushMsgHolder();
        holder.mStrUID = uid;
        holder.mParseMsg = msg;
        holder.mStrDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        save(holder);
    }

    /** The id of the stored message whose parsed record is msg, or -1. */
    public int findIndex(String msg) {
        if (msg == null) {
            return -1;
        }
        synchronized (DBHelper.instance()) {
            Cursor cursor = db().rawQuery("SELECT id FROM pushmessages WHERE parsemsg = ? ORDER BY id DESC", new String[]{msg});
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : -1;
            } finally {
                cursor.close();
            }
        }
    }

    public int findMessageId(String msg) {
        return findIndex(msg);
    }

    public int getAlarmKey(String msg) {
        return findIndex(msg);
    }

    /** The stored message with this id, or null. */
    public PushMsgHolder getHolder(int id) {
        List<PushMsgHolder> list = query("SELECT * FROM pushmessages WHERE id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The newest message of each device channel of the store type, newest first. */
    public List<PushMsgHolder> getHolders(int type) {
        LinkedHashMap<String, PushMsgHolder> latest = new LinkedHashMap<>();
        for (PushMsgHolder holder : query("SELECT * FROM pushmessages WHERE type = ? ORDER BY datetime DESC, id DESC", String.valueOf(type))) {
            String key = holder.mStrUID + "::" + holder.mStrChnNum;
            if (!latest.containsKey(key)) {
                latest.put(key, holder);
            }
        }
        return new ArrayList<>(latest.values());
    }

    /** Every message of the store type, newest first. */
    public List<PushMsgHolder> getMessages(int type) {
        return query("SELECT * FROM pushmessages WHERE type = ? ORDER BY datetime DESC, id DESC", String.valueOf(type));
    }

    /**
     * At most limit messages of the device channel on day (yyyy-MM-dd), newest first; with a
     * lastTime only those older than it (the next page).
     */
    public List<PushMsgHolder> queryMessages(String uid, String chn, String lastTime, int limit, String day) {
        if (lastTime == null) {
            return query("SELECT * FROM pushmessages WHERE uid = ? AND chn = ? AND substr(datetime, 1, 10) = ? "
                    + "ORDER BY datetime DESC, id DESC LIMIT ?", uid, chn, day, String.valueOf(limit));
        }
        return query("SELECT * FROM pushmessages WHERE uid = ? AND chn = ? AND substr(datetime, 1, 10) = ? AND datetime < ? "
                + "ORDER BY datetime DESC, id DESC LIMIT ?", uid, chn, day, lastTime, String.valueOf(limit));
    }

    public int getChannelEventsCount(String uid, String chn) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = chn == null
                    ? db().rawQuery("SELECT COUNT(*) FROM pushmessages WHERE uid = ? AND chn IS NULL", new String[]{uid})
                    : db().rawQuery("SELECT COUNT(*) FROM pushmessages WHERE uid = ? AND chn = ?", new String[]{uid, chn});
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }

    /** True while any message is stored. */
    public boolean hasMessages() {
        synchronized (DBHelper.instance()) {
            Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM pushmessages", null);
            try {
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
        }
    }

    /** The message center shows its local push tab while any message is stored. */
    public boolean isTabShown() {
        return hasMessages();
    }

    public void markRead(int id) {
        setRead("id=?", String.valueOf(id));
    }

    public void setMessageRead(int id) {
        markRead(id);
    }

    /** Marks every message of the device channel read. */
    public void markRead(String uid, String chn) {
        setRead("uid=? and chn IS ?", uid, chn);
    }

    public void deleteMessage(int id) {
        delete("id=?", String.valueOf(id));
    }

    public void removeMessage(int id) {
        deleteMessage(id);
    }

    /** Deletes every message of the device channel. */
    public void deleteMessages(String uid, String chn) {
        delete("uid=? and chn IS ?", uid, chn);
    }

    public void deleteByType(int type) {
        delete("type=?", String.valueOf(type));
    }

    public void clearAll() {
        delete(null);
    }

    public void clearMessages(String uid) {
        delete("uid=?", uid);
    }

    public void deleteByUid(String uid) {
        clearMessages(uid);
    }

    public void removeByUid(String uid) {
        clearMessages(uid);
    }

    public void deleteByDeviceId(int did) {
        delete("did=?", String.valueOf(did));
    }

    public void removeByDeviceId(int did) {
        deleteByDeviceId(did);
    }

    private void setRead(String where, String... args) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("isread", 1);
            db().update(TABLE, values, where, args);
        }
    }

    private void delete(String where, String... args) {
        synchronized (DBHelper.instance()) {
            db().delete(TABLE, where, args);
        }
    }

    private List<PushMsgHolder> query(String sql, String... args) {
        List<PushMsgHolder> list = new ArrayList<>();
        // a value compared with null matches no row: a device stored without a uid has no messages
        if (Arrays.asList(args).contains(null)) {
            return list;
        }
        synchronized (DBHelper.instance()) {
            Cursor cursor = db().rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    PushMsgHolder holder = fromBytes(cursor.getBlob(cursor.getColumnIndex("holder")));
                    holder.mMessageID = cursor.getInt(cursor.getColumnIndex("id"));
                    holder.mStrChnNum = cursor.getString(cursor.getColumnIndex("chn"));
                    holder.mMsgRead = cursor.getInt(cursor.getColumnIndex("isread")) == 1;
                    list.add(holder);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    private static byte[] toBytes(PushMsgHolder holder) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(holder);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PushMsgHolder fromBytes(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return (PushMsgHolder) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

package alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.DBHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import provider.AppContext;

/**
 * The parts of alarm boxes and gateways. Parts of a local alarm box are kept in table alarmparts
 * of the local device database, keyed by the box (its ip, which AlarmPart keeps as alarmboxsn)
 * and the part's SN name; the camera and USB parts a local gateway reports are kept in table
 * gatewayinfos by the gateway's ip. Parts of an account's cloud hubs are the cloud database's
 * AlarmPartEntity rows of the signed-in user. Locks DBHelper.instance() like the managers of mm.db.
 */
public class AlarmPartManager {
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS alarmparts (id INTEGER PRIMARY KEY AUTOINCREMENT, alarmboxsn TEXT, snname TEXT, "
                    + "channelid INTEGER DEFAULT 0, part BLOB)",
            "CREATE TABLE IF NOT EXISTS gatewayinfos (id INTEGER PRIMARY KEY AUTOINCREMENT, deviceip TEXT, type INTEGER DEFAULT 0, info BLOB)",
    };
    private static AlarmPartManager instance;
    private SQLiteDatabase created;

    public static synchronized AlarmPartManager getInstance() {
        if (instance == null) {
            instance = new AlarmPartManager();
        }
        return instance;
    }

    public static AlarmPartManager instance() {
        return getInstance();
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = DBHelper.instance().getDatabase();
        if (db != created) {
            for (String sql : SCHEMA) {
                db.execSQL(sql);
            }
            created = db;
        }
        return db;
    }

    /** Stores each part, replacing the stored part of the same box and SN name. */
    public void saveAlarmParts(List<AlarmPart> parts) {
        synchronized (DBHelper.instance()) {
            for (AlarmPart part : parts) {
                db().delete("alarmparts", "alarmboxsn=? and snname=?", new String[]{part.getAlarmboxsn(), part.getSnName()});
                ContentValues values = new ContentValues();
                values.put("alarmboxsn", part.getAlarmboxsn());
                values.put("snname", part.getSnName());
                values.put("channelid", part.getChannelID());
                values.put("part", toBytes(part));
                db().insert("alarmparts", null, values);
            }
        }
    }

    /** The parts of the box at this ip, in the order they were stored. */
    public List<AlarmPart> getAlarmParts(String ip) {
        return queryParts("SELECT part FROM alarmparts WHERE alarmboxsn = ? ORDER BY id", ip);
    }

    /** The parts of the box at this ip by SN name. */
    public Map<String, AlarmPart> getAlarmPartMap(String ip) {
        Map<String, AlarmPart> map = new HashMap<>();
        for (AlarmPart part : getAlarmParts(ip)) {
            map.put(part.getSnName(), part);
        }
        return map;
    }

    /** The part on this alarm input channel of the box at this ip, or null. */
    public AlarmPart getAlarmPart(String ip, int channel) {
        List<AlarmPart> parts = queryParts("SELECT part FROM alarmparts WHERE alarmboxsn = ? AND channelid = ? ORDER BY id",
                ip, String.valueOf(channel));
        return parts.isEmpty() ? null : parts.get(0);
    }

    public void deleteAlarmPart(String snName, String alarmboxsn) {
        delete("alarmparts", "alarmboxsn=? and snname=?", alarmboxsn, snName);
    }

    public void deleteAlarmParts(String ip) {
        delete("alarmparts", "alarmboxsn=?", ip);
    }

    public void removePartsByIp(String ip) {
        deleteAlarmParts(ip);
    }

    public void insertGatewayInfo(GatewayInfo info) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("deviceip", info.getDeviceIp());
            values.put("type", info.getPartType());
            values.put("info", toBytes(info));
            db().insert("gatewayinfos", null, values);
        }
    }

    public void saveGateway(GatewayInfo info) {
        insertGatewayInfo(info);
    }

    /** The gateway parts of this type (AlarmPart.CAMERACAP or USBCAP) stored for the ip. */
    public List<GatewayInfo> getGatewayInfos(String ip, int type) {
        List<GatewayInfo> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            Cursor cursor = db().rawQuery("SELECT info FROM gatewayinfos WHERE deviceip = ? AND type = ? ORDER BY id",
                    new String[]{ip, String.valueOf(type)});
            try {
                while (cursor.moveToNext()) {
                    list.add((GatewayInfo) fromBytes(cursor.getBlob(0)));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public void deleteCameraGateways(String ip) {
        delete("gatewayinfos", "deviceip=? and type=?", ip, String.valueOf(AlarmPart.CAMERACAP));
    }

    public void deleteUsbGateways(String ip) {
        delete("gatewayinfos", "deviceip=? and type=?", ip, String.valueOf(AlarmPart.USBCAP));
    }

    public void clearGateways(String ip) {
        delete("gatewayinfos", "deviceip=?", ip);
    }

    /** The signed-in user's stored parts of the cloud hub or gateway with this serial number. */
    public List<AlarmPartEntity> getAlarmParts(Context context, String deviceSn) {
        return cloudParts(context).getArcDeviceGateWayPartsByDeviceSn(deviceSn);
    }

    public List<AlarmPartEntity> getPartEntities(Context context, String deviceSn) {
        return getAlarmParts(context, deviceSn);
    }

    public List<AlarmPartEntity> getArcGatewayParts(Context context, String deviceSn) {
        return getAlarmParts(context, deviceSn);
    }

    public void deletePartEntities(Context context, String deviceSn) {
        cloudParts(context).delAllArcDeviceGateWayPartsByDeviceSn(deviceSn);
    }

    /** Stores each part, updating the stored part of the same serial number. */
    public void insertPartEntities(Context context, List<AlarmPartEntity> parts) {
        AlarmPartDao dao = cloudParts(context);
        for (AlarmPartEntity part : parts) {
            dao.insertArcDeviceGateWayPart(part);
        }
    }

    /** Renames the stored cloud part with this serial number; unknown parts are left alone. */
    public void saveDeviceName(Context context, String sn, String name) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(sn);
        if (part != null) {
            part.setName(name);
            dao.insertArcDeviceGateWayPart(part);
        }
    }

    /** Drops the stored cloud part with this serial number. */
    public void deleteAlarmPart(Context context, String sn) {
        cloudParts(context).deleteAlarmPartBySn(sn);
    }

    public void removeDeviceData(Context context, String sn) {
        deleteAlarmPart(context, sn);
    }

    /** Keeps whether the stored cloud part with this serial number alarms around the clock. */
    public void saveDeviceEnabled(Context context, String sn, boolean fullDayAlarm) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(sn);
        if (part != null) {
            part.setFullDayAlarm(fullDayAlarm);
            dao.insertArcDeviceGateWayPart(part);
        }
    }

    /** Keeps whether the stored cloud part with this serial number records on its linked channel. */
    public void saveDeviceRecord(Context context, String sn, boolean record) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(sn);
        if (part != null) {
            part.setChannelIdOpen(record);
            dao.insertArcDeviceGateWayPart(part);
        }
    }

    /** Links the stored cloud part with this serial number to a camera channel (-1: none). */
    public void setLinkedChannelId(Context context, String sn, int channelId) {
        AlarmPartDao dao = cloudParts(context);
        AlarmPartEntity part = dao.getAlarmPartBySn(sn);
        if (part != null) {
            part.setChannelId(channelId);
            dao.insertArcDeviceGateWayPart(part);
        }
    }

    /** The camera channel linked to the stored cloud part with this serial number, or -1. */
    public int getLinkedChannelId(Context context, String sn) {
        AlarmPartEntity part = cloudParts(context).getAlarmPartBySn(sn);
        return part == null ? -1 : part.getChannelId();
    }

    private AlarmPartDao cloudParts(Context context) {
        return AlarmPartDao.getInstance(context, AppContext.getLoginInfo().getUsername(3));
    }

    private List<AlarmPart> queryParts(String sql, String... args) {
        List<AlarmPart> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            Cursor cursor = db().rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    list.add((AlarmPart) fromBytes(cursor.getBlob(0)));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    private void delete(String table, String where, String... args) {
        synchronized (DBHelper.instance()) {
            db().delete(table, where, args);
        }
    }

    private static byte[] toBytes(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object fromBytes(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Keeps the app's local device list in the devices table of the DBHelper database, along with
 * pinned entries in topdevice and per-device login settings in device_login_mode. The ip, port,
 * user name and password columns of devices are written through Aes256Utiles.encrypt, and the
 * full-device readers decrypt them again. Rows are rebuilt by their stored type: type 1 becomes a
 * DoorDevice merged with its DoorDetailManager record, types 2 and 3 usually a TelriLorDevice, and
 * others a plain Device. One lazily created instance serves all callers, and its database work
 * holds the DBHelper instance's monitor, so these steps run one at a time. That monitor is
 * reentrant, so a method holding it may call another method here.
 */
package com.mm.android.mobilecommon.cloud.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.bean.DoorDetail;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDetailManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.Aes256Utiles;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceManager {
    /**
     * Read once, when the single instance is built; getDeviceByID and getDeviceDecodeAes256Token
     * pass it to DeviceDao.getInstance.
     */
    Context mContext = GlobalCommonProviderData.getInstance().getContext();
    private static DeviceManager deviceManager;

    /**
     * Builds the instance on first call. The method is synchronized, so two threads calling at
     * once still share one object.
     */
    public static synchronized DeviceManager instance() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        return deviceManager;
    }

    /**
     * Inserts one devices row and, for type 1, the matching door detail. Returns false when an
     * exception escapes the insert step; otherwise returns true.
     */
    public boolean addDevice(Device device) {
        synchronized (DBHelper.instance()) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("type", Integer.valueOf(device.getType()));
                // A failure while encrypting ip, port or user name is only printed. The insert
                // still runs without those three columns, so the new row leaves them unset.
                try {
                    String ip = device.getIp();
                    String port = device.getPort();
                    String name = device.getUserName();
                    String afIp = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", ip);
                    String afPort = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", port);
                    String afName = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", name);
                    contentValues.put("ip", afIp);
                    contentValues.put("port", afPort);
                    contentValues.put("username", afName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This encryption sits outside the inner try, so a failure here reaches the outer
                // catch: no row is written and the method returns false.
                contentValues.put("password", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", device.getPassWord()));
                contentValues.put("devicename", device.getDeviceName());
                // videoPlayStreamSize and hasVTO are not written on insert; updateDevice,
                // updateDeviceAfterLogin and updateDeviceAboutVTO set them later.
                contentValues.put("channelcount", Integer.valueOf(device.getChannelCount()));
                contentValues.put("uid", device.getUid());
                contentValues.put("devicetype", Integer.valueOf(device.getDeviceType()));
                // Booleans are stored as 1 or 0. The readers decode them with either "!= 0" or "==
                // 1", and both read these two values the same way.
                contentValues.put("isSupportPreview", Integer.valueOf(device.isSupportPreview() ? 1 : 0));
                contentValues.put("previewType", Integer.valueOf(device.getPreviewType()));
                contentValues.put("playbackType", Integer.valueOf(device.getPlaybackType()));
                contentValues.put("isAlarm", Integer.valueOf(device.isAlarm() ? 1 : 0));
                contentValues.put("isCloudLocal", Integer.valueOf(device.getFromCloudLocal()));
                contentValues.put("isFuckingKL", Integer.valueOf(device.getIsKL()));
                DBHelper.instance().getDatabase().insert("devices", "", contentValues);
            } catch (SQLException e2) {
                e2.printStackTrace();
                return false;
            } catch (Exception e3) {
                e3.printStackTrace();
                return false;
            }

            // The door detail is written after the device row, because the detail needs the device
            // id taken just below. A failed detail write does not undo the device row.
            if (device.getType() == 1) {
                int did = DBHelper.instance().getSequence("devices");
                // A caller that stores type 1 must pass a DoorDevice. Any other class makes this
                // cast throw ClassCastException, which is outside the try blocks and escapes to
                // the caller.
                DoorDevice door = (DoorDevice) device;
                DoorDetail doorDetail = new DoorDetail(did, door.getSubscribe(), door.getSoundOnly(), door.getmRoomNo(), door.getmShowRoomNo());
                DoorDetailManager.instance().addDetail(doorDetail);
            }
            return true;
        }
    }

    /**
     * Replaces the pinned device of one account. Every local entry (NULL username) and every entry
     * of this account is removed first, and then this single device is inserted for the account.
     * Entries of other accounts stay.
     */
    public void clearAccountInsertToTopDevice(Device mDevice, String account) {
        LogUtil.d("jdoe", "insertToTopDevice device:" + mDevice + "--account:" + account);
        synchronized (DBHelper.instance()) {
            // Local entries are recognised by their NULL username, so this clears all of them
            // along with the account's own rows.
            DBHelper.instance().getDatabase().execSQL("DELETE FROM topdevice WHERE username is NULL");
            DBHelper.instance().getDatabase().delete("topdevice", "username=?", new String[]{account});
            ContentValues contentValues = new ContentValues();
            // topdevice keeps ip and port as given, without the encryption used in devices. The
            // cancel methods below match on that plain ip.
            contentValues.put("ip", mDevice.getIp());
            contentValues.put("port", mDevice.getPort());
            contentValues.put("type", Integer.valueOf(mDevice.getType()));
            contentValues.put("sort", Integer.valueOf(mDevice.getSort()));
            contentValues.put("username", account);
            DBHelper.instance().getDatabase().insert("topdevice", "", contentValues);
        }
    }

    /**
     * Adds a pinned entry without removing anything, so calling it twice for the same device
     * stores two rows.
     */
    public void insertToTopDevice(Device mDevice, boolean isCloud, String account) {
        LogUtil.d("jdoe", "insertToTopDevice device:" + mDevice + "--isCloud:" + isCloud + "--account:" + account);
        synchronized (DBHelper.instance()) {
            if (isCloud) {
                ContentValues values = new ContentValues();
                values.put("ip", mDevice.getIp());
                values.put("port", mDevice.getPort());
                values.put("type", Integer.valueOf(mDevice.getType()));
                values.put("sort", Integer.valueOf(mDevice.getSort()));
                values.put("username", account);
                DBHelper.instance().getDatabase().insert("topdevice", "", values);
            } else {
                // The local branch leaves username unset. The row is then NULL there, which
                // clearAllLocalTopDevice and the NULL delete in clearAccountInsertToTopDevice
                // match on.
                ContentValues values = new ContentValues();
                values.put("ip", mDevice.getIp());
                values.put("port", mDevice.getPort());
                values.put("type", Integer.valueOf(mDevice.getType()));
                values.put("sort", Integer.valueOf(mDevice.getSort()));
                DBHelper.instance().getDatabase().insert("topdevice", "", values);
            }
        }
    }

    /**
     * Removes every pinned row with this plain ip, whichever account or local entry it belongs to.
     */
    public void cancelDeviceByIp(String ip) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete("topdevice", "ip =?", new String[]{ip});
        }
    }

    /**
     * Narrower form of cancelDeviceByIp: only the row pinned for this ip under one account is
     * removed. Local rows have a NULL username and never match "username=?".
     */
    public void cancelDeviceByIpAndUserName(String ip, String userName) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete("topdevice", "ip =? and username=?", new String[]{ip, userName});
        }
    }

    /**
     * Deletes the device row, then its channels and door detail, all inside one hold of the
     * DBHelper monitor. Returns true in every case, even when no row had this id.
     */
    public boolean delDeviceById(int did) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete("devices", "id=?", new String[]{String.valueOf(did)});
            ChannelManager.instance().deleteChannelsByDid(did);
            DoorDetailManager.instance().delDetailByDeviceId(did);
        }
        return true;
    }

    /**
     * Builds a fully decrypted Device for every row of one type. If the query or a column read
     * throws, the exception leaves the method and no list is returned.
     */
    public List<Device> getAllDevice(int type) {
        Cursor cursor;
        List<Device> data = new ArrayList();
        synchronized (DBHelper.instance()) {
            // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
            cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices where type =?", new String[]{String.valueOf(type)});
            while (cursor.moveToNext()) {
                Device device;
                // The type decides the object built. Type 1 gets a DoorDevice filled from its door
                // detail, left at defaults when there is none. Types 2 and 3 get an
                // TelriLorDevice, and every other type a plain Device.
                if (type == 1) {
                    device = new DoorDevice();
                    DoorDetail detail = DoorDetailManager.instance().getDetailByDeviceId(cursor.getInt(cursor.getColumnIndex("id")));
                    if (detail != null) {
                        ((DoorDevice) device).setSoundOnly(detail.getSoundonly());
                        ((DoorDevice) device).setSubscribe(detail.getSubscribe());
                        ((DoorDevice) device).setmRoomNo(detail.getRoomno());
                        ((DoorDevice) device).setmShowRoomNo(detail.getShowroomno());
                    }
                } else if (type == 2 || type == 3) {
                    device = new TelriLorDevice();
                } else {
                    device = new Device();
                }
                device.setType(type);
                device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                // All three decrypts run before any setter is called. If any one throws, all three
                // fields take the fallback values, even those that did decrypt. Example: when ip
                // and port decrypt but the user name fails, ip becomes "" and port "37777".
                try {
                    String afip = cursor.getString(cursor.getColumnIndex("ip"));
                    String afport = cursor.getString(cursor.getColumnIndex("port"));
                    String afuserName = cursor.getString(cursor.getColumnIndex("username"));
                    String ip = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afip);
                    String port = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afport);
                    String userName = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afuserName);
                    device.setIp(ip);
                    device.setPort(port);
                    device.setUserName(userName);
                } catch (Exception e) {
                    e.printStackTrace();
                    device.setIp("");
                    device.setPort("37777");
                    device.setUserName("admin");
                }
                // Password decryption has its own try, so a failure here leaves the password ""
                // without touching the ip, port and user name already set.
                String afpsd = cursor.getString(cursor.getColumnIndex("password"));
                String psd = "";
                try {
                    psd = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afpsd);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                device.setPassWord(psd);
                device.setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")));
                device.setChannelCount(cursor.getInt(cursor.getColumnIndex("channelcount")));
                device.setPreviewType(cursor.getInt(cursor.getColumnIndex("previewType")));
                device.setPlaybackType(cursor.getInt(cursor.getColumnIndex("playbackType")));
                device.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex("videoPlayStreamSize")));
                device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                device.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
                // In this method any nonzero value reads as true. getDeviceByID and the other
                // single-row readers test "== 1" instead, so a stored 2 would read true here and
                // false there.
                boolean supportPreview = cursor.getInt(cursor.getColumnIndex("isSupportPreview")) != 0;
                device.setSupportPreview(supportPreview);
                device.setAlarm(cursor.getInt(cursor.getColumnIndex("isAlarm")) != 0);
                device.setFromCloudLocal(cursor.getInt(cursor.getColumnIndex("isCloudLocal")));
                device.setIsKL(cursor.getInt(cursor.getColumnIndex("isFuckingKL")));
                data.add(device);
            }
            // The cursor is closed only after the loop ends normally, and the lock is held until
            // then.
            cursor.close();
        }
        return data;
    }

    // Reads the stored values as they are, without decrypting them.
    public List<Device> getAllDeviceEx(int type) {
        synchronized (DBHelper.instance()) {
            List<Device> list = new ArrayList();
            Cursor cursor = null;

            try {
                // The type is passed as a bound argument, so a type of 3 is sent as the string
                // "3".
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices where type =?", new String[]{String.valueOf(type)});

                while (cursor.moveToNext()) {
                    Device device;
                    if (type == 1) {
                        device = new DoorDevice();
                        DoorDetail detail = DoorDetailManager.instance().getDetailByDeviceId(cursor.getInt(cursor.getColumnIndex("id")));
                        if (detail != null) {
                            ((DoorDevice) device).setSoundOnly(detail.getSoundonly());
                            ((DoorDevice) device).setSubscribe(detail.getSubscribe());
                            ((DoorDevice) device).setmRoomNo(detail.getRoomno());
                            ((DoorDevice) device).setmShowRoomNo(detail.getShowroomno());
                        }
                    } else if (type == 2 || type == 3) {
                        device = new TelriLorDevice();
                    } else {
                        device = new Device();
                    }
                    // Unlike getAllDevice, this reader does not copy isAlarm, isCloudLocal or
                    // isFuckingKL, so those fields keep whatever a new Device holds.
                    device.setType(type);
                    device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    device.setIp(cursor.getString(cursor.getColumnIndex("ip")));
                    device.setPort(cursor.getString(cursor.getColumnIndex("port")));
                    device.setUserName(cursor.getString(cursor.getColumnIndex("username")));
                    device.setPassWord(cursor.getString(cursor.getColumnIndex("password")));
                    device.setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")));
                    device.setChannelCount(cursor.getInt(cursor.getColumnIndex("channelcount")));
                    device.setPreviewType(cursor.getInt(cursor.getColumnIndex("previewType")));
                    device.setPlaybackType(cursor.getInt(cursor.getColumnIndex("playbackType")));
                    device.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex("videoPlayStreamSize")));
                    device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    device.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
                    device.setSupportPreview(cursor.getInt(cursor.getColumnIndex("isSupportPreview")) != 0);
                    list.add(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return list;
        }
    }

    /**
     * Same row-to-Device conversion as getAllDevice, but limited to one type and to names that
     * contain the given text.
     */
    public List<Device> getDeviceByLike(String devicename, int type) {
        Cursor cursor;
        List<Device> data = new ArrayList();
        synchronized (DBHelper.instance()) {
            // The text is wrapped in % on both sides, so "cam" matches "Front Cam 2". SQLite LIKE
            // ignores ASCII case by default. A % or _ inside devicename acts as a wildcard, not as
            // a literal character.
            cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices where devicename LIKE ? and type =?", new String[]{"%" + devicename + "%", String.valueOf(type)});
            while (cursor.moveToNext()) {
                Device device;
                if (type == 1) {
                    device = new DoorDevice();
                    DoorDetail detail = DoorDetailManager.instance().getDetailByDeviceId(cursor.getInt(cursor.getColumnIndex("id")));
                    if (detail != null) {
                        ((DoorDevice) device).setSoundOnly(detail.getSoundonly());
                        ((DoorDevice) device).setSubscribe(detail.getSubscribe());
                        ((DoorDevice) device).setmRoomNo(detail.getRoomno());
                        ((DoorDevice) device).setmShowRoomNo(detail.getShowroomno());
                    }
                } else if (type == 2 || type == 3) {
                    device = new TelriLorDevice();
                } else {
                    device = new Device();
                }
                device.setType(type);
                device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                try {
                    String afip = cursor.getString(cursor.getColumnIndex("ip"));
                    String afport = cursor.getString(cursor.getColumnIndex("port"));
                    String afuserName = cursor.getString(cursor.getColumnIndex("username"));
                    String ip = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afip);
                    String port = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afport);
                    String userName = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afuserName);
                    device.setIp(ip);
                    device.setPort(port);
                    device.setUserName(userName);
                } catch (Exception e) {
                    e.printStackTrace();
                    device.setIp("");
                    device.setPort("37777");
                    device.setUserName("admin");
                }
                String afpsd = cursor.getString(cursor.getColumnIndex("password"));
                String psd = "";
                try {
                    psd = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afpsd);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                device.setPassWord(psd);
                device.setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")));
                device.setChannelCount(cursor.getInt(cursor.getColumnIndex("channelcount")));
                device.setPreviewType(cursor.getInt(cursor.getColumnIndex("previewType")));
                device.setPlaybackType(cursor.getInt(cursor.getColumnIndex("playbackType")));
                device.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex("videoPlayStreamSize")));
                device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                device.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
                boolean supportPreview = cursor.getInt(cursor.getColumnIndex("isSupportPreview")) != 0;
                device.setSupportPreview(supportPreview);
                device.setAlarm(cursor.getInt(cursor.getColumnIndex("isAlarm")) != 0);
                device.setFromCloudLocal(cursor.getInt(cursor.getColumnIndex("isCloudLocal")));
                device.setIsKL(cursor.getInt(cursor.getColumnIndex("isFuckingKL")));
                data.add(device);
            }
            cursor.close();
        }
        return data;
    }

    /**
     * Reads every pinned row, for all accounts and local entries alike, into plain Device objects
     * that carry only ip, port, type, user name and sort.
     */
    public List<Device> getAllTopDevice() {
        List<Device> data = new ArrayList();
        synchronized (DBHelper.instance()) {
            Cursor cursor = null;

            try {
                // The sort value is read into each Device, but the query has no ORDER BY, so the
                // list is not ordered by it.
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM topdevice ", new String[0]);
                while (cursor.moveToNext()) {
                    String ip = cursor.getString(cursor.getColumnIndex("ip"));
                    String port = cursor.getString(cursor.getColumnIndex("port"));
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    // For local entries this column is NULL, so the Device gets a null user name.
                    String userName = cursor.getString(cursor.getColumnIndex("username"));
                    int sort = cursor.getInt(cursor.getColumnIndex("sort"));
                    Device device = new Device();
                    device.setIp(ip);
                    device.setPort(port);
                    device.setType(type);
                    device.setUserName(userName);
                    device.setSort(sort);
                    data.add(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
        }
        return data;
    }

    /**
     * Empties topdevice for every account. clearAllLocalTopDevice below removes only the
     * NULL-username rows.
     */
    public void clearAllTopDevice() {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().execSQL("delete FROM topdevice");
        }
    }

    public void clearAllLocalTopDevice() {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().execSQL("DELETE FROM topdevice WHERE username is NULL");
        }
    }

    /**
     * Returns one device, or null when none is found. Ids of 1000000 and above are cloud ids: the
     * offset is removed and the lookup goes to the current user's DeviceDao. Lower ids are read
     * from the local devices table.
     */
    public Device getDeviceByID(int did) {
        DeviceDao deviceDao;
        Cursor cursor;
        Device device = null;
        // Example: did 1000042 becomes cloud id 42. This branch does not take the DBHelper
        // monitor, because it reads through DeviceDao.
        if (did >= 1000000) {
            String userName = GlobalCommonProviderData.getInstance().getUsername();
            deviceDao = DeviceDao.getInstance(mContext, userName);
            did -= 1000000;

            DeviceEntity entity = deviceDao.getDeviceById(did);
            if (entity != null) {
                device = entity.toDevice();
                // The cloud entity's password is overwritten with getRealPwd, so callers get the
                // value that entity method reports rather than what toDevice set.
                device.setPassWord(entity.getRealPwd());
            }
        } else {
            synchronized (DBHelper.instance()) {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices where id = ?", new String[]{String.valueOf(did)});
                // If the query returned several rows, each would overwrite device and the last one
                // would win. No row leaves device null.
                while (cursor.moveToNext()) {
                    int type = cursor.getInt(cursor.getColumnIndex("type"));
                    if (type == 1) {
                        device = new DoorDevice();
                        DoorDetail detail = DoorDetailManager.instance().getDetailByDeviceId(cursor.getInt(cursor.getColumnIndex("id")));
                        if (detail != null) {
                            ((DoorDevice) device).setSoundOnly(detail.getSoundonly());
                            ((DoorDevice) device).setSubscribe(detail.getSubscribe());
                            ((DoorDevice) device).setmRoomNo(detail.getRoomno());
                            ((DoorDevice) device).setmShowRoomNo(detail.getShowroomno());
                        }
                    } else if (type == 2 || type == 3) {
                        device = new TelriLorDevice();
                    } else {
                        device = new Device();
                    }
                    device.setType(type);
                    device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    try {
                        String afip = cursor.getString(cursor.getColumnIndex("ip"));
                        String afport = cursor.getString(cursor.getColumnIndex("port"));
                        String afusername = cursor.getString(cursor.getColumnIndex("username"));
                        String ip = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afip);
                        String port = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afport);
                        String username = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afusername);
                        device.setIp(ip);
                        device.setPort(port);
                        // Logs only when both the decrypted and the stored port are non-empty.
                        if (!TextUtils.isEmpty(port) && !TextUtils.isEmpty(afport)) {
                            LogHelper.i("asmith", "realPort:" + port + "  encryptPort:" + afport, null);
                        }
                        device.setUserName(username);
                    } catch (Exception e) {
                        e.printStackTrace();
                        device.setIp("");
                        device.setPort("37777");
                        device.setUserName("admin");
                    }
                    String afpsd = cursor.getString(cursor.getColumnIndex("password"));
                    String psd = "";
                    try {
                        psd = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afpsd);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    device.setPassWord(psd);
                    device.setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")));
                    device.setChannelCount(cursor.getInt(cursor.getColumnIndex("channelcount")));
                    device.setPreviewType(cursor.getInt(cursor.getColumnIndex("previewType")));
                    device.setPlaybackType(cursor.getInt(cursor.getColumnIndex("playbackType")));
                    device.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex("videoPlayStreamSize")));
                    device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    device.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
                    // Unlike getAllDevice, a flag is true only for exactly 1. This method also
                    // reads hasVTO, which the list readers skip.
                    boolean supportPreview = cursor.getInt(cursor.getColumnIndex("isSupportPreview")) == 1;
                    device.setSupportPreview(supportPreview);
                    device.setHasVTO(cursor.getInt(cursor.getColumnIndex("hasVTO")) == 1);
                    device.setAlarm(cursor.getInt(cursor.getColumnIndex("isAlarm")) == 1);
                    device.setFromCloudLocal(cursor.getInt(cursor.getColumnIndex("isCloudLocal")));
                    device.setIsKL(cursor.getInt(cursor.getColumnIndex("isFuckingKL")));
                }
                cursor.close();
            }
        }
        return device;
    }

    /**
     * Finds the device that owns a channel. Returns null when the channel id is unknown or its did
     * has no devices row.
     */
    public Device getDeviceByChannelID(int cid) {
        synchronized (DBHelper.instance()) {
            // The subquery turns the channel id into its did. If the channel is missing, "id =
            // NULL" matches no row.
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices WHERE id = (SELECT did FROM channels WHERE id = ?)",
                    new String[]{String.valueOf(cid)});
            Device device = null;
            // Only the first row is used, unlike the while loops of the other single-device
            // readers.
            if (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                if (type == 1) {
                    device = new DoorDevice();
                    DoorDetail detail = DoorDetailManager.instance().getDetailByDeviceId(cursor.getInt(cursor.getColumnIndex("id")));
                    if (detail != null) {
                        ((DoorDevice) device).setSoundOnly(detail.getSoundonly());
                        ((DoorDevice) device).setSubscribe(detail.getSubscribe());
                        ((DoorDevice) device).setmRoomNo(detail.getRoomno());
                        ((DoorDevice) device).setmShowRoomNo(detail.getShowroomno());
                    }
                } else if (type == 2 || type == 3) {
                    device = new TelriLorDevice();
                } else {
                    device = new Device();
                }
                device.setType(type);
                device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                try {
                    String afip = cursor.getString(cursor.getColumnIndex("ip"));
                    String afport = cursor.getString(cursor.getColumnIndex("port"));
                    String afuserName = cursor.getString(cursor.getColumnIndex("username"));
                    String ip = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afip);
                    String port = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afport);
                    String userName = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afuserName);
                    device.setIp(ip);
                    device.setPort(port);
                    device.setUserName(userName);
                } catch (Exception e) {
                    e.printStackTrace();
                    device.setIp("");
                    device.setPort("37777");
                    device.setUserName("admin");
                }
                String afpsd = cursor.getString(cursor.getColumnIndex("password"));
                String psd = "";
                try {
                    psd = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afpsd);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                device.setPassWord(psd);
                device.setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")));
                device.setChannelCount(cursor.getInt(cursor.getColumnIndex("channelcount")));
                device.setPreviewType(cursor.getInt(cursor.getColumnIndex("previewType")));
                device.setPlaybackType(cursor.getInt(cursor.getColumnIndex("playbackType")));
                device.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex("videoPlayStreamSize")));
                device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                device.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
                device.setSupportPreview(cursor.getInt(cursor.getColumnIndex("isSupportPreview")) == 1);
                device.setHasVTO(cursor.getInt(cursor.getColumnIndex("hasVTO")) == 1);
                device.setAlarm(cursor.getInt(cursor.getColumnIndex("isAlarm")) == 1);
                device.setFromCloudLocal(cursor.getInt(cursor.getColumnIndex("isCloudLocal")));
                device.setIsKL(cursor.getInt(cursor.getColumnIndex("isFuckingKL")));
            }
            cursor.close();
            return device;
        }
    }

    /**
     * Finds a device by its uid column, decrypting fields as getDeviceByID does. When several rows
     * share the uid the last one wins, and none gives null.
     */
    public Device getDeviceByUID(String uid) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices where uid = ?", new String[]{String.valueOf(uid)});
            Device device = null;
            while (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                // Only type 1 gets its own subclass here. Types 2 and 3 come back as plain Device,
                // not TelriLorDevice.
                if (type == 1) {
                    device = new DoorDevice();
                    DoorDetail detail = DoorDetailManager.instance().getDetailByDeviceId(cursor.getInt(cursor.getColumnIndex("id")));
                    if (detail != null) {
                        ((DoorDevice) device).setSoundOnly(detail.getSoundonly());
                        ((DoorDevice) device).setSubscribe(detail.getSubscribe());
                        ((DoorDevice) device).setmRoomNo(detail.getRoomno());
                        ((DoorDevice) device).setmShowRoomNo(detail.getShowroomno());
                    }
                } else {
                    device = new Device();
                }
                device.setType(type);
                device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                try {
                    String afip = cursor.getString(cursor.getColumnIndex("ip"));
                    String afport = cursor.getString(cursor.getColumnIndex("port"));
                    String afuserName = cursor.getString(cursor.getColumnIndex("username"));
                    String ip = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afip);
                    String port = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afport);
                    String userName = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afuserName);
                    device.setIp(ip);
                    device.setPort(port);
                    device.setUserName(userName);
                } catch (Exception e) {
                    e.printStackTrace();
                    device.setIp("");
                    device.setPort("37777");
                    device.setUserName("admin");
                }
                String afpsd = cursor.getString(cursor.getColumnIndex("password"));
                String psd = "";
                try {
                    psd = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afpsd);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                device.setPassWord(psd);
                device.setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")));
                device.setChannelCount(cursor.getInt(cursor.getColumnIndex("channelcount")));
                device.setPreviewType(cursor.getInt(cursor.getColumnIndex("previewType")));
                device.setPlaybackType(cursor.getInt(cursor.getColumnIndex("playbackType")));
                device.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex("videoPlayStreamSize")));
                device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                device.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
                device.setSupportPreview(cursor.getInt(cursor.getColumnIndex("isSupportPreview")) == 1);
                device.setHasVTO(cursor.getInt(cursor.getColumnIndex("hasVTO")) == 1);
                device.setAlarm(cursor.getInt(cursor.getColumnIndex("isAlarm")) == 1);
                device.setFromCloudLocal(cursor.getInt(cursor.getColumnIndex("isCloudLocal")));
                device.setIsKL(cursor.getInt(cursor.getColumnIndex("isFuckingKL")));
            }
            cursor.close();
            return device;
        }
    }

    /**
     * The serial number is kept in the encrypted ip column, so the lookup encrypts sn and compares
     * the stored text. A row is found only if encrypting the same text gives the same stored
     * string.
     */
    public Device getDeviceBySN(String sn) {
        synchronized (DBHelper.instance()) {
            String afSn = "";

            try {
                afSn = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", sn);
            } catch (Exception e) {
                // A failed encryption is only printed. The query still runs, with afSn left at its
                // initial value.
                e.printStackTrace();
            }

            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("select * from devices where ip = ?", new String[]{afSn});
            Device device = null;

            // Several rows with this ciphertext would each overwrite device, and the last one is
            // returned; no row returns null.
            while (cursor.moveToNext()) {
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                if (type == 1) {
                    device = new DoorDevice();
                    DoorDetail detail = DoorDetailManager.instance().getDetailByDeviceId(cursor.getInt(cursor.getColumnIndex("id")));
                    if (detail != null) {
                        ((DoorDevice) device).setSoundOnly(detail.getSoundonly());
                        ((DoorDevice) device).setSubscribe(detail.getSubscribe());
                        ((DoorDevice) device).setmRoomNo(detail.getRoomno());
                        ((DoorDevice) device).setmShowRoomNo(detail.getShowroomno());
                    }
                } else if (type == 2 || type == 3) {
                    device = new TelriLorDevice();
                } else {
                    device = new Device();
                }
                device.setType(type);
                device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                try {
                    String afip = cursor.getString(cursor.getColumnIndex("ip"));
                    String afport = cursor.getString(cursor.getColumnIndex("port"));
                    String afuserName = cursor.getString(cursor.getColumnIndex("username"));
                    String ip = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afip);
                    String port = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afport);
                    String userName = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afuserName);
                    device.setIp(ip);
                    device.setPort(port);
                    device.setUserName(userName);
                } catch (Exception e) {
                    e.printStackTrace();
                    device.setIp("");
                    device.setPort("37777");
                    device.setUserName("admin");
                }
                String afpsd = cursor.getString(cursor.getColumnIndex("password"));
                String psd = "";
                try {
                    psd = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afpsd);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                device.setPassWord(psd);
                device.setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")));
                device.setChannelCount(cursor.getInt(cursor.getColumnIndex("channelcount")));
                device.setPreviewType(cursor.getInt(cursor.getColumnIndex("previewType")));
                device.setPlaybackType(cursor.getInt(cursor.getColumnIndex("playbackType")));
                device.setVideoPlayStreamSize(cursor.getInt(cursor.getColumnIndex("videoPlayStreamSize")));
                device.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                device.setDeviceType(cursor.getInt(cursor.getColumnIndex("devicetype")));
                device.setSupportPreview(cursor.getInt(cursor.getColumnIndex("isSupportPreview")) == 1);
                device.setHasVTO(1 == cursor.getInt(cursor.getColumnIndex("hasVTO")));
                device.setAlarm(cursor.getInt(cursor.getColumnIndex("isAlarm")) == 1);
                device.setFromCloudLocal(cursor.getInt(cursor.getColumnIndex("isCloudLocal")));
                device.setIsKL(cursor.getInt(cursor.getColumnIndex("isFuckingKL")));
            }
            cursor.close();
            return device;
        }
    }

    /**
     * Returns false for null. Otherwise it compares the decrypted ip with one fixed address and
     * the port with "37777", the same port used as the decrypt fallback. A device whose ip or port
     * is null throws NullPointerException.
     */
    public boolean isDHDemo(Device device) {
        if (device == null) {
            return false;
        }
        return device.getIp().equals("203.0.113.10") && device.getPort().equals("37777");
    }

    /**
     * Checks whether a device of this type already has this ip and port. Both values are encrypted
     * first, so only rows stored through the same encryption can match.
     */
    public boolean isDevExist(String ip, String port, int type) {
        synchronized (DBHelper.instance()) {
            try {
                String afip = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", ip);
                String afport = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", port);
                // count(*) always yields exactly one row, so the loop reads a single number and
                // any value above 0 means a match.
                Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT count(*) FROM devices WHERE ip = ? and port = ? and type = ?", new String[]{afip, afport, String.valueOf(type)});
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) > 0) {
                        cursor.close();
                        return true;
                    }
                }
                cursor.close();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Within one type, true when either the name matches exactly or the ip and port both match.
     * Example: a new entry named "Hall" clashes with any type-matching "Hall" even when its
     * address differs.
     */
    public boolean isDevExist(String devname, String ip, String port, int type) {
        synchronized (DBHelper.instance()) {
            try {
                String afip = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", ip);
                String afport = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", port);
                Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT count(*) FROM devices WHERE (devicename = ? or (ip = ? and port = ?)) and type = ?", new String[]{devname, afip, afport, String.valueOf(type)});
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) > 0) {
                        cursor.close();
                        return true;
                    }
                }
                cursor.close();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Checks whether a local row has this id, with no type filter. A query failure is not caught
     * here and reaches the caller.
     */
    public boolean isDevExistByDid(int did) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT count(*) FROM devices WHERE id = ?", new String[]{String.valueOf(did)});
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
            return false;
        }
    }

    /**
     * Checks for an encrypted serial number in the ip column across every type. Any failure
     * returns false.
     */
    public boolean isDevExistBySN(String SN) {
        synchronized (DBHelper.instance()) {
            try {
                String enSN = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", SN);
                Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT count(*) FROM devices WHERE ip = ?", new String[]{enSN});
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) > 0) {
                        cursor.close();
                        return true;
                    }
                }
                cursor.close();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * True when a row of any type has this exact name or this serial number. The encryption runs
     * inside the argument list, so a failure there is caught and returns false.
     */
    public boolean isDevExistBySN(String devname, String SN) {
        synchronized (DBHelper.instance()) {
            try {
                Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT count(*) FROM devices WHERE (devicename = ? or ip = ? )", new String[]{devname, Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", SN)});
                while (cursor.moveToNext()) {
                    if (cursor.getInt(0) > 0) {
                        cursor.close();
                        return true;
                    }
                }
                cursor.close();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Exact match on name within a type. The = comparison is case-sensitive in SQLite by default,
     * unlike the LIKE search in getDeviceByLike.
     */
    public boolean isNameExist(String name, int type) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = DBHelper.instance().getDatabase().rawQuery("SELECT count(*) FROM devices WHERE devicename = ? and type = ?", new String[]{name, String.valueOf(type)});
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
            return false;
        }
    }

    /**
     * Rewrites the stored row whose id is device.getId(), so the device must carry the id read
     * from the table. The type column is left as stored. This method and updateDevice differ only
     * here: this one also writes isCloudLocal and isFuckingKL.
     */
    public boolean updateDeviceAfterLogin(Device device) {
        synchronized (DBHelper.instance()) {
            try {
                ContentValues contentValues = new ContentValues();
                // As in addDevice, a failure to encrypt ip, port or user name drops those three
                // columns from the update, so they keep their stored values while the rest are
                // written.
                try {
                    String ip = device.getIp();
                    String port = device.getPort();
                    String name = device.getUserName();
                    String afIp = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", ip);
                    String afPort = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", port);
                    String afName = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", name);
                    contentValues.put("ip", afIp);
                    contentValues.put("port", afPort);
                    contentValues.put("username", afName);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // A failure to encrypt the password reaches the outer catch, so nothing is updated
                // and false is returned.
                contentValues.put("password", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", device.getPassWord()));
                contentValues.put("devicename", device.getDeviceName());
                contentValues.put("channelcount", Integer.valueOf(device.getChannelCount()));
                contentValues.put("devicetype", Integer.valueOf(device.getDeviceType()));
                contentValues.put("isSupportPreview", Integer.valueOf(device.isSupportPreview() ? 1 : 0));
                contentValues.put("previewType", Integer.valueOf(device.getPreviewType()));
                contentValues.put("playbackType", Integer.valueOf(device.getPlaybackType()));
                contentValues.put("videoPlayStreamSize", Integer.valueOf(device.getVideoPlayStreamSize()));
                contentValues.put("isAlarm", Integer.valueOf(device.isAlarm() ? 1 : 0));
                contentValues.put("uid", device.getUid());
                contentValues.put("isCloudLocal", Integer.valueOf(device.getFromCloudLocal()));
                contentValues.put("isFuckingKL", Integer.valueOf(device.getIsKL()));
                // The number of rows changed is not checked, so an id that matches no row still
                // returns true.
                DBHelper.instance().getDatabase().update("devices", contentValues, "id=?", new String[]{String.valueOf(device.getId())});
            } catch (SQLException e22) {
                e22.printStackTrace();
                return false;
            } catch (Exception e222) {
                e222.printStackTrace();
                return false;
            }
            // The door detail is refreshed only when the object is a DoorDevice and its type is 1.
            // A DoorDevice with another type, or a plain Device of type 1, leaves the detail as it
            // is.
            if ((device instanceof DoorDevice) && device.getType() == 1) {
                DoorDevice doorDevice = (DoorDevice) device;
                DoorDetail doorDetail = new DoorDetail(doorDevice.getId(), doorDevice.getSubscribe(), doorDevice.getSoundOnly(), doorDevice.getmRoomNo(), doorDevice.getmShowRoomNo());
                DoorDetailManager.instance().updateDetail(doorDetail);
            }
            return true;
        }
    }

    /**
     * Same steps as updateDeviceAfterLogin, except that isCloudLocal and isFuckingKL are not
     * written and keep their stored values.
     */
    public boolean updateDevice(Device device) {
        synchronized (DBHelper.instance()) {
            try {
                ContentValues contentValues = new ContentValues();
                try {
                    String ip = device.getIp();
                    String port = device.getPort();
                    String name = device.getUserName();
                    String afIp = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", ip);
                    String afPort = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", port);
                    String afName = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", name);
                    contentValues.put("ip", afIp);
                    contentValues.put("port", afPort);
                    contentValues.put("username", afName);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                contentValues.put("password", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", device.getPassWord()));
                contentValues.put("devicename", device.getDeviceName());
                contentValues.put("channelcount", Integer.valueOf(device.getChannelCount()));
                contentValues.put("devicetype", Integer.valueOf(device.getDeviceType()));
                contentValues.put("isSupportPreview", Integer.valueOf(device.isSupportPreview() ? 1 : 0));
                contentValues.put("previewType", Integer.valueOf(device.getPreviewType()));
                contentValues.put("playbackType", Integer.valueOf(device.getPlaybackType()));
                contentValues.put("videoPlayStreamSize", Integer.valueOf(device.getVideoPlayStreamSize()));
                contentValues.put("isAlarm", Integer.valueOf(device.isAlarm() ? 1 : 0));
                contentValues.put("uid", device.getUid());
                DBHelper.instance().getDatabase().update("devices", contentValues, "id=?", new String[]{String.valueOf(device.getId())});
            } catch (SQLException e22) {
                e22.printStackTrace();
                return false;
            } catch (Exception e222) {
                e222.printStackTrace();
                return false;
            }
            if ((device instanceof DoorDevice) && device.getType() == 1) {
                DoorDevice doorDevice = (DoorDevice) device;
                DoorDetail doorDetail = new DoorDetail(doorDevice.getId(), doorDevice.getSubscribe(), doorDevice.getSoundOnly(), doorDevice.getmRoomNo(), doorDevice.getmShowRoomNo());
                DoorDetailManager.instance().updateDetail(doorDetail);
            }
            return true;
        }
    }

    /**
     * Reads the deviceModel column stored for this device id. It returns
     * LOGIN_SAFE_MODE_PREVIEW_UNCHECKED when no row exists or the query fails, and the value from
     * the last row when there are several.
     */
    public int checkDeviceModel(long devID) {
        int mode = LoginModule.LOGIN_SAFE_MODE_PREVIEW_UNCHECKED;
        synchronized (DBHelper.instance()) {
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT deviceModel FROM device_login_mode where deviceID = ?", new String[]{String.valueOf(devID)});
                while (cursor.moveToNext()) {
                    mode = cursor.getInt(cursor.getColumnIndex("deviceModel"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return mode;
        }
    }

    /**
     * Reads loginMode for the device. It returns LOGIN_SAFE_MODE when no row exists or the query
     * fails.
     */
    public int checkDeviceLoginMode(long devID) {
        int mode = LoginModule.LOGIN_SAFE_MODE;
        synchronized (DBHelper.instance()) {
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT loginMode FROM device_login_mode where deviceID = ?", new String[]{String.valueOf(devID)});
                while (cursor.moveToNext()) {
                    mode = cursor.getInt(cursor.getColumnIndex("loginMode"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return mode;
        }
    }

    /**
     * Runs the same query with the same default as checkDeviceLoginMode, so both give the same
     * result for the same id.
     */
    public int checkDeviceLoginModeBySNOrIP(long devID) {
        int mode = LoginModule.LOGIN_SAFE_MODE;
        synchronized (DBHelper.instance()) {
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT loginMode FROM device_login_mode where deviceID = ?", new String[]{String.valueOf(devID)});
                while (cursor.moveToNext()) {
                    mode = cursor.getInt(cursor.getColumnIndex("loginMode"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return mode;
        }
    }

    /**
     * Writes a new device_login_mode row with deviceID, type and loginMode only; deviceModel is
     * not set. A plain insert does not replace an existing row for the device.
     */
    public boolean updateDeviceLoginMode(long devID, int mode, int typeMode) {
        synchronized (DBHelper.instance()) {
            try {
                ContentValues values = new ContentValues();
                values.put("deviceID", devID);
                values.put("type", mode);
                values.put("loginMode", typeMode);
                // The insert's returned row id is not checked, so true only means no exception
                // escaped.
                DBHelper.instance().getDatabase().insert("device_login_mode", "", values);
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Writes all four login-mode columns in one row. Conflict algorithm 5 is
     * SQLiteDatabase.CONFLICT_REPLACE: if the new row breaks a uniqueness constraint, the clashing
     * row is removed and this one inserted instead.
     */
    public boolean changeDeviceModel(int devID, int mode, int deviceModel, int loginMode) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("deviceID", devID);
            values.put("type", mode);
            values.put("deviceModel", deviceModel);
            values.put("loginMode", loginMode);
            long rlt = DBHelper.instance().getDatabase().insertWithOnConflict("device_login_mode", "", values, 5);
            LogHelper.i("loginopt", "DeviceManager.changeDeviceModel, rlt: " + rlt, null);
            // insertWithOnConflict returns -1 on failure, so the result is true whenever a row id
            // came back.
            return -1L != rlt;
        }
    }

    /**
     * Removes every login-mode row of the device, so the check methods fall back to their
     * defaults. Returns true even when nothing was deleted.
     */
    public boolean clearLoginMode(long devID) {
        synchronized (DBHelper.instance()) {
            DBHelper.instance().getDatabase().delete("device_login_mode", "deviceID=?", new String[]{String.valueOf(devID)});
            return true;
        }
    }

    /**
     * Returns the decrypted ip column, which holds the serial number, for the device with this
     * uid. With no row, or a failed decrypt on the only row, the result stays "".
     */
    public String getDeviceSN(String uid) {
        synchronized (DBHelper.instance()) {
            String sn = "";
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT ip FROM devices where uid = ?", new String[]{uid});

                while (cursor.moveToNext()) {
                    String encodeSN = cursor.getString(cursor.getColumnIndex("ip"));
                    sn = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", encodeSN);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return sn;
        }
    }

    /**
     * Returns the stored type of the device with this uid, or 0 when none is found or the query
     * fails; the last row wins if several match.
     */
    public int getDeviceType(String uid) {
        synchronized (DBHelper.instance()) {
            int type = 0;
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT type FROM devices where uid = ?", new String[]{uid});

                while (cursor.moveToNext()) {
                    type = cursor.getInt(cursor.getColumnIndex("type"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return type;
        }
    }

    public void insertCloudDevice(Device mDevice, String name, String port) {
        synchronized (DBHelper.instance()) {
            // Any exception in the steps below is caught and dropped without a trace, so the
            // caller cannot tell whether the device, channel or alarm channel was written.
            try {
                UUID uuid = UUID.randomUUID();// 生成uuid
                // These fields are set on the caller's object before it is stored, so the caller
                // sees the generated uid and the fixed channel and playback settings afterwards.
                mDevice.setChannelCount(1);//通道数为1
                mDevice.setUid(uuid.toString().trim()); //分配随机uuid
                mDevice.setPreviewType(1);
                mDevice.setPlaybackType(2);
                mDevice.setVideoPlayStreamSize(0);
                // addDevice takes the same DBHelper monitor this method already holds. The monitor
                // is reentrant, so this call does not block. A false result stops the method
                // before any channel is added.
                if (!DeviceManager.instance().addDevice(mDevice)) {
                    return;
                }
                // A value of -1 from getSequence skips the channel and alarm-channel inserts; the
                // device row stays.
                int did = DBHelper.instance().getSequence("devices");
                if (did != -1) {
                    int[] chnCounts = new int[]{1};
                    // The channel is named after the device, with a two-digit number: for name
                    // "Hall" it becomes "Hall 01". Locale.US keeps the digits ASCII whatever the
                    // phone's locale.
                    String channelName = String.format(Locale.US, "%s %02d", name, chnCounts[0]);
                    ChannelManager.instance().insertChannelsByDid(did, new String[]{channelName});
                    AlarmChannelManager.instance().insertAlarmChannelByDev(did, 20, port);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the hasVTO value as given, with no range check. getDeviceByID and the other
     * single-row readers treat only 1 as true. Returns true whether or not a row matched.
     */
    public boolean updateDeviceAboutVTO(int hasVTO, int deviceId) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("hasVTO", hasVTO);
            DBHelper.instance().getDatabase().update("devices", values, "id=?", new String[]{String.valueOf(deviceId)});
        }
        return true;
    }

    /**
     * Writes the value exactly as passed, without encryption. The readers decrypt this column, so
     * a value that does not decrypt reads back as an empty password.
     */
    public boolean updateDevicePwd(String oldPwd, int id) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("password", oldPwd);
            DBHelper.instance().getDatabase().update("devices", values, "id=?", new String[]{String.valueOf(id)});
        }
        return true;
    }

    /**
     * Writes isAlarm as 1 or 0, the encoding addDevice and the update methods use.
     */
    public void updateDeviceAlarm(int id, boolean isAlarm) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("isAlarm", Integer.valueOf(isAlarm ? 1 : 0));
            DBHelper.instance().getDatabase().update("devices", values, "id=?", new String[]{String.valueOf(id)});
        }
    }

    public void updateIPPortUserNamePwd(Device mdevice) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            // Columns are put one at a time. If encrypting one throws, nothing is written and
            // every column keeps its stored value.
            try {
                values.put("ip", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", mdevice.getIp()));
                values.put("port", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", mdevice.getPort()));
                values.put("username", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", mdevice.getUserName()));
                values.put("password", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", mdevice.getPassWord()));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // The row is chosen by mdevice.getId(). Fields other than these four are left
            // unchanged.
            DBHelper.instance().getDatabase().update("devices", values, "id=?", new String[]{String.valueOf(mdevice.getId())});
        }
    }

    /**
     * This overload takes a channel id, while getDeviceType(String) takes a uid. Java picks by
     * argument type, so getDeviceType(5) looks up channel 5 and getDeviceType("5") looks up uid
     * "5". Returns 0 when nothing matches or the query fails.
     */
    public int getDeviceType(int channelID) {
        synchronized (DBHelper.instance()) {
            Cursor cursor = null;
            int deviceType = 0;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices WHERE id = (SELECT did FROM channels WHERE id = ?)",
                        new String[]{String.valueOf(channelID)});

                while (cursor.moveToNext()) {
                    deviceType = cursor.getInt(cursor.getColumnIndex("type"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return deviceType;
        }
    }

    /**
     * Gets the token kept on the current user's cloud device entity with this serial number. When
     * there is no entity or its token is empty, the login password from AppContext is returned
     * instead. This method uses DeviceDao and never takes the DBHelper monitor.
     */
    public String getDeviceDecodeAes256Token(String sn) {
        String decodeAes256Token = "";
        DeviceDao deviceDao = DeviceDao.getInstance(this.mContext, AppContext.getUserInfo().getUsername(3));
        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(sn);
        if (deviceEntity != null) {
            decodeAes256Token = deviceEntity.getDecodeAes256Token();
            LogUtil.i("decodeAes256Token read from device entity");
        }

        // TextUtils.isEmpty is true for null as well as "", so a missing entity and an empty token
        // both lead to the fallback.
        if (TextUtils.isEmpty(decodeAes256Token)) {
            LogUtil.i("decodeAes256Token is empty");
            decodeAes256Token = AppContext.getLoginInfo().getLoginPassword();
        }

        return decodeAes256Token;
    }

    /**
     * Replaces only the port of one device. A failure is printed and the stored port stays.
     */
    public void updateDevicePort(int deviceId, int port) {
        synchronized (DBHelper.instance()) {
            try {
                ContentValues values = new ContentValues();
                // The int is turned into text before encryption, because addDevice and the readers
                // treat port as an encrypted string. Example: 8000 is stored as the encryption of
                // "8000".
                values.put("port", Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", String.valueOf(port)));
                DBHelper.instance().getDatabase().update("devices", values, "id = ?", new String[]{String.valueOf(deviceId)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored push period text, "" when the id has no row or the query fails, and
     * whatever the cursor gives for a NULL column.
     */
    public String getPushReceivePeriod(int deviceID) {
        synchronized (DBHelper.instance()) {
            String pushPeriod = "";
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT pushReceivePeriod FROM devices WHERE id = ?", new String[]{String.valueOf(deviceID)});

                while (cursor.moveToNext()) {
                    pushPeriod = cursor.getString(cursor.getColumnIndex("pushReceivePeriod"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return pushPeriod;
        }
    }

    /**
     * Writes the text as given; getPushReceivePeriod returns it unchanged.
     */
    public void updatePushReceivePeriod(int deviceID, String pushReceivePeriod) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("pushReceivePeriod", pushReceivePeriod);
            DBHelper.instance().getDatabase().update("devices", values, "id = ?", new String[]{String.valueOf(deviceID)});
        }
    }

    /**
     * Stores the linked alarm channel text for a device. getLinkAlarmChannel reads back the same
     * column.
     */
    public void setLinkAlarmChannel(int deviceID, String linkAlarmChannel) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("linkAlarmChannel", linkAlarmChannel);
            DBHelper.instance().getDatabase().update("devices", values, "id=?", new String[]{String.valueOf(deviceID)});
        }
    }

    /**
     * Returns "" when the device has no row or the query fails.
     */
    public String getLinkAlarmChannel(int deviceID) {
        synchronized (DBHelper.instance()) {
            String linkAlarmChannel = "";
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("select linkAlarmChannel from devices where id = ?", new String[]{String.valueOf(deviceID)});

                while (cursor.moveToNext()) {
                    linkAlarmChannel = cursor.getString(cursor.getColumnIndex("linkAlarmChannel"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return linkAlarmChannel;
        }
    }

    /**
     * Appends one ability to the device's comma-separated ability list unless it is already there.
     * getDeviceLocalAbility is called while this method holds the monitor, which is allowed
     * because it is reentrant.
     */
    public void setDeviceLocalAbility(int deviceID, String ablilty) {
        synchronized (DBHelper.instance()) {
            String newLocalAbility = getDeviceLocalAbility(deviceID);
            // isEmpty also covers a NULL column, so the first ability is stored alone, without a
            // leading comma.
            if (!TextUtils.isEmpty(newLocalAbility)) {
                // The stored string is split at commas and each entry compared whole, so only an
                // exactly matching ability counts as present.
                if (Arrays.asList(newLocalAbility.split(",")).contains(ablilty)) {
                    return;
                }

                // Example: stored "a,b" plus "c" gives "a,b,c". Adding "b" to "a,b" returns early
                // and writes nothing.
                newLocalAbility = newLocalAbility + "," + ablilty;
            } else {
                newLocalAbility = ablilty;
            }

            ContentValues values = new ContentValues();
            values.put("localAbility", newLocalAbility);
            DBHelper.instance().getDatabase().update("devices", values, "id=?", new String[]{String.valueOf(deviceID)});
        }
    }

    /**
     * Returns the comma-separated ability list, "" when the device has no row or the query fails.
     */
    public String getDeviceLocalAbility(int deviceID) {
        synchronized (DBHelper.instance()) {
            String localAbility = "";
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("select localAbility from devices where id = ?", new String[]{String.valueOf(deviceID)});

                while (cursor.moveToNext()) {
                    localAbility = cursor.getString(cursor.getColumnIndex("localAbility"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return localAbility;
        }
    }

    /**
     * The parameter is matched against the id column of devices, so it takes a device id even
     * though it is named cid.
     */
    public void updateChnCountById(int cid, int chnCount) {
        synchronized (DBHelper.instance()) {
            ContentValues values = new ContentValues();
            values.put("channelcount", String.valueOf(chnCount));
            DBHelper.instance().getDatabase().update("devices", values, "id = ?", new String[]{String.valueOf(cid)});
        }
    }

    /**
     * Returns the stored name of the local device, or "" when the id is unknown or the query
     * fails.
     */
    public String getDeviceName(int did) {
        synchronized (DBHelper.instance()) {
            String deviceName = "";
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT devicename FROM devices WHERE id = ?", new String[]{String.valueOf(did)});

                while (cursor.moveToNext()) {
                    deviceName = cursor.getString(cursor.getColumnIndex("devicename"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return deviceName;
        }
    }

    /**
     * Counts rows of every type. The finally block closes the cursor even on the early return, and
     * a failure gives 0.
     */
    public int getAllDeviceCount() {
        synchronized (DBHelper.instance()) {
            Cursor cursor = null;

            try {
                int count = 0;
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT COUNT(*) FROM devices", (String[]) null);
                // moveToFirst is false only for an empty result, which count(*) does not produce,
                // so count normally takes the stored number.
                if (cursor != null && cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }

                int result = count;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return 0;
        }
    }

    /**
     * Returns the decrypted password of one local device. An unknown id or a decrypt failure both
     * give "".
     */
    public String getCurrentDevicePSD(int did) {
        synchronized (DBHelper.instance()) {
            String pwd = "";
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM devices where id = ?", new String[]{String.valueOf(did)});

                while (cursor.moveToNext()) {
                    String afpsd = cursor.getString(cursor.getColumnIndex("password"));
                    pwd = Aes256Utiles.decrypt("PLACEHOLDER_AES_KEY", afpsd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return pwd;
        }
    }

    /**
     * Builds Devices that carry only the type and id, for callers that need the ids of one type
     * without decrypting any columns.
     */
    public List<Device> getAllDeviceID(int type) {
        synchronized (DBHelper.instance()) {
            List<Device> list = new ArrayList();
            Cursor cursor = null;

            try {
                cursor = DBHelper.instance().getDatabase().rawQuery("SELECT id FROM devices where type =?", new String[]{String.valueOf(type)});

                while (cursor.moveToNext()) {
                    Device device = new Device();
                    device.setType(type);
                    device.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    list.add(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return list;
        }
    }

    // Returns the first free name of the form name + number for the given device type.
    public String getDefaultDevName(String name, int type) {
        // Unlike the other methods, this one does not take the DBHelper monitor.
        List<String> nameList = new ArrayList();
        Cursor cursor = null;

        try {
            // The prefix query narrows the candidates. Equality is then checked in Java, so
            // "Device12" is fetched but only blocks the name Device12.
            cursor = DBHelper.instance().getDatabase().rawQuery("SELECT devicename FROM devices where type = ? and devicename like ?",
                    new String[]{String.valueOf(type), name + "%"});

            while (cursor.moveToNext()) {
                String devname = cursor.getString(cursor.getColumnIndex("devicename"));
                nameList.add(devname);
            }

            // Numbering starts at 1 and goes up until no stored name is equal. Example: with name
            // "Device" and stored "Device1", "Device2" and "Device10", 1 and 2 are taken and
            // "Device3" is returned.
            int index = 1;

            String newName;
            while (true) {
                newName = name + index;
                boolean isRepeat = false;
                Iterator iterator = nameList.iterator();

                // The whole list is scanned for each candidate number, so the cost grows with list
                // size times the number of taken names. Only an exact match marks the number as
                // used.
                while (iterator.hasNext()) {
                    String keyName = (String) iterator.next();
                    newName = name + index;
                    if (keyName.equals(newName)) {
                        isRepeat = true;
                    }
                }

                if (!isRepeat) {
                    break;
                }

                ++index;
            }

            String result = newName;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        // Reached only when reading the names throws. The caller then gets null instead of a name.
        return null;
    }
}

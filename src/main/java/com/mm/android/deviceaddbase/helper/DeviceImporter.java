/*
 * Imports devices from a QR payload. The text may start with a "DMSS:" checksum segment; the rest
 * is Base64-decoded, decompressed and read as a UTF-8 JSON array, and each element becomes a
 * Device. Each parsed device is checked against the store through DeviceManager. New devices are
 * saved, given channel rows through ChannelManager using the id read from DBHelper, and reported
 * by that id. Both import methods return a map from integer status keys to id lists, where extra
 * keys mark outcomes such as a prefixed payload, a rejected checksum or a failure.
 */
package com.mm.android.deviceaddbase.helper;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.MD5Utility;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceImporter {

    private static DeviceImporter instance;

    private DeviceImporter() {
    }

    /**
     * Returns the shared instance, creating it on first use with no locking.
     */
    public static DeviceImporter getInstance() {
        if (instance == null) {
            instance = new DeviceImporter();
        }
        return instance;
    }

    /**
     * Imports a payload without a checksum check. Besides keys 0 and -1, the map holds -99 when
     * the text contains "DMSS:" (nothing is imported), otherwise 99. It then gets 100 once every
     * element was processed, or -100 if any exception ended the run. For example, a clean import
     * of two new devices yields {0: [two row ids], -1: [], 99: [], 100: []}.
     */
    public HashMap<Integer, List<Integer>> importDevices(String strQrCode) {
        List<Integer> listAdded = new ArrayList<Integer>();
        List<Integer> listExisted = new ArrayList<Integer>();
        HashMap<Integer, List<Integer>> result = new HashMap<Integer, List<Integer>>();
        // key 0: ids of added devices, key -1: ids of devices that already exist
        result.put(0, listAdded);
        result.put(-1, listExisted);

        try {
            // A null input throws here, before key 99 is set, so the caller gets only keys 0, -1
            // and -100.
            LogHelper.d("blue", "解压缩前的数据:" + strQrCode + ",长度：" + strQrCode.getBytes("UTF-8").length, null);
            if(strQrCode.contains("DMSS:")){
                LogHelper.d("blue", "before split result = " + strQrCode, null);
                // Splitting on every colon, "DMSS:abc:XYZ" gives ["DMSS", "abc", "XYZ"], so index
                // 1 is the checksum and index 2 is the payload.
                String[] result1 = strQrCode.split(":");
                String md5 = result1[1];
                LogHelper.d("blue", "before split result = " + md5, null);
                strQrCode = result1[2];
                LogHelper.d("blue", "after split result = " + strQrCode, null);

                // data with the DMSS prefix is not imported here
                result.put(-99, new ArrayList<Integer>());
                return result;
            } else {
                // Key 99 marks that the unprefixed path was taken; it stays in the map even if
                // decoding fails later.
                result.put(99, new ArrayList<Integer>());
            }
            byte[] sourceQr = Base64Utils.decode(strQrCode);
            // Decompression follows Base64 decoding, and the resulting bytes are read as UTF-8 to
            // get the JSON text.
            strQrCode = new String(StringUtility.decompress(sourceQr), "utf-8");
            LogHelper.d("blue", "解压缩后的数据:" + strQrCode + ",长度：" + strQrCode.getBytes("UTF-8").length, null);

            // Text that is not a JSON array throws JSONException here, leading to key -100 with no
            // device added.
            JSONArray jsonArray = new JSONArray(strQrCode);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // An element that is not an object throws and stops the loop; devices saved before
                // it stay stored and listed under key 0.
                JSONObject item = jsonArray.getJSONObject(i);
                Device addDevice = StringUtility.jsonToDevice(item);
                // Elements that jsonToDevice cannot map are skipped and appear in neither list.
                if (addDevice == null)
                    continue;
                // Device types 1 and 2 are looked up with the IP upper-cased, and types 4 and 0 by
                // serial via isDevExistBySN. On a miss, both fall through to the generic check
                // with the IP as given. So a type-1 device with IP "ab12" is looked up as "AB12"
                // and then as "ab12" before it is added.
                if ((addDevice.getDeviceType() == 1 ||  addDevice.getDeviceType() == 2) && DeviceManager.instance().
                        isDevExist(addDevice.getDeviceName(), addDevice.getIp().toUpperCase(), String.valueOf(addDevice.getPort()), addDevice.getType())) {
                    // Existing devices are reported by the id carried in the parsed Device, not by
                    // a stored row id.
                    listExisted.add(addDevice.getId());
                }else if((addDevice.getDeviceType() == 4 || addDevice.getDeviceType() == 0) &&
                        DeviceManager.instance().isDevExistBySN(addDevice.getDeviceName(), addDevice.getIp())) {
                    listExisted.add(addDevice.getId());
                } else if (DeviceManager.instance().isDevExist(addDevice.getDeviceName(), addDevice.getIp(),
                        String.valueOf(addDevice.getPort()), addDevice.getType())) {
                    listExisted.add(addDevice.getId());
                } else {
                    // A count of 0 or below becomes 1, so every added device gets at least one
                    // channel row.
                    if (addDevice.getChannelCount() <= 1) {
                        addDevice.setChannelCount(1);
                    }
                    DeviceManager.instance().addDevice(addDevice);

                    // Type 1 entries are read back by UID as a DoorDevice and saved with subscribe
                    // set to 0. If the stored object is not a DoorDevice, the cast throws and the
                    // run ends with key -100.
                    if (addDevice.getType() == 1) {
                        DoorDevice device = (DoorDevice)DeviceManager.instance().getDeviceByUID(addDevice.getUid());
                        if(null != device){
                            device.setSubscribe(0);
                            DeviceManager.instance().updateDevice(device);
                        }
                    }

                    // The current "devices" sequence is used as the new device's id for its
                    // channels. A value of -1 means no id was read, so no channels are written and
                    // the device is not listed as added, although it was saved.
                    int did = DBHelper.instance().getSequence("devices");
                    if (did != -1) {
                        ChannelManager.instance().insertChannelsByDid(did, addDevice.getChannelCount(),
                                OEMMoudle.instance().getDefaultChnName());
                        if (addDevice.isSupportPreview()) {
                            // The id is set on the Device before insertZeroChannel so the zero
                            // channel is tied to the new row; the channel count is passed along
                            // with it.
                            addDevice.setId(did);
                            ChannelManager.instance().insertZeroChannel(addDevice, addDevice.getChannelCount());
                        }
                        // Runs after both inserts so the preview stream type applies to every
                        // channel just created.
                        ChannelManager.instance().updateChannelsStreamType(did, addDevice.getPreviewType());
                    }
                    if (did != -1) {
                        listAdded.add(did);
                    }
                }
            }
            // Key 100 shares its list object with key -1 and marks that every element was
            // processed.
            result.put(100, listExisted);
        } catch (JSONException e) {
            e.printStackTrace();
            // Key -100 also points at the existed list; ids already gathered in both lists remain
            // in the result.
            result.put(-100, listExisted);
        } catch (Exception e) {
            e.printStackTrace();
            result.put(-100, listExisted);
        }
        return result;
    }

    /**
     * Same import as importDevices, except that a "DMSS:" payload is imported only when its
     * checksum equals the MD5 of devUid; unprefixed text is imported with no check. Keys are 0 and
     * -1, plus -66 for a checksum mismatch and -100 on any exception. A successful run adds no
     * other key.
     */
    public HashMap<Integer, List<Integer>> importDevicesVerified(String strQrCode, String devUid) {
        List<Integer> listAdded = new ArrayList<Integer>();
        List<Integer> listExisted = new ArrayList<Integer>();
        HashMap<Integer, List<Integer>> result = new HashMap<Integer, List<Integer>>();
        // key 0: ids of added devices, key -1: ids of devices that already exist
        result.put(0, listAdded);
        result.put(-1, listExisted);

        try {
            LogHelper.d("zip", "解压缩前的数据:" + strQrCode + ",长度：" + strQrCode.getBytes("UTF-8").length, null);
            if(strQrCode.contains("DMSS:")){
                LogHelper.d("blue", "before split result = " + strQrCode, null);
                String[] result1 = strQrCode.split(":");
                String md5 = result1[1];
                LogHelper.d("blue", "before split result = " + md5, null);
                // For "DMSS:abc:XYZ", MD5(devUid) must equal "abc" exactly, case included, for
                // "XYZ" to be imported.
                String deviceUid = MD5Utility.getMD5(devUid);

                // the embedded checksum must match the MD5 of the given uid
                if(!deviceUid.equals(md5)) {
                    // Returns before decoding, so on a mismatch both id lists are empty.
                    result.put(-66, new ArrayList<Integer>());
                    return result;
                }

                strQrCode = result1[2];
                LogHelper.d("blue", "after split result = " + strQrCode, null);
            }

            // The decoding and import loop below repeat importDevices step by step.
            byte[] sourceQr = Base64Utils.decode(strQrCode);
            strQrCode = new String(StringUtility.decompress(sourceQr), "utf-8");
            LogHelper.d("zip", "解压缩后的数据:" + strQrCode + ",长度：" + strQrCode.getBytes("UTF-8").length, null);

            JSONArray jsonArray = new JSONArray(strQrCode);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                Device addDevice = StringUtility.jsonToDevice(item);
                if (addDevice == null)
                    continue;
                if ((addDevice.getDeviceType() == 1 ||  addDevice.getDeviceType() == 2) && DeviceManager.instance().
                        isDevExist(addDevice.getDeviceName(), addDevice.getIp().toUpperCase(), String.valueOf(addDevice.getPort()), addDevice.getType())) {
                    listExisted.add(addDevice.getId());
                }else if((addDevice.getDeviceType() == 4 || addDevice.getDeviceType() == 0) &&
                        DeviceManager.instance().isDevExistBySN(addDevice.getDeviceName(), addDevice.getIp())) {
                    listExisted.add(addDevice.getId());
                } else if (DeviceManager.instance().isDevExist(addDevice.getDeviceName(), addDevice.getIp(),
                        String.valueOf(addDevice.getPort()), addDevice.getType())) {
                    listExisted.add(addDevice.getId());
                } else {
                    if (addDevice.getChannelCount() <= 1) {
                        addDevice.setChannelCount(1);
                    }
                    DeviceManager.instance().addDevice(addDevice);

                    if (addDevice.getType() == 1) {
                        DoorDevice device = (DoorDevice)DeviceManager.instance().getDeviceByUID(addDevice.getUid());
                        if(null != device){
                            device.setSubscribe(0);
                            DeviceManager.instance().updateDevice(device);
                        }
                    }

                    int did = DBHelper.instance().getSequence("devices");
                    if (did != -1) {
                        ChannelManager.instance().insertChannelsByDid(did, addDevice.getChannelCount(),
                                OEMMoudle.instance().getDefaultChnName());
                        if (addDevice.isSupportPreview()) {
                            addDevice.setId(did);
                            ChannelManager.instance().insertZeroChannel(addDevice, addDevice.getChannelCount());
                        }
                        ChannelManager.instance().updateChannelsStreamType(did, addDevice.getPreviewType());
                    }
                    if (did != -1) {
                        listAdded.add(did);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.put(-100, listExisted);
        } catch (Exception e) {
            e.printStackTrace();
            result.put(-100, listExisted);
        }
        return result;
    }

}

package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * String and channel-mask helpers for device data.
 */
public class StringUtility {

    public static String byteArray2String(byte[] bytes) {
        return StringHelper.byteArray2String(bytes);
    }

    /**
     * The stream key the player decrypts a device's video with, from the device's key info: the
     * key id and the key, each read up to its terminating zero, as "id:key".
     */
    public static String getVk(byte[] vkId, byte[] vk) {
        return byteArray2String(vkId) + ":" + byteArray2String(vk);
    }

    /**
     * The parts joined in order; null parts are left out.
     */
    public static String appendStr(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Writes the channels into a device channel mask: bit (channel % 32) of word (channel / 32)
     * is set for each listed channel, every other bit is cleared. Channels beyond the mask are
     * ignored. Returns the mask.
     */
    public static int[] intArrayToMask(int[] channels, int[] mask) {
        if (mask == null) {
            return null;
        }
        for (int i = 0; i < mask.length; i++) {
            mask[i] = 0;
        }
        if (channels == null) {
            return mask;
        }
        for (int channel : channels) {
            if (channel >= 0 && channel / 32 < mask.length) {
                mask[channel / 32] |= 1 << (channel % 32);
            }
        }
        return mask;
    }

    /**
     * The channels whose bits are set in a device channel mask, in ascending order (the reverse
     * of intArrayToMask).
     */
    public static int[] getUseFulChns(int[] mask) {
        List<Integer> channels = new ArrayList<>();
        if (mask != null) {
            for (int word = 0; word < mask.length; word++) {
                for (int bit = 0; bit < 32; bit++) {
                    if ((mask[word] & (1 << bit)) != 0) {
                        channels.add(word * 32 + bit);
                    }
                }
            }
        }
        int[] result = new int[channels.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = channels.get(i);
        }
        return result;
    }

    /**
     * The numbers, from 1, of every channel up to the highest 0-based channel listed: 0 and 2 give
     * 1, 2, 3; an empty list gives none.
     */
    public static int[] channelNumbersUpTo(int[] channels) {
        int max = -1;
        for (int channel : channels) {
            max = Math.max(max, channel);
        }
        int[] numbers = new int[max + 1];
        for (int i = 0; i <= max; i++) {
            numbers[i] = i + 1;
        }
        return numbers;
    }

    /**
     * The device of one entry of an imported device list: a JSON object keyed by the Device field
     * names ("deviceName", "ip", "port", "userName", "passWord", "type", "deviceType",
     * "channelCount" ...). A door device (type 1) comes back as a DoorDevice. Null when the entry
     * is not a device or names no address; an entry without a uid gets a new one.
     */
    public static Device jsonToDevice(JSONObject item) {
        Device device;
        try {
            device = new Gson().fromJson(item.toString(), item.optInt("type") == 1 ? DoorDevice.class : Device.class);
        } catch (JsonParseException e) {
            return null;
        }
        if (device == null || TextUtils.isEmpty(device.getIp())) {
            return null;
        }
        if (TextUtils.isEmpty(device.getUid())) {
            device.setUid(UUID.randomUUID().toString());
        }
        return device;
    }

    /**
     * Unpacks compressed data (gzip, or zlib when there is no gzip header).
     */
    public static byte[] decompress(byte[] data) throws IOException {
        boolean gzip = data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
        try (InputStream in = gzip ? new GZIPInputStream(new ByteArrayInputStream(data))
                : new InflaterInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }

    public static int getPwdStrength(String password) {
        return StringHelper.getPwdStrength(password);
    }

    public static int checkDevPwd(String password, String confirm) {
        return StringHelper.checkDevPwd(password, confirm);
    }

    /**
     * The account name as shown to others: an e-mail keeps the first two characters of its name
     * part, a phone number its first three and last four digits, the rest becomes "****".
     */
    public static String encryptUserName(String userName) {
        if (userName != null && userName.contains("@")) {
            return StringHelper.getSecretEmail(userName);
        }
        return StringHelper.getSecretPhone(userName);
    }

    /**
     * The shown text of an alarm type code such as "VideoMotion" or "StorageLowSpace": the string
     * resource of that name. A code without one comes back as it is, so callers can still test it
     * (e.g. for "SCADADevAlarm").
     */
    public static String getAlarmStringByType(Context context, String type) {
        return stringByName(context, type, type);
    }

    /** The shown text of the object type of a smart alarm (the resource of that name, or the code). */
    public static String getObjectStringByType(Context context, String type) {
        return stringByName(context, type, type);
    }

    /** The shown text of an alarm part name (the resource of that name, or the name). */
    public static String getPartByType(Context context, String part) {
        return stringByName(context, part, part);
    }

    /** The shown text of a motion detection sub-type (the resource of that name, or the code). */
    public static String getAlarmTypeStringByType(Context context, String type) {
        return stringByName(context, type, type);
    }

    /**
     * The shown text of a solar controller state such as "Battery_Low_temp": the resource
     * "Solar_" + state, or the state code itself.
     */
    public static String getSolarAlarmByType(Context context, String desc) {
        return stringByName(context, "Solar_" + desc, desc);
    }

    /**
     * The text of an alarm hub message: area, sensor (its nick name, else its name) and alarm text,
     * each only when known, separated by spaces; with withDeviceName the device name comes first.
     */
    public static String arcMsgStr(Context context, AppNotificationBean bean, boolean withDeviceName) {
        StringBuilder builder = new StringBuilder();
        if (withDeviceName) {
            appendWord(builder, bean.getMsgDeviceName());
        }
        appendWord(builder, bean.getMsgAreaName());
        String nickName = bean.getMsgNickName();
        appendWord(builder, nickName != null && !nickName.isEmpty() ? nickName : bean.getMsgSensorName());
        if (bean.getMsgType() != null) {
            appendWord(builder, getAlarmStringByType(context, bean.getMsgType()));
        }
        return builder.toString();
    }

    private static void appendWord(StringBuilder builder, String word) {
        if (word == null || word.isEmpty()) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(' ');
        }
        builder.append(word);
    }

    private static String stringByName(Context context, String name, String fallback) {
        if (name == null || name.isEmpty()) {
            return fallback;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }
}

package com.mm.android.mobilecommon.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON to objects and back, through Gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * The object read from the JSON, or null when the text is empty or not valid JSON for it.
     */
    public static <T> T parseJSON(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtil.e("JsonUtil", "parseJSON " + type.getSimpleName() + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Same as {@link #parseJSON}, for a server response body.
     */
    public static <T> T getResponseFromJson(String json, Class<T> type) {
        return parseJSON(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * The int under key in a JSON object, or -1 when the text or the key is missing or wrong.
     */
    public static int parseJSONToInt(String json, String key) {
        if (json == null) {
            return -1;
        }
        try {
            return new JSONObject(json).optInt(key, -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * A device's time settings as JSON: its serial number, area index, time zone and summer
     * time begin and end.
     */
    public static String makeDeviceTimeInfo(DeviceEntity device) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("deviceId", device.getSN());
        json.put("areaIndex", device.getAreaIndex());
        json.put("timeZone", device.getTimeZone());
        json.put("beginSunTime", device.getBeginSunTime());
        json.put("endSunTime", device.getEndSumTime());
        return json.toString();
    }
}

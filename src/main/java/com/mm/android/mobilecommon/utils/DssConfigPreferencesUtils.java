package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.android.mobilecommon.entity.MenuItem;
import com.mm.android.mobilecommon.entity.NewMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import provider.AppContext;

/**
 * The app's local settings (play, push, menu order, one-time tips), in one preferences file.
 * Tip flags remember that a tip was shown; the "first time" guidance flags start true and are
 * cleared once the guidance was seen.
 */
public class DssConfigPreferencesUtils {

    private static final String FILE_NAME = "dss_config";

    private static volatile DssConfigPreferencesUtils instance;

    private final SharedPreferences preferences;

    private final Gson gson = new Gson();

    private DssConfigPreferencesUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static DssConfigPreferencesUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DssConfigPreferencesUtils.class) {
                if (instance == null) {
                    instance = new DssConfigPreferencesUtils(context);
                }
            }
        }
        return instance;
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // ---- play and push settings ----

    public int getPushTime() {
        return preferences.getInt("push_time", 0);
    }

    public int getCaptureMode() {
        return preferences.getInt("capture_mode", 0);
    }

    /** The PTZ step the PTZ and lens commands move by: 5 (a lens step of 0 would not zoom) until one is set. */
    public int getPTZConfig() {
        return preferences.getInt("ptz_config", 5);
    }

    public int getDenoise() {
        return preferences.getInt("denoise", 0);
    }

    public boolean getHarddecoding() {
        return preferences.getBoolean("hard_decoding", false);
    }

    public boolean isShowPlayStreamSize() {
        return preferences.getBoolean("show_play_stream_size", false);
    }

    public void setShowPlayStreamSize(boolean show) {
        put("show_play_stream_size", show);
    }

    public String getCloudMsgID() {
        return preferences.getString("cloud_msg_id", "");
    }

    public void setCloudMsgID(String id) {
        preferences.edit().putString("cloud_msg_id", id).apply();
    }

    /** The start page key the cloud account keeps ("default_view_home" ...); empty when none was saved. */
    public String getStartDefaultViewSetting() {
        return preferences.getString("start_default_view", "");
    }

    /** The start page keys, in the order of their main screen pages in {@link #START_PAGES}. */
    public static final List<String> START_DEFAULT_VIEWS = Arrays.asList("default_view_home", "default_view_preview",
            "default_view_door", "default_view_alarm", "default_view_door_access");

    /** The main screen's start pages (AppContext.getDefaultPreviewMode): home, live view, door, alarm, door access. */
    private static final int[] START_PAGES = {-1, 0, 3, 4, 8};

    /** Stores the key; a known one's page also becomes the page the main screen opens at its next start. */
    public void setStartDefaultViewSetting(String view) {
        preferences.edit().putString("start_default_view", view).apply();
        int page = START_DEFAULT_VIEWS.indexOf(view);
        if (page >= 0) {
            AppContext.getInstance().setDefaultPreviewMode(START_PAGES[page]);
        }
    }

    /**
     * The time zone settings saved with setDefaultTimeZone; summer time off ("isOpen" "false") when
     * none were saved.
     */
    public HashMap<String, String> getDefaultTimeZone(Context context) {
        HashMap<String, String> map = gson.fromJson(preferences.getString("default_time_zone", "{\"isOpen\":\"false\"}"),
                new TypeToken<HashMap<String, String>>() { }.getType());
        return map == null ? new HashMap<String, String>() : map;
    }

    public void setDefaultTimeZone(Context context, HashMap<String, String> params) {
        preferences.edit().putString("default_time_zone", gson.toJson(params)).apply();
    }

    // ---- menu order ----

    /**
     * The given menu items in the order saved with setMenuItemList (by id); items that were not
     * saved follow in their given order.
     */
    public List<MenuItem> getMenuItemList(List<MenuItem> items) {
        List<Integer> order = gson.fromJson(preferences.getString("menu_order", "[]"),
                new TypeToken<List<Integer>>() { }.getType());
        List<MenuItem> rest = new ArrayList<>(items);
        List<MenuItem> result = new ArrayList<>();
        if (order != null) {
            for (Integer id : order) {
                for (MenuItem item : rest) {
                    if (id != null && item.id == id) {
                        result.add(item);
                        rest.remove(item);
                        break;
                    }
                }
            }
        }
        result.addAll(rest);
        return result;
    }

    public void setMenuItemList(List<MenuItem> items) {
        List<Integer> order = new ArrayList<>();
        for (MenuItem item : items) {
            order.add(item.id);
        }
        preferences.edit().putString("menu_order", gson.toJson(order)).apply();
    }

    /**
     * Saves the home menu in its current order.
     */
    public void seIndexMenu(List<NewMenuItem> items) {
        preferences.edit().putString("index_menu", gson.toJson(items)).apply();
    }

    // ---- one-time tips and guidance ----

    public boolean isShowDeviceAddTip() {
        return preferences.getBoolean("device_add_tip", false);
    }

    public void setDeviceAddTipFlag(boolean shown) {
        put("device_add_tip", shown);
    }

    public boolean isShowFavTip() {
        return preferences.getBoolean("fav_tip", false);
    }

    public boolean isShowDefaultPreviewTip() {
        return preferences.getBoolean("default_preview_tip", false);
    }

    public void setDefaultPreviewTipFlag(boolean shown) {
        put("default_preview_tip", shown);
    }

    public boolean isShowLocalShareTip() {
        return preferences.getBoolean("local_share_tip", false);
    }

    public void setLocalShareTipFlag(boolean shown) {
        put("local_share_tip", shown);
    }

    public boolean getFirstTimeTalkTip() {
        return preferences.getBoolean("first_time_talk_tip", true);
    }

    public void setFirstTimeTalkTip(boolean first) {
        put("first_time_talk_tip", first);
    }

    public boolean getFirstTimeModeGuidance() {
        return preferences.getBoolean("first_time_mode_guidance", true);
    }

    public void setFirstTimeModeGuidance(boolean first) {
        put("first_time_mode_guidance", first);
    }

    public boolean getFirstFishEyeGuidance() {
        return preferences.getBoolean("first_fisheye_guidance", true);
    }

    public void setFirstFishEyeGuidance(boolean first) {
        put("first_fisheye_guidance", first);
    }
}

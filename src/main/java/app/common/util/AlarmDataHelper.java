package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mm.android.mobilecommon.ActivityTaskManager;
import com.mm.android.mobilecommon.dmss.AppDefine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's small persisted flags and choices (country, guide, privacy, push type, per-user channel
 * lists ...), each in the preferences file that the rest of the code reads it from.
 */
public final class AlarmDataHelper {

    /** The chosen country; DeviceDetailPresenter reads the same file and key directly. */
    private static final String COUNTRY_FILE = AppDefine.SharedDefine.SHSRED_IS_FIRST_SELECT_COUNTRY;
    private static final String KEY_COUNTRY = "isFirstSelectCountry";
    private static final String KEY_COUNTRY_RESELECT = "isCountryReselect";
    private static final String GUIDE_FILE = AppDefine.SharedDefine.SHSRED_SPLASH_GUIDE;
    private static final String KEY_GUIDE_SHOWN = "isGuideShown";
    private static final String ALARM_FILE = AppDefine.SharedDefine.SHSRED_AlARM_CONFIG;
    private static final String DSS_FILE = AppDefine.SharedDefine.SHSRED_DSS_CONFIG;

    private AlarmDataHelper() {
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The saved country code, "" until one is chosen. */
    public static String getCountryCode(Context context) {
        return prefs(context, COUNTRY_FILE).getString(KEY_COUNTRY, "");
    }

    public static String getCountry(Context context) {
        return getCountryCode(context);
    }

    public static String getSavedCountry(Context context) {
        return getCountryCode(context);
    }

    public static String getIsFirstSelectCountry(Context context) {
        return getCountryCode(context);
    }

    /** The P2P relay strategy follows the chosen country (country select sets both to it). */
    public static String getStrategy(Context context) {
        return getCountryCode(context);
    }

    public static void saveCountry(Context context, String country) {
        prefs(context, COUNTRY_FILE).edit().putString(KEY_COUNTRY, country).commit();
    }

    public static boolean isCountryReselect(Context context) {
        return prefs(context, COUNTRY_FILE).getBoolean(KEY_COUNTRY_RESELECT, false);
    }

    public static void setCountryReselect(Context context, boolean reselect) {
        prefs(context, COUNTRY_FILE).edit().putBoolean(KEY_COUNTRY_RESELECT, reselect).commit();
    }

    public static boolean isGuideShown(Context context) {
        return prefs(context, GUIDE_FILE).getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void setGuideShown(Context context, boolean shown) {
        prefs(context, GUIDE_FILE).edit().putBoolean(KEY_GUIDE_SHOWN, shown).commit();
    }

    public static boolean isSnapshotCopied(Context context) {
        return prefs(context, DSS_FILE).getBoolean("snapshotCopied", false);
    }

    public static void setSnapshotCopied(Context context, boolean copied) {
        prefs(context, DSS_FILE).edit().putBoolean("snapshotCopied", copied).commit();
    }

    public static void setHomeEntered(Context context, boolean entered) {
        prefs(context, DSS_FILE).edit().putBoolean("homeEntered", entered).commit();
    }

    /** Whether the main screen has been entered once (set by the launcher when it opens it). */
    public static boolean isHomeEntered(Context context) {
        return prefs(context, DSS_FILE).getBoolean("homeEntered", false);
    }

    public static boolean isPrivacyAccepted(Context context) {
        return prefs(context, DSS_FILE).getBoolean("privacyAgreed", false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        prefs(context, DSS_FILE).edit().putBoolean("privacyAgreed", agreed).commit();
    }

    /** "flurryEnable" is the user-experience switch; on until the user turns it off. */
    public static boolean isFlurryEnabled(Context context) {
        return prefs(context, DSS_FILE).getBoolean(AppDefine.IntentKey.SHSRED_ENABLE_FLURRY, true);
    }

    public static boolean isUserExperienceEnabled(Context context) {
        return isFlurryEnabled(context);
    }

    public static void setUserExperienceEnabled(Context context, boolean enabled) {
        prefs(context, DSS_FILE).edit().putBoolean(AppDefine.IntentKey.SHSRED_ENABLE_FLURRY, enabled).commit();
    }

    public static boolean isMotionDetectOn(Context context) {
        return prefs(context, DSS_FILE).getBoolean(AppDefine.IntentKey.MOTION_DETECT, false);
    }

    public static void setRecordingOn(Context context, boolean recording) {
        prefs(context, DSS_FILE).edit().putBoolean("recordingOn", recording).commit();
    }

    public static String getUserRoleName(Context context) {
        return prefs(context, DSS_FILE).getString("userRoleName", "");
    }

    public static void setCurrentApp(Context context, String app) {
        prefs(context, DSS_FILE).edit().putString("currentApp", app).commit();
    }

    public static void setPushType(Context context, String pushType) {
        prefs(context, ALARM_FILE).edit().putString("pushType", pushType).commit();
    }

    /** The push channel setPushType stored; "" before the application chose one. */
    public static String getPushType(Context context) {
        return prefs(context, ALARM_FILE).getString("pushType", "");
    }

    public static void setAlarmFlag(Context context, boolean flag) {
        prefs(context, ALARM_FILE).edit().putBoolean("alarmFlag", flag).commit();
    }

    public static void saveTimeZoneInfo(Context context, String timeZoneJson) {
        prefs(context, DSS_FILE).edit().putString("timeZoneInfo", timeZoneJson).commit();
    }

    public static void saveConnectState(Context context, boolean connected) {
        prefs(context, DSS_FILE).edit().putBoolean("timeZoneConnected", connected).commit();
    }

    /** Remembers the favourite group played last. */
    public static void recordGroupPlay(Context context, String groupId) {
        prefs(context, DSS_FILE).edit().putString("lastPlayGroup", groupId).commit();
    }

    /** Drops the alarm flag so alarm data is read afresh (after a push or a country change). */
    public static void refresh(Context context) {
        setAlarmFlag(context, false);
    }

    /** The device's alarm box channel counts, in order (updateChannels keeps them). */
    public static ArrayList<Integer> getChannelIds(String username, Context context) {
        ArrayList<Integer> ids = new ArrayList<>();
        String saved = prefs(context, ALARM_FILE).getString("channels_" + username, "");
        for (String id : TextUtils.split(saved, ",")) {
            if (!TextUtils.isEmpty(id)) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    /** Keeps the network alarm inputs picked for the device's push (getLocalDevices reads them). */
    public static void saveChannels(Context context, String username, ArrayList<Integer> channelIds) {
        saveNums(context, "localDevices_" + username, channelIds);
    }

    /** Keeps the device's alarm box channel counts (getChannelIds reads them). */
    public static void updateChannels(String username, Context context, ArrayList<Integer> channelIds) {
        prefs(context, ALARM_FILE).edit().putString("channels_" + username, TextUtils.join(",", channelIds)).commit();
    }

    /** Keeps the local alarm inputs picked for the device's push (getCachedDevices reads them). */
    public static void loadChannels(Context context, String username, ArrayList<Integer> channelIds) {
        saveNums(context, "cachedDevices_" + username, channelIds);
    }

    private static void saveNums(Context context, String key, ArrayList<Integer> nums) {
        HashSet<String> saved = new HashSet<>();
        for (Integer num : nums) {
            saved.add(String.valueOf(num));
        }
        prefs(context, ALARM_FILE).edit().putStringSet(key, saved).commit();
    }

    public static HashSet<String> getLocalDevices(Context context, String username) {
        Set<String> saved = prefs(context, ALARM_FILE).getStringSet("localDevices_" + username, null);
        return saved == null ? new HashSet<String>() : new HashSet<>(saved);
    }

    public static HashSet<String> getCachedDevices(Context context, String username) {
        Set<String> saved = prefs(context, ALARM_FILE).getStringSet("cachedDevices_" + username, null);
        return saved == null ? new HashSet<String>() : new HashSet<>(saved);
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The phone's model name. */
    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }

    /** This phone's id, as push registration and the cloud use it. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Closes every open screen of the app. */
    public static void exitApp(Context context) {
        ActivityTaskManager.getInstance().finishAllActivities();
    }
}

package app.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.ActivityTaskManager;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import provider.AppContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import provider.AppContext;

/**
 * Helpers the app's screens share: the app name and version, the launcher's window, double taps,
 * the id of the app's push notification, the client description sent to the cloud and the main
 * menu entries.
 */
public final class ActivityHelper {

    /** The id the app's push notification is posted and cancelled under. */
    private static final int NOTIFICATION_ID = 1;

    /** The characters a name may not hold (the naming screens strip them). */
    private static final String SPECIAL_CHARACTERS = "[`~!@#$%^&*+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

    private ActivityHelper() {
    }

    /** Starts the activity registry (ActivityTaskManager) on the application's activities. */
    public static void register(Application application) {
        ActivityTaskManager.getInstance().getActivityListener(application);
    }

    /** Puts a screen on the app's activity list (ActivityTaskManager), so that it is closed with the rest. */
    public static void register(Activity activity) {
        ActivityTaskManager.getInstance().addActivityToTask(activity);
    }

    /** The app's name, read with the app context. */
    public static String getAppName() {
        return getAppName(AppContext.getInstance().getContext());
    }

    /** Whether a launch is to be skipped because the tap repeats the last one: {@link #isDoubleClick()}. */
    public static boolean isBusy() {
        return isDoubleClick();
    }

    /** Closes every screen of the app. */
    public static void hideAll(Context context) {
        ActivityTaskManager.getInstance().finishAllActivities();
    }

    /** {@link #register(Activity)}. */
    public static void addActivity(Activity activity) {
        register(activity);
    }

    /** {@link #register(Activity)}. */
    public static void init(Activity activity) {
        register(activity);
    }

    public static String getAppName(Context context) {
        return UIUtils.getAppName(context);
    }

    public static String getVersionName(Context context) {
        return AlarmDataHelper.getAppVersionName(context);
    }

    /** A screen of the app keeps the portrait orientation, except in the tablet edition. */
    public static void setup(Activity activity) {
        if (!AppContext.getInstance().isPad()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** The launcher's window: full screen, without the status bar. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Tells the screen that started the first-run country select that the country is chosen. */
    public static void gotoNextPage(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
    }

    /**
     * A new country was committed: the cloud host picked for the old one no longer applies, so the
     * OEM configuration's first host is used until one is picked again.
     */
    public static void onCountryChanged(Context context) {
        OEMMoudle.saveServerKey(context, null);
    }

    /** True when called again within the fast-click interval of the last tap that was not. */
    public static boolean isDoubleClick() {
        return UIUtils.isFastDoubleClick();
    }

    public static boolean isFastDoubleClick() {
        return isDoubleClick();
    }

    /** Density-independent pixels to pixels, rounded (UIUtils.dip2px). */
    public static int dip2px(Context context, float dp) {
        return UIUtils.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return UIUtils.dip2px(context, dp);
    }

    /** Same as dp2px. */
    public static int dpToPx(Context context, float dp) {
        return UIUtils.dip2px(context, dp);
    }

    public static int getNotificationId(Context context) {
        return NOTIFICATION_ID;
    }

    /** The prefix of the app's notification channel ids: its package name. */
    public static String getPrefix(Context context) {
        return context.getPackageName();
    }

    /** Enables or disables the view; a disabled one is drawn half transparent. */
    public static void setViewEnabled(View view, boolean enabled) {
        UIUtils.setEnabledWithAlpha(enabled, view);
    }

    /** The app's platform, lower case: the app type the settings keep ("vdp" for this app). */
    public static String getAppPlatform(Context context) {
        return AppContext.getSettingsProvider().getAppType().toLowerCase(Locale.ROOT);
    }

    /** Writes the bitmap to the file as a JPEG, making its folder first; a failure is only logged. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        createDirectory(null, file.getParent());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Makes the folder (and its parents) when it does not exist. */
    public static void createDirectory(Context context, String path) {
        if (path != null) {
            new File(path).mkdirs();
        }
    }

    /** This phone's id (AlarmDataHelper.getDeviceId). */
    public static String getDeviceId(Context context) {
        return AlarmDataHelper.getDeviceId(context);
    }

    /** A phone id as reports carry it: its MD5 digest, "" for none. */
    public static String encodeDeviceId(String deviceId) {
        return deviceId == null || deviceId.isEmpty() ? "" : MD5Helper.encode(deviceId);
    }

    /** The client info the sign-in sends: this phone's id. */
    public static String getClientInfo(Context context) {
        return getDeviceId(context);
    }

    /** The language the cloud's help documents are asked in: {@link #getLanguage(Context)}. */
    public static String getClientType(Context context) {
        return getLanguage(context);
    }

    /** The language of the app's current locale ("en", "zh" ...). */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /** The activity's content view, which holds its title bar. */
    public static View getContentRoot(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** The ids of the app's functions (the main menu entries), which the help lists offer topics for. */
    public static List<String> getFunctionItems(Context context) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> item : getMenuList(context)) {
            ids.add(String.valueOf(item.get("id")));
        }
        return ids;
    }

    public static String[] getHelpItemIds(Context context) {
        return getFunctionItems(context).toArray(new String[0]);
    }

    /** Whether the name is fit for a device, channel or group: not blank, no special characters. */
    public static boolean isValidName(String name) {
        return name != null && name.trim().length() > 0
                && !Pattern.compile(SPECIAL_CHARACTERS).matcher(name).find();
    }

    /**
     * The client description (JSON) the cloud SDKs send with each request: client type "phone",
     * app version, OS, phone model and language.
     */
    public static String getClientUa(Context context) {
        JSONObject ua = new JSONObject();
        try {
            ua.put("clientType", "phone");
            ua.put("clientVersion", "V" + getVersionName(context));
            ua.put("clientOV", "Android " + Build.VERSION.RELEASE);
            ua.put("clientOS", "Android");
            ua.put("terminalModel", Build.MODEL);
            ua.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ua.toString();
    }

    /**
     * The main menu entries from res/raw/menu_listitems.xml, in file order: each {@code <item>}
     * gives "id" (a number), "image" and optional "selectedimg" (drawable names) and "title" (a
     * string name). An entry maps "id" and "image"/"selectedimg" to Integers and "title" to the
     * text. A file that cannot be read gives the entries read so far.
     */
    public static List<Map<String, Object>> getMenuList(Context context) {
        List<Map<String, Object>> list = new ArrayList<>();
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        try (InputStream in = res.openRawResource(R.raw.menu_listitems)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                    continue;
                }
                Map<String, Object> item = new HashMap<>();
                item.put("id", Integer.valueOf(parser.getAttributeValue(null, "id")));
                item.put("image", res.getIdentifier(parser.getAttributeValue(null, "image"), "drawable", pkg));
                item.put("title", res.getString(res.getIdentifier(parser.getAttributeValue(null, "title"), "string", pkg)));
                String selected = parser.getAttributeValue(null, "selectedimg");
                if (selected != null) {
                    item.put("selectedimg", res.getIdentifier(selected, "drawable", pkg));
                }
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

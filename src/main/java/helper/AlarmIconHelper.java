package helper;

import android.content.Context;

import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.Locale;

import com.mm.android.DMSSVDP.R;

/**
 * Names and icons of cloud alarm messages: the key a message type is shown under (several cloud
 * types share one, e.g. videoMotion and mobileDetect are both "VideoMotion"), and the icon of the
 * peripheral (AP) type of an alarm hub message.
 */
public final class AlarmIconHelper {

    private AlarmIconHelper() {
    }

    /** The display key of a cloud alarm type; types without a shared key are their own key. */
    public static String typeKey(String type) {
        if (UniAlarmMessageType.videoMotion.name().equalsIgnoreCase(type)
                || UniAlarmMessageType.mobileDetect.name().equalsIgnoreCase(type)) {
            return "VideoMotion";
        } else if (UniAlarmMessageType.human.name().equalsIgnoreCase(type)) {
            return "HumanDetection";
        } else if (UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(type)
                || UniAlarmMessageType.callEvent.name().equalsIgnoreCase(type)
                || UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(type)) {
            return "DoorbellCall";
        } else if (UniAlarmMessageType.electricity.name().equalsIgnoreCase(type)) {
            return "LowBattery";
        } else if (UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(type)) {
            return "IntrusionAlarm";
        } else if (UniAlarmMessageType.videoBlind.name().equalsIgnoreCase(type)) {
            return "VideoBlind";
        } else if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(type)) {
            return "AlarmPIR";
        }
        return type;
    }

    public static String getAlarmMessageType(Context context, UniChannelLatestMessageInfo info) {
        return typeKey(info.getAlarmMessageType());
    }

    public static String resolveMessageType(Context context, UniAlarmMessageInfo info) {
        return typeKey(info.getAlarmMessageType());
    }

    public static String getAlarmType(Context context, UniAlarmMessageInfo info) {
        return typeKey(info.getAlarmMessageType());
    }

    /** The title of a peripheral's alarm: its alarm type as text. */
    public static String getMessageTitle(Context context, UniAlarmMessageInfo info) {
        return StringUtility.getAlarmStringByType(context, typeKey(info.getAlarmMessageType()));
    }

    /** A device type as a pushed message gives it, in the form the message lists keep (the model code). */
    public static String convertDeviceType(String deviceType) {
        return deviceType == null ? null : deviceType.toUpperCase(Locale.US);
    }

    /** The icon of the peripheral type of an alarm hub message; other messages get the no-picture icon. */
    public static int getAlarmIconResId(String alarmMessageType, String apType) {
        if (apType == null) {
            return R.drawable.alarm_body_no_picture_n;
        }
        switch (apType.toUpperCase(Locale.US)) {
            case "WD1":
            case "MAGNETOMER":
                return R.drawable.message_module_home_icon_wd1;
            case "WM1":
            case "WM2":
            case "MOBILESENSOR":
                return R.drawable.message_module_home_icon_wm1;
            case "WP2":
            case "DEFENCE":
                return R.drawable.message_module_home_icon_wp2;
            case "WP3":
            case "CURTAINSENSOR":
                return R.drawable.message_module_home_icon_wp3;
            case "WE1":
            case "URGENCYBUTTON":
                return R.drawable.message_module_home_icon__we1;
            case "LOCK":
            case "SMARTLOCK":
                return R.drawable.message_module_home_icon__lock_silvery;
            case "WS1":
            case "SMOKEDETECTOR":
                return R.drawable.message_module_home_icon__ws1;
            case "WL1":
            case "WATERDETECTOR":
                return R.drawable.message_module_home_icon__wl1;
            default:
                return R.drawable.alarm_body_no_picture_n;
        }
    }
}

package helper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import provider.AppContext;

/**
 * Marks the ends of the stretches of alarm messages already fetched and stored. A stored list is
 * newest first; its newest message (head) carries HEAD in its query flag and its oldest (tail)
 * carries TAIL, so a lone message carries both (3), as ChannelAlarmMessageDao flags a day.
 * When a newer or older page is joined on, the old end is linked and loses its mark.
 * <p>
 * Also keeps, per message type of the push center, the id of the newest message the user has
 * read (a message is unread until its id is saved as read), and the set of types that show a red
 * point.
 */
public final class AlarmMessageHelper {
    /** Query flag bit of the newest message of a stored stretch. */
    public static final int HEAD = 2;
    /** Query flag bit of the oldest message of a stored stretch. */
    public static final int TAIL = 1;

    private static final String READ_IDS = "alarm_message_read_ids";
    private static final Set<UniMessageInfo.MsgType> UNREAD_TYPES = EnumSet.noneOf(UniMessageInfo.MsgType.class);
    /** Alarm types that carry no recording: their messages open the detail page, not playback. */
    private static final Set<String> GENERAL_TYPES = new HashSet<>(Arrays.asList("electricity", "sirenOn", "sirenOff",
            "searchLightOn", "searchLightOff", "whiteLightOn", "whiteLightOff"));
    /** The alarm types of the channel messages shown so far. */
    private static final Set<String> SHOWN_TYPES = new HashSet<>();

    private AlarmMessageHelper() {
    }

    /** Whether the message of this type and id has not been saved as read. */
    public static boolean isUnread(String msgType, long id, Context context) {
        return readIds(context).getLong(msgType, -1) != id;
    }

    public static void markRead(String msgType, long id, Context context) {
        readIds(context).edit().putLong(msgType, id).apply();
    }

    public static void saveLatestReadId(String msgType, long id, Context context) {
        markRead(msgType, id, context);
    }

    public static void markMessageRead(String msgType, long id, Context context) {
        markRead(msgType, id, context);
    }

    /** The newest message of the type that the user has seen (the user's own list). */
    public static void saveLatestMessageId(String msgType, long id, long userId) {
        markRead(msgType, id, AppContext.getInstance().getContext());
    }

    /** Whether an alarm message of this type can be opened: it has a type. */
    public static boolean isSupportedType(String alarmType) {
        return alarmType != null && !alarmType.isEmpty();
    }

    public static boolean isGeneralType(String alarmType) {
        return GENERAL_TYPES.contains(alarmType);
    }

    public static synchronized void recordAlarmMessageType(String alarmType) {
        SHOWN_TYPES.add(alarmType);
    }

    public static synchronized void markUnread(UniMessageInfo.MsgType msgType) {
        UNREAD_TYPES.add(msgType);
    }

    public static synchronized void markRead(UniMessageInfo.MsgType msgType) {
        UNREAD_TYPES.remove(msgType);
    }

    public static void addUnread(UniMessageInfo.MsgType msgType) {
        markUnread(msgType);
    }

    public static void removeUnread(UniMessageInfo.MsgType msgType) {
        markRead(msgType);
    }

    /** The type's message was read: it no longer counts among the unread types. */
    public static void refreshUnreadCount(UniMessageInfo.MsgType msgType) {
        markRead(msgType);
    }

    /** Every type counts as read. */
    public static synchronized void markAllRead(Context context) {
        UNREAD_TYPES.clear();
    }

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void cancelNotification(Context context) {
        clearNotifications(context);
    }

    private static SharedPreferences readIds(Context context) {
        return context.getSharedPreferences(READ_IDS, Context.MODE_PRIVATE);
    }

    public static void markHead(UniAlarmMessageInfo info) {
        info.setQueryFlag(info.getQueryFlag() | HEAD);
    }

    public static void markTail(UniAlarmMessageInfo info) {
        info.setQueryFlag(info.getQueryFlag() | TAIL);
    }

    public static void markStart(UniAlarmMessageInfo info) {
        markHead(info);
    }

    public static void markEnd(UniAlarmMessageInfo info) {
        markTail(info);
    }

    public static void clearStart(UniAlarmMessageInfo info) {
        linkHead(info);
    }

    public static void clearEnd(UniAlarmMessageInfo info) {
        linkTail(info);
    }

    /** The message is no longer the newest of its stretch: a newer page was joined above it. */
    public static void linkHead(UniAlarmMessageInfo info) {
        info.setQueryFlag(info.getQueryFlag() & ~HEAD);
    }

    /** The message is no longer the oldest of its stretch: an older page was joined below it. */
    public static void linkTail(UniAlarmMessageInfo info) {
        info.setQueryFlag(info.getQueryFlag() & ~TAIL);
    }
}

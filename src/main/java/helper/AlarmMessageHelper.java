package helper;

import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;

/**
 * Marks the ends of the stretches of alarm messages already fetched and stored. A stored list is
 * newest first; its newest message (head) carries HEAD in its query flag and its oldest (tail)
 * carries TAIL, so a lone message carries both (3), as ChannelAlarmMessageDao flags a day.
 * When a newer or older page is joined on, the old end is linked and loses its mark.
 */
public final class AlarmMessageHelper {
    /** Query flag bit of the newest message of a stored stretch. */
    public static final int HEAD = 2;
    /** Query flag bit of the oldest message of a stored stretch. */
    public static final int TAIL = 1;

    private AlarmMessageHelper() {
    }

    public static void markHead(UniAlarmMessageInfo info) {
        info.setQueryFlag(info.getQueryFlag() | HEAD);
    }

    public static void markTail(UniAlarmMessageInfo info) {
        info.setQueryFlag(info.getQueryFlag() | TAIL);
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

/*
 * MessageHolder specialised to alarm messages, so its data field holds a UniAlarmMessageInfo.
 */
package app.message;

import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;

public class AlarmMessageHolder extends MessageHolder<UniAlarmMessageInfo> {
}

/*
 * Message-screen event that pairs an action string, passed to BaseEvent, with one payload: a
 * Bundle, two ints or an arbitrary Object, chosen by which constructor is called. The payload
 * fields have getters but no setters, and their package-private access lets same-package code
 * write them directly. The action constants name edit-mode changes, new-message arrivals, read and
 * unread counts, and deletion and refresh signals.
 */
package com.mm.android.mobilecommon.eventbus.event.message;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

public class UniMessageEvent extends BaseEvent {

    public static final String EVENT_MESSAGE_PERSONAL_INNER_MESSAGE = "event_message_personal_inner_message";
    public static final String EVENT_MESSAGE_MARK = "event_message_mark";
    public static final String EVENT_MESSAGE_ALARM_MESSAGE_RESULT = "event_message_alarm_message_result";
    public static final String EVENT_MESSAGE_SELECT_ALL = "event_message_select_all";
    public static final String EVENT_MESSAGE_DEVICE_STATUS_CHANGED = "event_message_device_status_changed";
    /**
     * 开始编辑模式
     */
    public static final String EVENT_MESSAGE_EDITMODE = "event_message_editmode";
    /**
     * Counterpart of EVENT_MESSAGE_EDITMODE, leaving the mode that one starts.
     */
    public static final String EVENT_MESSAGE_EXIT_EDITMODE = "event_message_exit_editmode";
    public static final String EVENT_MESSAGE_DELETE = "event_message_delete";
    public static final String EVENT_MESSAGE_NEW_NICE_DAY = "event_message_new_nice_day";

    public static final String EVENT_MESSAGE_TITLE_CHANGE = "event_message_title_change";
    public static final String EVENT_MESSAGE_NEW_VIDEO_MESSAGE = "event_message_new_video_message";
    public static final String EVENT_MESSAGE_NEW_PERSONAL_MESSAGE = "event_message_new_personal_message";
    public static final String EVENT_MESSAGE_NEW_BREAK_MESSAGE = "event_message_new_break_message";
    /**
     * 用来刷新乐橙消息的数字
     */
    public static final String EVENT_MESSAGE_ALREADY_READ_LECHAT = "event_message_already_read_lechat";
    public static final String EVENT_MESSAGE_NEW_UNBIND_MESSAGE = "event_message_new_unbind_message";
    public static final String EVENT_MESSAGE_NEW_SYSTEM_MESSAGE = "event_message_new_system_message";
    //刷新推送中心的数据
    public static final String EVENT_MESSAGE_PUSH_CENTER_REFRESH = "event_message_push_center_refresh";
    public static final String EVENT_MESSAGE_RENAME_SUCCESS = "event_message_rename_success";
    /**
     * 删除设备
     */
    public static final String EVENT_MESSAGE_DEVICE_DELETE = "event_message_device_deleted";
    public static final String EVENT_MESSAGE_SELECTCOUNT_CHANGE = "event_message_selectcount_change";
    public static final String EVENT_MESSAGE_DELETE_CHANGE = "event_message_delete_change";
    public static final String EVENT_MESSAGE_UNREAD_CHANGE = "event_message_unread_change";
    public static final String EVENT_MESSAGE_NEW_LORRENO_MESSAGE = "event_message_new_lorreno_message";

    public static final String EVENT_MESSAGE_NEW_ALARM_MESSAGE = "event_message_new_alarm_message";

    public static final String EVENT_MESSAGE_BRIGHTNESS_CHANGE = "event_message_brightness_change";

    public static final String EVENT_MESSAGE_NEW_ALARM_MESSAGE_REFRESH = "event_message_new_alarm_message_refresh";

    public static final String EVENT_MESSAGE_CLEAR_CACHE = "event_message_clear_cache";

    public static final String EVENT_MESSAGE_HIDE_SYSTEM_MESSAGE_DIALOG = "event_message_hide_system_message_dialog";

    /**
     * Paired with EVENT_MESSAGE_ALLOW_EDITMODE below, which reverses it.
     */
    public static final String EVENT_MESSAGE_FORBID_EDITMODE = "event_message_forbid_editmode";
    public static final String EVENT_MESSAGE_ALLOW_EDITMODE = "event_message_allow_editmode";

    public static final String EVENT_MESSAGE_CLEAR = "event_message_clear";

    //推送消息的未读消息数量
    public static final String EVENT_MESSAGE_PUSHCENTER_UNREAD_CHANGE = "event_message_pushcenter_unread_change";

    public static final String EVENT_POPUPWINDOW_DISMISS = "event_popupwindow_dismiss";

    public static final String EVENT_MESSAGE_SOUND_CAMERA_RECEIVED = "event_message_sound_camera_received";

    public static final String EVENT_MESSAGE_READTYPE = "event_message_readtype";

    public static final String EVENT_MESSAGE_NO_VIDEO_MESSAGE = "event_message_no_video_message";
    //编辑框是否滑动
    public static final String EVENT_MESSAGE_SWEEP_ENABLE = "event_message_sweep_enable";

    //右上角的Title是否可见
    public static final String EVENT_MESSAGE_TITLE_VISIBILITY_CHANGE = "event_message_title_visibility_change";
    /**
     * Left null unless the (String, Bundle) constructor is used.
     */
    Bundle bundle;
    /**
     * arg1 and arg2 stay 0 unless the (String, int, int) constructor sets them, so a sent 0 cannot
     * be told apart from an event built another way.
     */
    int arg1;
    int arg2;

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public UniMessageEvent(String action) {
        super(action);
    }

    /**
     * Overloads are picked by static type: a Bundle-typed argument, or a bare null, lands here
     * rather than in the Object constructor, so getObject then returns null.
     */
    public UniMessageEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public UniMessageEvent(String action, int arg1, int arg2) {
        super(action);
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * A Bundle passed through an Object-typed variable lands here, so getBundle returns null and
     * the Bundle must be read back via getObject.
     */
    public UniMessageEvent(String action, Object object) {
        super(action);
        this.object = object;
    }

    Object object;

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns the value from the (String, Object) constructor, else null; callers cast it to the
     * type the sender used.
     */
    public Object getObject() {
        return object;
    }
}

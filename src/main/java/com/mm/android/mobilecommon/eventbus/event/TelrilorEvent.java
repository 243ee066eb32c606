/*
 * Event for the alarmbox add-device screens. The action names a pending-device switch, the
 * empty-channel page, the third-step notice or a type-selection result, and an optional Bundle
 * carries data. notifyEvent posts it to the default EventBus.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

public class TelrilorEvent extends BaseEvent {

    //等待添加的alarmbox通道切换码
    public static final String TELRILOR_CHANGE_DEVICE_ACTION = "telrilor_change_device_action";
    //alarmbox空通道界面切换码
    public static final String TELRILOR_EMPTY_FRAGMENT_FLAG = "telrilor_empty_fragment_fla";
    //alarmbox等待添加第三步的通知码
    public static final String TELRILOR_3PAGE_ACTION = "telrilor_3page_action";
    public static final String TELRILOR_3PAGE_FLAG_KEY = "telrilor_3page_flag_key";
    //alarmbox选择类型界面接受弹窗选择
    public static final String TELRILOR_ADD_TYPE_SELECT_ACTION = "telrilor_add_type_select_action";

    public TelrilorEvent(String action) {
        super(action);
    }

    public void notifyEvent() {
        // Delivery reaches only subscribers registered on EventBus.getDefault().
        EventBus.getDefault().post(this);
    }

    /**
     * Keeps the Bundle reference as given. The one-argument constructor leaves it null, so
     * getBundle callers must handle null.
     */
    public TelrilorEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle mBundle) {
        this.bundle = mBundle;
    }
}

/*
 * Event for the playback page that carries an action string and an optional Bundle and is posted
 * on the default greenrobot EventBus. Its action constants are non-final statics.
 */
package com.mm.android.mobilecommon.dmss.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放页面相关的事件通道
 */
public class CommonPlayEvent extends BaseEvent {

    public static String MESSAGE_DATE_CHANGE_ACTION = "";

    /**
     * 云密码修改
     */
    public static String CLOUD_PWD_MODIFY_ACTION = "cloud_pwd_modify_action";

    /**
     * Package-private and null unless supplied to the constructor or through setBundle.
     */
    Bundle bundle;

    public CommonPlayEvent(String ac) {
        super(ac);
    }

    /**
     * Plain, non-sticky post; only subscribers already registered receive it.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

    public CommonPlayEvent(String ac, Bundle bundle) {
        super(ac);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}

/*
 * Event for account actions such as registration, password reset and user-info change steps; the
 * action string goes to BaseEvent, an optional Bundle rides along, and notifyEvent posts the
 * instance on the default EventBus.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class AccountEvent extends BaseEvent {

    public static final String REGISTER_OR_FORGET_SUCCESS_ACTION = "register_or_forget_success_action";

    public static final String FORGET_PWD_SUCCESS_ACTION = "forget_pwd_success_action";

    public static final String ACCOUNT_3PAGE_ACTION = "account_3page_action";
    public static final String ACCOUNT_3PAGE_FLAG_KEY = "account_3page_flag_key";


    //更改用户信息
    public static final String ACCOUNT_USER_CHANGE_STEP1_FLAG = "account_user_change_step1_flag_key";
    public static final String ACCOUNT_USER_CHANGE_STEP2_FLAG = "account_user_change_step2_flag_key";


    /**
     * Null unless supplied by the two-argument constructor or by setBundle.
     */
    private Bundle bundle;

    public AccountEvent(String action) {
        super(action);
    }

    public AccountEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Posts to EventBus.getDefault(), the process-wide bus, so only subscribers registered on that
     * bus see the event.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}

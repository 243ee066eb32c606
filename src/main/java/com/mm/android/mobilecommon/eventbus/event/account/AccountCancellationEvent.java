/*
 * Carries an account-cancellation action string, with an optional Bundle payload, and posts itself
 * on the default greenrobot EventBus through notifyEvent, so any subscriber for this event type
 * registered on that bus receives it.
 */
package com.mm.android.mobilecommon.eventbus.event.account;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class AccountCancellationEvent extends BaseEvent {

    public static final String ACCOUNT_CANCELLATION_GO_SUCCESS_FRAGMENT_ACTION = "account_cancellation_go_success_fragment_action";

    public static final String ACCOUNT_CANCELLATION_GO_FAILED_FRAGMENT_ACTION = "account_cancellation_go_failed_fragment_action";

    public static final String ACCOUNT_CANCELLATION_CLOSE_ACTION = "account_cancellation_close_action";



    /**
     * Stays null when the one-argument constructor is used and setBundle is never called, so
     * receivers must check before reading it.
     */
    private Bundle bundle;

    public AccountCancellationEvent(String action) {
        super(action);
    }

    public AccountCancellationEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }
}

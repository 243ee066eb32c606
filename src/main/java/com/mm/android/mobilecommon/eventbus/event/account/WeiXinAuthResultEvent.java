package com.mm.android.mobilecommon.eventbus.event.account;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * Result of a WeChat sign-in: the action that asked for it and, on success, the auth code (the
 * event code, empty when the sign-in failed).
 */
public class WeiXinAuthResultEvent extends BaseEvent {

    private final String action;

    public WeiXinAuthResultEvent(String action, String authCode) {
        super(authCode);
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

package com.mm.android.mobilecommon.dmss.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * The choice made on a common spinner page, in the bundle.
 */
public class CommonSpinerEvent extends BaseEvent {

    private final Bundle bundle;

    public CommonSpinerEvent(String code, Bundle bundle) {
        super(code);
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

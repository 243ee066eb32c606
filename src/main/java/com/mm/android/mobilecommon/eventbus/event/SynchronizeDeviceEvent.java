package com.mm.android.mobilecommon.eventbus.event;


/**
 * Posted after local devices were synchronized with the cloud.
 */
public class SynchronizeDeviceEvent extends BaseEvent {

    public SynchronizeDeviceEvent(String code) {
        super(code);
    }
}

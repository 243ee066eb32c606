package com.mm.android.mobilecommon.eventbus.event;


/**
 * Asks the application to query the devices' cloud state.
 */
public class QueryDeviceCloudStateEvent extends BaseEvent {

    public QueryDeviceCloudStateEvent(String code) {
        super(code);
    }
}

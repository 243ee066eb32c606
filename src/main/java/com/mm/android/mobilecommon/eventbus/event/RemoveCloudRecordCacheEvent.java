package com.mm.android.mobilecommon.eventbus.event;

import java.util.Calendar;

/**
 * Records of the given day were removed; record lists reload it.
 */
public class RemoveCloudRecordCacheEvent extends BaseEvent {

    private final Calendar calendar;

    public RemoveCloudRecordCacheEvent(Calendar calendar) {
        super("remove_cloud_record_cache_action");
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}

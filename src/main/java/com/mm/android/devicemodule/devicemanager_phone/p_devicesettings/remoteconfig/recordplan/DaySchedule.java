/*
 * Holds up to three optional time ranges for one day, drawn by RecordScheduleView as side-by-side
 * colored bars in one day column.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import schedule.TimeRange;

class DaySchedule {
  TimeRange firstRange;
  TimeRange secondRange;
  TimeRange thirdRange;

  public DaySchedule(final TimeRange first, final TimeRange second, final TimeRange third) {
    this.firstRange = first;
    this.secondRange = second;
    this.thirdRange = third;
  }
}

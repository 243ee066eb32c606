package app.play.mvp;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.Date;

/** The playback date page: a month calendar marking the days with records, and the record types. */
public interface TimeSearchView extends IBaseView {
    /** Offers all record types (true) or leaves out the smart human/vehicle ones. */
    void refreshRecordTypes(boolean showAll);

    void selectRecordType(int type);

    /** The month shown, as "yyyy/MM". */
    void showDate(String date);

    /** Moves the calendar to the day chosen. */
    void setSelectedDate(Date date);

    void setRecordTypeEnabled(boolean enabled);

    void updateNextEnabled(boolean enabled);

    /** Marks the days of the month that have records: days[0] is day 1. */
    void setDayState(int year, int month, boolean[] days);
}

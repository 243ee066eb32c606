package app.play.mvp;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.Date;

/**
 * Plain IBaseView for date search, with no play-window callbacks to implement.
 */
public interface TimeSearchView extends IBaseView {
    void setLoadingState(boolean loading);

    void setTimeBarVisible(boolean visible);

    void setSearchType(int type);

    void setDayState(int year,int month,boolean[] arrays);

    void setSelectedDate(Date date);

    void showDate(String date);

    void setEmptyState(boolean empty);

    void selectRecordType(int type);

    void setRecordTypeEnabled(boolean enabled);

    /** Disabled when the shown month is the current one or later. */
    void updateNextEnabled(boolean enabled);

    /** False leaves the smart human/vehicle record types out. */
    void refreshRecordTypes(boolean showAll);
}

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
}

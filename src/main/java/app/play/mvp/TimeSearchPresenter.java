package app.play.mvp;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

import com.mm.android.playmodule.base.PBRecordType;

import java.util.Date;
import java.util.List;

/**
 * Presenter of the record date search: keeps the chosen day, asks for the days of a month that
 * hold records and hands the choice back to the caller as an intent.
 */
public interface TimeSearchPresenter extends IBasePresenter {
    /** The result for the calling screen, carrying the chosen day and record type. */
    Intent buildResultIntent();

    void setDate(Date date);

    /** Stores the chosen day and record type for the next playback. */
    void saveSelection();

    /** Queries which days of the month hold records. */
    void queryRecords(int year, int month);

    /** The record types offered: all of them, or without the smart human/vehicle ones. */
    List<PBRecordType> getRecordTypes(boolean showAll);
}

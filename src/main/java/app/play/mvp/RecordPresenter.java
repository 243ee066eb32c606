package app.play.mvp;

import android.os.Bundle;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;

import java.util.Date;
import java.util.List;

/**
 * The record list of one channel and day (the playback page's record list): it loads the day's
 * records, steps to the previous or next day, and gives what the date page and the file player
 * need.
 */
public interface RecordPresenter extends IBasePresenter {
    /** The "bool_param" the page was opened with: the channel is on a directly connected device. */
    boolean isBoolParam();

    void prevDay();

    void nextDay();

    /** The device of the channel. */
    Device getDevice();

    /** The arguments the file player plays the list's records with. */
    Bundle buildBundle();

    /** The day and record type shown. */
    PBExtandInfo getPBExtandInfo();

    /** Shows the records of another day or type (the date page's answer). */
    void changeDate(Date date, PBRecordType recordType);

    int getChannelNum();

    boolean isNorthAmericaDevice();

    /** The records of the day, in the order the list shows them. */
    List<NET_RECORDFILE_INFO> getRecordFileList();

    boolean isPaas();

    boolean isNeedHideSmdHumanAndVehicle();

    void uninit();
}

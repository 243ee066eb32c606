/*
 * Presenter contract to delete a record by id, or to query a Device's records for one day given as
 * separate year, month and day ints.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RecordPresenter extends IBasePresenter {
    void deleteRecord(long id);
    void queryRecords(Device device, long recordType, int year, int month, int day, int logicChannelId, int channelType, int streamType, int defaultStatus);
}

package app.play.mvp;

import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/** The record list page of one channel and day. */
public interface RecordListView extends IBaseView {
    /** No records: errorCode 8001 (type not searchable), 8002 (none found), 8003 (no rights). */
    void showEmptyView(int errorCode);

    void setRecordTypeEnabled(boolean enabled);

    void updateNextEnabled(boolean enabled);

    /** The day shown, its record type's name and the type's number (the colour of the name). */
    void showDateInfo(String date, String type, int typeNum);

    /** The records, grouped under hour titles. */
    void showRecords(List<RecordFileInfo> records);
}

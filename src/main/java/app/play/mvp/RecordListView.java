package app.play.mvp;

import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

/**
 * Plain IBaseView, outside the PlayView hierarchy, so it receives no play-window callbacks.
 */
public interface RecordListView extends IBaseView {
    void showRecordInfo(String name, String path, int type);

    void showRecordFiles(List<RecordFileInfo> recordFiles);

    void showPage(int page);

    void setLoadingState(boolean loading);

    void setEmptyState(boolean empty);

    void showRecords(List<RecordFileInfo> records);

    /** No record to list; the code is the search's error (0 when none). */
    void showEmptyView(int errorCode);

    /** The searched date, the record type's name and its number. */
    void showDateInfo(String date, String type, int typeNum);

    void updateNextEnabled(boolean enabled);

    void setRecordTypeEnabled(boolean enabled);
}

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
}

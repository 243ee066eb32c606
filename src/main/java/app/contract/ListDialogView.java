/*
 * View contract for AlarmItem entries with a hasMore flag, plus an error string, an integer type
 * and a visibility flag.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

import app.alarm.entity.AlarmItem;

public interface ListDialogView extends IBaseView {
    void setType(int type);

    void setVisibleState(boolean visible);

    void showError(String error);

    void showItems(List<AlarmItem> list, boolean hasMore);
}

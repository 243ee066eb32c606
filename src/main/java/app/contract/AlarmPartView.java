/*
 * View contract the presenter drives: it shows an AlarmPartEntity list, an empty state, an index,
 * or loading.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface AlarmPartView extends IBaseView {
    void showAlarmParts(List<AlarmPartEntity> list);

    void showEmptyAlarm();

    void showIndex(int index);

    void showLoading();
}

/*
 * View callbacks for an alarm part display: loading, empty and error states, one AlarmPartEntity,
 * and an int count.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface AlarmPartView extends IBaseView {
    public void showAlarmLoading();

    public void showAlarmEmpty();

    public void showAlarmPart(AlarmPartEntity alarmPartEntity);

    public void showAlarmError();

    public void showAlarmCount(int i);
}

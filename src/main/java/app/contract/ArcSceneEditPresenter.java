/*
 * Presenter contract for editing a scene; every value is passed as a String except the int type,
 * days and isAlarm and the boolean enabled flag.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcSceneEditPresenter extends IBasePresenter {
    void setSceneName(String name);
    void deleteMember(String name, String remark, String devices, String rooms, int type);
    void saveSceneDetail(String startTime, String endTime, String enterDelay, String exitDelay, String remark, String phone);
    void setSceneSchedule(boolean enabled, String startTime, String endTime, int days, int isAlarm);
}

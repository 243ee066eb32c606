package task;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Writes an alarm box's weekly arm schedule (seven days of six periods) to the device, off the UI
 * thread. The callback gets 0 on success, else the login's or the SDK's error code.
 */
public class SetArmScheduleTask extends BaseTask {
    /**
     * The config number the schedule is written under. The tree names no number for it; this is
     * the project's own, and a reader of the schedule uses the same one.
     */
    public static final int ARM_SCHEDULE_CONFIG = 1503;

    private final Callback callback;
    private final NET_CFG_ARMSCHEDULE_INFO schedule;

    public SetArmScheduleTask(Device device, Callback callback, NET_CFG_ARMSCHEDULE_INFO schedule) {
        mLoginDevice = device;
        this.callback = callback;
        this.schedule = schedule;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        if (INetSDK.SetConfig(loginHandle.handle, ARM_SCHEDULE_CONFIG, -1, schedule, 5 * 1000, null, null)) {
            return 0;
        }
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onSaveFinished(result);
        }
    }

    public interface Callback {
        void onSaveFinished(int ret);
    }
}

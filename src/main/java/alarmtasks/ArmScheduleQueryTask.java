package alarmtasks;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import task.SetArmScheduleTask;

/**
 * Reads an alarm box's weekly arm schedule (the config SetArmScheduleTask writes), off the UI
 * thread. The callback gets 0 and the schedule, or the login's or the SDK's error code.
 */
public class ArmScheduleQueryTask extends BaseTask {
    /** The answer of the schedule read. */
    public interface ArmScheduleCallback {
        void onArmScheduleResult(int error, NET_CFG_ARMSCHEDULE_INFO armScheduleInfo);
    }

    private final ArmScheduleCallback callback;
    private final NET_CFG_ARMSCHEDULE_INFO schedule = new NET_CFG_ARMSCHEDULE_INFO();

    public ArmScheduleQueryTask(Device device, ArmScheduleCallback callback) {
        mLoginDevice = device;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        if (INetSDK.GetConfig(loginHandle.handle, SetArmScheduleTask.ARM_SCHEDULE_CONFIG, -1, schedule, 5 * 1000, null)) {
            return 0;
        }
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onArmScheduleResult(result, result == 0 ? schedule : null);
        }
    }
}

/*
 * Background task that reads one channel's alarm picture: the alarm-input and alarm-output states
 * through two INetSDK queries, and the NetAlarm config through AlarmConfigHelper. doTask runs with
 * the login handle BaseTask supplies and returns an error code. onPostExecute then hands that
 * code, the handle and the three result objects to the callback.
 */
package app.alarm;

import android.annotation.SuppressLint;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

@SuppressLint("UseValueOf")
public class GetAlarmTask extends BaseTask{
    private LoginHandle loginHandle;
    private CFG_NETALARMIN_INFO alarmInfo = null;
    private int channel;
    private Integer alarmInState = null;
    private Integer alarmOutState = null;

    private GetAlarmCallback callback = null;

    public GetAlarmTask(Device device, int channel, GetAlarmCallback callback){
        mLoginDevice = device;
        this.channel = channel;
        this.callback = callback;
        alarmInfo = new CFG_NETALARMIN_INFO();
        alarmInState = new Integer(0);
        alarmOutState = new Integer(0);
    }

    // return as error code
    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        this.loginHandle = loginHandle;
        // Only this first query can end the task early, returning the SDK's last error. The second
        // query's return value is ignored, and the config read follows either way.
        boolean flag = INetSDK.QueryIOControlState(loginHandle.handle, 1, null, alarmInState, 5000);

        if (!flag){
            return INetSDK.GetLastError();
        }

        INetSDK.QueryIOControlState(loginHandle.handle, 2, null, alarmOutState, 5000);
        // The config read gets its own login through AlarmConfigHelper by device rather than
        // reusing the handle passed in here. Its error code, 0 on success, becomes the task's
        // result.
        return AlarmConfigHelper.getInstance().getNewAlarmConfig(alarmInfo, mLoginDevice, channel);
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        if (callback != null){
            callback.onQueryDone(errorCode, loginHandle, alarmInState, alarmOutState, alarmInfo);
        }
    }

    public interface GetAlarmCallback{
        void onQueryDone(int errorCode, LoginHandle loginHandle, Integer alarmInState, Integer alarmOutState, CFG_NETALARMIN_INFO alarmInfo);
    }
}

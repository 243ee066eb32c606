/*
 * Asks a logged-in device for its extended alarm input channels and counts, per box number, how
 * many inputs each box reports. doTask runs the query and fills boxCountMap, then returns 0 or the
 * SDK's last error; onPostExecute hands that code and the map to the callback.
 */
package app.alarm3;

import android.util.SparseArray;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_EXALARMCHANNELS;
import com.company.NetSDK.NET_EXALARMCHANNELS_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class AlarmQueryTask extends BaseTask {
    private AlarmQueryCallback listener;
    private SparseArray<Integer> boxCountMap;
    public AlarmQueryTask(Device mLoginDevice, AlarmQueryCallback listener){
        this.mLoginDevice = mLoginDevice;
        this.listener = listener;
        boxCountMap = new SparseArray<>();
    }
    @Override
    protected Integer doTask(LoginHandle loginHandle, String... strings) {
        // Built with 100 and 100; the query below gives up after 5 * 1000 = 5000 ms.
        NET_EXALARMCHANNELS netAlarmChannels = new NET_EXALARMCHANNELS(100,100);
        if(INetSDK.QueryDevState(loginHandle.handle, 341,netAlarmChannels,5*1000)){

            // 计数在遇到新的报警盒编号时重新开始
            int count = 0;
            for (int i = 0; i < netAlarmChannels.nRetExAlarmInCount; i++) {
                NET_EXALARMCHANNELS_INFO exAlarmChannelsInfo = netAlarmChannels.pstuExAlarmInInfo[i];
                // An unseen box number restarts the count, so each run of one number is tallied:
                // numbers 2, 2, 3 give box 2 → 2 and box 3 → 1.
                if(boxCountMap.get(exAlarmChannelsInfo.nExTelriLorNum) == null){
                    count = 0;
                }
                count++;
                boxCountMap.put(exAlarmChannelsInfo.nExTelriLorNum, count);
            }
            return 0;
        }
        // On a failed query the map is left as it was, which is empty for a new task.
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if(listener != null){
            listener.onQueryResult(integer,boxCountMap);
        }
    }

    public interface AlarmQueryCallback {
        void onQueryResult(int errorCode, SparseArray<Integer> sparseArray);
    }
}

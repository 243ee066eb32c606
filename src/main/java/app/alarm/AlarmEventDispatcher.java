/*
 * Starts alarm config reads and writes as GetAlarmTask and SetAlarmTask, and forwards each task's
 * completion to a single registered AlarmListener. Both tasks call back into this singleton, which
 * passes the results on only while a listener is set; otherwise they are dropped. Setting a
 * listener replaces the previous one, so only the last one registered hears results, including
 * those of tasks started earlier.
 */
package app.alarm;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

public class AlarmEventDispatcher implements GetAlarmTask.GetAlarmCallback, SetAlarmTask.SetAlarmCallback{
    private AlarmListener listener = null;

    public interface AlarmListener{
        /**
         * By default the read result is passed on to onAlarmNetConfigResult, so a listener may
         * override either name. A listener that overrides neither ignores reads.
         */
        default void onAlarmGet(int errorCode, LoginHandle loginHandle, Integer alarmInState, Integer alarmOutState, CFG_NETALARMIN_INFO alarmInfo) {
            onAlarmNetConfigResult(errorCode, loginHandle, alarmInState, alarmOutState, alarmInfo);
        }

        /** The config read, under the name the remote-config list (TeleConfigListActivity) hears it. */
        default void onAlarmNetConfigResult(int errorCode, LoginHandle loginHandle, Integer alarmInState, Integer alarmOutState, CFG_NETALARMIN_INFO alarmInfo) {
        }
        void onAlarmSet(int errorCode);
    }

    /**
     * Each call builds a fresh task with this dispatcher as its callback. The listener set at the
     * moment a task finishes, not when it started, receives the result.
     */
    public void fetchAlarmConfig(Device loginDevice, int channel){
        new GetAlarmTask(loginDevice, channel, this).execute();
    }
    public void pushAlarmConfig(Device loginDevice, int channel, CFG_NETALARMIN_INFO alarmInfo){
        new SetAlarmTask(loginDevice, channel, alarmInfo, this).execute();
    }

    @Override
    public void onSetDone(int errorCode) {
        if (listener != null) {
            listener.onAlarmSet(errorCode);
        }
    }

    @Override
    public void onQueryDone(int errorCode, LoginHandle loginHandle, Integer alarmInState, Integer alarmOutState, CFG_NETALARMIN_INFO alarmInfo) {
        if (listener != null) {
            listener.onAlarmGet(errorCode, loginHandle, alarmInState, alarmOutState, alarmInfo);
        }
    }

    public void setListener(AlarmListener listener){
        this.listener = listener;
    }

    /** Same as {@link #setListener}. */
    public void registerListener(AlarmListener listener) {
        setListener(listener);
    }
    public static AlarmEventDispatcher getInstance(){
        return AlarmInstanceHolder.get();
    }
    private AlarmEventDispatcher(){}
    private static class AlarmInstanceHolder{
        private static final AlarmEventDispatcher instance = new AlarmEventDispatcher();
        static AlarmEventDispatcher get(){
            return instance;
        }
    }

}

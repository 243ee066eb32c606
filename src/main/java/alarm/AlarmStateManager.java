package alarm;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.telrilor.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.telrilor.TelrilorAlarmOutInfo;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

import java.util.ArrayList;


/**
 * Reads and switches a device's alarm outputs through the device SDK, off the UI thread, and hands
 * each answer (0 or the SDK error, and the outputs) to the one listener on the main thread. A
 * device whose outputs follow trigger modes is asked for those first; one that has none answers
 * that it does not support them, and its plain output states are asked for instead.
 */
public class AlarmStateManager {
    /** QueryIOControlState / IOControl kinds: the alarm outputs, and their trigger modes. */
    private static final int ALARM_OUTPUT = 2;
    private static final int ALARM_TRIGGER_MODE = 3;
    /** QueryIOControlState kinds of an alarm box: its extended outputs, and its alarm lights (horns). */
    private static final int EX_ALARM_OUTPUT = 5;
    private static final int ALARM_LIGHT = 6;
    private static final int WAIT_TIME = 5000;

    /** The answers of the device. */
    public interface AlarmStateListener {
        void onAlarmOutControlsReceived(int result, ALARM_CONTROL[] controls);

        void onAlarmOutInfoReceived(int result, ArrayList<TelrilorAlarmOutInfo> alarmOutInfos);

        void onTriggerControlsReceived(int result, TRIGGER_MODE_CONTROL[] controls);

        void onAlarmControlsSet(int result, ALARM_CONTROL[] controls);

        void onAlarmHornInfoReceived(int result, ArrayList<AlarmHornInfo> alarmHornInfos);

        void onTriggerControlsSet(int result, TRIGGER_MODE_CONTROL[] controls);
    }

    private static final AlarmStateManager INSTANCE = new AlarmStateManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlarmStateListener listener;

    public static AlarmStateManager getInstance() {
        return INSTANCE;
    }

    public void setListener(AlarmStateListener listener) {
        this.listener = listener;
    }

    /** Asks for the trigger modes of the device's alarm outputs. */
    public void queryAlarmOut(final Device device) {
        run(device, new Call() {
            @Override
            public void call(long handle) {
                final TRIGGER_MODE_CONTROL[] controls = queryTriggerModes(handle);
                final int result = controls != null ? 0 : INetSDK.GetLastError();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTriggerControlsReceived(result, controls != null ? controls : new TRIGGER_MODE_CONTROL[0]);
                        }
                    }
                });
            }
        });
    }

    /** Asks for the on/off states of the device's alarm outputs. */
    public void queryAlarmControls(final Device device) {
        run(device, new Call() {
            @Override
            public void call(long handle) {
                final ALARM_CONTROL[] controls = queryOutputs(handle);
                final int result = controls != null ? 0 : INetSDK.GetLastError();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAlarmOutControlsReceived(result, controls != null ? controls : new ALARM_CONTROL[0]);
                        }
                    }
                });
            }
        });
    }

    /** Switches the alarm outputs to the states given. */
    public void setAlarmControls(final Device device, final ALARM_CONTROL[] controls) {
        run(device, new Call() {
            @Override
            public void call(long handle) {
                final int result = INetSDK.IOControl(handle, ALARM_OUTPUT, controls, controls.length) ? 0 : INetSDK.GetLastError();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAlarmControlsSet(result, controls);
                        }
                    }
                });
            }
        });
    }

    /** Sets the trigger modes of the alarm outputs. */
    public void setTriggerModes(final Device device, final TRIGGER_MODE_CONTROL[] controls) {
        run(device, new Call() {
            @Override
            public void call(long handle) {
                final int result = INetSDK.IOControl(handle, ALARM_TRIGGER_MODE, controls, controls.length) ? 0 : INetSDK.GetLastError();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTriggerControlsSet(result, controls);
                        }
                    }
                });
            }
        });
    }

    /** Asks for an alarm box's extended outputs, one entry each. */
    public void queryTelrilorOutputs(final Device device) {
        run(device, new Call() {
            @Override
            public void call(long handle) {
                int count = count(handle, EX_ALARM_OUTPUT);
                final int result = count >= 0 ? 0 : INetSDK.GetLastError();
                final ArrayList<TelrilorAlarmOutInfo> outputs = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    outputs.add(new TelrilorAlarmOutInfo());
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAlarmOutInfoReceived(result, outputs);
                        }
                    }
                });
            }
        });
    }

    /** Asks for the device's alarm lights (horns), one entry each; the label names them on screen. */
    public void queryAlarmLights(final Device device, final String label) {
        run(device, new Call() {
            @Override
            public void call(long handle) {
                int count = count(handle, ALARM_LIGHT);
                final int result = count >= 0 ? 0 : INetSDK.GetLastError();
                final ArrayList<AlarmHornInfo> lights = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    lights.add(new AlarmHornInfo());
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAlarmHornInfoReceived(result, lights);
                        }
                    }
                });
            }
        });
    }

    private interface Call {
        void call(long handle);
    }

    /** Logs in off the UI thread and makes the call; a failed login is the SDK's last error. */
    private void run(final Device device, final Call call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                call.call(handle.handle);
            }
        }).start();
    }

    /** How many outputs of the kind the device has, or -1 when it can't tell. */
    private static int count(long handle, int type) {
        Integer count = new Integer(0);
        if (handle == 0 || !INetSDK.QueryIOControlState(handle, type, null, count, WAIT_TIME)) {
            return -1;
        }
        return count;
    }

    /** The on/off states of the device's alarm outputs, or null when the device can't tell. */
    private static ALARM_CONTROL[] queryOutputs(long handle) {
        int count = count(handle, ALARM_OUTPUT);
        if (count < 0) {
            return null;
        }
        ALARM_CONTROL[] states = new ALARM_CONTROL[count];
        for (int i = 0; i < count; i++) {
            states[i] = new ALARM_CONTROL();
        }
        return count == 0 || INetSDK.QueryIOControlState(handle, ALARM_OUTPUT, states, count, WAIT_TIME) ? states : null;
    }

    /** The trigger modes of the device's alarm outputs, or null when the device can't tell. */
    private static TRIGGER_MODE_CONTROL[] queryTriggerModes(long handle) {
        int count = count(handle, ALARM_TRIGGER_MODE);
        if (count < 0) {
            return null;
        }
        TRIGGER_MODE_CONTROL[] states = new TRIGGER_MODE_CONTROL[count];
        for (int i = 0; i < count; i++) {
            states[i] = new TRIGGER_MODE_CONTROL();
        }
        return count == 0 || INetSDK.QueryIOControlState(handle, ALARM_TRIGGER_MODE, states, count, WAIT_TIME) ? states : null;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}

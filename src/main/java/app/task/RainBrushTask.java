package app.task;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CTRL_RAINBRUSH_MOVECONTINUOUSLY;
import com.company.NetSDK.NET_CTRL_RAINBRUSH_MOVEONCE;
import com.company.NetSDK.NET_CTRL_RAINBRUSH_STOPMOVE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Sends one wiper (rain brush) command to a channel off the UI thread and reports the result
 * code: 0 when the device took it, else the login's or the SDK's error code. The command is the
 * device control type the play bars pass: {@link #MOVE_ONCE}, {@link #MOVE_CONTINUOUSLY} (with
 * the interval in seconds) or {@link #STOP_MOVE}.
 */
public class RainBrushTask extends AsyncTask<String, Void, Integer> {
    public static final int MOVE_ONCE = 428;
    public static final int MOVE_CONTINUOUSLY = 429;
    public static final int STOP_MOVE = 430;

    /** Hears the result of one command. */
    public interface Listener {
        void onRainBrushResult(int errorCode);
    }

    private final Device device;
    private final int controlType;
    private final Listener listener;
    private final int channel;
    private final int interval;

    public RainBrushTask(Device device, int controlType, Listener listener, int channel, int interval) {
        this.device = device;
        this.controlType = controlType;
        this.listener = listener;
        this.channel = channel;
        this.interval = interval;
    }

    @Override
    protected Integer doInBackground(String... params) {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0) {
            return handle.errorCode;
        }
        Object command;
        if (controlType == MOVE_CONTINUOUSLY) {
            NET_CTRL_RAINBRUSH_MOVECONTINUOUSLY move = new NET_CTRL_RAINBRUSH_MOVECONTINUOUSLY();
            move.nChannel = channel;
            move.nInterval = interval;
            command = move;
        } else if (controlType == STOP_MOVE) {
            NET_CTRL_RAINBRUSH_STOPMOVE stop = new NET_CTRL_RAINBRUSH_STOPMOVE();
            stop.nChannel = channel;
            command = stop;
        } else {
            NET_CTRL_RAINBRUSH_MOVEONCE once = new NET_CTRL_RAINBRUSH_MOVEONCE();
            once.nChannel = channel;
            command = once;
        }
        if (!INetSDK.ControlDevice(handle.handle, controlType, command, 10 * 1000)) {
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (listener != null) {
            listener.onRainBrushResult(code);
        }
    }
}

package linkage;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import java.util.ArrayList;

/**
 * Counts a device's alarm inputs and outputs before its remote config opens, off the UI thread.
 * The callback gets the result (0 or the error code), the number of local alarm inputs, and whether
 * the device has alarm-box (extended) inputs or outputs with their counts and channels.
 */
public class LinkageConfigTask extends BaseTask {
    private static final int ALARM_INPUT = 1;
    private static final int ALARM_OUTPUT = 2;
    private static final int EX_ALARM_INPUT = 4;
    private static final int EX_ALARM_OUTPUT = 5;

    /** The answer of the count. */
    public interface LinkageConfigCallback {
        void onIoStatusResult(int result, int ioCount, boolean hasTelriLor, int telriLorInputCount,
                              int telriLorOutputCount, ArrayList<Integer> telriLorInputChs,
                              ArrayList<Integer> telriLorOutputChs);
    }

    private final LinkageConfigCallback callback;
    private int ioCount;
    private final ArrayList<Integer> inChannels = new ArrayList<>();
    private final ArrayList<Integer> outChannels = new ArrayList<>();

    public LinkageConfigTask(Device device, LinkageConfigCallback callback) {
        mLoginDevice = device;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        Integer inputs = new Integer(0);
        Integer outputs = new Integer(0);
        if (!INetSDK.QueryIOControlState(loginHandle.handle, ALARM_INPUT, null, inputs, 5 * 1000)
                || !INetSDK.QueryIOControlState(loginHandle.handle, ALARM_OUTPUT, null, outputs, 5 * 1000)) {
            return INetSDK.GetLastError();
        }
        ioCount = inputs;
        channels(loginHandle.handle, EX_ALARM_INPUT, inChannels);
        channels(loginHandle.handle, EX_ALARM_OUTPUT, outChannels);
        return 0;
    }

    /** The extended channels of one kind, numbered from 0; none when the device can't tell. */
    private static void channels(long handle, int type, ArrayList<Integer> into) {
        Integer count = new Integer(0);
        if (INetSDK.QueryIOControlState(handle, type, null, count, 5 * 1000)) {
            for (int i = 0; i < count; i++) {
                into.add(i);
            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onIoStatusResult(result, ioCount, !inChannels.isEmpty() || !outChannels.isEmpty(),
                    inChannels.size(), outChannels.size(), inChannels, outChannels);
        }
    }
}

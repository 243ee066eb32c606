/*
 * Background task that reads a channel's "VideoColor" config from a device into an
 * AV_CFG_ChannelVideoColor. doTask returns 0 on success, or otherwise the out-parameter's error
 * code, and onPostExecute passes its Integer result to the callback when one is set.
 */
package app.videocolor;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

public class LoadColorTask extends BaseTask {

    private LoadColorCallback callback;
    private AV_CFG_ChannelVideoColor color;
    private int channelId;

    public interface LoadColorCallback {
        void onLoadResult(int code);
    }

    public LoadColorTask(Device device, int channel, AV_CFG_ChannelVideoColor color, LoadColorCallback callback) {
        // mLoginDevice is inherited from BaseTask and names the device the task works against.
        mLoginDevice = device;
        channelId = channel;
        this.color = color;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        // A null color is replaced by a new object, so a caller that passed null keeps its null
        // reference and never sees the values read.
        if (color == null) {
            color = new AV_CFG_ChannelVideoColor();
        }
        IN_GetNewDevConfig inParam = new IN_GetNewDevConfig();
        inParam.nStrCommand = "VideoColor";
        inParam.nChannelID = channelId;
        OUT_GetNewDevConfig outParam = new OUT_GetNewDevConfig();
        // outData shares the color object, so anything the read writes there is visible to a
        // caller that passed its own instance.
        outParam.outData = color;
        boolean getSuccess = ConfigManager.instance().getNewDevConfig(loginHandle.handle, inParam, outParam);
        if (!getSuccess) {
            // Failure takes its code from outParam.nErrorCode, unlike SaveColorTask, which asks
            // INetSDK.GetLastError.
            return outParam.nErrorCode;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onLoadResult(result);
        }
    }
}

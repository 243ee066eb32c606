/*
 * Background task that writes an AV_CFG_ChannelVideoColor to a device channel as its "VideoColor"
 * config. doTask returns 0 on success or the SDK's last error code on failure, and onPostExecute
 * passes that Integer to the callback when one is set.
 */
package app.videocolor;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

public class SaveColorTask extends BaseTask {

    private SaveColorCallback callback;
    private AV_CFG_ChannelVideoColor color;
    private int channelId;

    public interface SaveColorCallback {
        void onSaveResult(int code);
    }

    public SaveColorTask(Device device, int channel, AV_CFG_ChannelVideoColor color, SaveColorCallback callback) {
        this.mLoginDevice = device;
        channelId = channel;
        this.color = color;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        IN_SetNewDevConfig inParam = new IN_SetNewDevConfig();
        inParam.nCommand = "VideoColor";
        inParam.nChannelID = channelId;
        // color is sent as given; unlike LoadColorTask, this task does not replace a null color.
        inParam.nCommandObject = color;
        OUT_SetNewDevConfig outParam = new OUT_SetNewDevConfig();
        boolean setSuccess = ConfigManager.instance().setNewDevConfig(loginHandle.handle, inParam, outParam);
        if (!setSuccess) {
            // The code is read straight after the failed set, before any other SDK call in this
            // task can change the SDK's last error.
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onSaveResult(result);
        }
    }

}

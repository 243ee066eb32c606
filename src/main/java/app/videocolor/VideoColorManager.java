/*
 * Process-wide singleton that starts load and save tasks for a channel's video color and forwards
 * their int result codes to a single ColorResultListener. It passes itself as each task's
 * callback, so results flow from task to manager to listener. setListener replaces any earlier
 * listener, and results that arrive while none is set are dropped.
 */
package app.videocolor;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.mm.android.mobilecommon.entity.db.Device;

public class VideoColorManager implements LoadColorTask.LoadColorCallback, SaveColorTask.SaveColorCallback {

    private static VideoColorManager instance;
    /**
     * One listener serves every load and save, so the results of overlapping calls cannot be told
     * apart by caller.
     */
    private ColorResultListener listener = null;

    public interface ColorResultListener {
        void onLoadResult(int code);

        void onSaveResult(int code);
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized VideoColorManager getInstance() {
        if (instance == null) {
            instance = new VideoColorManager();
        }
        return instance;
    }

    @Override
    public void onLoadResult(int result) {
        if (listener != null) {
            listener.onLoadResult(result);
        }
    }

    @Override
    public void onSaveResult(int result) {
        if (listener != null) {
            listener.onSaveResult(result);
        }
    }

    public void loadColor(Device loginDevice, int channelNo, AV_CFG_ChannelVideoColor color) {
        // Channel -1 reports -1 at once when a listener is set, and no load task is started.
        if (channelNo == -1 && listener != null) {
            // With no listener set, channel -1 falls through and a LoadColorTask is started for
            // channel -1.
            listener.onLoadResult(-1);
            return;
        }
        LoadColorTask task = new LoadColorTask(loginDevice, channelNo, color, this);
        // No string params are passed; the task takes everything it needs from its fields.
        task.execute(new String[0]);
    }

    public void setListener(ColorResultListener color) {
        listener = color;
    }

    public void saveColor(Device loginDevice, int channelNo, AV_CFG_ChannelVideoColor color) {
        // Unlike loadColor, there is no channel check here; any channelNo, including -1, goes to
        // the task.
        SaveColorTask task = new SaveColorTask(loginDevice, channelNo, color, this);
        task.execute(new String[0]);
    }
}

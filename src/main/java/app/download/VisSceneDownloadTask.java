package app.download;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import download.RemoteFileDownloadTask;

/**
 * Downloads the visible-light scene picture of a pushed event into the perimeter folder, named by
 * the device id, the event time and "scene.jpg".
 */
public class VisSceneDownloadTask extends RemoteFileDownloadTask {
    private final Callback callback;

    public VisSceneDownloadTask(Device device, int deviceId, String remoteFile, String eventTime, Callback callback) {
        super(device, remoteFile, SDCardUtil.getPerimeterPath() + deviceId + fileKey(eventTime) + "scene.jpg");
        this.callback = callback;
    }

    @Override
    protected void onDownloaded(int result, String localFile) {
        if (callback != null) {
            callback.onVisSceneDownloaded(result, localFile);
        }
    }

    public interface Callback {
        void onVisSceneDownloaded(int result, String localFile);
    }
}

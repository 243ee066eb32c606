package app.download;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import download.RemoteFileDownloadTask;

/**
 * Downloads the object (target) picture of a pushed event into the perimeter folder, named by the
 * device id, the event time and "obj.jpg".
 */
public class ObjectDownloadTask extends RemoteFileDownloadTask {
    private final Callback callback;

    public ObjectDownloadTask(Device device, int deviceId, String remoteFile, String eventTime, Callback callback) {
        super(device, remoteFile, SDCardUtil.getPerimeterPath() + deviceId + fileKey(eventTime) + "obj.jpg");
        this.callback = callback;
    }

    @Override
    protected void onDownloaded(int result, String localFile) {
        if (callback != null) {
            callback.onObjectDownloaded(result, localFile);
        }
    }

    public interface Callback {
        void onObjectDownloaded(int result, String localFile);
    }
}

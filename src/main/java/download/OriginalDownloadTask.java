package download;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.SDCardUtil;

/**
 * Downloads the original (whole scene) picture of a face alarm into the face picture folder, named
 * by the event time and the alarm key with "oriCap.jpg".
 */
public class OriginalDownloadTask extends RemoteFileDownloadTask {
    private final OriginalCallback callback;

    public OriginalDownloadTask(Device device, int alarmKey, String remoteFile, String eventTime, OriginalCallback callback) {
        super(device, remoteFile, SDCardUtil.getFacePicPath() + fileKey(eventTime) + alarmKey + "oriCap.jpg");
        this.callback = callback;
    }

    @Override
    protected void onDownloaded(int result, String localFile) {
        if (callback != null) {
            callback.onOriginalImageResult(result, localFile);
        }
    }

    public interface OriginalCallback {
        void onOriginalImageResult(int result, String localFile);
    }
}

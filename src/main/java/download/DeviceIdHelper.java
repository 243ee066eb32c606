package download;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.SDCardUtil;

/**
 * Downloads the capture picture of a face alarm into the face picture folder, named by the event
 * time and the alarm key with "capture.jpg", as the push list deletes it.
 */
public class DeviceIdHelper extends RemoteFileDownloadTask {
    private final CaptureCallback callback;

    public DeviceIdHelper(Device device, int alarmKey, String remoteFile, String eventTime, CaptureCallback callback) {
        super(device, remoteFile, SDCardUtil.getFacePicPath() + fileKey(eventTime) + alarmKey + "capture.jpg");
        this.callback = callback;
    }

    @Override
    protected void onDownloaded(int result, String localFile) {
        if (callback != null) {
            callback.onCaptureImageResult(result, localFile);
        }
    }

    public interface CaptureCallback {
        void onCaptureImageResult(int result, String localFile);
    }
}

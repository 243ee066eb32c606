package download;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.SDCardUtil;

/**
 * Downloads the snapshot of a perimeter or picture alarm into the perimeter folder, named by the
 * remote file's last path segment without ".jpg" and ":", where the detail screens look for it.
 */
public class DeviceImageDownloadTask extends RemoteFileDownloadTask {
    private final ImageDownloadListener listener;

    public DeviceImageDownloadTask(Device device, String remoteFile, ImageDownloadListener listener) {
        super(device, remoteFile, localPath(remoteFile));
        this.listener = listener;
    }

    private static String localPath(String remoteFile) {
        String[] segments = remoteFile.split("/");
        return SDCardUtil.getPerimeterPath() + segments[segments.length - 1].replace(".jpg", "").replace(":", "");
    }

    @Override
    protected void onDownloaded(int result, String localFile) {
        if (listener != null) {
            listener.onImageDownloaded(result, localFile, remoteFile);
        }
    }

    public interface ImageDownloadListener {
        void onImageDownloaded(int result, String localFile, String remoteFile);
    }
}

package download;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_IN_DOWNLOAD_REMOTE_FILE;
import com.company.NetSDK.SDK_OUT_DOWNLOAD_REMOTE_FILE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

import java.io.File;

/**
 * Downloads one picture a device stored with an alarm (its remote file) to a local file, off the
 * UI thread, like the face and car picture tasks: a local file already there is not fetched again,
 * a failed download leaves no file. The result is 0, or the login's or the SDK's error code.
 */
public abstract class RemoteFileDownloadTask extends AsyncTask<String, Integer, Integer> {
    private final Device device;
    protected final String remoteFile;
    protected final String localFile;

    protected RemoteFileDownloadTask(Device device, String remoteFile, String localFile) {
        this.device = device;
        this.remoteFile = remoteFile;
        this.localFile = localFile;
    }

    /** "2024-05-01 12:00:00" as a file name part: "20240501120000". */
    protected static String fileKey(String time) {
        return time == null ? "" : time.replace(" ", "").replace(":", "").replace("-", "");
    }

    @Override
    protected Integer doInBackground(String... params) {
        File file = new File(localFile);
        if (file.exists() && file.length() > 0) {
            return 0;
        }
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0) {
            return handle.errorCode;
        }
        file.getParentFile().mkdirs();
        SDK_IN_DOWNLOAD_REMOTE_FILE in = new SDK_IN_DOWNLOAD_REMOTE_FILE();
        in.pszFileName = remoteFile;
        in.pszFileDst = localFile;
        if (!INetSDK.DownloadRemoteFile(handle.handle, in, new SDK_OUT_DOWNLOAD_REMOTE_FILE(), 20 * 1000)) {
            file.delete();
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        onDownloaded(result, localFile);
    }

    /** On the UI thread, with the result and the local file. */
    protected abstract void onDownloaded(int result, String localFile);
}

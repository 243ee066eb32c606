/*
 * Fetches one database image for a device and channel from the device into the local car
 * directory, on a background thread, and hands the result code and local path to a listener on the
 * UI thread. doInBackground derives a file name from the timestamp and channel and skips the
 * download when that exact name is already listed. Otherwise it logs in and calls downloadFile,
 * which asks the SDK to copy the remote file with a 20-second timeout. The result and downloadPath
 * fields carry the outcome from the background thread to onPostExecute.
 */
package app.download;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_IN_DOWNLOAD_REMOTE_FILE;
import com.company.NetSDK.SDK_OUT_DOWNLOAD_REMOTE_FILE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import java.io.File;

public class DataBaseDownloadTask extends AsyncTask<String, Integer, Integer> {
    private Device device;
    private String remoteFileName;
    private DataBaseDownloadListener listener;
    private String timeStamp;
    private String downloadPath;
    /**
     * Reported to the listener: 0 for an existing or downloaded file, the login error code or -1
     * for a failed login, otherwise the SDK's last error.
     */
    private int result;
    private int channel;
    /**
     * Resolved at construction time, so all paths built by this task use one base directory.
     */
    private final String carPath = SDCardUtil.getCarPath();
    private boolean alreadyExists = false;

    public DataBaseDownloadTask(Device device, int channel, String remoteFileName, String timeStamp, DataBaseDownloadListener listener) {
        this.device = device;
        this.remoteFileName = remoteFileName;
        this.channel = channel;
        this.timeStamp = timeStamp;
        this.listener = listener;
    }

    private void createFile(String path) {
        File file = new File(path);
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-creates the destination file, then runs a blocking SDK download with a timeout of 20 *
     * 1000 = 20000 ms. It returns 0 on success; on failure it deletes the local file and returns
     * INetSDK.GetLastError(), so no empty file is later mistaken for a finished download.
     */
    private int downloadFile(String netfilename, String localfilename, long loginHandle) {
        int rlt;
        SDK_IN_DOWNLOAD_REMOTE_FILE down = new SDK_IN_DOWNLOAD_REMOTE_FILE();
        down.pszFileDst = new String(localfilename);
        down.pszFileName = new String(netfilename);
        File localfile = new File(localfilename);
        if (!localfile.exists()) {
            try {
                localfile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SDK_OUT_DOWNLOAD_REMOTE_FILE bout = new SDK_OUT_DOWNLOAD_REMOTE_FILE();
        LogHelper.d("blue", "CarDownLoadTask goDownLoad", null);
        boolean b = INetSDK.DownloadRemoteFile(loginHandle, down, bout, 20 * 1000);
        LogHelper.d("blue", "CarDownLoadTask goDownLoad result = " + b, null);
        // The boolean returned by the SDK alone decides success; the contents of bout are not
        // read.
        if (b) {
            rlt = 0;
        } else {
            File file = new File(localfilename);
            file.delete();
            rlt = INetSDK.GetLastError();
        }
        return rlt;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Removing spaces, colons and hyphens collapses the timestamp to digits; for example
        // "08:15:00" on channel 1 yields "0815001dataBase.jpg".
        String tempTimeStamp = timeStamp.replace(" ", "").replace(":", "");
        tempTimeStamp = tempTimeStamp.replace("-", "");
        String fileName = tempTimeStamp + channel + "dataBase.jpg";
        downloadPath = carPath + "/" + fileName;
        LogHelper.d("blue", "downloadDataBasePath = " + downloadPath, null);
        File rootFile = new File(carPath);
        // mkdir creates only the final directory level, so the parent of carPath must already
        // exist.
        if (!rootFile.exists() || !rootFile.isDirectory()) {
            rootFile.mkdir();
        }
        // May be null if the directory is missing or unreadable; both later checks handle null.
        String[] fileNames = rootFile.list();
        if (fileNames != null && fileNames.length > 0) {
            for (String str : fileNames) {
                // A match needs the whole name to equal fileName; other images present in the
                // directory do not count.
                if (str.contains(".jpg") || str.contains(".png")) {
                    if (str.equals(fileName)) {
                        result = 0;
                        alreadyExists = true;
                    }
                }
            }
        }
        if (alreadyExists) {
            return 0;
        }
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        // Login failed: result becomes the login error code, or -1 if that code is 0, and the task
        // returns the same value.
        if (loginHandle.handle == 0) {
            int code = -1;
            if (!alreadyExists) {
                if (loginHandle.errorCode != 0) {
                    code = loginHandle.errorCode;
                }
                result = code;
            }
            return loginHandle.errorCode == 0 ? -1 : loginHandle.errorCode;
        }
        // With nothing listed the image cannot exist locally, so the download starts at once; a
        // non-empty listing without the file takes the same download further down.
        if (fileNames == null || fileNames.length == 0) {
            try {
                createFile(downloadPath);
                result = downloadFile(remoteFileName, downloadPath, loginHandle.handle);
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!alreadyExists) {
            createFile(downloadPath);
            result = downloadFile(remoteFileName, downloadPath, loginHandle.handle);
        }
        // onPostExecute ignores this value and reports the result field instead.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Called on the UI thread; nothing is reported when no listener was given.
        if (listener != null) {
            listener.onDataBaseResult(result, downloadPath);
        }
    }

    public interface DataBaseDownloadListener {
        void onDataBaseResult(int result, String downloadPath);
    }
}

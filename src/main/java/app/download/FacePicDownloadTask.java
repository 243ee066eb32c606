/*
 * Downloads three face images from a logged-in device into a local folder in the background: a
 * capture image, a database image and an original capture image. It then hands three result codes
 * and three paths to a callback on the UI thread. doInBackground builds the file names from
 * fileKey and channel, treats files already in the folder as done, gets a login handle, and calls
 * downloadFile for each image still missing. The result fields are written by doInBackground and
 * read by onPostExecute, so the callback sees the codes set before the background work returned.
 */
package app.download;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_IN_DOWNLOAD_REMOTE_FILE;
import com.company.NetSDK.SDK_OUT_DOWNLOAD_REMOTE_FILE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import java.io.File;

/**
 * Inputs come from the constructor; the String varargs given to execute() are not read, and no
 * progress is published.
 */
public class FacePicDownloadTask extends AsyncTask<String, Integer, Integer> {
    /**截图图片名*/
    private String captureName;
    /**数据库图片名*/
    private String dataBaseName;
    /**原始抓拍图片名*/
    private String oriCapName;
    /**存储图片的文件夹*/
    private final String facePicDir = SDCardUtil.getFacePicPath();
    /**设备通道号*/
    private int channel;
    /**用来做命名的字符串*/
    private String fileKey;
    /**设备*/
    private Device device;
    /**存储抓拍图片路径*/
    private String capturePath;
    /**存储数据库图片路径*/
    private String dataBasePath;
    /**存储原始抓拍图片路径*/
    private String oriCapPath;
    /**抓拍图片下载的返回码*/
    private int captureResult;
    /**数据库图片下载的返回码*/
    private int dataBaseResult;
    /**原始抓拍图片下载的返回码*/
    private int oriCapResult;
    /**
     * May be null, in which case onPostExecute reports nothing.
     */
    private DownloadCallback callback;
    /**三种图片在本地是否都存在了*/
    private boolean captureExists = false;
    /**
     * Like captureExists, these flags are set only by the folder scan; a true flag skips that
     * image's download and leaves its result at 0.
     */
    private boolean dataBaseExists = false;
    private boolean oriCapExists = false;

    /**
     * Only stores the inputs; the three paths stay null until doInBackground computes them.
     */
    public FacePicDownloadTask(Device device, int currentChannel, String captureName,
                               String dataBaseName, String oriCapName, String fileKey,
                               DownloadCallback callback) {
        this.device = device;
        this.captureName = captureName;
        this.dataBaseName = dataBaseName;
        this.oriCapName = oriCapName;
        this.channel = currentChannel;
        this.fileKey = fileKey;
        this.callback = callback;
    }

    /**
     * createNewFile returns false when the file already exists, and an exception such as a missing
     * folder is only printed, so callers go on either way.
     */
    private void createEmptyFile(String fileName) {
        File file = new File(fileName);
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 下载文件
    private int downloadFile(String FileName, String localFileDir,
                             long lLoginID) {
        // Returns 0 on success or the SDK's last error code on failure; localFileDir is a full
        // file path (folder plus name), not a folder.
        SDK_IN_DOWNLOAD_REMOTE_FILE INParam = new SDK_IN_DOWNLOAD_REMOTE_FILE();
        INParam.pszFileDst = new String(localFileDir);
        INParam.pszFileName = new String(FileName);
        int bRet = 0;

        // Makes sure the target file exists before the SDK writes to it.
        File file2Exist = new File(localFileDir);
        if (!file2Exist.exists()) {
            try {
                file2Exist.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int m_iDownloadTimeOut = 20000;

        boolean bDownloadFile = false;
        {

            SDK_OUT_DOWNLOAD_REMOTE_FILE OUTParam = new SDK_OUT_DOWNLOAD_REMOTE_FILE();

            bDownloadFile = INetSDK.DownloadRemoteFile(lLoginID, INParam,
                    OUTParam, m_iDownloadTimeOut);
            if (bDownloadFile) {
                bRet = 0;
            } else {
                // Removing the placeholder on failure means a later folder scan will not count
                // this image as present, so the next run tries it again.
                new File(localFileDir).delete();
                bRet = INetSDK.GetLastError();
            }
        }

        return bRet;

    }

    @Override
    protected Integer doInBackground(String... params) {
        // Removes spaces, colons and dashes so the key can be used in a file name; e.g. key "a
        // b:c-d" with channel 3 gives "abcd3capture.jpg".
        fileKey = fileKey.replace(" ", "");
        fileKey = fileKey.replace(":", "");
        fileKey = fileKey.replace("-", "");

        captureName.contains("jpg");
        //下载抓拍图片
        String captureFileKey = fileKey + channel + "capture.jpg";
        //下载库图片
        String dataBaseFileKey = fileKey + channel + "dataBase.jpg";
        //下载原始抓拍图片
        String oriCapFileKey = fileKey + channel + "oriCap.jpg";
        capturePath = facePicDir + "/" + captureFileKey;
        dataBasePath = facePicDir + "/" + dataBaseFileKey;
        oriCapPath = facePicDir + "/" + oriCapFileKey;
        // mkdir creates only the last folder level, and its failure is not checked.
        File fileDir = new File(facePicDir);
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            fileDir.mkdir();
        }
        // list() returns null when the path is not a readable directory; the null case is handled
        // below like an empty folder.
        String[] files = fileDir.list();
        if (files != null && files.length > 0) {
            for (String file : files) {
                if (file.contains(".jpg") || file.contains(".png")) {
                    // Names must match exactly; the three suffixes differ, so a file can mark at
                    // most one image as present.
                    if (file.equals(captureFileKey) || file.equals(dataBaseFileKey) || file.equals(oriCapFileKey)) {
                        if (file.equals(captureFileKey)) {
                            captureResult = 0;
                            captureExists = true;
                        }
                        if (file.equals(dataBaseFileKey)) {
                            dataBaseResult = 0;
                            dataBaseExists = true;
                        }
                        if (file.equals(oriCapFileKey)) {
                            oriCapResult = 0;
                            oriCapExists = true;
                        }
                    }
                }
            }
        }
        // All three images are cached, so no login is needed and every result stays 0.
        if (captureExists && dataBaseExists && oriCapExists) {
            return 0;
        }
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        // A handle of 0 means login failed; each missing image gets the login error code, or -1
        // when that code is 0 (e.g. errorCode 0 gives -1, errorCode 5 gives 5).
        if (loginHandle.handle == 0) {
            if (!captureExists) {
                captureResult = loginHandle.errorCode == 0 ? -1 : loginHandle.errorCode;
            }
            if (!dataBaseExists) {
                dataBaseResult = loginHandle.errorCode == 0 ? -1 : loginHandle.errorCode;
            }
            if (!oriCapExists) {
                oriCapResult = loginHandle.errorCode == 0 ? -1 : loginHandle.errorCode;
            }
            return loginHandle.errorCode == 0 ? -1 : loginHandle.errorCode;
        }
        // With an empty or unreadable folder no flag was set, so all three images are downloaded;
        // the return is 0 whatever the outcome, which is carried in the result fields.
        if ((files == null || files.length == 0)) {
            try {
                createEmptyFile(capturePath);
                createEmptyFile(dataBasePath);
                createEmptyFile(oriCapPath);
                captureResult = downloadFile(captureName, capturePath,
                        loginHandle.handle);
                dataBaseResult = downloadFile(dataBaseName, dataBasePath,
                        loginHandle.handle);
                oriCapResult = downloadFile(oriCapName, oriCapPath,
                        loginHandle.handle);
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Downloads only the images the scan did not find, each after creating its placeholder
        // file.
        if (!captureExists || !dataBaseExists || !oriCapExists) {
            //情况四： 没有都存在那就直接下载没有存在的那张
            //地址不存在就创建空文件，然后下载。需要下载的文件名、接收下载的文件地址、登录句柄
            if (!captureExists) {
                createEmptyFile(capturePath);
                captureResult = downloadFile(captureName, capturePath,
                        loginHandle.handle);
            }

            if (!dataBaseExists) {
                createEmptyFile(dataBasePath);
                dataBaseResult = downloadFile(dataBaseName, dataBasePath,
                        loginHandle.handle);
            }
            if (!oriCapExists) {
                createEmptyFile(oriCapPath);
                oriCapResult = downloadFile(oriCapName, oriCapPath,
                        loginHandle.handle);
            }
        }
        // onPostExecute ignores this value; the per-image fields carry the outcome.
        return 0;
    }

    /**
     * Runs on the UI thread after doInBackground and forwards the three codes and paths.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        if (callback != null) {
            callback.onDownloadFinished(captureResult, dataBaseResult, oriCapResult,
                    capturePath, dataBasePath, oriCapPath);
        }
    }

    /**
     * Results use 0 for success or cached, an SDK error code, or -1 / a login error code when
     * login failed.
     */
    public interface DownloadCallback {
        void onDownloadFinished(int captureResult, int dataBaseResult, int oriCapResult,
                                String capturePath, String dataBasePath, String oriCapPath);
    }
}

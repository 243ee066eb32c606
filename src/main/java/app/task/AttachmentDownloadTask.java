package app.task;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_IN_DOWNLOAD_REMOTE_FILE;
import com.company.NetSDK.SDK_OUT_DOWNLOAD_REMOTE_FILE;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import java.io.File;
import java.util.List;

/**
 * Fetches the thumbnails of a door station's leave-word messages from the device. Each one goes
 * to the place the leave-word list shows it from: the leave-word folder, under the MD5 of the
 * device's address, with the part of the device path after "LeaveMsg". Files already there are
 * kept.
 */
public class AttachmentDownloadTask extends AsyncTask<String, Integer, Integer> {
    private static final int TIMEOUT = 20 * 1000;

    private final int deviceId;
    private final List<String> attachments;

    public AttachmentDownloadTask(int deviceId, List<String> attachments) {
        this.deviceId = deviceId;
        this.attachments = attachments;
    }

    /** The number of thumbnails fetched. */
    @Override
    protected Integer doInBackground(String... params) {
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        if (device == null) {
            return 0;
        }
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        if (loginHandle.handle == 0) {
            return 0;
        }
        String dir = SDCardUtil.getLeaveWordPath() + MD5Helper.encode(device.getIp());
        int fetched = 0;
        for (String remote : attachments) {
            if (remote == null || !remote.contains("LeaveMsg")) {
                continue;
            }
            String[] parts = remote.split("LeaveMsg");
            File local = new File(dir + (parts.length > 1 ? parts[1] : ""));
            if (local.exists()) {
                continue;
            }
            SDK_IN_DOWNLOAD_REMOTE_FILE in = new SDK_IN_DOWNLOAD_REMOTE_FILE();
            in.pszFileName = remote;
            in.pszFileDst = local.getPath();
            if (INetSDK.DownloadRemoteFile(loginHandle.handle, in, new SDK_OUT_DOWNLOAD_REMOTE_FILE(), TIMEOUT)) {
                fetched++;
            } else {
                local.delete();
            }
        }
        return fetched;
    }
}

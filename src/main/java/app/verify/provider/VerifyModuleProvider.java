/*
 * Supplies activity classes and fragments to callers by fetching them from AppContext's fragment
 * provider, and runs a background task that stores a device's video password. sendMessage fetches
 * verify-encrypt info from the cloud API and works out the password to store. It writes that
 * password and encrypt mode 1 through the DeviceDao for getUsername(3), then posts the info to the
 * caller's Handler. init only keeps the Context, and clearDevices re-initialises two network APIs.
 */
package app.verify.provider;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import provider.AppContext;
import app.provider2.FragmentLauncherProvider;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.verifylogin.network.LogicTPDataAdapter;
import com.mm.android.mobilecommon.verifylogin.network.smb.SmbCommonApi;

import java.io.UnsupportedEncodingException;

/**
 * Most class and fragment calls go to the AppContext provider, and the Bundle args are not
 * passed on.
 */
public class VerifyModuleProvider implements FragmentLauncherProvider {
    Context context;
    @Override
    public void uninit() {

    }

    @Override
    public Class getLeaveWordActivityClass() {
        return AppContext.getFragmentProvider().getLeaveWordActivityClass();
    }

    @Override
    public Class getArcPartActivityClass() {
        return AppContext.getFragmentProvider().getArcPartActivityClass();
    }

    @Override
    public Fragment createDeviceListFragment(Bundle args) {
        return AppContext.getFragmentProvider().getDeviceListFragment();
    }

    @Override
    public void sendMessage(final String serialNumber, final String password, final Handler resultHandler) {
        // The task is handed to RxThread.createThread at the end of the method, and the Handler is
        // also given to the BaseRxOnSubscribe base class.
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                // If this call throws, nothing below runs, so no password is stored and no message
                // is posted.
                VerifyEncryptInfo info = AppContext.getCloudServiceApi().getVerifyEncryptInfo(serialNumber, password, 15000);
                LogUtil.d("devtag", "verifyEncryptionPasswordAsync info:" + info + "--" + resultHandler);
                // By default the stored password is the RTSP-auth decoding of the input. When the
                // encrypt type is 101, the crypter's output replaces it.
                String dealPassword = StringUtils.decodeRTSPAuthString(password, serialNumber);
                if (AppContext.getAppSettings().getEncryptType() == 101) {
                    // The crypter fills this 1024-byte buffer and reports the number of bytes used
                    // in length[0]; only that many bytes become the string.
                    byte[] plaintext = new byte[1024];
                    int[] length = new int[1];
                    length[0] = 0;
                    LCOpenSDK_Crypter.decryptDeviceInfo(password, serialNumber, AppContext.getAppSettings().getDecryptKey(), plaintext, length);
                    try {
                        dealPassword = new String(plaintext, 0, length[0], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.d("devtag", "verifyEncryptionPasswordAsync info:" + info + "--" + resultHandler);
                DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppSettings().getAppContext(), AppContext.getUserManager().getUsername(3));
                // Both database writes for the serial happen before the message is posted.
                deviceDao.updateVideoEncryPwd(serialNumber, dealPassword);
                deviceDao.updateEncryptMode(serialNumber, 1);
                // With a null Handler the password is still stored and only the notice is skipped.
                // The message carries what 1 and the VerifyEncryptInfo as its obj.
                if (resultHandler != null) {
                    resultHandler.obtainMessage(1, info).sendToTarget();

                }
            }
        };
        new RxThread().createThread(task);
    }

    @Override
    public Fragment createTelriLorFragment(Bundle args) {
       return AppContext.getFragmentProvider().getTelriLorFragment();
    }

    @Override
    public Fragment createHomeFragment(Bundle args, boolean isPackage) {
        return AppContext.getFragmentProvider().getHomeFragment(isPackage);
    }

    @Override
    public Fragment createAccessControlFragment(Bundle args) {
        return AppContext.getFragmentProvider().getAccessControlFragment();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void clearDevices() {
        // Re-initialises the APIs of both network adapters; this method touches no device list.
        LogicTPDataAdapter.INSTANCE.initApi();
        SmbCommonApi.INSTANCE.initApi();
    }
}

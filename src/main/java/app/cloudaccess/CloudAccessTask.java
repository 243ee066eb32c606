package app.cloudaccess;

import android.os.AsyncTask;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.utils.StringHelper;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Gives a newly initialised device its cloud settings: whether it goes on the cloud, whether it
 * updates itself from the cloud, and the cloud server it registers with. Executed with the
 * device's MAC address, user name and password: the device is found on the network by its MAC
 * address, logged in to and given the settings.
 */
public class CloudAccessTask extends AsyncTask<String, Integer, Integer> {
    /** The config command of the device's cloud settings. */
    private static final String COMMAND = "CloudAccess";
    private static final int SEARCH_TIME = 5000;

    /** The device's cloud settings, as the config sends them. */
    public static class CloudAccess {
        public boolean Enable;
        public boolean AutoUpgrade;
        public String Address;
        public int Port;
    }

    private final boolean cloudEnabled;
    private final boolean autoUpgrade;
    private final ServerInfo server;
    private final CloudAccessListener listener;

    public CloudAccessTask(boolean cloudEnabled, boolean autoUpgrade, ServerInfo server, CloudAccessListener listener) {
        this.cloudEnabled = cloudEnabled;
        this.autoUpgrade = autoUpgrade;
        this.server = server;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        String address = findAddress(params[0]);
        if (address == null) {
            return -1;
        }
        Device device = new Device();
        device.setUid(UUID.randomUUID().toString());
        device.setIp(address);
        device.setPort("37777");
        device.setUserName(params[1]);
        device.setPassWord(params[2]);
        device.setDeviceType(1);
        LoginHandle login = LoginModule.instance().getLoginHandle(device);
        if (login.handle == 0) {
            return login.errorCode == 0 ? -1 : login.errorCode;
        }
        CloudAccess access = new CloudAccess();
        access.Enable = cloudEnabled;
        access.AutoUpgrade = autoUpgrade;
        if (server != null) {
            access.Address = server.getIp();
            access.Port = server.getPort();
        }
        IN_SetNewDevConfig in = new IN_SetNewDevConfig();
        in.nCommand = COMMAND;
        in.nChannelID = -1;
        in.nCommandObject = access;
        OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
        boolean set = CommonConfigServer.instance().setNewDevConfig(login.handle, in, out);
        LoginModule.instance().logOut(device.getId());
        return set ? 0 : out.nErrorCode == 0 ? -1 : out.nErrorCode;
    }

    /** The address of the device with this MAC address, as a search finds it; null when none answers. */
    private static String findAddress(final String mac) {
        final String[] address = new String[1];
        final CountDownLatch found = new CountDownLatch(1);
        long search = INetSDK.StartSearchDevices(new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX info) {
                if (mac != null && mac.equalsIgnoreCase(StringHelper.byteArray2String(info.szMac))) {
                    address[0] = StringHelper.byteArray2String(info.szIP);
                    found.countDown();
                }
            }
        });
        try {
            found.await(SEARCH_TIME, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (search != 0) {
            INetSDK.StopSearchDevices(search);
        }
        return address[0];
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onCloudAccessResult(result);
        }
    }
}

/*
 * Runs the steps for adding a device by serial number and reports each outcome to the Handler as a
 * message code. startCheckDevice starts a CheckDeviceTask and, at the same time, a worker-thread
 * online query. onCheckDeviceResult then runs the bind-status, registration and access-type checks
 * in that order, and bindIfOnline either starts a BindDeviceTask or posts a failure.
 * onBindDeviceResult picks the final message. Two pieces of state are shared: deviceEntity, which
 * buildDeviceEntity must set before any bind or P2P step, and the checkingOnline flag, which the
 * worker thread writes.
 */
package device;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.resources2.StringRes2;

import com.cloud.buss.adddevice.CheckDeviceIsOnlineTask;
import com.cloud.buss.adddevice.CheckDeviceP2PLoginResultTask;
import com.cloud.buss.adddevice.CheckDeviceTask;
import com.cloud.buss.adddevice.SetDeviceTimeZoneTask;
import com.cloud.buss.task.BindDeviceTask;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

public class DeviceAddPresenter implements CheckDeviceTask.OnCheckDeviceResultListener, BindDeviceTask.OnBindDeviceResultListener, SetDeviceTimeZoneTask.OnSetDeviceTimeZoneListener, CheckDeviceIsOnlineTask.OnCheckDeviceIsOnlineListener, CheckDeviceP2PLoginResultTask.OnCheckDeviceP2PLoginListener {
    /**
     * Holds the isDeviceOnline answer written by OnlineCheckRunnable. When it is true,
     * onCheckDeviceResult posts 800 instead of running its checks.
     */
    private boolean checkingOnline;
    private Context context;
    /**
     * Set only by buildDeviceEntity. The bind and P2P steps and the result callbacks read it
     * without a null check, so it must be built before any of them run.
     */
    private DeviceEntity deviceEntity;
    /**
     * Last result handed to onCheckDeviceResult; it stays null until that callback first runs.
     */
    public DeviceAddInfo deviceAddInfo;
    private Handler handler;

    /**
     * These static accessors let the inner OnlineCheckRunnable read and write checkingOnline on
     * its enclosing presenter.
     */
    static boolean isCheckingOnline(DeviceAddPresenter deviceAddPresenter) {
        return deviceAddPresenter.checkingOnline;
    }

    static void setCheckingOnline(DeviceAddPresenter deviceAddPresenter, boolean checking) {
        deviceAddPresenter.checkingOnline = checking;
    }

    public DeviceAddPresenter(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * Runs on its own thread. It asks LoginSAASModule whether the serial is online at a fixed
     * host, stores the answer in checkingOnline, and then calls onCheckCloudOver on the paired
     * task.
     */
    public class OnlineCheckRunnable implements Runnable {
        private String deviceSn;
        private CheckDeviceTask task;

        public OnlineCheckRunnable(String sn, CheckDeviceTask task) {
            this.deviceSn = sn;
            this.task = task;
        }

        @Override
        public void run() {
            LogHelper.i("jdx", "isAcmeDeviceOnline start", null);
            DeviceAddPresenter.setCheckingOnline(DeviceAddPresenter.this, LoginSAASModule.instance().isDeviceOnline(this.deviceSn, "www.acmep2pcloud.example"));
            LogHelper.i("jdx", "isAcmeDeviceOnline overresult: " + DeviceAddPresenter.isCheckingOnline(DeviceAddPresenter.this), null);
            // Called only after the flag is written, so the task is signalled once the online
            // answer is already stored.
            this.task.onCheckCloudOver();
        }
    }

    /**
     * The cloud check and the online query run at the same time; the task receives two empty
     * strings followed by the serial.
     */
    public void startCheckDevice(String sn) {
        CheckDeviceTask task = new CheckDeviceTask(this);
        task.execute("", "", sn);
        new Thread(new OnlineCheckRunnable(sn, task)).start();
    }

    /**
     * Replaces any earlier entity with a fresh one. The password field holds the app login
     * password encrypted by AesEncrypt256 with pkType as its second argument. The stored types are
     * shifted: for example, previewType 0 is stored as 2 and playbackType 0 as 1.
     */
    public DeviceEntity buildDeviceEntity(String sn, String uesrname, String pkType, String deviceName, int previewType, int playbackType) {
        this.deviceEntity = new DeviceEntity();
        this.deviceEntity.setBelongModule(0);
        String easyPwd = Easy4IpComponentApi.instance().AesEncrypt256(AppContext.getLoginInfo().getLoginPassword(), pkType);
        this.deviceEntity.setSN(sn);
        this.deviceEntity.setDeviceName(deviceName);
        this.deviceEntity.setUserName(uesrname);
        this.deviceEntity.setPassWord(easyPwd);
        this.deviceEntity.setPreviewType(previewType + 2);
        this.deviceEntity.setPlaybackType(playbackType + 1);
        this.deviceEntity.setPort("37777");
        this.deviceEntity.setAlarmSunscription("0");
        return this.deviceEntity;
    }

    /**
     * Never returns null. Before any check result exists, each call returns a new empty
     * DeviceAddInfo, and that object is not stored.
     */
    public DeviceAddInfo getDeviceAddInfo() {
        DeviceAddInfo deviceAddInfo = this.deviceAddInfo;
        return deviceAddInfo == null ? new DeviceAddInfo() : deviceAddInfo;
    }

    /**
     * Passes only when the status is neither bindByMe nor bindByOther, compared ignoring case.
     * Otherwise it posts 701, or 702 with the formatted account text, and returns false.
     */
    private boolean checkBindStatus(DeviceAddInfo deviceAddInfo) {
        String bindStatus = deviceAddInfo.getBindStatus();
        String bindAccout = deviceAddInfo.getBindAcount();
        if ("bindByMe".equalsIgnoreCase(bindStatus)) {
            Message msg = this.handler.obtainMessage(701);
            msg.sendToTarget();
            return false;
        } else if ("bindByOther".equalsIgnoreCase(bindStatus)) {
            String tipStr = this.context.getResources().getString(StringRes2.cloud_add_device_bind_by_others_new);
            try {
                // A leading c_ is removed before the account fills the format string; for example,
                // c_abc becomes abc.
                if (bindAccout.startsWith("c_")) {
                    bindAccout = bindAccout.substring(2);
                }
                String tipStr2 = String.format(tipStr, bindAccout);
                this.handler.obtainMessage(702, tipStr2).sendToTarget();
            } catch (Exception e) {
                String tipStr3 = this.context.getResources().getString(StringRes2.cloud_add_device_bind_repeat);
                this.handler.obtainMessage(703, tipStr3).sendToTarget();
            }
            return false;
        } else {
            LogHelper.i("jdx", "checkBind pass", null);
            return true;
        }
    }

    private boolean checkRegistered(DeviceAddInfo deviceAddInfo) {
        // A null value, or anything other than exist (ignoring case), fails with 700.
        if (!"exist".equalsIgnoreCase(deviceAddInfo.getDeviceExist())) {
            Message msg = this.handler.obtainMessage(700);
            msg.sendToTarget();
            LogHelper.i("jdx", "checkRegister failed", null);
            return false;
        }
        LogHelper.i("jdx", "checkRegister pass", null);
        return true;
    }

    /**
     * One access type is rejected with 800 outright, and PaaS passes. Any other type passes unless
     * its catalog contains VTO, in which case it also posts 800; on that path the catalog must not
     * be null.
     */
    private boolean checkAccessType(DeviceAddInfo deviceAddInfo) {
        if ("Easy4IP".equalsIgnoreCase(deviceAddInfo.getAccessType())) {
            LogHelper.d("jdx", "device platform = 1 AccessType:" + deviceAddInfo.getAccessType(), null);
            Message msg = this.handler.obtainMessage(800);
            msg.sendToTarget();
            return false;
        } else if ("PaaS".equalsIgnoreCase(deviceAddInfo.getAccessType())) {
            LogHelper.d("blue", "device platform = paas", null);
            return true;
        } else {
            LogHelper.d("blue", "device platform = else", null);
            if (!deviceAddInfo.getCatalog().contains("VTO")) {
                return true;
            }
            Message msg2 = this.handler.obtainMessage(800);
            msg2.sendToTarget();
            return false;
        }
    }

    private void bindIfOnline(DeviceAddInfo deviceAddInfo) {
        LogUtil.d("jdx", "checkIsOnline getDeviceSn:" + deviceAddInfo.getDeviceSn());
        String status = deviceAddInfo.getStatus();
        // A null or empty status is treated as offline.
        if (TextUtils.isEmpty(status)) {
            status = DeviceAddInfo.Status.offline.name();
        }
        // Binds when the device is online, sleeping or upgrading, or when it is offline but the
        // info reports it as in the server and a P2P device. For example, an empty status with
        // both of those flags true still binds. Any other state posts 704.
        if (DeviceAddInfo.Status.online.name().equals(status) || DeviceAddInfo.Status.sleep.name().equals(status) || DeviceAddInfo.Status.upgrading.name().equals(status) || (DeviceAddInfo.Status.offline.name().equals(status) && deviceAddInfo.isDeviceInServer() && deviceAddInfo.isP2PDev())) {
            // The double[2] and the empty string are fixed arguments, and the presenter is passed
            // in as a callback.
            BindDeviceTask task = new BindDeviceTask(deviceAddInfo, new double[2], this, "", this.deviceEntity, AppContext.getLoginInfo().getLoginPassword(), AppContext.getUserInfo().getUsername(3), this.context);
            task.execute(new String[0]);
            return;
        }
        Message msg = this.handler.obtainMessage(704);
        msg.sendToTarget();
    }

    private void checkP2PLogin(DeviceAddInfo deviceAddInfo) {
        LogHelper.d("jdx", getClass().getSimpleName() + ".checkP2PLoginResult, begin CheckDeviceP2PLoginResultTask...", null);
        // Uses the built entity plus the app login password and username; the presenter is passed
        // in as a callback.
        CheckDeviceP2PLoginResultTask task = new CheckDeviceP2PLoginResultTask(this.deviceEntity, AppContext.getLoginInfo().getLoginPassword(), this, deviceAddInfo, this.context, AppContext.getUserInfo().getUsername(3));
        task.execute(new String[0]);
    }

    @Override
    public void onBindDeviceResult(int responseCode) {
        // 20000 means success here. Device type 6 is tested before the platform: platform 2 with
        // type 6 posts 802, platform 2 with type 3 posts 803, and platform 0 with type 3 posts
        // 801.
        if (responseCode == 20000) {
            LogHelper.i("jdx", "checkBindResult pass", null);
            LogHelper.d("jdx", "deviceType=" + this.deviceEntity.getDeviceType(), null);
            if (this.deviceEntity.getDevPlatform() >= 1 && this.deviceEntity.getDeviceType() != 6) {
                Message msg = this.handler.obtainMessage(803, this.deviceEntity);
                msg.sendToTarget();
            } else if (this.deviceEntity.getDeviceType() == 6) {
                Message msg2 = this.handler.obtainMessage(802, this.deviceEntity);
                msg2.sendToTarget();
            } else {
                Message msg3 = this.handler.obtainMessage(801, this.deviceEntity);
                msg3.sendToTarget();
            }
        } else if (responseCode == 13045 || responseCode == 13046) {
            // Codes 13045 and 13046 are forwarded unchanged as the message what.
            Message msg4 = this.handler.obtainMessage(responseCode);
            msg4.sendToTarget();
        } else if (responseCode == 3036) {
            Message msg5 = this.handler.obtainMessage(901);
            msg5.sendToTarget();
        } else if (responseCode == 3048) {
            Message msg6 = this.handler.obtainMessage(902);
            msg6.sendToTarget();
        } else {
            // Every code not matched above posts 708.
            Message msg7 = this.handler.obtainMessage(708);
            msg7.sendToTarget();
        }
    }

    @Override
    public void onCheckDeviceIsOnlineResult(int responseCode, DeviceAddInfo deviceAddInfo) {
        // A non-zero code normally ends with 704, but a device whose access type is P2P (ignoring
        // case) still goes on to the P2P login check.
        if (responseCode != 0) {
            if ("P2P".equalsIgnoreCase(deviceAddInfo.getAccessType())) {
                LogHelper.i("jdx", "PlatForm 0, continue add AccessType:" + deviceAddInfo.getAccessType(), null);
                checkP2PLogin(deviceAddInfo);
                return;
            }
            Message msg = this.handler.obtainMessage(704);
            msg.sendToTarget();
            LogHelper.i("jdx", "checkIsOnline failed", null);
            return;
        }
        LogHelper.i("jdx", "checkIsOnline pass", null);
        checkP2PLogin(deviceAddInfo);
    }

    @Override
    public void onCheckDeviceP2PLoginResult(int code, int type, int channelNum, DeviceAddInfo deviceAddInfo) {
        if (code == 20000) {
            LogHelper.i("jdx", "checkP2PLoginResult pass", null);
            // The reported channel count is copied onto the entity before it is handed to the bind
            // task.
            this.deviceEntity.setChannelCount(channelNum);
            BindDeviceTask task = new BindDeviceTask(deviceAddInfo, new double[2], this, "", this.deviceEntity, AppContext.getLoginInfo().getLoginPassword(), AppContext.getUserInfo().getUsername(3), this.context);
            task.execute(new String[0]);
            return;
        }
        LogHelper.i("jdx", "checkP2PLoginResult failed", null);
        // The failure carries code and type as arg1 and arg2 of message 709.
        Message msg = this.handler.obtainMessage(709, code, type);
        msg.sendToTarget();
    }

    @Override
    public void onCheckDeviceResult(int responseCode, DeviceAddInfo deviceAddInfo) {
        this.deviceAddInfo = deviceAddInfo;
        // The flag takes priority over responseCode: when it is true, 800 is posted and no check
        // runs.
        if (this.checkingOnline) {
            Message msg = this.handler.obtainMessage(800);
            msg.sendToTarget();
        } else if (responseCode == 20000) {
            // The checks short-circuit, and each one posts its own message on failure, so at most
            // one failure message goes out and the later checks are skipped.
            if (!checkBindStatus(deviceAddInfo) || !checkRegistered(deviceAddInfo) || !checkAccessType(deviceAddInfo)) {
                return;
            }
            bindIfOnline(deviceAddInfo);
        } else {
            // Any code other than 20000 posts 705.
            Message msg2 = this.handler.obtainMessage(705);
            msg2.sendToTarget();
        }
    }

    @Override
    public void onSetDeviceTimeZoneResult(int responseCode) {
        // responseCode is not read; the message depends only on device type, 802 for type 6 and
        // 801 otherwise.
        if (this.deviceEntity.getDeviceType() == 6) {
            Message msg = this.handler.obtainMessage(802, this.deviceEntity);
            msg.sendToTarget();
            return;
        }
        Message msg2 = this.handler.obtainMessage(801, this.deviceEntity);
        msg2.sendToTarget();
    }
}

/*
 * Binds one device to the signed-in cloud account and then records it locally. On a background
 * thread, the stored password is decrypted with the token and the bind call is made. The outcome
 * becomes an integer code. For codes 20000 and 40116, device details are fetched, channel rows are
 * rebuilt, and the device row is replaced. mIsUpdateDevInfo is set only after the row write
 * succeeds. onPostExecute then runs on the UI thread: it re-encrypts the password, starts
 * name-sync and subscription calls on their own threads, and passes the code to the listener.
 * mDevice is mutated in both phases.
 */
package com.cloud.buss.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.bean.DeviceAddInfoCache;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Utility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The Integer result is the code that onPostExecute hands to the listener.
 */
public class BindDeviceTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Used for bindDevice and getDeviceDetailsInfo; the helper threads below pass 15000 literally
     * instead.
     */
    public static final int DEFAULT_TIMEOUT = 10000;

    private DeviceAddInfo mAddDeviceInfo;
    /**
     * doInBackground reads indices 0 and 1, so the array must hold at least two values; only
     * BusinessException is caught there.
     */
    private double[] mGpsInfo;
    /**
     * Its password field holds the AES-256 encrypted form that mToken decrypts; doInBackground
     * rewrites this entity and onPostExecute reads it back.
     */
    private DeviceEntity mDevice;
    private OnBindDeviceResultListener mListener;
    private String mDeviceCode;
    /**
     * Set only at the end of a completed local write, and it gates all follow-up calls in
     * onPostExecute.
     */
    private boolean mIsUpdateDevInfo;
    private String mToken;
    private String mLoginUserName;
    private Context mContext;

    public interface OnBindDeviceResultListener {
        void onBindDeviceResult(int bindResult);
    }

    public BindDeviceTask(DeviceAddInfo addDeviceInfo, double[] gpsInfo, OnBindDeviceResultListener listener, String deviceCode, DeviceEntity device,String token,String loginUserName,Context context) {
        mAddDeviceInfo = addDeviceInfo;
        mGpsInfo = gpsInfo;
        mListener = listener;
        mDevice = device;
        mDeviceCode = deviceCode;
        mToken = token;
        mLoginUserName = loginUserName;
        mContext = context;
    }

    /**
     * Fire-and-forget: failures are only printed, and the task never waits, so this cannot change
     * the returned code.
     */
    private void bindDeviceBackup(final String deviceSn, final String devicePwd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppContext.getDeviceApi().backupBindDevice(deviceSn, devicePwd, 15000);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same detached pattern as bindDeviceBackup, passing an empty string as the second argument of
     * setDeviceName.
     */
    private void modifyDeviceNameBackup(final String deviceSN, final String deviceName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppContext.getDeviceApi().setDeviceName(deviceSN, "", deviceName, 15000);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Only when safe mode is not chosen, it writes the common login type to the database and to
     * the in-memory cache, so both agree; the caller passes id and type offset by 1000000.
     */
    private void saveLoginMode(long id, int devType) {
        if (!DeviceAddInfoCache.newInstance().getIsToUseSafeMode()) {
            DeviceManager.instance().updateDeviceLoginMode(id, devType, LoginModule.LOGIN_COMMON_TYPE);
            DeviceLoginModeCache.newInstance().add(id, LoginModule.LOGIN_COMMON_TYPE);
        }
    }

    private void subscribeCancel(final String deviceId, int devType, int devPlatForm) {
        // The unsubscribe ("off") runs only for device types 2, 3, 7 or 10, or for platform 0;
        // every other combination does nothing.
        if (devType == 2 || devType == 3
                || devType == 7
                || devType == 10
                || devPlatForm == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        UniUserInfo userInfo = AppContext.getAccountProvider().getUserInfo();
                        long userID = userInfo.getUserId();
                        AppContext.getDeviceApi().subscribeDeviceMessage(String.valueOf(userID), deviceId, "off", new HashMap<String, String>(), new HashMap<String, String>(), 15000);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The boolean answer is only logged; exceptions are printed and nothing reaches the caller.
     */
    private void subscribeDeviceErrorCheck(final String devSn, final String devRtspAuthName, final String devRtspAuthPwd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean result = AppContext.getDeviceApi().subscribeDeviceErrorCheck(devSn, devRtspAuthName, devRtspAuthPwd, 15000);
                    LogHelper.d("blue", "subscribeDeviceErrorCheck result = " + result, null);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null only for null input, otherwise a list that may be empty. It also copies the
     * reported ability onto mDevice. Platform 2 and above keeps only the channels the cloud
     * reports; lower platforms get defaults.
     */
    private List<ChannelEntity> updateAibility(DeviceAddInfo deviceAddInfo, int platForm) {
        if (deviceAddInfo == null) {
            return null;
        }
        mDevice.setAbility(deviceAddInfo.getAbility());
        List<ChannelEntity> channelList = new ArrayList<ChannelEntity>();
        if (platForm >= 2) {
            if (deviceAddInfo.channels != null && deviceAddInfo.channels.size() > 0) {
                for (int i = 0; i < deviceAddInfo.channels.size(); i++) {
                    ChannelEntity channel = new ChannelEntity();
                    channel.setDeviceSN(mDevice.getSN());
                    channel.setNum(deviceAddInfo.channels.get(i).channelId);
                    channel.setAbility(deviceAddInfo.channels.get(i).ability);
                    if (TextUtils.isEmpty(deviceAddInfo.channels.get(i).channelName)) {
                        // A missing name becomes the OEM default plus a two-digit one-based
                        // number: channelId 0 gives "<default> 01", and 11 gives "<default> 12".
                        channel.setName(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), (channel.getNum() + 1)));
                    } else {
                        channel.setName(deviceAddInfo.channels.get(i).channelName);
                    }

                    channelList.add(channel);
                }
            }

        } else {
            // For platforms 0 and 1, an empty ability defaults to "PTZ,AudioTalk", the same value
            // given to synthesized channels below.
            if (TextUtils.isEmpty(mDevice.getAbility())) {
                mDevice.setAbility("PTZ,AudioTalk");
            }
            if (deviceAddInfo.channels != null && deviceAddInfo.channels.size() > 0) {
                for (int i = 0; i < deviceAddInfo.channels.size(); i++) {
                    ChannelEntity channel = new ChannelEntity();
                    channel.setDeviceSN(mDevice.getSN());
                    channel.setNum(deviceAddInfo.channels.get(i).channelId);
                    channel.setAbility(deviceAddInfo.channels.get(i).ability);
                    if (TextUtils.isEmpty(deviceAddInfo.channels.get(i).channelName)) {
                        channel.setName(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), (channel.getNum() + 1)));
                    } else {
                        channel.setName(deviceAddInfo.channels.get(i).channelName);
                    }

                    channelList.add(channel);
                }

            } else {
                // With no reported channels, channels 0..count-1 are synthesized; a count of 0
                // yields an empty list, and the caller then falls back to one channel.
                for (int i = 0; i < mDevice.getChannelCount(); i++) {
                    ChannelEntity channel = new ChannelEntity();
                    channel.setDeviceSN(mDevice.getSN());
                    channel.setNum(i);
                    channel.setAbility("PTZ,AudioTalk");
                    channel.setName(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), (i + 1)));
                    channelList.add(channel);
                }
            }
        }
        return channelList;
    }

    @Override
    protected Integer doInBackground(String... params) {
        if (mDeviceCode != null && mDeviceCode.length() != 0) {
            try {
                MD5Utility.getMD5(mDeviceCode).toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        String devicePwd = mDevice.getPassWord();
        LogHelper.d("blue", "encrypt256Pwd loaded", null);
        // The decrypted password is reused for the app-type-101 bind, the backup bind and the RTSP
        // password derivation.
        devicePwd = Easy4IpComponentApi.instance().AesDecrypt256(mToken, devicePwd);
        LogHelper.d("blue", "devicePwd decrypted", null);

        DeviceBindResult deviceBindResult = null;
        int code = -1;
        try {
            // The RTSP password always derives from user name and SN; the device-password variant
            // stays "" when decryption yields an empty password.
            String rtspAuthPassword = StringUtils.getRTSPAuthPassword(mDevice.getUserName(), mDevice.getSN());
            String rtspDevPwd = "";
            if (!TextUtils.isEmpty(devicePwd)) {
                rtspDevPwd = StringUtils.getRTSPAuthPassword(devicePwd, mDevice.getSN());
            }
            // app type 101 binds with the device password
            if (AppContext.getAppApi().getAppType()==101) {
                deviceBindResult = AppContext.getDeviceApi().bindDevice(mDevice.getSN(), devicePwd, "", "", mGpsInfo[0] + "", mGpsInfo[1] + "",  rtspAuthPassword, rtspDevPwd,"", DEFAULT_TIMEOUT);

            }else {
                // Other app types send an empty device password; GPS doubles go as plain string
                // concatenation, e.g. 30.5 becomes "30.5".
                deviceBindResult = AppContext.getDeviceApi().bindDevice(mDevice.getSN(), "", "", "", mGpsInfo[0] + "", mGpsInfo[1] + "",  rtspAuthPassword, rtspDevPwd,"", DEFAULT_TIMEOUT);

            }

            LogUtil.d("blue", "BindDevice over deviceBindResult = " + deviceBindResult);
            // The bind status is compared with enum names: bindByMe gives 40116, bindByOther gives
            // 40108, and any other status gives 20000.
            if (DeviceAddInfo.BindStatus.bindByMe.name().equals(deviceBindResult.getBindStatus())) {
                code = 40116;
            } else if (DeviceAddInfo.BindStatus.bindByOther.name().equals(deviceBindResult.getBindStatus())) {
                code = 40108;
            } else {
                code = 20000;
            }
        } catch (BusinessException e) {
            LogUtil.d("blue", "BindDevice over deviceBindResult = " + e.getMessage());
            // Only the listed service codes are translated; any other error code leaves code at
            // -1, and that -1 is returned.
            final int errorCode = e.errorCode;
            if (errorCode == 3062) {
                code = 13043;
            } else if (errorCode == 3059) {
                code = 13016;
            } else if (errorCode == 3063) {
                code = 13045;
            } else if (errorCode == 3064) {
                code = 13046;
            } else if (errorCode == 3036) {
                code = 3036;
            } else if (errorCode == 3048) {
                code = 3048;
            }
        }

        // 绑定设备结束或者已经是我的设备，传备份绑定SN和pwd
        if (code == 20000 || code == 40116) {
            // The backup bind starts before the detail fetch and runs alongside it.
            bindDeviceBackup(mDevice.getSN(), devicePwd);
            DeviceAddInfo deviceAddInfo = null;
            // Stays 0, the P2P value, when mAddDeviceInfo is null or the access type is none of
            // P2P, Easy4IP or PaaS.
            int platForm = 0;
            try {
                deviceAddInfo = AppContext.getDeviceApi().getDeviceDetailsInfo(mDevice.getSN(), DEFAULT_TIMEOUT);
                LogUtil.d("blue", "userDeviceInfoToBindGet is enter " + deviceAddInfo);
                String cata = "IPC";
                String deviceModel = "";
                String devCataLog = "";
                if (mAddDeviceInfo != null) {
                    if ("P2P".equalsIgnoreCase(mAddDeviceInfo.getAccessType())) {
                        platForm = 0;
                    } else if ("Easy4IP".equalsIgnoreCase(mAddDeviceInfo.getAccessType())) {
                        platForm = 1;
                    } else if ("PaaS".equalsIgnoreCase(mAddDeviceInfo.getAccessType())) {
                        platForm = 2;
                    }
                    if (mAddDeviceInfo.getCatalog() != null && !mAddDeviceInfo.getCatalog().isEmpty()) {
                        devCataLog = mAddDeviceInfo.getCatalog();
                        cata = devCataLog.toUpperCase();
                    }
                    deviceModel = mAddDeviceInfo.getDeviceModel();
                }
                mDevice.setDevPlatform(platForm);
                mDevice.setIsOnline("true");
                mDevice.setDeviceType(CommonHelper.getDevTypeCodeBySerial(cata, deviceModel));
                ChannelDao channelDao = ChannelDao.getInstance(mContext, mLoginUserName);
                List<String> channelsList = new ArrayList<String>();
                try {
                    // Any exception while building or storing channels drops into the one-channel
                    // fallback below, so device storage still proceeds.
                    List<ChannelEntity> channelList = updateAibility(deviceAddInfo, platForm);
                    if (channelList != null && channelList.size() > 0) {
                        LogHelper.i("blue", "channels =" + channelList.size(), null);
                        mDevice.setChannelCount(channelList.size());
                        // Replaces the stored channels with the rebuilt list.
                        channelDao.addAllWithClear(channelList);
                    } else {
                        LogHelper.i("blue", "channels null or 0", null);
                        // Fallback when the list is empty: one channel named the OEM default plus
                        // " 01".
                        mDevice.setChannelCount(1);
                        channelsList.add(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), (1)));
                        channelDao.updateChannelNames(mDevice.getSN(), channelsList.toArray(new String[channelsList.size()]));
                    }
                    // In the non-empty branch channelsList is still empty, so mDevice gets an
                    // empty name list and the names live only in the channel rows.
                    mDevice.setChannelNames(channelsList);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.i("blue", "channels Exception", null);
                    channelsList = new ArrayList<String>();
                    channelsList.add(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), (1)));
                    mDevice.setChannelCount(1);
                    mDevice.setChannelNames(channelsList);
                    channelDao.updateChannelNames(mDevice.getSN(), channelsList.toArray(new String[channelsList.size()]));
                }
                DeviceDao deviceDao = DeviceDao.getInstance(mContext, mLoginUserName);
                // The existing row for this SN is deleted first, so adding mDevice leaves a single
                // row per SN.
                DeviceEntity oldDevice = deviceDao.getDeviceBySN(mDevice.getSN());
                if (oldDevice != null) {
                    deviceDao.deleteById(oldDevice.getId());
                }
                // SN, user name and port are captured before deviceDao.add and written back
                // afterwards, so mDevice carries them into onPostExecute whatever add does to the
                // entity.
                String sn = mDevice.getSN();
                String userName = mDevice.getUserName();
                String port = mDevice.getPort();
                mDevice.setDecodeAes256Token(mToken);
                deviceDao.add(mDevice);
                // Re-reading by SN gives the id of the row just added; both the id and the type
                // get 1000000 added before saveLoginMode.
                oldDevice = deviceDao.getDeviceBySN(sn);
                saveLoginMode(oldDevice.getId() + 1000000, (mDevice.getDeviceType() + 1000000));
                mDevice.setSN(sn);
                mDevice.setUserName(userName);
                mDevice.setPort(port);
                mIsUpdateDevInfo = true;
            } catch (BusinessException e) {
                // the bind itself succeeded; a failed local sync still reports success
            }
            // Reached for both 20000 and 40116 whether or not the sync threw, so 40116 is never
            // returned.
            code = 20000;
        }
        // Returns 20000, 40108, a translated or passed-through error code, or -1.
        return code;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the UI thread; all follow-ups are skipped when the local write did not finish.
        if (mIsUpdateDevInfo) {
            String deviceName = mDevice.getDeviceName();
            String encodePwd = mDevice.getPassWord();
            // Decrypts with AesDecrypt256 and re-encrypts with AesEncrypt; the result is set on
            // mDevice in memory only, and no DAO is written here.
            String truePwd = Easy4IpComponentApi.instance().AesDecrypt256(mToken, encodePwd);
            String encPwd = Easy4IpComponentApi.instance().AesEncrypt(mToken, truePwd);
            mDevice.setPassWord(encPwd);

            // The name is sent both through SetDevNameTask and through the backup call; the
            // error-check subscription receives the plaintext password.
            new SetDevNameTask(mDevice.getSN(), deviceName, null).execute("");
            modifyDeviceNameBackup(mDevice.getSN(), deviceName);
            subscribeDeviceErrorCheck(mDevice.getSN(), mDevice.getUserName(), truePwd);
            subscribeCancel(mDevice.getSN(), mDevice.getDeviceType(), mDevice.getDevPlatform());

        }
        // The listener receives the code even when the follow-ups were skipped.
        if (mListener != null) {
            mListener.onBindDeviceResult(result);
        }
    }
}

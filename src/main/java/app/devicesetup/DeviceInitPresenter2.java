/*
 * Drives the device initialization screen. It checks a password and a contact from the view, then
 * sets the device's admin account through the network SDK on a worker thread. The outcome comes
 * back as a Handler message that updates the view and the shared DeviceSettings singleton.
 * dispatchBundleData must run first to supply deviceInfo and initMode, because without deviceInfo
 * the worker reports failure at once. registerUser and onPwdSpecReceived each apply their own
 * checks before starting InitDeviceThread, while bound device types take BindAccountTask instead.
 * deviceInfo is written both by the UI side and by the worker's search callback, which is why it
 * is volatile.
 */
package app.devicesetup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_PWD_SPECI;
import com.mm.android.deviceaddbase.helper.WifiHelper;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;

import java.io.UnsupportedEncodingException;

import app.device4.DeviceSettings;
import app.ui.LoginPresenter2;
import app.ui.LoginView2;
import app.ui.callback.BindAccountTask;
import app.ui.callback.DeviceInitCallback;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

/**
 * T is the view type; the suppressed unchecked warning comes from casting a plain new
 * DeviceSettings() to M in the constructor.
 */
@SuppressWarnings({"hiding", "unchecked"})
public class DeviceInitPresenter2<T extends LoginView2, M extends DeviceSettings> extends BasePresenter<T> implements LoginPresenter2, DeviceInitCallback {

    /**
     * 界面操作的上下文
     */
    private Context              context;
    /**
     * 业务Model
     */
    private M model;
    /**
     * 设备搜索句柄
     */
    private long searchHandle      = 0;
    /**
     * 初始化模式(1为邮箱, 其他为手机号)
     */
    private int  initMode;
    /**
     * 设备信息
     */
    private volatile DEVICE_NET_INFO_EX deviceInfo;

    public DeviceInitPresenter2(T view, Context context) {
        super(view);
        this.context = context;
        // model is a fresh instance, separate from DeviceSettings.getInstance(); it is used only
        // for updateDevicePwd, getCountryName and saveDeviceMac.
        this.model = (M) new DeviceSettings();
    }

    // A Handler built without an explicit Looper binds to the constructing thread's Looper, so
    // results from InitDeviceThread are handled on that thread. what=1 means success and what=-1
    // means failure; obj, either -404 or the SDK's last error, is not read here.
    private Handler handler = new Handler () {

        @Override
        public void handleMessage(Message msg) {
            // The progress dialog started before the worker is closed for every outcome before
            // branching.
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 1:
                    // 初始化成功
                    // 将密码写入devicesettings
                    DeviceSettings.getInstance().setDevicePwd(mView.get().getPwd());
                    // Only when the add way equals 104 is the new password also stored through
                    // model, keyed by the device serial.
                    if(DeviceSettings.getInstance().getAddWay() == 104) {
                        model.updateDevicePwd(DeviceSettings.getInstance().getDeviceSn(), mView.get().getPwd());
                    }
                    // The user name is fixed to "admin", the same account the worker writes into
                    // szUserName.
                    DeviceSettings.getInstance().setUserName("admin");
                    try {
                        // contains() matches substrings. A null getDeviceType() takes the warning
                        // branch.
                        if (DeviceSettings.getInstance().getDeviceType() != null && (DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_1) ||
                                (DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_2) ||
                                        DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_3) ||
                                        DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_4) ||
                                        DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_5) ||
                                        DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_6) ||
                                        DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_7) ||
                                        DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_8) ||
                                        DeviceSettings.getInstance().getDeviceType().contains(DeviceSettings.LOGIN_DEVICE_TYPE_9)))) {
                            if(DeviceSettings.getInstance().isApMode()){
                                mView.get().showRetry();
                            }else {
                                mView.get().clearAll();
                            }
                        } else {
                            // deviceInfo is non-null here because the worker only sends success
                            // after its null check; trim() strips the trailing zero bytes of the
                            // fixed-size MAC field.
                            mView.get().showWarning(new String(deviceInfo.szMac,"UTF-8").trim());
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The initialized flag is set after either branch, even if decoding the MAC
                    // threw.
                    DeviceSettings.getInstance().setInitialized(true);
                    break;
                case -1:
                    // 初始化失败
                    WifiInfo wifiInfo =  WifiHelper.getWifiInfo();
                    // In AP mode, if the current Wi-Fi SSID does not contain the device serial,
                    // the phone has left the device hotspot. A distinct toast is shown and the
                    // return skips the generic failure toast; for example, SSID "\"AP-SN123\""
                    // with serial "SN123" still counts as connected.
                    if(DeviceSettings.getInstance().isApMode() && !wifiInfo.getSSID().contains(DeviceSettings.getInstance().getDeviceSn())){
                        mView.get().showToastInfo(R.string.device_init_failed_by_ap_disconnect,0);
                        return;
                    }
                    mView.get().showToastInfo(R.string.device_init_failed,0);
                    break;
            }
        }
    };

    // Runs only on resultCode 20000. It checks the view's password against the device spec in
    // order: no Chinese characters, length bounds, per-character classes, then the combine rule,
    // and last the contact length. Each failure shows one toast and returns. Passing every check
    // starts InitDeviceThread with the device-name field as contact.
    @Override
    public void onPwdSpecReceived(int resultCode, NET_OUT_PWD_SPECI PwdSpeciInfo) {
        LogHelper.i("info", "resultCode=" + resultCode, null);
        LogHelper.i("blue","get pwd spec over resultCode=" + resultCode, null);

        mView.get().hideProgressDialog();
        String confirmPwd = mView.get().getPwd();
        String name = mView.get().getDeviceName();
        if (resultCode == 20000) {
            LogHelper.i("info", "get rule ok", null);
            LogHelper.i("info", "max=" + PwdSpeciInfo.nMaxPwdLen, null);
            LogHelper.i("info","min=" + PwdSpeciInfo.nMinPwdLen, null);
            try {
                LogHelper.i("info","charlist=" + new String(PwdSpeciInfo.szCharList, "UTF-8").trim(), null);
                LogHelper.i("info","type=" + new String(PwdSpeciInfo.szType, "UTF-8").trim(), null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!confirmPwd.equals(confirmPwd)) {
                mView.get().showToastInfo(R.string.common_msg_pwd_modify_dif_pwd,0);
                return;
            }
            if (StringHelper.isChineseStr(confirmPwd)) {
                mView.get().showToastInfo(R.string.device_password_rule,0);
                return;
            }
            // Both bounds are inclusive: with min 8 and max 32, lengths 8 and 32 pass, while 7 and
            // 33 are rejected by these two checks.
            if (confirmPwd.length() < PwdSpeciInfo.nMinPwdLen) {
                String str = String.format(context.getResources().getString(R.string.device_pwd_rule_min), PwdSpeciInfo.nMinPwdLen);
                mView.get().showToastInfo(str,0);
                return;
            }
            if (confirmPwd.length() > PwdSpeciInfo.nMaxPwdLen) {
                String str = String.format(context.getResources().getString(R.string.device_pwd_rule_max), PwdSpeciInfo.nMaxPwdLen);
                mView.get().showToastInfo(str,0);
                return;
            }
            char[] pwds = confirmPwd.toCharArray();
            // chars starts empty, so if decoding fails, any character outside the enabled classes
            // hits the generic rule toast below.
            char[] chars = new char[0];
            String type = null;
            try {
                chars = new String(PwdSpeciInfo.szCharList,"UTF-8").trim().toCharArray();//字符列表合法的ASCII码
                type = new String(PwdSpeciInfo.szType,"UTF-8").trim();//字符类型
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            boolean isDigit = false;
            boolean isLcase = false;
            boolean isUcase = false;
            boolean isChar = false;//isChar应读取字符表来确定其他特殊字符
            // Each character is tested against the classes that type names, in the order lower
            // 'a'–'z', upper 'A'–'Z', then digits '0'–'9'. Any other character, including a letter
            // whose class is not listed, must appear in szCharList. Example: type "Lower Number"
            // with "ab1!" marks lower and digit, and '!' passes only if the list contains it.
            for (int i = 0; i < pwds.length; i++) {
                char tempChar = pwds[i];
                if (type.contains("Lower") && (tempChar >= 97 && tempChar <= 122)) {
                    isLcase = true;
                } else if (type.contains("Upper") && (tempChar >= 65 && tempChar <= 90)) {
                    isUcase = true;
                } else if (type.contains("Number") && (tempChar >= 48 && tempChar <= 57)) {
                    isDigit = true;
                } else {
                    if (chars.length == 0) {//如果没获取到字符列表，只能模糊提示
                        mView.get().showToastInfo(R.string.device_password_rule,0);
                        return;
                    } else {
                        for (int c = 0; c < chars.length; c++) {
                            if (pwds[i] == chars[c]) {
                                isChar = true;
                                break;
                            } else {
                                // Reaching the last list entry without a match means the character
                                // is not allowed.
                                if (c == chars.length - 1) {
                                    mView.get().showToastInfo(R.string.device_password_rule,0);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Combine 1 needs at least one character from the list, and combine 2 needs at least
            // two of the four classes. For example, "abc123" counts lower plus digit, which is 2
            // and passes, while "abcdef" counts 1 and fails. Other values skip this check.
            int combine = PwdSpeciInfo.nCombine;
            if (combine == 1) {
                if (!isChar) {
                    mView.get().showToastInfo(R.string.device_password_rule_combine_1,0);
                    return;
                }
            } else if (combine == 2) {
                boolean[] typeBoolean = {isLcase, isDigit, isChar, isUcase};
                int typeCount = 0;
                for (int c = 0; c < typeBoolean.length; c++) {
                    if (typeBoolean[c]) {
                        typeCount = typeCount + 1;
                    }
                }
                if (typeCount < 2) {
                    mView.get().showToastInfo(R.string.device_password_rule_combine_2,0);
                    return;
                }
            }
            // Outside email mode, a non-empty name shorter than 11 characters is rejected; an
            // empty name is allowed.
            if(initMode != 1 && name.length() < 11 && name.length() > 0){
                mView.get().showToastInfo(R.string.device_init_china_tips,0);
                return;
            }
            mView.get().showProgressDialog(R.string.device_init_initializing, false);
            new InitDeviceThread(confirmPwd,name).start();
            return;
        } else {
            LogHelper.i("info", "get rule error", null);
            mView.get().showToastInfo(R.string.device_init_failed,0);
        }
    }

    @Override
    public void login() {
        // Shows a non-cancelable notice naming the user's country, resolved through model. Its
        // only button just dismisses it.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(String.format(context.getResources().getString(R.string.select_country_tip),model.getCountryName(AppContext.getUserProvider().getCountry(context))));
        builder.setPositiveButton(R.string.common_button_know, new CommonAlertDialog.OnClickListener(){
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void registerUser(String password, String contact) {
        mView.get().hideSoftKeyBoard();
        String type = DeviceSettings.getInstance().getDeviceType();
        // A null type, or one not containing BIND_DEVICE_TYPE, goes through local checks and
        // device init; bind types skip the password checks and only bind the account.
        if (type == null || !type.contains(DeviceSettings.BIND_DEVICE_TYPE)) {
            // The same password is passed twice. Result codes 60001, 60002 and 60003 each map to
            // their own toast, and any other value continues.
            int result = StringHelper.checkDevPwd(password, password);
            if(result == 60001){
                mView.get().showToastInfo(R.string.common_msg_pwd_modify_dif_pwd,0);
                return;
            } else if(result == 60002){
                mView.get().showToastInfo(R.string.device_password_rule,0);
                return;
            } else if(result == 60003){
                mView.get().showToastInfo(R.string.device_password_rule_length,0);
                return;
            }
            // Contact rules: an empty contact skips them; email mode needs a valid address;
            // otherwise exactly 11 characters. For example, 10 characters are rejected at the
            // length-below-11 check and 12 at the length-not-11 check.
            if(contact.length() > 0 && (initMode == 1 && !StringHelper.isEmail(contact))){
                mView.get().showToastInfo(R.string.ddns_invalid_email,0);
                return;
            }
            if(initMode != 1 && contact.length() < 11 && contact.length() > 0){
                mView.get().showToastInfo(R.string.device_init_china_tips,0);
                return;
            }
            if(contact.length() != 0){
                if(initMode == 1){
                    if(!StringHelper.isEmail(contact)){
                        mView.get().showToastInfo(R.string.ddns_invalid_email,0);
                        return;
                    }
                }else if(contact.length() != 11){
                    mView.get().showToastInfo(R.string.device_init_china_tips,0);
                    return;
                }
            }
            mView.get().showProgressDialog(R.string.device_init_initializing, false);
            new InitDeviceThread(password,contact).start();
        } else {
            // The wait dialog is shown before validation, so each early return below must hide it
            // again.
            mView.get().showProgressDialog(R.string.common_msg_wait,false);
            if(contact != null && contact.length() != 0) {
                if (initMode == 1) {
                    if (!StringHelper.isEmail(contact)) {
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(R.string.ddns_invalid_email, 0);
                        return;
                    }
                } else if (contact.length() != 11) {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(R.string.device_init_china_tips, 0);
                    return;
                }
            }
            // With no device record, the dialog is closed and nothing else happens.
            if(deviceInfo != null) {
                try {
                    // BindAccountTask receives the trimmed MAC and this presenter as its callback.
                    new BindAccountTask(new String(deviceInfo.szMac,"UTF-8").trim(),this).execute("");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mView.get().hideProgressDialog();
            }
        }
    }

    @Override
    public void clearInput() {
        // Saves the singleton's MAC under the device serial; a null or empty MAC saves nothing.
        String mac = DeviceSettings.getInstance().getMac();
        if(TextUtils.isEmpty(mac)){
            return;
        }
        model.saveDeviceMac(DeviceSettings.getInstance().getDeviceSn(), mac);
    }

    // The worker runs the SDK calls off the UI thread and also serves as the search callback that
    // can refresh deviceInfo mid-run.
    class InitDeviceThread extends Thread implements CB_fSearchDevicesCB {

        public InitDeviceThread(String confirmPwd, String name) {
            super();
            this.pwd = confirmPwd;
            this.email = name;
        }

        private String pwd;
        private String email;

        @Override
        public void run() {
            // With no device record, no SDK call is made and the Handler gets failure with -404.
            if (deviceInfo == null) {
                Message msg = handler.obtainMessage(-1, -404);
                handler.sendMessage(msg);
                return;
            }
            NET_IN_INIT_DEVICE_ACCOUNT stIn = new NET_IN_INIT_DEVICE_ACCOUNT();
            stIn.byInitStatus = deviceInfo.byInitStatus;
            stIn.byPwdResetWay = deviceInfo.byPwdResetWay;
            // The whole szMac array is copied, so stIn.szMac must be at least as long or arraycopy
            // throws.
            System.arraycopy(deviceInfo.szMac, 0, stIn.szMac, 0, deviceInfo.szMac.length);
            try {
                // Lengths are counted in UTF-8 bytes, so a multi-byte character takes more than
                // one slot in szPwd.
                System.arraycopy(pwd.getBytes("UTF-8"), 0, stIn.szPwd, 0, pwd.getBytes("UTF-8").length);
                System.arraycopy("admin".getBytes("UTF-8"), 0, stIn.szUserName, 0, "admin".getBytes("UTF-8").length);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // An empty contact leaves both szMail and szCellPhone as the new SDK object holds
            // them.
            if (0 != email.length()) {
                try {
                    if(initMode == 1) {
                        System.arraycopy(email.getBytes("UTF-8"), 0, stIn.szMail, 0, email.getBytes("UTF-8").length);
                    }else {
                        System.arraycopy(email.getBytes("UTF-8"), 0, stIn.szCellPhone, 0, email.getBytes("UTF-8").length);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            NET_OUT_INIT_DEVICE_ACCOUNT stOut = new NET_OUT_INIT_DEVICE_ACCOUNT();
            boolean ret = false;
            // Up to three attempts with a 5000 ms timeout each, stopping at the first success.
            for (int i = 0; i < 3; ++i) {
                ret = INetSDK.InitDevAccount(stIn, stOut, 5000, null);
                LogHelper.i("devinit", "InitDevAccount:" + ret + "initCount:" + i + "over", null);
                if (ret) {
                    break;
                }

            }

            if (!ret) {
                // 重新搜索设备以刷新设备信息, 再按IP初始化
                LogHelper.i("devinit", "StartSearchDevices again",null);
                // Searching with this as the callback lets invoke replace deviceInfo during the 5
                // second sleep; the search is stopped only if a non-zero handle was returned.
                searchHandle = INetSDK.StartSearchDevices(this);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (searchHandle != 0) {
                    LogHelper.i("devinit", "StartSearchDevices over", null);
                    INetSDK.StopSearchDevices(searchHandle);
                    searchHandle = 0;
                }
                for (int i = 0; i < 2; ++i) {
                    // stIn still holds fields from the earlier record; only the IP is read from
                    // the possibly refreshed deviceInfo. Two attempts are made.
                    ret = INetSDK.InitDevAccountByIP(stIn, stOut, 5000, null, StringHelper.byteArray2String(deviceInfo.szIP));
                    LogHelper.i("devinit", "InitDevAccountByIP:" + ret + " ip:" + StringHelper.byteArray2String(deviceInfo.szIP) + "initCount:" + i + "over", null);
                    if (ret) {
                        break;
                    }
                }
            }

            // If every call runs to its timeout, the worker waits roughly 30 s in total (3×5 s, a
            // 5 s sleep, then 2×5 s) before reporting.
            if (ret) {
                // 初始化成功
                handler.obtainMessage(1).sendToTarget();
            } else {
                Message msg = handler.obtainMessage(-1, INetSDK.GetLastError());
                handler.sendMessage(msg);
            }
        }

        @Override
        public void invoke(DEVICE_NET_INFO_EX info) {
            // Serial numbers are compared after uppercasing the found one. For example, a found
            // "abc123" matches a stored "ABC123", but a stored lowercase serial never matches.
            String snString = StringHelper.byteArray2String(info.szSerialNo);
            LogHelper.i("devinit", "StartSearchDevices sn:" + snString, null);
            if (DeviceSettings.getInstance().getDeviceSn().equals(snString.toUpperCase())) {
                deviceInfo = info;
            }
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            // The key "devicNetInfo" must match the key the sender used, spelled exactly this way.
            deviceInfo = (DEVICE_NET_INFO_EX) bundle.getSerializable("devicNetInfo");
            if(deviceInfo != null){
                // If the second-to-last byte of the reset-way bytes equals 1, email mode (1) is
                // chosen; otherwise phone mode (0).
                byte[] reset = StringHelper.getByteArray(deviceInfo.byPwdResetWay);
                if(reset.length > 2 && reset[reset.length - 2] == 1){
                    initMode = 1;
                }else{
                    initMode = 0;
                }
                // 始终使用邮箱模式
                initMode = 1;
            }
            // Runs even when the bundle has no device record, passing the current initMode, which
            // starts at 0.
            mView.get().showCount(initMode);
        }
    }

}

/*
 * Logs in to a DDNS account and imports its devices. setSpeed selects the DDNS type, and stop
 * restores the name, password, type and login flags from the "dss_config" preferences.
 * resumePlayback checks and stores the credentials, fetches the account's device list on a worker
 * thread, and posts the result code to resultHandler. resultHandler records the login flags and
 * updates the view. pausePlayback, seek and nextFrame each open one of two DDNS web pages: type 1
 * picks the first site and any other type picks the second.
 */
package app.devicesetup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;
import app.serverconfig.ServerConfigLoader;
import app.ui.LoginView;
import app.ui.PlaybackPresenter;

public class DdnsPresenter<T extends LoginView> extends BasePresenter<T> implements
        PlaybackPresenter {
    private String ddnsName;
    private String ddnsPassword;
    private int ddnsType;
    private boolean autoLogin = false;
    /**
     * Restored from preferences by stop; together with autoLogin it decides loggedIn.
     */
    private boolean logined = false;
    /**
     * Reported by isRunning; in this class it changes only in stop.
     */
    private boolean loggedIn = false;
    private Context context;

    public DdnsPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public boolean isRunning() {
        return loggedIn;
    }

    @Override
    public void pausePlayback() {
        Uri uri = Uri.parse(ddnsType == 1 ? "https://www.ddns-one.example"
                : "https://www.ddns-two.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mView.get().handleIntent(intent);
    }

    @Override
    public void resumePlayback() {
        ddnsName = mView.get().getUsername();
        // An empty user name stops here, before anything is saved or sent.
        if (ddnsName.length() == 0) {
            mView.get().showToastInfo(R.string.cloud_disk_account_null, 0);
            return;
        }
        ddnsPassword = mView.get().getPassword();
        // For types 1 and 2 the password is replaced by its MD5 hex digest before it is saved and
        // sent, so the digest is what gets stored. Other types keep the text as typed.
        if (ddnsType == 2 || ddnsType == 1) {
            ddnsPassword = ServerConfigLoader.md5Hex(ddnsPassword);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ddnsName", ddnsName);
        editor.putString("ddnsPassword", ddnsPassword);
        editor.putInt("ddnsType", ddnsType);
        // commit writes synchronously, so the credentials are on disk before the request starts.
        editor.commit();
        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        new Thread(new Runnable() {

            @Override
            public void run() {
                List<Device> devices = new ArrayList<Device>();
                int result = LoginModule.instance().getDeviceListByAccount(
                        ddnsName, ddnsPassword, ddnsType, devices);
                // A fetched device is inserted only when DeviceManager knows neither its name nor
                // its IP and port pair; a device that matches on either is skipped.
                for (Device device : devices) {
                    if (!DeviceManager.instance().isNameExist(
                            device.getDeviceName(), 0)
                            && !DeviceManager.instance().isDevExist(
                            device.getIp(), String.valueOf(device.getPort()), 0)) {
                        DeviceManager.instance().insertCloudDevice(
                                device,
                                context.getString(R.string.remote_chn_num),
                                context.getString(R.string.fun_alarm_out));
                    }
                }

                // The result code travels in arg1, with what set to 100, the only value
                // handleMessage acts on.
                Message msg = new Message();
                msg.what = 100;
                msg.arg1 = result;
                resultHandler.sendMessage(msg);
                mView.get().hideProgressDialog();
            }
        }).start();
    }

    private Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // A result is dropped only when the view is neither set to remember nor active.
            if (!mView.get().isRemember() && !mView.get().isViewActive()) {
                return;
            }
            if (msg.what == 100) {
                SharedPreferences sharedPreferences = context
                        .getSharedPreferences("dss_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                boolean isValid = mView.get().isValid();
                // Stays the timeout message for any code outside -1 to 2. Such codes update no
                // flags and show no toast.
                int messageID = R.string.common_msg_request_timeout;

                switch (msg.arg1) {
                    case -1: {
                        editor.putBoolean("ddnsAutoLogin", false);
                        editor.putBoolean("ddnsLogined", false);
                        messageID = R.string.common_msg_request_timeout;
                        break;
                    }
                    // Success commits and returns here, which skips the shared commit and the
                    // error handling below. The "cloud_import_action" event is fired before the
                    // login view is shown.
                    case 0: {
                        editor.putBoolean("ddnsAutoLogin", isValid);
                        editor.putBoolean("ddnsLogined", true);
                        editor.commit();
                        messageID = 0;

                        DeviceManagerCommonEvent event = new DeviceManagerCommonEvent("cloud_import_action");
                        event.notifyEvent();
                        mView.get().showLogin();
                        return;
                    }
                    // Result 1 still counts as logged in. It shows the empty-device message, sets
                    // error 4 below, and then reaches showLogin at the end.
                    case 1: {
                        messageID = R.string.ddns_empty_dev;
                        editor.putBoolean("ddnsAutoLogin", isValid);
                        editor.putBoolean("ddnsLogined", true);
                        break;
                    }
                    // Result 2 clears both flags and sets error 0 without showing a toast.
                    case 2: {
                        editor.putBoolean("ddnsAutoLogin", false);
                        editor.putBoolean("ddnsLogined", false);
                        messageID = R.string.common_msg_pwd_modify_login_error;
                        break;
                    }
                }
                editor.commit();

                switch (msg.arg1) {
                    case -1:
                    case 1: {
                        mView.get().showToastInfo(messageID, 0);
                        mView.get().setError(4);
                        break;
                    }
                    case 2: {
                        mView.get().setError(0);
                        break;
                    }
                }
                // Only result 1 sets this message, so only it reaches showLogin here.
                if (messageID == R.string.ddns_empty_dev) {
                    mView.get().showLogin();
                }
            }
        }
    };

    @Override
    public String getTime() {
        return ddnsName;
    }

    @Override
    public void seek() {
        Uri uri = Uri.parse(ddnsType == 1 ? "https://www.ddns-one.example/users/registerLink"
                : "https://www.ddns-two.example/users/registerLink");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mView.get().handleIntent(intent);
    }

    @Override
    public void stop() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "dss_config", Context.MODE_PRIVATE);
        // The defaults are an empty name and password, type 4, auto login off and logined on. With
        // no saved data, loggedIn therefore comes out true.
        ddnsName = sharedPreferences.getString("ddnsName", "");
        ddnsPassword = sharedPreferences.getString("ddnsPassword", "");
        ddnsType = sharedPreferences.getInt("ddnsType", 4);
        autoLogin = sharedPreferences.getBoolean("ddnsAutoLogin", false);
        logined = sharedPreferences.getBoolean("ddnsLogined", true);
        loggedIn = autoLogin || logined;
        mView.get().clearFields();
    }

    @Override
    public int getSpeed() {
        return ddnsType;
    }

    @Override
    public void nextFrame() {
        Uri uri = Uri.parse(ddnsType == 1 ? "https://www.ddns-one.example/users/getpass"
                : "https://www.ddns-two.example/users/getpass");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mView.get().handleIntent(intent);
    }

    @Override
    public void setSpeed(int speed) {
        ddnsType = speed;
    }
}

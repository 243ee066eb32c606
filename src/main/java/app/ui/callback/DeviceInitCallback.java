package app.ui.callback;

import com.company.NetSDK.NET_OUT_PWD_SPECI;

/** Gets the password rule a device sets for its first password (from BindAccountTask). */
public interface DeviceInitCallback {
    /** 20000 with the rule when the device told it, else the SDK's error code and null. */
    void onPwdSpecReceived(int resultCode, NET_OUT_PWD_SPECI pwdSpeci);
}

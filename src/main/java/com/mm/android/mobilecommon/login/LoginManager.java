/*
 * Exposes one LoginManager, created eagerly in a public static field and also returned by
 * instance(). release hands a device id to the LoginModule singleton's logOut after parsing it as
 * an int.
 */
package com.mm.android.mobilecommon.login;

import com.lorreno.common.login.ILoginListener;

/**
 * The type Login manager.
 *
 */
public class LoginManager {
    
    private long m_handler;

    public static final LoginManager mInstance = new LoginManager();
    
    public static LoginManager instance() {
        return mInstance;
    }

    
    
    public void attachListener(ILoginListener listener) {

    }

    public void detachListener(ILoginListener listener) {

    }

    public void setLogoutPolicy(int appReqTimeOutCnt, int loginReqTimeOutCnt, int heartBeatReqTimeOutCnt) {
    }
    
    public LoginHandle getLoginHandle(LoginInfo loginInfo) {
        return new LoginHandle();
    }

    public LoginHandle getLoginHandleById(String handleId) {
        return new LoginHandle();
    }

    /** Gives up the login of the device with this id (see LoginModule.logOut). */
    public void release(String deviceId) {
        // Integer.parseInt rejects null, empty or non-numeric ids with NumberFormatException,
        // which is only logged, so nothing is logged out for such an id; e.g. "12" logs out device
        // 12, while "cam12" does nothing.
        try {
            LoginModule.instance().logOut(Integer.parseInt(deviceId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void logoutAllDevice() {

    }


    public void logout(String deviceId) {

    }

    
}

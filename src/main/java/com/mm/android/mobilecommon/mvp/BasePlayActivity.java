package com.mm.android.mobilecommon.mvp;

/**
 * Base of the play screens. It keeps a device credential change (a new stream key or a new
 * password) that arrived while the play view was away, until the view applies it and clears the
 * flag.
 *
 * @param <T> the presenter type
 */
public class BasePlayActivity<T> extends BaseMvpFragmentActivity<T> {

    private int deviceId;
    private String psk;
    private String pwd;
    private boolean changePsk;
    private boolean changePwd;

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isChangePsk() {
        return changePsk;
    }

    public void setChangePsk(boolean changePsk) {
        this.changePsk = changePsk;
    }

    public boolean isChangePwd() {
        return changePwd;
    }

    public void setChangePwd(boolean changePwd) {
        this.changePwd = changePwd;
    }
}

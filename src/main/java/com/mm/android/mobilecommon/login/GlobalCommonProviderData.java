/*
 * Keeps one process-wide set of login data: a Context, country info, username, login password and
 * a pad-mode flag. setCommonProviderData fills all five at once and each single-field setter
 * overwrites one; until set, the strings and Context read null and padMode false.
 */
package com.mm.android.mobilecommon.login;

import android.content.Context;

public class GlobalCommonProviderData {

    private Context mContext;

    private boolean padMode;

    private String countryInfo;

    private String username;

    private String loginPassword;


    private GlobalCommonProviderData() {
    }

    public static GlobalCommonProviderData getInstance() {
        return Inner.getInstance();
    }

    /**
     * The JVM initializes Inner only when getInstance first touches it, and only once, so the
     * instance is created lazily without locking.
     */
    private static class Inner {
        private static final GlobalCommonProviderData instance = new GlobalCommonProviderData();

        static GlobalCommonProviderData getInstance() {
            return Inner.instance;
        }
    }

    /**
     * Overwrites every field, including with any nulls passed in, so partial updates should use
     * the single setters.
     */
    public void setCommonProviderData(Context context, String countryInfo, String username, String loginPassword, boolean padMode) {
        mContext = context;
        this.countryInfo = countryInfo;
        this.username = username;
        this.loginPassword = loginPassword;
        this.padMode = padMode;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isPadMode() {
        return padMode;
    }

    public void setPadMode(boolean padMode) {
        this.padMode = padMode;
    }

    public String getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(String countryInfo) {
        this.countryInfo = countryInfo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
}

/*
 * Supplies the app's AccountProvider, mostly with empty or default behaviour. Policy navigation,
 * third-party login hooks and encryption permission calls do nothing, getCountry returns null and
 * startThirdAuthor returns 0. The only real work is delegated to AppContext's user provider, for
 * the account email and the token username. init creates the RxThread that uninit releases, so
 * uninit called before init throws a NullPointerException.
 */
package com.cloud.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

import app.account.AccountProvider;

public class AccountCustomProvider implements AccountProvider {
    /**
     * Read and written only through getAction and setAction; nothing else in this class uses it.
     */
    private String mAction;
    RxThread mRxThread;

    public AccountCustomProvider() {
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    @Override
    public void init(Context context) {
        mRxThread = new RxThread();
    }

    @Override
    public void uninit() {
        mRxThread.uninit();
    }

    @Override
    public String getCountry(Context context) {
        return null;
    }

    public int startThirdAuthor(Activity activity, String type) {
        return 0;
    }

    public void onCallback(int requestCode, int resultCode, Intent data) {
    }

    public void clearThirdAccountCache(int type) {
    }

    @Override
    public void goPrivacyPolicy(Context context) {
    }

    @Override
    public void goUserPolicy(Context context) {
    }

    @Override
    public void goCCPAPrivacyNotice(Context context) {
    }

    @Override
    public void goDolynkPassPrivacy(Context context) {
    }

    @Override
    public String getAccountEmail() {
        return AppContext.getUserProvider().getAccountEmail();
    }

    @Override
    public String getUsername(int i) {
        String username = "";
        // Code 3 gives the bare token username and code 4 prefixes it with "uuid" and one
        // backslash, so a token username abc becomes uuid\abc. Any other code is logged and
        // returns the empty string.
        if (3 == i) {
            username = AppContext.getUserProvider().getTokenUsername();
        } else if (4 == i) {
            username = "uuid" + "\\" + AppContext.getUserProvider().getTokenUsername();
        } else {
            LogUtil.e("medivh", "AccountCustomProvider.getUsername, invalid usage:" + i);
        }
        return username;
    }

    @Override
    public void setEncryptPermisson(boolean b, Handler handler) {
    }

    public void modifyPhoneID(String s, String s1, Handler handler) {

    }

    @Override
    public void getEncryptPermisson(Handler handler) {
    }
}

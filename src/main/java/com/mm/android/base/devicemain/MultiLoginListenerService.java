/*
 * While the service exists, it is registered as the SDK status listener. When the user is logged
 * in and status 40004 or 40005 arrives, it reads the saved "Position" and turns it into an index,
 * runs the login-elsewhere handling, and posts an AuthErrorEvent. Binding returns an empty binder.
 */
package com.mm.android.base.devicemain;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.mm.easy4IpApi.ISdkListener;

import app.common.util.LoginSession;

import org.greenrobot.eventbus.EventBus;

public class MultiLoginListenerService extends Service implements ISdkListener {

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * 监听云端多处登录
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Easy4IpComponentApi.instance().SetListener(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the listener before super stops status callbacks from reaching a destroyed
        // service.
        Easy4IpComponentApi.instance().SetListener(null);
        super.onDestroy();
    }

    @Override
    public void onStatus(int i) {
        if (LoginSession.isLoggedIn(this)) {
            if (i == 40004 || i == 40005) {//登录异常
                SharedPreferences preferences = getSharedPreferences("in_memory_position", MODE_PRIVATE);
                // The default is empty, so a missing or unknown position gives index -1. For
                // example, "DOOR" gives 1 and "ALARM" gives 2.
                String position = preferences.getString("Position", "");
                int index = -1;
                if (position.equals("CCTV")) {
                    index = 0;
                } else if(position.equals("DOOR")) {
                    index = 1;
                } else if(position.equals("ALARM")){
                    index = 2;
                }
                LoginSession.handleLoginElsewhere(this, getResources().getString(R.string.user_login_token_invalid), index);
                // The event goes to the default bus after the login handling has run.
                EventBus.getDefault().post(new AuthErrorEvent(null));

            }
        }
    }

    /**
     * binder类
     */
    static class LocalBinder extends Binder {
    }
}

/*
 * Logs a recorder in through LoginModule, then uses Robolectric's connectivity shadow to drop and
 * then restore the active network. After each change it broadcasts CONNECTIVITY_ACTION and runs
 * the main looper so the receiver the application registered handles it. The same LoginHandle
 * object is watched for being zeroed, and a fresh lookup afterwards must give a live handle again.
 */
package com.mm.android.direct.gdmssphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The network watcher the application registers: when the network goes, the devices' logins are
 * dropped; when it is back, they log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeForAppReceiverTest {

    @Test
    public void lostNetworkDropsTheDeviceLoginsAndItsReturnLogsThemIn() {
        Application app = RuntimeEnvironment.getApplication();
        Device recorder = new Device();
        recorder.setId(41);
        recorder.setIp("10.20.0.11");
        recorder.setPort("37777");
        recorder.setUserName("admin");
        recorder.setPassWord("admin1234");
        LoginHandle login = LoginModule.instance().getLoginHandle(recorder);
        // A nonzero handle means the login succeeded.
        assertNotEquals(0, login.handle);

        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // The current network info is saved before it is cleared, so the later step can restore
        // the same connected state.
        NetworkInfo connected = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // The handle object from before is zeroed in place, so the session was dropped rather than
        // a new handle being made.
        assertEquals(0, login.handle);

        network.setActiveNetworkInfo(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The handle is looked up again, because the login made after the network's return may be
        // a different handle object.
        assertNotEquals(0, LoginModule.instance().getLoginHandle(recorder).handle);
    }
}

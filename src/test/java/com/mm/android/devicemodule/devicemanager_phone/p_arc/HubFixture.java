package com.mm.android.devicemodule.devicemanager_phone.p_arc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import app.cloud.CloudServiceApi;
import app.device.ApiClient2;
import provider.AppContext;

/**
 * An account on the in-memory cloud with the alarm hub of the device file (serial 8L0000ARC0004)
 * bound to it, as the device list holds it, and the waits the hub screens' cloud calls need.
 */
public final class HubFixture {
    public static final String HUB = "8L0000ARC0004";
    private static final String ACCOUNT = "owner@example.com";
    private static final String PASSWORD = "secret9";

    private HubFixture() {
    }

    /** Starts the app's services on a fresh cloud, signs up, binds the hub; returns its device row. */
    public static DeviceEntity hubOnAccount() throws Exception {
        MemoryCloud.get().reset();
        ApiClient2.getClient().setHost(CloudServer.start(), 0);
        Context app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        CloudServiceApi cloud = AppContext.getCloudServiceApi();
        UniAccountUniversalInfo account = UniAccountUniversalInfo.createChangeEmailInfo(ACCOUNT, UniAccountUniversalInfo.Usage.Register);
        account.setPassword(PASSWORD);
        cloud.logoutCurrentAccount(account, 5000);
        account.setValideCode(MemoryCloud.get().issuedCode(ACCOUNT));
        cloud.bindAccountEmail(account, "DE", 5000);
        ApiClient2.getClient().setAuth(ACCOUNT, PASSWORD);
        // As the login screen ends a login: the shared account data is read again.
        AppContext.getConfig().resetSettings();
        cloud.bindDeviceWithDetails(HUB, "", "", "", "", "", "admin", "hub24680", "", 5000);

        DeviceEntity hub = new DeviceEntity();
        hub.setSN(HUB);
        hub.setDeviceName("Hub");
        hub.setUserName("admin");
        hub.setDecodeAes256Token("token");
        hub.setPassWord(Easy4IpComponentApi.instance().AesEncrypt256("token", "hub24680"));
        DeviceDao dao = DeviceDao.getInstance(app, AppContext.getUserInfo().getUsername(3));
        dao.add(hub);
        return dao.getDeviceBySN(HUB);
    }

    /** The intent the device list's hub card opens a hub screen with. */
    public static Intent open(Class<?> screen, Bundle extras) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle_key", extras);
    }

    /** Runs the main looper until the condition holds (the cloud answers on worker threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.call());
    }

    /** All the text a view tree shows, joined by newlines. */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.resources.IdRes;
import provider.AppContext;

/**
 * Sharing a cloud device with another account: the share list's add button opens the add screen,
 * which shares the device on the cloud with the typed account; the list then shows that account,
 * and the cloud lists the account among the device's shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceShareListActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void deviceIsSharedWithAnotherAccount() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("friend@example.com", "secret8");
        DeviceFixture.register("owner@example.com", "secret9");
        DeviceEntity recorder = DeviceFixture.bindCloudDevice("8L0000NVR0001", "Recorder", "admin1234");

        DeviceShareListActivity<?> list = openList(app, recorder);
        assertEquals(View.VISIBLE, list.findViewById(IdRes.share_list_no_data).getVisibility());

        assertTrue(SettingsWalk.drawn(list, IdRes.title_right_image));
        list.findViewById(IdRes.title_right_image).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        DeviceAddShareActivity<?> add = Robolectric.buildActivity(DeviceAddShareActivity.class, addIntent).setup().get();
        ((TextView) add.findViewById(IdRes.device_function_add_share_edittext)).setText("friend@example.com");
        assertTrue(SettingsWalk.drawn(add, IdRes.title_right_text));
        add.findViewById(IdRes.title_right_text).performClick();
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), IdRes.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(IdRes.common_alertdialog_confirm).performClick();
        DeviceFixture.waitUntil(add::isFinishing);
        ShadowActivity shadowAdd = shadowOf(add);
        assertEquals(20000, shadowAdd.getResultCode());
        shadowOf(list).receiveResult(addIntent, shadowAdd.getResultCode(), shadowAdd.getResultIntent());
        assertEquals(1, ((ListView) list.findViewById(IdRes.share_list)).getAdapter().getCount());

        List<ShareFriendInfo> shares = AppContext.getCloudServiceApi().getDeviceShareInfo(recorder.getSN(), "", 5000).getShareFriendInfolist();
        assertEquals(1, shares.size());
        assertEquals("friend@example.com", shares.get(0).getAccount());
    }

    /** Opens the share list as the device settings do, with the device under "shareDevice". */
    private static DeviceShareListActivity<?> openList(Application app, DeviceEntity device) {
        Intent intent = new Intent(app, DeviceShareListActivity.class).putExtra("shareDevice", device.toDevice());
        DeviceShareListActivity<?> activity = Robolectric.buildActivity(DeviceShareListActivity.class, intent).setup().get();
        // the shares are read: one of the two views (shares, none) is left showing
        DeviceFixture.waitUntil(() -> activity.findViewById(IdRes.share_list_has_data).getVisibility()
                != activity.findViewById(IdRes.share_list_no_data).getVisibility());
        return activity;
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

/**
 * Sharing a cloud device with another account: the share list's add button opens the add screen,
 * which shares the device on the cloud with the typed account; the list then shows that account,
 * and the cloud lists the account among the device's shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceShareListActivityTest {
    private SettingsWalk walk;

    @After
    public void tearDown() {
        if (walk != null) {
            SettingsWalk.close(walk);
        }
        CloudServer.stop();
    }

    @Test
    public void deviceIsSharedWithAnotherAccount() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("friend@example.com", "secret8");
        DeviceFixture.register("owner@example.com", "secret9");
        DeviceEntity recorder = DeviceFixture.bindCloudDevice("8L0000NVR0001", "Recorder", "admin1234");

        DeviceShareListActivity<?> list = openList(app, recorder);
        assertEquals(View.VISIBLE, list.findViewById(R.id.share_list_no_data).getVisibility());

        assertTrue(SettingsWalk.drawn(list, R.id.title_right_image));
        list.findViewById(R.id.title_right_image).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        DeviceAddShareActivity<?> add = Robolectric.buildActivity(DeviceAddShareActivity.class, addIntent).setup().get();
        ((TextView) add.findViewById(R.id.device_function_add_share_edittext)).setText("friend@example.com");
        assertTrue(SettingsWalk.drawn(add, R.id.title_right_text));
        add.findViewById(R.id.title_right_text).performClick();
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
        DeviceFixture.waitUntil(add::isFinishing);
        ShadowActivity shadowAdd = shadowOf(add);
        assertEquals(20000, shadowAdd.getResultCode());
        shadowOf(list).receiveResult(addIntent, shadowAdd.getResultCode(), shadowAdd.getResultIntent());
        assertEquals(1, ((ListView) list.findViewById(R.id.share_list)).getAdapter().getCount());

        List<ShareFriendInfo> shares = AppContext.getCloudServiceApi().getDeviceShareInfo(recorder.getSN(), "", 5000).getShareFriendInfolist();
        assertEquals(1, shares.size());
        assertEquals("friend@example.com", shares.get(0).getAccount());
    }

    /**
     * From the main screen, the device's settings and the share list they open, then the list's add
     * button, a share the cloud refuses: from an account upgraded to the platform to one not yet, the
     * tip that says why opens in the wrap-width form, its message drawn, and its button closes it; to
     * an unknown account, the tip to register.
     */
    @Test
    @Config(application = MyApplication.class)
    public void aRefusedShareShowsTheTipForTheTargetAccountsState() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("sharer@example.com", "Secret123");
        MemoryCloud.get().registerAppKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        MemoryCloud.get().call("AccountUpGrade", new JSONObject().put("account", "sharer@example.com")
                .put("password", StringUtils.getAccountPasswd("Secret123")), null, null);
        AccountScreens.signedUp("legacy@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDevice("8L0000NVR0001", "", "", "", "", "", "admin", "admin1234", "", 5000);
        walk = new SettingsWalk(MainScreen.open());
        Activity hub = walk.hub("8L0000NVR0001").get();
        // the hub's share row is always hidden (setRowVisibility 405): the list opens as that row opens it
        Activity list = walk.open(new Intent(hub, DeviceShareListActivity.class).putExtra("shareDevice", hub.getIntent().getSerializableExtra("device")));
        DeviceFixture.waitUntil(() -> SettingsWalk.drawn(list, R.id.share_list_no_data));
        assertTrue(SettingsWalk.drawn(list, R.id.title_right_image));
        list.findViewById(R.id.title_right_image).performClick();
        Activity add = walk.follow(list);

        Dialog tip = refusedShare(add, "legacy@example.com");
        assertEquals(add.getString(StringIds.share_tip_title) + "\n" + add.getString(StringIds.share_tip1) + "\n"
                + add.getString(StringIds.share_tip2), ((TextView) tip.findViewById(R.id.common_alertdialog_msg)).getText().toString());
        assertTrue(SettingsWalk.drawn(tip.getWindow(), R.id.common_alertdialog_msg));
        assertTrue(SettingsWalk.drawn(tip.getWindow(), R.id.common_alertdialog_confirm));
        tip.findViewById(R.id.common_alertdialog_confirm).performClick();
        assertFalse(tip.isShowing());

        Dialog register = refusedShare(add, "nobody@example.com");
        assertEquals(add.getString(StringIds.share_tip_register), ((TextView) register.findViewById(R.id.common_alertdialog_msg)).getText().toString());
        assertTrue(SettingsWalk.drawn(register.getWindow(), R.id.common_alertdialog_msg));
    }

    /** The account typed on the add page, share pressed and confirmed: the share-failed tip the cloud's refusal brings. */
    private static Dialog refusedShare(Activity add, String account) {
        ((TextView) add.findViewById(R.id.device_function_add_share_edittext)).setText(account);
        assertTrue(SettingsWalk.drawn(add, R.id.title_right_text));
        add.findViewById(R.id.title_right_text).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(SettingsWalk.drawn(confirm.getWindow(), R.id.common_alertdialog_confirm));
        confirm.findViewById(R.id.common_alertdialog_confirm).performClick();
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_title) != null
                && add.getString(StringIds.share_failed).contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_title)).getText()));
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the share list as the device settings do, with the device under "shareDevice". */
    private static DeviceShareListActivity<?> openList(Application app, DeviceEntity device) {
        Intent intent = new Intent(app, DeviceShareListActivity.class).putExtra("shareDevice", device.toDevice());
        DeviceShareListActivity<?> activity = Robolectric.buildActivity(DeviceShareListActivity.class, intent).setup().get();
        // the shares are read: one of the two views (shares, none) is left showing
        DeviceFixture.waitUntil(() -> activity.findViewById(R.id.share_list_has_data).getVisibility()
                != activity.findViewById(R.id.share_list_no_data).getVisibility());
        return activity;
    }
}

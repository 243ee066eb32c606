/*
 * Walks the multi-deposit flow through real screens. An installer signs up, an owner registers and
 * binds a cloud camera, and the camera is marked online. MultiDepositActivity, CaptureActivity and
 * DeviceDepositActivity are then each built from the intent the screen before it started, and
 * results are handed back by hand with receiveResult. The test ends by asking the cloud for the
 * camera's share list, and tearDown stops CloudServer after each test.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceDepositActivity;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * Several cloud devices deposited with a company at once: the camera checked on the multi-deposit
 * page, the company's code scanned, a period chosen and the terms accepted, and the depositor's
 * nickname given; the cloud then lists the company among the camera's shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiDepositActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theCheckedCameraIsDepositedWithTheScannedCompany() throws Exception {
        // The cast to Application holds because the class-level Config sets the application class
        // to Application.
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("installer@example.com", "secret8");
        DeviceFixture.register("owner@example.com", "secret9");
        DeviceEntity camera = DeviceFixture.bindCloudDevice("8L0000IPC0003", "Drive", "");
        // The online flag and ability are set before toDevice, so the Device handed to the page
        // carries them; updateDevice also stores them under the account's username.
        camera.setIsOnline("true");
        camera.setAbility("DHPenetrate");
        DeviceDao.getInstance(app, AppContext.getAccountProvider().getUsername(3)).updateDevice(camera);
        ArrayList<Device> devices = new ArrayList<>();
        devices.add(camera.toDevice());
        // Granted ahead of the scan step, which starts CaptureActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        // the device tab opens the page with its devices
        ActivityController<MultiDepositActivity> page = Robolectric.buildActivity(MultiDepositActivity.class,
                new Intent(app, MultiDepositActivity.class).putExtra("devices", devices)).setup();
        RecyclerView list = page.get().findViewById(R.id.device_listview);
        // Waits until the adapter holds exactly the one device passed in, since onItemClick(0)
        // selects that row before the card is tapped.
        DeviceFixture.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        page.get().onItemClick(0);
        page.get().findViewById(R.id.device_manager_device_card).performClick();
        // getNextStartedActivity takes the scan intent the card click started; the same intent is
        // passed to receiveResult later so the page matches the result to its request.
        Intent scan = shadowOf(page.get()).getNextStartedActivity();
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        // Feeds the scanner a decoded code text directly; its result intent is then returned to
        // the page as RESULT_OK.
        scanner.get().onDecodeResult("{companyId:installer@example.com;companyName:Installer}", null, 0, 0);
        shadowOf(page.get()).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());

        // The page answers the scan result by starting the deposit page, whose intent is taken
        // here.
        Intent depositIntent = shadowOf(page.get()).getNextStartedActivity();
        ActivityController<DeviceDepositActivity> deposit = Robolectric.buildActivity(DeviceDepositActivity.class, depositIntent).setup();
        deposit.get().findViewById(R.id.end_time_area).performClick();
        // Idling lets the picker's fragment transaction commit, so the lookup by tag finds the
        // dialog.
        ShadowLooper.idleMainLooper();
        SingleWheelPickerDialog period = (SingleWheelPickerDialog) deposit.get().getSupportFragmentManager().findFragmentByTag("SingleWheelPickerDialog");
        // the picker drops a confirm within a tap interval of the last one
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(SettingsWalk.drawn(period.getDialog().getWindow(), R.id.confirm_btn));
        period.getDialog().findViewById(R.id.confirm_btn).performClick();
        deposit.get().findViewById(R.id.device_operation_check).performClick();
        deposit.get().findViewById(R.id.title_right_text).performClick();
        // Confirming runs on the looper, so the test waits for the nickname dialog before reading
        // it by tag.
        DeviceFixture.waitUntil(() -> deposit.get().getSupportFragmentManager().findFragmentByTag("ModifyNickDialogFragment") != null);
        DialogFragment nick = (DialogFragment) deposit.get().getSupportFragmentManager().findFragmentByTag("ModifyNickDialogFragment");
        ((EditText) nick.getDialog().findViewById(R.id.modify_nick_edittext)).setText("Owner");
        nick.getDialog().findViewById(R.id.modify_nick_confirm).performClick();
        // The nickname confirm ends the deposit, and the page finishes once it is done.
        DeviceFixture.waitUntil(deposit.get()::isFinishing);

        assertEquals(20000, shadowOf(deposit.get()).getResultCode());
        // The first entry of the camera's share list must be the company id carried in the scanned
        // code.
        assertEquals("installer@example.com", AppContext.getCloudServiceApi().getDeviceShareInfo("8L0000IPC0003", "", 5000)
                .getShareFriendInfolist().get(0).getAccount());
        // Controllers are destroyed in the reverse order of their creation.
        deposit.destroy();
        scanner.destroy();
        page.destroy();
    }
}

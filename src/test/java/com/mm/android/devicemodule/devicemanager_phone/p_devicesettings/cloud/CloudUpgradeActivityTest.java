/*
 * Checks a firmware upgrade under Robolectric for a bound recorder. The check helper asks the
 * upgrade manager for the version state. The upgrade screen is built with that version, its
 * confirm dialog is accepted, and the screen's progress polling is driven until it sets RESULT_OK.
 * A second check must then report the new version as current and no upgrade available.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import com.mm.android.DMSSVDP.R;
import app.upgrade.CloudUpgradeManager;

/**
 * The firmware check finds the newer firmware the cloud offers for a recorder; its upgrade screen
 * upgrades the recorder, after which the check finds nothing newer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudUpgradeActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theOfferedFirmwareIsInstalled() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("owner@example.com", "secret9");
        DeviceEntity recorder = DeviceFixture.bindCloudDevice("8L0000NVR0001", "Recorder", "admin1234");

        // Before upgrading, the cloud offers V4.002.0000000.0 over the installed V4.001.0000000.1.
        DeviceVersion offered = check(recorder);
        assertTrue(offered.isCanBeUpgrade());
        assertEquals("V4.001.0000000.1", offered.getSWVersion());
        assertEquals("V4.002.0000000.0", offered.getUpgradeVersion());

        // The extras hold the serial, an idle status at 0 percent, and the offered version under
        // the key deviecVersion.
        Intent intent = new Intent(app, CloudUpgradeActivity.class).putExtra("devSN", recorder.getSN())
                .putExtra("upgradeStatus", "idle").putExtra("upgradePercent", "0").putExtra("deviecVersion", offered);
        CloudUpgradeActivity activity = Robolectric.buildActivity(CloudUpgradeActivity.class, intent).setup().get();
        assertEquals("Fixes gaps in the recordings", ((TextView) activity.findViewById(R.id.upgrage_description)).getText().toString());
        activity.findViewById(R.id.upgrade).performClick();
        // The upgrade click shows a confirm dialog, whose confirm button must be drawn before it
        // is pressed.
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
        // Each round lets the screen's 3 s progress poll come due; the query itself runs on a worker.
        DeviceFixture.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return shadowOf(activity).getResultCode() == Activity.RESULT_OK;
        });

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After the upgrade, the screen's current version is the one that was offered.
        assertEquals("V4.002.0000000.0", ((TextView) activity.findViewById(R.id.current_version)).getText().toString());
        // A fresh check must now find the new version installed and nothing to upgrade.
        DeviceVersion after = check(recorder);
        assertFalse(after.isCanBeUpgrade());
        assertEquals("V4.002.0000000.0", after.getSWVersion());
    }

    private static DeviceVersion check(DeviceEntity device) {
        // The callback may arrive on another thread, so the version is held in an AtomicReference
        // that the wait reads.
        AtomicReference<DeviceVersion> result = new AtomicReference<>();
        // The callback's first three values are ignored; only the version is kept.
        CloudUpgradeManager.getInstance().requestUpgradeState(device, (code, status, percent, version) -> result.set(version));
        // Waits until the callback has delivered a non-null version.
        DeviceFixture.waitUntil(() -> result.get() != null);
        return result.get();
    }
}

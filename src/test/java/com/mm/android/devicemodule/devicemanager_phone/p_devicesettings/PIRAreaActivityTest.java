/*
 * Runs the PIR area screen under Robolectric against the cloud test server: an account is signed
 * up, a device bound, its zones and radius stored through the device service, and the screen
 * opened on it. The test waits for the stored radius to show, changes one zone and the radius on
 * the screen, saves, waits for the screen to finish and reads the values back through the same
 * service.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.PIRAreaView;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/** The camera's PIR zones and radius, read into the screen, changed there and saved, are what the cloud gives next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PIRAreaActivityTest {

    /**
     * Runs after each test, also when it fails, so the cloud server does not carry over into the
     * next test.
     */
    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void aZoneAndRadiusSavedAreReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("pir@example.com", "secret9");
        DeviceFixture.bindCloudDevice("8L0000IPC0003", "Drive", "");
        // Zone 0 on, zones 1 and 2 off, with radius 30: the state before any change, against which
        // the read-back at the end shows what the save altered.
        SparseBooleanArray stored = new SparseBooleanArray();
        stored.put(0, true);
        stored.put(1, false);
        stored.put(2, false);
        AppContext.getDeviceService().setPirArea("8L0000IPC0003", 30, stored, 5000);
        Device device = new Device();
        device.setIp("8L0000IPC0003");
        device.setDeviceName("Drive");
        PIRAreaActivity activity = Robolectric.buildActivity(PIRAreaActivity.class,
                new Intent(app, PIRAreaActivity.class).putExtra("device", device)).setup().get();
        TextView progress = activity.findViewById(R.id.pir_current_progress);
        // The radius text reads "30%" once the stored radius 30 is on the screen, so the edits
        // below start from the stored state.
        DeviceFixture.waitUntil(() -> "30%".equals(progress.getText().toString()));

        PIRAreaView area = activity.findViewById(R.id.pir_area_view);
        // Laid out by hand at 300 x 150 so the view has a size; the tap at (150, 50) falls where
        // the test expects zone 1, which is asserted on at the end.
        area.layout(0, 0, 300, 150);
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 50, 0));
        ((SeekBar) activity.findViewById(R.id.pir_area_range)).setProgress(60);
        activity.findViewById(R.id.pir_area_setting_save_btn).performClick();
        // the screen closes half a second after the save is taken
        DeviceFixture.waitUntil(() -> {
            // Each poll moves the main looper's clock on 100 ms, so the delayed finish runs after
            // about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });

        PIRAreaInfo read = AppContext.getDeviceService().getPirArea("8L0000IPC0003", 5000);
        // Radius 60 comes from the seek bar; zone 0 is kept, zone 1 is turned on by the tap, and
        // zone 2 is still off.
        assertEquals(60, read.getRadius());
        assertTrue(read.getBoolArray().get(0));
        assertTrue(read.getBoolArray().get(1));
        assertFalse(read.getBoolArray().get(2));
    }
}

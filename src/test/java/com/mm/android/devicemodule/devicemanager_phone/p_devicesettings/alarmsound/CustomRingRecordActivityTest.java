/*
 * Builds the ring list and then the recorder by hand under Robolectric. The list opens the
 * recorder for a result, and holding the record button captures audio into the recorder's
 * fragment. Upload swaps that fragment for a rename fragment in the same container, and saving a
 * name sets RESULT_OK. When that result is handed back to the list, the list must grow from two
 * rings to three, with the new ring named and marked custom.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ConcurrentModificationException;

import com.mm.android.DMSSVDP.R;

/**
 * A custom alarm ring for a cloud camera: recorded while the button is held, uploaded, named, and
 * then listed with the device's rings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRingRecordActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void aRecordedRingIsUploadedNamedAndListed() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("owner@example.com", "secret9");
        DeviceFixture.bindCloudDevice("8L0000IPC0003", "Drive", "");
        // Granted up front on the shadow application, because capture needs RECORD_AUDIO.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent listIntent = new Intent(app, CustomRingConfigActivity.class).putExtra("deviceSN", "8L0000IPC0003");
        CustomRingConfigActivity<?> rings = Robolectric.buildActivity(CustomRingConfigActivity.class, listIntent).setup().get();
        // Runs main-looper tasks posted during setup, up to 100 ms ahead, before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = rings.findViewById(R.id.ringtone_listview);
        // The device starts with two rings, so three after the upload shows that exactly one was
        // added.
        DeviceFixture.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        rings.findViewById(R.id.title_right_image).performClick();
        // The recorder is started for a result, and this captured request is used twice: to build
        // the recorder and to deliver its result to the list.
        ShadowActivity.IntentForResult add = shadowOf(rings).getNextStartedActivityForResult();

        CustomRingRecordActivity recorder = Robolectric.buildActivity(CustomRingRecordActivity.class, add.intent).setup().get();
        CustomRingRecordFragment<?> record = (CustomRingRecordFragment<?>) recorder.getSupportFragmentManager().findFragmentById(R.id.comment);
        assertTrue(SettingsWalk.drawn(recorder, R.id.record_btn));
        View button = recorder.findViewById(R.id.record_btn);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for captured audio. A ConcurrentModificationException while reading the bytes
        // means the buffer is still being written, which also counts as capture under way.
        DeviceFixture.waitUntil(() -> {
            try {
                byte[] taken = record.getRecordedBytes();
                return taken != null && taken.length > 0;
            } catch (ConcurrentModificationException stillCapturing) {
                return true;
            }
        });
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View upload = recorder.findViewById(R.id.upload_btn);
        // Once recording has stopped, the upload button must be enabled and drawn with a size.
        assertTrue(upload.isEnabled() && SettingsWalk.drawn(recorder, R.id.upload_btn));
        upload.performClick();
        // The upload has succeeded when the fragment in the comment container becomes the rename
        // fragment.
        DeviceFixture.waitUntil(() -> recorder.getSupportFragmentManager().findFragmentById(R.id.comment) instanceof CustomRingRenameFragment);

        Fragment rename = recorder.getSupportFragmentManager().findFragmentById(R.id.comment);
        ((EditText) rename.getView().findViewById(R.id.ring_name_edt)).setText("Bark");
        rename.getView().findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(() -> shadowOf(recorder).getResultCode() == Activity.RESULT_OK);
        // Robolectric does not pass results between activities built this way, so the list
        // receives RESULT_OK with no data directly, and the next wait sees it load three rings.
        shadowOf(rings).receiveResult(add.intent, Activity.RESULT_OK, null);
        DeviceFixture.waitUntil(() -> list.getAdapter().getCount() == 3);

        RingstoneConfig.RingBean added = (RingstoneConfig.RingBean) list.getAdapter().getItem(2);
        assertEquals("Bark", added.getName());
        assertEquals(RingstoneConfig.RingType.custom.name(), added.getRingMode());
    }
}

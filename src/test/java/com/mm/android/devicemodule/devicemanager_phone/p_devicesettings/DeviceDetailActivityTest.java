/*
 * Robolectric tests that drive the recorder's edit page through a SettingsWalk started on a
 * signed-in main screen. Each test starts DeviceFixture, stores a recorder, signs in, and has the
 * walk press the edit row on that recorder's card. It then acts on the page and, once the page
 * finishes, checks what DeviceManager and the channel store hold. The walk is kept in a field so
 * the method run after each test can hand it to SettingsWalk.close.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * The recorder's edit page, opened from the device tab's card through its settings' edit row, shows
 * the stored device; a new name saved there logs in to the recorder, stores the name and reads the
 * channel names back from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXmlParse.class)
public class DeviceDetailActivityTest {
    /**
     * Assigned only after the main screen is signed in, so it can still be unset when close runs
     * for a test that failed earlier.
     */
    private SettingsWalk walk;

    @After
    public void close() {
        // Runs after each test, passed or failed, so whatever the walk opened is closed before the
        // next test starts.
        SettingsWalk.close(walk);
    }

    @Test
    public void aRenameIsSavedAndTheChannelNamesAreReadFromTheRecorder() throws Exception {
        DeviceFixture.start();
        int id = DeviceFixture.addRecorder("admin1234");
        // The local names are set to 1 to 4 first. The final assertion then requires the stored
        // names to equal the four read from the recorder, not merely to exist.
        ChannelManager.instance().updateChannelNames(id, new String[]{"1", "2", "3", "4"});
        walk = new SettingsWalk(MainScreen.signedIn("edit@example.com", "Secret123"));
        // walk.row finds the card named Recorder, presses its edit row in the settings and returns
        // the activity that opens.
        Activity detail = walk.row("Recorder", R.id.device_function_edit);
        assertTrue(detail instanceof DeviceDetailActivity);
        EditText name = detail.findViewById(R.id.device_edit_name);
        assertEquals("Recorder", name.getText().toString());
        // Both the edit field and the page title start from the stored device name.
        assertEquals("Recorder", ((TextView) detail.findViewById(R.id.title_center)).getText().toString());

        name.setText("Shop");
        // The save text in the title bar has to be drawn on screen, not only present in the
        // layout, before it is clicked.
        assertTrue(SettingsWalk.drawn(detail, R.id.title_right_text));
        detail.findViewById(R.id.title_right_text).performClick();
        // The save completes asynchronously, so the test polls until the page finishes instead of
        // asserting right after the click.
        DeviceFixture.waitUntil(detail::isFinishing);

        assertTrue(detail.isFinishing());
        assertEquals("Shop", DeviceManager.instance().getDeviceByID(id).getDeviceName());
        List<String> onRecorder = new ArrayList<>();
        // Reads the channel names straight from the recorder into onRecorder, using the login
        // handle of the stored device rather than the local store.
        ChannelNameModule.instance().getChannelNames(LoginModule.instance().getLoginHandle(DeviceManager.instance().getDeviceByID(id)), -1, onRecorder);
        assertEquals(4, onRecorder.size());
        // Four names on the recorder, matching the stored list in order, show that saving
        // refreshed the stored names from the recorder.
        assertEquals(onRecorder, ChannelManager.instance().getNormalChannelNamesByDid(id));
    }

    @Test
    public void theStoredPreviewStreamIsShownAndKeptOnSave() throws Exception {
        DeviceFixture.start();
        // the fixture stores the recorder with preview on the main stream (0)
        int id = DeviceFixture.addRecorder("admin1234");
        walk = new SettingsWalk(MainScreen.signedIn("stream@example.com", "Secret123"));
        Activity detail = walk.row("Recorder", R.id.device_function_edit);
        // With preview type 0 stored, the preview row shows the main-stream words.
        assertEquals(detail.getString(StringIds.dev_stream_main), ((TextView) detail.findViewById(R.id.live_preview_text)).getText().toString());

        // Saved with no edit, so the stored preview type must still read 0 afterwards.
        detail.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(detail::isFinishing);
        assertEquals(0, DeviceManager.instance().getDeviceByID(id).getPreviewType());
    }
}

/*
 * Walks the doorbell and chime settings under Robolectric through SettingsWalk from the main
 * screen, with both devices bound to one signed-in account before each test. Each test changes a
 * setting, saves it and waits for the page to show the saved state. It then opens the same row
 * again through the walk and checks that the value reads back; the chime-link test reads it back
 * from the doorbell's side instead.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAboutDoorBellActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAboutRingToneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceRingVolumeConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

/**
 * The settings of the device file's doorbell and chime, both reached through the cloud platform,
 * walked from the device tab's cards: the chime's doorbells and ring (on the ring sound sheet), the
 * doorbell's linked chimes, ringtone and ring volume.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorbellSettingsWalkTest {
    /**
     * Serials of the doorbell and the chime, used both for binding and for picking each device's
     * card on the walk.
     */
    private static final String BELL = "8L0000DBL0010";
    private static final String CHIME = "8L0000CHM0011";

    private SettingsWalk walk;

    @Before
    public void signedInWithBothBound() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("bells@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDevice(BELL, "", "", "", "", "", "admin", "bell2468", "", 5000);
        AppContext.getCloudServiceApi().bindDevice(CHIME, "", "", "", "", "", "admin", "chime1357", "", 5000);
        walk = new SettingsWalk(MainScreen.open());
        // the rings are raw sounds of the app, played as a preview when tapped
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void close() {
        SettingsWalk.close(walk);
    }

    @Test
    public void theDoorbellCheckedOnTheChimesPageListsTheChimeAsLinked() throws Exception {
        Activity chime = walk.row(CHIME, R.id.device_function_about_ring);
        ListView doorbells = chime.findViewById(R.id.chime_doorbell_list);
        DeviceFixture.waitUntil(() -> doorbells.getCount() == 1);
        // Clicking position 0 with a row view built by the adapter checks the chime's only
        // doorbell.
        doorbells.performItemClick(doorbells.getAdapter().getView(0, null, doorbells), 0, 0);
        // Kept so that the wait below can tell the reloaded list from this one by identity.
        Object before = doorbells.getAdapter();
        chime.findViewById(R.id.chime_save).performClick();
        // a save the cloud took is followed by the page reading the doorbells again
        DeviceFixture.waitUntil(() -> doorbells.getAdapter() != before);
        // Being checked after the reload means the link came back from the cloud, not just from
        // the tap.
        assertTrue(doorbells.isItemChecked(0));

        Activity linked = walk.row(BELL, R.id.device_function_about_vto);
        assertTrue(linked instanceof DeviceAboutDoorBellActivity);
        ListView chimes = linked.findViewById(R.id.relative_bell_lv);
        DeviceFixture.waitUntil(() -> chimes.getAdapter() != null && chimes.getAdapter().getCount() == 1);
        // The doorbell's linked list holds serials, and its only entry is the chime's.
        assertEquals(CHIME, chimes.getAdapter().getItem(0));
    }

    @Test
    public void theRingPickedOnTheChimesRingSoundSheetIsSavedAsItsRing() throws Exception {
        Activity chime = walk.row(CHIME, R.id.device_function_about_ring);
        TextView ring = chime.findViewById(R.id.chime_ring_value);
        // The chime's ring starts at "0", read before anything is changed.
        DeviceFixture.waitUntil(() -> "0".contentEquals(ring.getText()));
        ring.performClick();
        // follow builds the activity the chime page just started, which here must be the ring
        // sound sheet.
        Activity sheet = walk.follow(chime);
        assertTrue(sheet instanceof BellConfigActivity);
        ListView rings = sheet.findViewById(R.id.bellconfig_sound_list);
        // The sheet is measured and laid out at 1000 by 2000 so the list creates its row views;
        // without layout, getChildAt(2) would find no third row.
        rings.measure(0, 0);
        rings.layout(0, 0, 1000, 2000);
        rings.getChildAt(2).findViewById(R.id.ringtone_root).performClick();
        sheet.findViewById(R.id.save_btn).performClick();
        // The sheet's save writes the picked index, 2, into the chime page at once, before the
        // chime page itself is saved.
        assertEquals("2", ring.getText().toString());
        Object before = ((ListView) chime.findViewById(R.id.chime_doorbell_list)).getAdapter();
        chime.findViewById(R.id.chime_save).performClick();
        DeviceFixture.waitUntil(() -> ((ListView) chime.findViewById(R.id.chime_doorbell_list)).getAdapter() != before);

        // Reopening the row must show "2", so the ring was stored and not only held by the earlier
        // page.
        TextView again = walk.row(CHIME, R.id.device_function_about_ring).findViewById(R.id.chime_ring_value);
        DeviceFixture.waitUntil(() -> "2".contentEquals(again.getText()));
    }

    @Test
    public void theRingtoneTappedAndSavedIsCheckedWhenTheRowOpensAgain() throws Exception {
        Activity page = walk.row(BELL, R.id.device_function_about_ringtone);
        assertTrue(page instanceof DeviceAboutRingToneActivity);
        ListView rings = page.findViewById(R.id.ringtone_lv);
        DeviceFixture.waitUntil(() -> rings.getAdapter() != null && rings.getAdapter().getCount() == 3);
        // The tap goes to the ringtone_root of a row view the adapter builds for position 2, the
        // third ring.
        rings.getAdapter().getView(2, null, rings).findViewById(R.id.ringtone_root).performClick();
        page.findViewById(R.id.title_right_text).performClick();
        // The test treats the page finishing as the end of the save.
        DeviceFixture.waitUntil(page::isFinishing);

        Activity again = walk.row(BELL, R.id.device_function_about_ringtone);
        ListView read = again.findViewById(R.id.ringtone_lv);
        DeviceFixture.waitUntil(() -> read.getAdapter() != null && read.getAdapter().getCount() == 3);
        // Item 2 is the ringtone tapped before, so after reopening it must be "Melody" and
        // checked.
        RingsInfo checked = (RingsInfo) read.getAdapter().getItem(2);
        assertEquals("Melody", checked.getRingsName());
        assertTrue(checked.isChecked());
    }

    @Test
    public void theRingVolumePickedAndSavedIsShownWhenTheRowOpensAgain() throws Exception {
        Activity page = walk.row(BELL, R.id.device_function_volume);
        assertTrue(page instanceof DeviceRingVolumeConfigActivity);
        // the choices are rows with their names, all on the phone's screen
        assertTrue(SettingsWalk.drawn(page, R.id.device_function_ring_volume_silent) && SettingsWalk.drawn(page, R.id.device_function_ring_volume_high));
        // The high row's first child is its label, which must show the string resource for high.
        assertEquals(page.getString(StringIds.device_function_ring_volume_config_high),
                ((TextView) ((ViewGroup) page.findViewById(R.id.device_function_ring_volume_high)).getChildAt(0)).getText().toString());
        page.findViewById(R.id.device_function_ring_volume_middle).performClick();
        page.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(page::isFinishing);

        DeviceRingVolumeConfigActivity<?> again = (DeviceRingVolumeConfigActivity<?>) walk.row(BELL, R.id.device_function_volume);
        // The middle choice reads back as volume level 80 on the reopened page.
        DeviceFixture.waitUntil(() -> again.getVolumeLevel() == 80);
    }
}

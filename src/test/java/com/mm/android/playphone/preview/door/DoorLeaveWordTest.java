/*
 * Follows a door station from its live view to its leave-word list and plays one entry. The test
 * stores a door station with a single "Front door" channel and signs in. It opens that card's live
 * view through a SettingsWalk, which then opens each next page from the intent the app produced.
 * The test checks that the leave-word intent carries the station's device and channel ids, then
 * plays the first leave word in FilePlayActivity. close shuts the walk and logs every login out.
 */
package com.mm.android.playphone.preview.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.devicemanager_phone.p_leaveword.LeaveWordActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.pfile.FilePlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.mm.android.DMSSVDP.R;

/**
 * Leave words from a door station's live view: its bar's leave word opens the station's leave-word
 * page, and a leave word of its list plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class DoorLeaveWordTest {
    /**
     * Shared with close so every page the walk opened is shut after the test.
     */
    private SettingsWalk walk;

    @After
    public void close() {
        SettingsWalk.close(walk);
        // the login kept for the station's id is not handed to the next test's device of that id
        LoginModule.instance().logOutAll();
    }

    @Test
    public void theLiveViewsLeaveWordListsTheStationsLeaveWordsAndOnePlays() throws Exception {
        DeviceFixture.start();
        DeviceManager.instance().addDevice(DeviceFixture.frontDoor());
        // Read right after addDevice, so it is the id the station was stored under, which the
        // deviceId extra must match.
        int door = DBHelper.instance().getSequence("devices");
        // A single channel named "Front door", whose name is also what the device card is found
        // by.
        ChannelManager.instance().insertChannelsByDid(door, new String[]{"Front door"});
        walk = new SettingsWalk(MainScreen.signedIn("leaveword@example.com", "Secret123"));
        MainScreen.waitFor(() -> MainScreen.deviceCard(walk.list, "Front door") != null);
        MainScreen.deviceCard(walk.list, "Front door").findViewById(R.id.item_iv_device_playall).performClick();
        PlayActivity play = (PlayActivity) walk.open(MainScreen.opened(PlayActivity.class));
        PlayWindow window = play.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        assertTrue(SettingsWalk.drawn(play, R.id.leave_word_btn));
        play.findViewById(R.id.leave_word_btn).performClick();
        Intent opened = MainScreen.opened(LeaveWordActivity.class);
        // The default of -1 makes a missing extra fail the comparison instead of passing by
        // chance.
        assertEquals(door, opened.getIntExtra("deviceId", -1));
        // The channel extra must be the station's first normal channel id.
        assertEquals((int) ChannelManager.instance().getNormalChannelIdsByDid(door).get(0), opened.getIntExtra("channelId", -1));
        LeaveWordActivity page = (LeaveWordActivity) walk.open(opened);
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Rows load asynchronously, so the test waits for the adapter to report any item.
        MainScreen.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // the first day's first leave word (the row after its day's header) plays in the file player's window
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsWalk.drawn(page, R.id.rv_list));
        // The row at position 1 is the first leave word, after the day header at position 0, and
        // its root view takes the click.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_view).performClick();
        // The click starts FilePlayActivity, which the walk opens from the page it followed.
        FilePlayActivity player = (FilePlayActivity) walk.follow(page, FilePlayActivity.class);
        PlayWindow playerWindow = player.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> playerWindow.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
    }
}

/*
 * Checks the live view's favourite popup end to end from the signed-in main screen. With the
 * user's groups deleted, pressing Add starts FavoriteNewNameActivity, and the test builds that
 * page by hand, types a name, saves, and feeds its result back to the play screen. The group found
 * by that name must hold exactly the second normal channel, the one opened as "Yard". Both
 * controllers are fields so close can tear them down; play stays null if the test fails before the
 * play screen is built.
 */
package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.phone.favorite.view.FavoriteNewNameActivity;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playmodule.views.popwindow.FavoritePopWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import provider.AppContext;

/**
 * The live view's favourite popup, on a recorder's channel opened from the device tab: a user with
 * no group yet makes one with the popup's "Add group", and the channel is in it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewFavouriteGroupTest {
    private ActivityController<CCTVMainActivity> main;
    private ActivityController<PlayActivity> play;

    @After
    public void close() {
        if (play != null) {
            play.pause().stop().destroy();
        }
        MainScreen.close(main);
    }

    @Test
    public void addGroupMakesAGroupWithTheChannel() throws Exception {
        DeviceFixture.start();
        int recorder = DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("favourite@example.com", "Secret123");
        // getUsername(3) is the key groups are stored under; the same user is passed to every
        // GroupManager read below.
        String user = AppContext.getAccountProvider().getUsername(3);
        // Clears leftover groups so the lookup by name below can only find the group made here.
        for (Group old : GroupManager.instance().getAllGroups(main.get(), user)) {
            GroupManager.instance().delGroupById(old.getGroupId());
        }
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayWindow window = play.get().findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        // taps soon after the last one the app took are dropped
        MainScreen.pastTapInterval();
        play.get().findViewById(R.id.favorite_switch).performClick();
        MainScreen.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FavoritePopWindow);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.add).performClick();
        // Runs the main looper so the started activity for result has been recorded before it is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the new group's name page, whose save makes the group and answers the live view
        ShadowActivity.IntentForResult naming = Shadows.shadowOf(play.get()).getNextStartedActivityForResult();
        assertEquals(FavoriteNewNameActivity.class.getName(), naming.intent.getComponent().getClassName());
        // Robolectric does not launch the next activity itself, so the name page is built from the
        // recorded intent.
        ActivityController<FavoriteNewNameActivity> name = Robolectric.buildActivity(FavoriteNewNameActivity.class, naming.intent).setup();
        ((EditText) name.get().findViewById(R.id.name_text)).setText("Back yard");
        assertTrue(SettingsWalk.drawn(name.get(), R.id.title_right_text_round));
        name.get().findViewById(R.id.title_right_text_round).performClick();
        MainScreen.waitFor(() -> name.get().isFinishing());
        // The play screen sees the page's answer only through this replay of its result code and
        // intent against the original request.
        Shadows.shadowOf(play.get()).receiveResult(naming.intent, Shadows.shadowOf(name.get()).getResultCode(), Shadows.shadowOf(name.get()).getResultIntent());
        name.pause().stop().destroy();

        Group made = GroupManager.instance().getGroupByName("Back yard", play.get(), user);
        assertNotNull(made);
        // subList(1, 2) is the second normal channel, index 1; the group must hold that one id and
        // no other.
        assertEquals(ChannelManager.instance().getNormalChannelIdsByDid(recorder).subList(1, 2), made.getChannelIds());
    }
}

/*
 * Checks that the play button on a favourite group's row starts a live view that plays the group's
 * channels. The test adds a recorder through DeviceFixture, saves a group of the recorder's first
 * two normal channels under the current account, hosts FavoriteListFragment in a bare
 * FragmentActivity and finds the row by its shown text. The intent the click records is then built
 * into a ContainActivity, whose PreviewFragment must bring window 0 to the playing state. Both
 * activity controllers are kept in fields so that close can tear them down after the test.
 */
package com.mm.android.phone.favorite.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.phone.favorite.view.FavoriteListFragment;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playphone.preview.camera.PreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import provider.AppContext;

/** A favourite group's play button opens the live view of its channels, which plays the first. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteGroupListAdapterTest {
    private ActivityController<FragmentActivity> host;
    private ActivityController<ContainActivity> page;

    @After
    public void close() {
        // The page is torn down before its host, the reverse of the order they were built in.
        page.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    @Test
    public void aFavouriteGroupsChannelsPlay() {
        DeviceFixture.start();
        // Takes the first two normal channel ids of the recorder just added; subList throws if the
        // recorder has fewer than two.
        List<Integer> channels = ChannelManager.instance().getNormalChannelIdsByDid(DeviceFixture.addRecorder("admin1234")).subList(0, 2);
        Group group = new Group();
        group.setGroupName("Entrances");
        group.setDevType(0);
        // The group is stored under the account name returned by getUsername(3), the same key
        // FavoriteListFragmentTest uses to read groups back.
        GroupManager.instance().addGroupWithChannels(group, channels, RuntimeEnvironment.getApplication(), AppContext.getAccountProvider().getUsername(3));
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FavoriteListFragment<?> list = new FavoriteListFragment<>();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.rv_group_list);
        // The row shows the group's name followed by its channel count in brackets, so two
        // channels give "Entrances(2)". The rows appear only after the list loads, so the test
        // polls.
        MainScreen.waitFor(() -> row(rows, "Entrances(2)") != null);

        row(rows, "Entrances(2)").findViewById(R.id.tv_play).performClick();
        // Robolectric does not launch the activity; it records the intent, which is read from the
        // host's shadow and built into the page by hand.
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        // The launch must carry index_type 0. The default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, opened.getIntExtra("index_type", -1));
        page = Robolectric.buildActivity(ContainActivity.class, opened).setup();
        assertTrue(page.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof PreviewFragment);
        PlayWindow window = page.get().findViewById(R.id.play_window);
        // Polls until window 0, the first of the group's channels, reports that it is playing.
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
    }

    /** The group row that shows the name given. */
    private static View row(RecyclerView rows, String shown) {
        // The RecyclerView creates child views only when laid out, so each search first measures
        // and lays it out at 480 by 4000. The list returns null when no row's name matches, and
        // waitFor keeps polling on that.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_group_name);
            if (name != null && shown.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}

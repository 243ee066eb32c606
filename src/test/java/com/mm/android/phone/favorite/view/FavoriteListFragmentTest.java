/*
 * Walks the favourites flow from start to finish on a local phone database. A device with two
 * channels is stored, a group is created through the tree and naming screens, renamed from its
 * detail page, and deleted from the list. Each screen is built by hand from the intent the
 * previous one recorded on its shadow, so the chain follows the app's own navigation. The host is
 * paused and resumed after each change so the list shows the database's new state, and the group
 * rows are laid out by hand before their children are read. Advancing the main looper's clock
 * keeps taps apart, because the screens drop taps that come too soon after the last one.
 */
package com.mm.android.phone.favorite.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import provider.AppContext;

/**
 * Favourites: a group made of two channels of the phone's camera, renamed on its detail page and
 * deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteListFragmentTest {

    @Test
    public void groupIsCreatedFromTwoChannelsRenamedAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        // The startup service, the common provider's context and the phone database are set up
        // before any device is added, because the managers below read and write that database.
        AppContext.getStartupService().start(app);
        GlobalCommonProviderData.getInstance().setContext(app);
        DBHelper.instance().init(app);
        DBHelper.instance().initDataBase(app, DBHelper.DB_TYPE.PHONE);
        // The tree drops taps within 500 ms of the last one, kept in a static field. Robolectric
        // restarts the clock for each test, so a tap of an earlier test class can lie ahead of
        // this clock and drop every tap here: an interval no gap is under records the tap now.
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        // One device with two channels, named Gate and Garage. The channels are attached to the id
        // the database last issued for "devices", which is the device just added.
        Device camera = new Device();
        camera.setIp("10.20.0.11");
        camera.setPort("37777");
        camera.setDeviceName("Yard");
        camera.setChannelCount(2);
        DeviceManager.instance().addDevice(camera);
        ChannelManager.instance().insertChannelsByDid(DBHelper.instance().getSequence("devices"), new String[]{"Gate", "Garage"});

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FavoriteListFragment<?> list = new FavoriteListFragment<>();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        host.visible();

        // The add tag starts the channel tree for a result, and its intent is taken from the
        // host's shadow.
        list.getView().findViewById(R.id.add_group_tag).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host.get()).getNextStartedActivityForResult();
        Activity tree = Robolectric.buildActivity(FavoriteNewTreeActivity.class, pick.intent).setup().get();
        ListView rows = tree.findViewById(R.id.fav_list);
        // Taps the first three rows of the tree. The group that results must hold two channels, as
        // asserted below.
        tap(rows, 0);
        tap(rows, 1);
        tap(rows, 2);
        tree.findViewById(R.id.next_btn).performClick();
        Activity name = Robolectric.buildActivity(FavoriteNewNameActivity.class,
                shadowOf(tree).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) name.findViewById(R.id.name_text)).setText("Outside");
        // Saving the name must finish the naming screen.
        name.findViewById(R.id.title_right_text_round).performClick();
        assertTrue(name.isFinishing());
        // Pausing and resuming the host brings the list up to date with the new group.
        host.pause().resume();

        // Exactly one group is stored for the account, and it holds both channels.
        List<Group> groups = GroupManager.instance().getAllGroups(app, AppContext.getAccountProvider().getUsername(3));
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).getChannelIds().size());
        RecyclerView groupRows = list.getView().findViewById(R.id.rv_group_list);
        layout(groupRows);
        groupRows.getChildAt(0).findViewById(R.id.tv_detail).performClick();
        // The detail page is started with a plain start, not for a result, so it is read with
        // getNextStartedActivity.
        Activity detail = Robolectric.buildActivity(FavoriteGroupChannelActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.ll_edit_title).performClick();
        Activity rename = Robolectric.buildActivity(FavoriteNameActivity.class,
                MainScreen.declared(shadowOf(detail).getNextStartedActivityForResult().intent)).setup().get();
        ((EditText) rename.findViewById(R.id.name_text)).setText("Garden");
        rename.findViewById(R.id.title_right_text).performClick();
        host.pause().resume();
        layout(groupRows);
        // The list shows the new name with its channel count, so Garden with two channels shows
        // "Garden(2)".
        assertEquals("Garden(2)", ((TextView) groupRows.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());

        // Moves the clock on one second, so the delete tap is not dropped as coming too soon after
        // the earlier taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        groupRows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();

        // After the confirm, no groups remain for the account and the list switches to its empty
        // layout.
        assertTrue(GroupManager.instance().getAllGroups(app, AppContext.getAccountProvider().getUsername(3)).isEmpty());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.no_group_layout).getVisibility());
    }

    /** Taps a row, after the pause the list wants between taps. */
    private static void tap(ListView rows, int position) {
        // Advances the main looper one second, well past the 500 ms gap, so the tap is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicks the row using the adapter's view for that position, and passes the position as
        // the row id as well.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    private static void layout(View view) {
        // Runs pending main-looper work first, so a reload's results reach the adapter before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its visible rows,
        // so getChildAt can reach them.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}

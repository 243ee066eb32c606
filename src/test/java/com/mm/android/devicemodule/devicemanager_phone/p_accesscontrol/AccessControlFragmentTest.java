/*
 * Checks the access control page against a stored access device: the page is hosted in a bare
 * FragmentActivity, its open records are read back through the pull-to-refresh list's adapter by
 * shown, and DeviceFixture.waitUntil runs the main looper until loads from worker threads arrive.
 * DeviceFixture.start must run before the device is stored.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;

@RunWith(RobolectricTestRunner.class)
public class AccessControlFragmentTest {

    /** The names (person, else card) the access page's record list shows, top down. */
    private static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // The adapter is null until the page sets it, and then the result is simply an empty list,
        // so the waits can poll from the first frame.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AccessControlOpenRecord) {
                names.add(((AccessControlOpenRecord) item).personName);
            }
        }
        return names;
    }

    @Test
    public void thePageListsTheDoorOpenRecordsNewestFirstAndAnOpenFromTheAppIsAdded() {
        DeviceFixture.start();
        Device door = DeviceFixture.officeDoor();
        DeviceManager.instance().addDevice(door);
        // Type 4 matches officeDoor's setType(4), and the copy read back from the manager is the
        // stored one that is passed to the page.
        door = DeviceManager.instance().getAllDevice(4).get(0);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccessControlFragment<?> page = new AccessControlFragment<>();
        Bundle args = new Bundle();
        args.putSerializable("device", door);
        page.setArguments(args);
        // commitNow builds the fragment's views at once, so the list can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView records = ((PullToRefreshListView) host.findViewById(R.id.access_control_recyclerview)).getRefreshableView();
        // the device file's records, after those of doors opened by earlier tests (the stand-in keeps them)
        DeviceFixture.waitUntil(() -> shown(records).size() >= 2);
        List<String> before = shown(records);
        // Only the tail is compared because records added earlier sit above; for before = [admin,
        // Bob, Alice] the tail is [Bob, Alice].
        assertEquals(List.of("Bob", "Alice"), before.subList(before.size() - 2, before.size()));

        assertTrue(SettingsWalk.drawn(host, R.id.access_control_btn_open_close));
        host.findViewById(R.id.access_control_btn_open_close).performClick();
        // the page reads the records again half a second after the door opened
        DeviceFixture.waitUntil(() -> {
            // Each pass moves the looper clock 100 ms, so a reload half a second later comes due
            // after about five passes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown(records).size() == before.size() + 1;
        });
        assertEquals("admin", shown(records).get(0));
        // The new record takes the top row and every earlier one shifts down by one, in the same
        // order.
        assertEquals(before, shown(records).subList(1, before.size() + 1));
    }
}

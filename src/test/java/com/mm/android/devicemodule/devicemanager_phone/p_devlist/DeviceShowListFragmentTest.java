/*
 * Hosts the device picker fragment in preview data mode with multiple choice and waits for the
 * stored recorder to be listed. It then taps the recorder and waits for its channels, Gate and
 * Hall, to appear in the same list.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.utils.ConstantHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

/** The device picker lists the stored recorder, and a tap on it opens its channels under it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceShowListFragmentTest {

    @Test
    public void theStoredRecorderShowsWithItsChannels() {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // Both modes are passed as enum ordinals, so the values depend on the order of the enum
        // constants.
        args.putInt("data_type", ConstantHelper.DeviceListDataType.preview.ordinal());
        args.putInt("chooseMode", ConstantHelper.DeviceListChooseMode.multiple.ordinal());
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceShowListFragment.newInstance(args)).commitNow();

        ListView list = host.findViewById(R.id.list_tree);
        DeviceFixture.waitUntil(() -> names(list).contains("Recorder"));
        // The recorder's position is its index in the names list, which follows the adapter order.
        // The id passed is 0.
        list.performItemClick(null, names(list).indexOf("Recorder"), 0);
        // Expanding is asynchronous, and the wait ends when Hall is shown.
        DeviceFixture.waitUntil(() -> names(list).contains("Hall"));
        List<String> names = names(list);
        // The names list is used as the failure message, so a failed check shows what was listed.
        assertTrue(names.toString(), names.contains("Recorder") && names.contains("Gate") && names.contains("Hall"));
    }

    /**
     * Collects each adapter item's name in adapter order. A missing adapter gives an empty list,
     * and an item that is not a ListElement throws ClassCastException.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((ListElement) adapter.getItem(i)).getName());
        }
        return names;
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DeviceArcSensorAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcSensorFragment;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.resources.IdRes;
import provider.AppContext;

/**
 * A part's firmware, opened from its edit page: the version it runs and the newer one the cloud
 * offers are shown; the upgrade, confirmed, runs through download and install, after which the
 * page and the part show the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcPartUpgradeActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void upgradesAPartToTheOfferedFirmware() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        TelriLorArcHomeActivity<?> home = HubFixture.home(hub, false);
        SwipeRecyclerView list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceArcSensorFragment) {
                list = f.getView().findViewById(IdRes.rv);
            }
        }
        SwipeRecyclerView parts = list;
        HubFixture.waitFor(() -> parts.getAdapter().getItemCount() == 5);
        Intent row = new Intent(home, ArcPartActivity.class)
                .putExtra("allAreaDatas", home.getAllAreas())
                .putExtra("device", hub)
                .putExtra("device_part", ((DeviceArcSensorAdapter) parts.getOriginAdapter()).getData(0));
        Activity part = Robolectric.buildActivity(ArcPartActivity.class, row).setup().get();
        part.findViewById(IdRes.title_right_image).performClick();
        HubFixture.waitFor(() -> shadowOf(part).peekNextStartedActivity() != null);
        Activity edit = HubFixture.follow(part);
        edit.findViewById(IdRes.arc_part_ll_cloud_upgrade).performClick();
        Activity upgrade = HubFixture.follow(edit);

        TextView current = upgrade.findViewById(IdRes.current_version);
        HubFixture.waitFor(() -> "V1.0.0".equals(current.getText().toString()));
        assertEquals("V1.1.0", ((TextView) upgrade.findViewById(IdRes.latest_version)).getText().toString());
        upgrade.findViewById(IdRes.upgrade).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.common_alertdialog_confirm).performClick();

        HubFixture.waitFor(() -> "V1.1.0".equals(current.getText().toString()));
        assertEquals("V1.1.0", AppContext.getCloudServiceApi().getArcPartUpgrade(HubFixture.HUB, "PIR00001", 5000).getApVersion());
    }
}

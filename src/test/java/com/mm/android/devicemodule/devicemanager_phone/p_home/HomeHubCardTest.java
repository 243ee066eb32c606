package com.mm.android.devicemodule.devicemanager_phone.p_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.buss.task.DeviceListTask;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.usermodule.AccountScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.resources.IdRes;
import provider.AppContext;

@RunWith(RobolectricTestRunner.class)
public class HomeHubCardTest {

    @After
    public void signOut() {
        AccountScreens.signOut();
    }

    /** The hub's row in the device tab, once the list shows it. */
    private static View hubRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(IdRes.item_tv_device_name);
            if (name != null && name.getText().toString().equals("8L0000ARC0004")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The account's alarm hub, listed in the device tab with its devices from the cloud: its row opens the hub's home. */
    @Test
    public void aHubsCardOpensTheHubHome() throws Exception {
        Context context = DeviceFixture.start();
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("hubcard@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDeviceWithDetails("8L0000ARC0004", "", "", "", "", "", "admin", "hub24680", "", 5000);

        Fragment tab = AppContext.getFragmentProvider().getIndexFragment(true);
        Bundle args = new Bundle();
        args.putBoolean("firstEnter", true);
        tab.setArguments(args);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = page.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = host.findViewById(IdRes.rv_devices_list);
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        new DeviceListTask(context, AppContext.getUserProvider().getUsername(3), AppContext.getLoginProvider().getLoginPassword(), null).execute("");
        DeviceFixture.waitUntil(() -> hubRow(list) != null);

        hubRow(list).findViewById(IdRes.item_cl_device_root).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TelriLorArcHomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("8L0000ARC0004", ((DeviceEntity) opened.getBundleExtra("bundle_key").getSerializable("device")).getSN());
        ActivityController<TelriLorArcHomeActivity> home = Robolectric.buildActivity(TelriLorArcHomeActivity.class, opened).setup();
        assertFalse(home.get().isFinishing());
        // the pages leave the app's event bus, as they do when closed
        home.destroy();
        page.destroy();
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.buss.task.DeviceListTask;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<CCTVMainActivity> main;

    @After
    public void signOut() {
        MainScreen.close(main);
    }

    /** The device names the home list shows. */
    private static List<String> shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_tv_device_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void theDeviceTabListsTheLocalDevicesAndTheAccountsCloudDevices() throws Exception {
        Context context = DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("home@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDevice("8L0000IPC0003", "", "", "", "", "", "admin", "admin", "", 5000);

        ActivityController<FragmentActivity> controller = firstEntry();
        FragmentActivity host = controller.get();
        RecyclerView list = host.findViewById(R.id.rv_devices_list);
        DeviceFixture.waitUntil(() -> shown(list).contains("Recorder"));

        // the main screen then fetches the account's devices from the cloud
        // (the list takes the cloud result as a tap, ignored within a tap interval of the last one)
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        new DeviceListTask(context, AppContext.getUserProvider().getUsername(3), AppContext.getLoginProvider().getLoginPassword(), null).execute("");
        DeviceFixture.waitUntil(() -> shown(list).contains("8L0000IPC0003"));
        assertEquals(true, shown(list).contains("Recorder"));
        assertEquals(true, shown(list).contains("8L0000IPC0003"));
        // the page leaves the app's events to the pages of the next tests
        controller.pause().stop().destroy();
    }

    /** The account's only device, unbound on another phone of the account, leaves the device tab after a pull-down. */
    @Test
    public void theOnlyDeviceUnboundOnAnotherPhoneLeavesAfterAPullDown() throws Exception {
        main = MainScreen.withCloudDevice("unbound@example.com", "8L0000IPC0003", "admin");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);

        MemoryCloud.get().call("UnBindDevice", new JSONObject().put("deviceId", "8L0000IPC0003"), "unbound@example.com", "Secret123");
        MainScreen.pullDownUntil(main.get(), () -> MainScreen.deviceCard(list, "8L0000IPC0003") == null);
    }

    /** The device tab's search icon opens the search, which finds a device by part of its name. */
    @Test
    public void theSearchFindsADeviceByPartOfItsName() {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        ActivityController<FragmentActivity> controller = firstEntry();
        FragmentActivity host = controller.get();
        RecyclerView list = host.findViewById(R.id.rv_devices_list);
        DeviceFixture.waitUntil(() -> shown(list).contains("Recorder"));

        host.findViewById(R.id.ll_title_right2).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        ActivityController<HomeDeviceSearchActivity> search = Robolectric.buildActivity(HomeDeviceSearchActivity.class, opened).setup();
        ((EditText) search.get().findViewById(R.id.device_search_search_edit)).setText("Rec");

        RecyclerView sections = search.get().findViewById(R.id.rv_search_result);
        sections.measure(0, 0);
        sections.layout(0, 0, 1080, 2000);
        RecyclerView found = sections.getChildAt(0).findViewById(R.id.rv_search_result);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1000);
        assertEquals("Recorder", ((TextView) found.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        search.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    /** The main screen's device tab, as it shows it on the first entry, in a screen of its own. */
    static ActivityController<FragmentActivity> firstEntry() {
        // the first entry takes the devices a splash handed on; those of an earlier test's splash would stay
        WeakDataHolder.getInstance().clearData("topDevices");
        WeakDataHolder.getInstance().clearData("originalDevices");
        Fragment tab = AppContext.getFragmentProvider().getIndexFragment(true);
        Bundle args = new Bundle();
        args.putBoolean("firstEnter", true);
        tab.setArguments(args);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return controller;
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_arc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.buss.task.DeviceListTask;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DeviceArcSensorAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail.ArcPartActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcSensorFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.usermodule.AccountScreens;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.cloud.CloudServiceApi;
import app.device.ApiClient2;
import app.resources.IdRes;
import provider.AppContext;

/**
 * An account on the in-memory cloud with the alarm hub of the device file (serial 8L0000ARC0004)
 * bound to it, as the device list holds it, and the waits the hub screens' cloud calls need.
 */
public final class HubFixture {
    public static final String HUB = "8L0000ARC0004";
    private static final String ACCOUNT = "owner@example.com";
    private static final String PASSWORD = "secret9";

    private static ActivityController<FragmentActivity> deviceTab;

    private HubFixture() {
    }

    /** Starts the app's services on a fresh cloud, signs up, binds the hub; returns its device row. */
    public static DeviceEntity hubOnAccount() throws Exception {
        MemoryCloud.get().reset();
        ApiClient2.getClient().setHost(CloudServer.start(), 0);
        Context app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        CloudServiceApi cloud = AppContext.getCloudServiceApi();
        UniAccountUniversalInfo account = UniAccountUniversalInfo.createChangeEmailInfo(ACCOUNT, UniAccountUniversalInfo.Usage.Register);
        account.setPassword(PASSWORD);
        cloud.logoutCurrentAccount(account, 5000);
        account.setValideCode(MemoryCloud.get().issuedCode(ACCOUNT));
        cloud.bindAccountEmail(account, "DE", 5000);
        ApiClient2.getClient().setAuth(ACCOUNT, PASSWORD);
        // As the login screen ends a login: the shared account data is read again.
        AppContext.getConfig().resetSettings();
        cloud.bindDeviceWithDetails(HUB, "", "", "", "", "", "admin", "hub24680", "", 5000);

        DeviceEntity hub = new DeviceEntity();
        hub.setSN(HUB);
        hub.setDeviceName("Hub");
        hub.setUserName("admin");
        hub.setDecodeAes256Token("token");
        hub.setPassWord(Easy4IpComponentApi.instance().AesEncrypt256("token", "hub24680"));
        DeviceDao dao = DeviceDao.getInstance(app, AppContext.getUserInfo().getUsername(3));
        dao.add(hub);
        return dao.getDeviceBySN(HUB);
    }

    /**
     * Signs the account in with the hub bound and shows the device tab (the main screen's device
     * list page) as the main screen shows it after its device list task; taps the hub's card and
     * gives the hub home it opens, laid out on its area tab.
     */
    public static TelriLorArcHomeActivity<?> homeFromDeviceList() throws Exception {
        Thread.interrupted();
        Context context = DeviceFixture.start();
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn(ACCOUNT, PASSWORD);
        AppContext.getCloudServiceApi().bindDeviceWithDetails(HUB, "", "", "", "", "", "admin", "hub24680", "", 5000);
        Fragment tab = AppContext.getFragmentProvider().getIndexFragment(true);
        Bundle args = new Bundle();
        args.putBoolean("firstEnter", true);
        tab.setArguments(args);
        deviceTab = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = deviceTab.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = host.findViewById(IdRes.rv_devices_list);
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        new DeviceListTask(context, AppContext.getUserProvider().getUsername(3), AppContext.getLoginProvider().getLoginPassword(), null).execute("");
        waitFor(() -> hubCard(list) != null);
        hubCard(list).findViewById(IdRes.item_cl_device_root).performClick();
        return (TelriLorArcHomeActivity<?>) follow(host);
    }

    /** Closes the device tab's page that {@link #homeFromDeviceList()} opened (it leaves the app's event bus). */
    public static void closeDeviceList() {
        if (deviceTab != null) {
            deviceTab.destroy();
            deviceTab = null;
        }
    }

    /** The hub's card in the device tab, once the list shows it. */
    private static View hubCard(RecyclerView list) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(IdRes.item_tv_device_name);
            if (name != null && name.getText().toString().equals(HUB)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The part tab's list of the hub home. */
    public static SwipeRecyclerView partList(TelriLorArcHomeActivity<?> home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceArcSensorFragment) {
                return f.getView().findViewById(IdRes.rv);
            }
        }
        throw new AssertionError("no part tab");
    }

    /** The part as the hub keeps it (all its settings, also those no screen reads back). */
    public static JSONObject hubPart(String sn) throws Exception {
        JSONObject params = new JSONObject().put("deviceId", HUB).put("sn", sn);
        return MemoryCloud.get().call("GetSmartDevInfo", params, ACCOUNT, PASSWORD).getJSONObject("data")
                .getJSONArray("results").getJSONObject(0);
    }

    /** The intent the device list's hub card opens a hub screen with. */
    public static Intent open(Class<?> screen, Bundle extras) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle_key", extras);
    }

    /**
     * The hub home as the device list's hub card opens it, showing the tab the switch names
     * (area tab true, part tab false).
     */
    public static TelriLorArcHomeActivity<?> home(DeviceEntity hub, boolean areaTab) {
        Bundle extras = new Bundle();
        extras.putBoolean("from_home_page", false);
        extras.putSerializable("device", hub);
        TelriLorArcHomeActivity<?> home = Robolectric.buildActivity(TelriLorArcHomeActivity.class,
                open(TelriLorArcHomeActivity.class, extras)).setup().get();
        if (!areaTab) {
            home.findViewById(IdRes.stv_switch).performClick();
            // the switch turns over at the end of its 300 ms animation
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        return home;
    }

    /** From the hub's home, its part list's first part, then that part's edit page (its title bar's button). */
    public static Activity firstPartEditPage(DeviceEntity hub) throws Exception {
        TelriLorArcHomeActivity<?> home = home(hub, false);
        SwipeRecyclerView list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceArcSensorFragment) {
                list = f.getView().findViewById(IdRes.rv);
            }
        }
        SwipeRecyclerView parts = list;
        waitFor(() -> parts.getAdapter().getItemCount() == 5);
        Intent row = new Intent(home, ArcPartActivity.class)
                .putExtra("allAreaDatas", home.getAllAreas())
                .putExtra("device", hub)
                .putExtra("device_part", ((DeviceArcSensorAdapter) parts.getOriginAdapter()).getData(0));
        Activity part = Robolectric.buildActivity(ArcPartActivity.class, row).setup().get();
        part.findViewById(IdRes.title_right_image).performClick();
        waitFor(() -> shadowOf(part).peekNextStartedActivity() != null);
        return follow(part);
    }

    /** Starts the screen the activity last started, with its intent; lays it out. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        try {
            return (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result the child screen finished with to the screen that started it for one. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue("still open", child.isFinishing());
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view as a finger does: the nearest view from it up that hears taps gets the click. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners()) {
            assertTrue("nothing hears a tap there", target.getParent() instanceof View);
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The items a recycler view shows, laid out on a phone-sized screen. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Runs the main looper until the condition holds (the cloud answers on worker threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // a generous bound (60 s), so that a loaded machine does not fail the wait
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.call());
    }

    /** All the text a view tree shows, joined by newlines. */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_arc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcAreaFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcSensorFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.MemoryCloud;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * The walk from the device list to the alarm hub of the device file (serial 8L0000ARC0004), bound
 * to an account signed in on the in-memory cloud, the hub's pages on the way, and the waits the hub
 * screens' cloud calls need.
 */
public final class HubFixture {
    public static final String HUB = "8L0000ARC0004";
    private static final String ACCOUNT = "owner@example.com";
    private static final String PASSWORD = "secret9";

    private static ActivityController<CCTVMainActivity> main;

    private HubFixture() {
    }

    /**
     * Signs the account in with the hub bound and opens the main screen as the splash does; once
     * its auto-login has run its device list task, taps the hub's card in the device tab and gives
     * the hub home it opens, on its area tab.
     */
    public static TelriLorArcHomeActivity<?> homeFromDeviceList() throws Exception {
        Thread.interrupted();
        DeviceFixture.start();
        MainScreen.signIn(ACCOUNT, PASSWORD);
        AppContext.getCloudServiceApi().bindDevice(HUB, "", "", "", "", "", "admin", "hub24680", "", 5000);
        RecyclerView list = deviceList();
        waitFor(() -> MainScreen.deviceCard(list, HUB) != null);
        MainScreen.deviceCard(list, HUB).findViewById(R.id.item_cl_device_root).performClick();
        return (TelriLorArcHomeActivity<?>) follow(main.get());
    }

    /**
     * Opens the main screen of the signed-in user as the splash does (the phone's own devices
     * and, after its auto-login's device list task, the account's from the cloud in its device
     * tab); gives the device tab's list.
     */
    public static RecyclerView deviceList() {
        main = MainScreen.open();
        return main.get().findViewById(R.id.rv_devices_list);
    }

    /** The main screen {@link #deviceList()} opened. */
    public static Activity mainScreen() {
        return main.get();
    }

    /** Closes the main screen that {@link #deviceList()} opened and signs out. */
    public static void closeDeviceList() {
        if (main != null) {
            MainScreen.close(main);
            main = null;
        }
        AccountScreens.signOut();
    }

    /**
     * Taps the hub home's switch over to its part tab and gives the tab's list, once the home shows
     * it (the switch turns over at the end of its animation).
     */
    public static SwipeRecyclerView partTab(TelriLorArcHomeActivity<?> home) throws Exception {
        assertTrue(SettingsWalk.drawn(home, R.id.stv_switch));
        home.findViewById(R.id.stv_switch).performClick();
        waitFor(() -> partList(home) != null);
        return partList(home);
    }

    /** The part tab's list of the hub home; null while the home doesn't show that tab. */
    private static SwipeRecyclerView partList(TelriLorArcHomeActivity<?> home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceArcSensorFragment && f.isVisible()) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        return null;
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
    public static TelriLorArcHomeActivity<?> home(DeviceEntity hub, boolean areaTab) throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean("from_home_page", false);
        extras.putSerializable("device", hub);
        TelriLorArcHomeActivity<?> home = Robolectric.buildActivity(TelriLorArcHomeActivity.class,
                open(TelriLorArcHomeActivity.class, extras)).setup().get();
        if (!areaTab) {
            partTab(home);
        }
        return home;
    }

    /**
     * From the device list's hub card, the hub home's part tab: its first part's row, then that
     * part's edit page (its title bar's button).
     */
    public static Activity firstPartEditPage() throws Exception {
        TelriLorArcHomeActivity<?> home = homeFromDeviceList();
        SwipeRecyclerView parts = partTab(home);
        waitFor(() -> parts.getAdapter().getItemCount() == 5);
        tap(laidOut(parts).findViewHolderForAdapterPosition(0).itemView);
        Activity part = follow(home);
        assertTrue(SettingsWalk.drawn(part, R.id.title_right_image));
        part.findViewById(R.id.title_right_image).performClick();
        return follow(part);
    }

    /** From the device list's hub card, the hub home's settings button: the hub's function page (the router's). */
    public static Activity functionPage() throws Exception {
        TelriLorArcHomeActivity<?> home = homeFromDeviceList();
        DeviceArcAreaFragment<?> areas = (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> areas.getAreaCount() == 2);
        // the button's page is not opened within a tap interval of the last tap the app took
        MainScreen.pastTapInterval();
        home.findViewById(R.id.ct_device_bar_title).findViewById(R.id.ll_title_right).performClick();
        return follow(RuntimeEnvironment.getApplication());
    }

    /** The function page's hub settings row tapped: the hub's settings page. */
    public static Activity settings(Activity function) throws Exception {
        function.findViewById(R.id.device_function_cloud_gate_setting).performClick();
        return follow(function);
    }

    /**
     * Starts the screen the activity (or the app, for the router) started next (waits for it), with its
     * intent; lays it out. The host keeps one list of started screens for the whole app, so a system
     * screen (one without a class, such as a permission request) started meanwhile is passed over.
     */
    public static Activity follow(ContextWrapper from) {
        Intent[] next = new Intent[1];
        MainScreen.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            return (Activity) Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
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

    /**
     * Whether the page, laid out on its screen, draws the view there: shown, of a size and wholly on the
     * screen (a list's row, or a swipe menu's button, has no id of its own for {@link SettingsWalk#drawn}).
     */
    public static boolean drawn(Activity page, View view) {
        DisplayMetrics screen = SettingsWalk.laidOutOnScreen(page.getWindow().getDecorView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels;
    }

    /**
     * Swipes the list's row at position from right to left as a finger does, on the page's window, and
     * gives the view of the swipe menu it opens that shows the words, once the page draws it.
     */
    public static View swipeMenuButton(Activity page, RecyclerView list, int position, String words) {
        View row = drawnRow(page, list, position);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        float x = at[0] + row.getWidth() - 4;
        View window = page.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, i * 40, MotionEvent.ACTION_MOVE, x - x * i / 8, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 0, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View button = withWords(row, words);
        assertTrue(drawn(page, button));
        return button;
    }

    /** The list's row at position, once the page, laid out on its screen, draws it. */
    public static View drawnRow(Activity page, RecyclerView list, int position) {
        drawn(page, list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(drawn(page, row));
        return row;
    }

    /** The view in the tree that shows just the words; null if none does. */
    private static View withWords(View view, String words) {
        if (view instanceof TextView) {
            return words.contentEquals(((TextView) view).getText()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withWords(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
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

package com.mm.android.phone.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManagerContext;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.usermodule.AccountScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.util.AlarmDataHelper;
import app.provider2.FragmentNavProvider;
import provider.AppContext;

/**
 * The main screen of a user signed up and signed in on the in-memory cloud, opened as the splash
 * opens it, for the tests that walk from its tabs as a user does.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /** Signs the account in and opens the main screen on its device tab. */
    public static ActivityController<CCTVMainActivity> signedIn(String account, String password) throws Exception {
        signIn(account, password);
        return open();
    }

    /**
     * From the app's start, the account signed in with the cloud device bound (with its device login,
     * as a user binds it): the main screen once the device's card shows on its device tab.
     */
    public static ActivityController<CCTVMainActivity> withCloudDevice(String account, String serial, String password) throws Exception {
        DeviceFixture.start();
        signIn(account, "Secret123");
        AppContext.getCloudServiceApi().bindDevice(serial, "", "", "", "", "", "admin", password, "", 5000);
        ActivityController<CCTVMainActivity> screen = open();
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        waitFor(() -> deviceCard(list, serial) != null);
        return screen;
    }

    /**
     * Signs the account up on the in-memory cloud (cleared first) and signs it in, with the device
     * tab as its start page.
     */
    public static void signIn(String account, String password) throws Exception {
        AlarmDataHelper.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        // the walks begin on the device tab: the user's start page (a new user's is the live view)
        AppContext.getInstance().setDefaultPreviewMode(-1);
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn(account, password);
    }

    /** Opens the main screen of the signed-in user, as the splash opens it, on its device tab. */
    public static ActivityController<CCTVMainActivity> open() {
        freePages();
        // a last tap time an earlier test left (its clock ran ahead) would drop the device list's reload
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DeviceManagerContext.renew();
        // A new message plays the tab's GIF, whose native decoder the host lacks.
        AppContext.getMessageProvider().setNewMessageAnimPending(false);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.mainProvider().startMainActivity(from, new Bundle());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CCTVMainActivity> screen = Robolectric.buildActivity(CCTVMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Switches to the message tab, as a tap on it does, and gives its page. */
    public static Fragment messageTab(CCTVMainActivity main) {
        main.findViewById(R.id.menu_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment);
    }

    /** Closes the main screen, takes the kept tab pages off it and signs out. */
    public static void close(ActivityController<CCTVMainActivity> screen) {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        freePages();
        AccountScreens.signOut();
    }

    /** The next activity the app starts of the class given (waits for it). */
    public static Intent opened(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return declared(found[0]);
    }

    /**
     * The intent the app sent, which the manifest must declare: a phone refuses to start an activity it
     * doesn't (Robolectric starts it; its own check also refuses the system's permission prompt).
     */
    public static Intent declared(Intent started) {
        assertNotNull("the manifest doesn't declare " + started.getComponent(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        return started;
    }

    /**
     * A user's pause before the next tap, in which the app's work due runs; then the clock moves past
     * the app's tap interval (a second at most) with no work run, so that the app's double-tap guard
     * lets the tap through: work of the app during the pause may have taken the interval (the device
     * tab's list reload does), and a last tap time an earlier test left may be ahead of the clock.
     */
    public static void pastTapInterval() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /**
     * Runs the main looper, its delayed work included, until the condition holds while the devices
     * and the cloud answer on worker threads (60 s at most).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
        }
    }

    /**
     * Pulls the device tab's list down, drawn, as a user does, until the condition holds: a refresh begun
     * before may still be under way, and a pull meanwhile does nothing, so it is pulled again, as a user would.
     */
    public static void pullDownUntil(CCTVMainActivity main, BooleanSupplier condition) {
        pullDownUntil(main, R.id.srl, condition);
    }

    /** The same for the page's pull-down list of that id. */
    public static void pullDownUntil(Activity page, int id, BooleanSupplier condition) {
        assertTrue(SettingsWalk.drawn(page, id));
        View pull = page.findViewById(id);
        for (int pulls = 0; !condition.getAsBoolean(); pulls++) {
            assertTrue("no pull-down's refresh met the condition", pulls < 6);
            pastTapInterval();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pull.getWidth() / 2f, action == MotionEvent.ACTION_DOWN ? 10 : pull.getHeight() / 2f, 0));
            }
            for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
    }

    /** The providers keep the tabs' pages: those left on an earlier screen are taken off it. */
    private static void freePages() {
        FragmentNavProvider pages = AppContext.getFragmentProvider();
        for (Fragment page : new Fragment[]{pages.getIndexFragment(false), pages.getMessageFragment(), pages.getMeFragment()}) {
            if (page.isAdded()) {
                page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
    }

    /**
     * From the device tab's card that shows the name given, its more button and the menu's details
     * entry: the settings hub it opens (its controller, for the test to close).
     */
    public static ActivityController<DeviceFunctionCombineActivity> settingsHub(RecyclerView list, String shown) {
        waitFor(() -> deviceCard(list, shown) != null);
        // the menu drops a tap within a tap interval of the last one
        pastTapInterval();
        deviceCard(list, shown).findViewById(R.id.item_iv_device_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.device_manager_device_detail).performClick();
        Intent hub = opened(DeviceFunctionCombineActivity.class);
        ActivityController<DeviceFunctionCombineActivity> settings = Robolectric.buildActivity(DeviceFunctionCombineActivity.class, hub).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * From the device tab's card that shows the device given, its arrow, then the row of its channel
     * given: the play screen's intent that the row's tap starts.
     */
    public static Intent channelLiveView(RecyclerView list, String device, String channel) {
        waitFor(() -> deviceCard(list, device) != null);
        deviceCard(list, device).findViewById(R.id.item_iv_expend_channel).performClick();
        waitFor(() -> deviceCard(list, channel) != null);
        deviceCard(list, channel).findViewById(R.id.item_cl_device_root).performClick();
        return opened(PlayActivity.class);
    }

    /** The device tab's card that shows the name given, or null while the list shows none. */
    public static View deviceCard(RecyclerView list, String shown) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_tv_device_name);
            if (name != null && name.getText().toString().equals(shown)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

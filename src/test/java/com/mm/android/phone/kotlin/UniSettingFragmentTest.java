package com.mm.android.phone.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.SplashCountrySelectActivity;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.messagemodule.phone.PersonMessageActivity;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.account.UserAccountInfoActivity;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.phone.me.checkTool.CheckToolActivity;
import com.mm.android.phone.more.PasswordSettingActivity;
import com.mm.android.usermodule.AccountScreens;
import com.mm.android.usermodule.verifylogin.signup.LoginActivity;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.util.AlarmDataHelper;

import provider.AppContext;

/** The main screen's me tab, for a signed-in user: each of its rows opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UniSettingFragmentTest {

    @After
    public void tearDown() {
        AccountScreens.signOut();
        CloudServer.stop();
    }

    @Test
    public void meTabRowsOpenTheirScreens() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("me@example.com", "secret9");
        // What the splash starts for a signed-in user (ModuleNavigatorImpl.startMainActivity); then
        // the me tab.
        Bundle extras = new Bundle();
        extras.putString("Position", "-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCTVMainActivity.class).putExtras(extras);
        // As the main screen's own test: privacy agreed, the device tab's kept page renewed, no
        // new-message animation pending from another test.
        AlarmDataHelper.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        AppContext.getFragmentProvider().getIndexFragment(true);
        AppContext.getMessageProvider().setNewMessageAnimPending(false);
        ActivityController<CCTVMainActivity> screen = Robolectric.buildActivity(CCTVMainActivity.class, intent).setup();
        CCTVMainActivity main = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.menu_me).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UniSettingFragment) {
                me = f;
            }
        }
        assertNotNull(me);

        int[] rows = {R.id.logined_name, R.id.local_config, R.id.general_setting, R.id.sys_msg, R.id.country_select_change,
                R.id.pwd_protect, R.id.ll_maintain_service, R.id.help, R.id.about, R.id.more_func, R.id.check_tool};
        Class<?>[] screens = {UserAccountInfoActivity.class, UniLocalSettingActivity.class, UniGeneralSettingActivity.class,
                PersonMessageActivity.class, SplashCountrySelectActivity.class, PasswordSettingActivity.class,
                MaintainServiceActivity.class, UniNewHelperActivity.class, UniAboutActivity.class, UniMoreFuncActivity.class,
                CheckToolActivity.class};
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            // Taps within 500 ms of the last are dropped.
            MainScreen.pastTapInterval();
            me.getView().findViewById(rows[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // The page providers keep the me page for the next main screen.
        screen.pause().stop().destroy();
    }

    /** The me tab's maintenance service row lists the companies the cloud offers. */
    @Test
    public void maintenanceServiceListsTheCloudsCompanies() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        ActivityController<CCTVMainActivity> screen = MainScreen.signedIn("me@example.com", "secret9");
        try {
            MemoryCloud.get().addCompany("Fix-It Ltd", "1 Main Street", "help@fixit.example", "555-0100");
            screen.get().findViewById(R.id.menu_me).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            UIUtils.isFastDoubleClick(Long.MIN_VALUE);
            screen.get().getSupportFragmentManager().findFragmentById(R.id.main_content_fragment).getView()
                    .findViewById(R.id.ll_maintain_service).performClick();
            MaintainServiceActivity<?> page = Robolectric.buildActivity(MaintainServiceActivity.class,
                    MainScreen.opened(MaintainServiceActivity.class)).setup().get();
            RecyclerView list = page.findViewById(R.id.rv_maintain_service);
            MainScreen.waitFor(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            assertEquals("Fix-It Ltd", ((TextView) list.getChildAt(0).findViewById(R.id.tv_company_name)).getText().toString());
        } finally {
            MainScreen.close(screen);
        }
    }

    /**
     * The me tab's local settings' start page row opens the picker, whose five pages are rows with
     * their names and marks; another page picked and saved (on the account) is named on the row, is
     * the page the next start opens, and is named on the local settings opened again and marked on
     * their picker.
     */
    @Test
    public void theStartPagePickedAndSavedIsNamedOnTheLocalSettings() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        ActivityController<CCTVMainActivity> screen = MainScreen.signedIn("start@example.com", "secret9");
        DssConfigPreferencesUtils config = DssConfigPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        String kept = config.getStartDefaultViewSetting();
        try {
            Activity local = localSettings(screen.get());
            Activity picker = startPagePicker(local);
            int[] pages = {R.id.defaultview_set_home_iv, R.id.defaultview_set_preview_iv, R.id.defaultview_set_door_iv,
                    R.id.defaultview_set_alarm_iv, R.id.defaultview_set_door_access_iv};
            int marked = -1;
            for (int i = 0; i < pages.length; i++) {
                assertTrue(SettingsWalk.drawn(picker, pages[i]));
                marked = picker.findViewById(pages[i]).isSelected() ? i : marked;
            }
            // the page not marked now: the door page, or the live view when the door page is marked
            int pick = marked == 2 ? 1 : 2;
            picker.findViewById(pages[pick]).performClick();
            View save = picker.findViewById(R.id.ll_title_right);
            assertTrue(SettingsWalk.drawn(picker, R.id.ll_title_right) && save.isEnabled());
            save.performClick();
            MainScreen.waitFor(picker::isFinishing);
            shadowOf(local).receiveResult(new Intent(local, StartDefaultViewSettingActivity.class),
                    shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

            String name = local.getString(pick == 2 ? R.string.home_menu_door : R.string.home_menu_preview);
            assertEquals(name, ((TextView) local.findViewById(R.id.start_default_view_value)).getText().toString());
            // the next start, as the splash opens the main screen: the door page (3) or the live view (0)
            screen.pause().stop().destroy();
            screen = MainScreen.open();
            Intent start = MainScreen.opened(ContainActivity.class);
            assertEquals(pick == 2 ? 3 : 0, start.getIntExtra("index_type", -1));
            local = localSettings(screen.get());
            assertEquals(name, ((TextView) local.findViewById(R.id.start_default_view_value)).getText().toString());
            assertTrue(startPagePicker(local).findViewById(pages[pick]).isSelected());
        } finally {
            MainScreen.close(screen);
            // the start page other tests start with (MainScreen's sign-in sets the device tab again)
            config.setStartDefaultViewSetting(kept);
            AppContext.getInstance().setDefaultPreviewMode(-1);
        }
    }

    /** On the main screen: the me tab and its local settings row, drawn, pressed; the local settings. */
    private static Activity localSettings(CCTVMainActivity main) {
        assertTrue(SettingsWalk.drawn(main, R.id.menu_me));
        main.findViewById(R.id.menu_me).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SettingsWalk.drawn(main, R.id.local_config));
        MainScreen.pastTapInterval();
        main.findViewById(R.id.local_config).performClick();
        return Robolectric.buildActivity(UniLocalSettingActivity.class, MainScreen.opened(UniLocalSettingActivity.class)).setup().get();
    }

    /** On the local settings: the start page row, drawn, pressed; the picker it opens. */
    private static Activity startPagePicker(Activity local) {
        assertTrue(SettingsWalk.drawn(local, R.id.start_default_view));
        local.findViewById(R.id.start_default_view).performClick();
        Intent intent = shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(StartDefaultViewSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartDefaultViewSettingActivity.class, intent).setup().get();
    }

    /**
     * A user logs out on the me tab's profile and logs in again with the me tab's login button: the
     * button sets the login client up from the cloud server setting; a wrong password gets the app's
     * text, then the right one on the same screen reaches the cloud, and the main screen it starts
     * shows a me page of its own.
     */
    @Test
    public void loggedOutUserLogsInAgainWithTheMeTabsLoginButton() throws Exception {
        int mode = AppContext.getAppProvider().getLoginType();
        ActivityController<CCTVMainActivity> screen = MainScreen.signedIn("again@example.com", "Secret#2024");
        Fragment me = logOutOnTheProfile(screen);
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.logining_layout).getVisibility());
        me.getView().findViewById(R.id.logining_btn).performClick();
        Activity login = Robolectric.buildActivity(LoginActivity.class, MainScreen.opened(LoginActivity.class)).setup().get();
        ShadowToast.reset();
        press(login, "again@example.com", "Wrong#2024");
        MainScreen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.mobile_common_bec_common_account_error), ShadowToast.getTextOfLatestToast());
        // a second later the right password on the same screen: the login button drops a tap within
        // a second of the last one by the wall clock (its package is not instrumented), which
        // pastTapInterval does not move
        Thread.sleep(1100);
        ActivityController<CCTVMainActivity> next = logIn(login, "again@example.com", "Secret#2024");

        assertTrue(AppContext.getAccountService().isLogin());
        next.get().findViewById(R.id.menu_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = next.get().getSupportFragmentManager().findFragmentById(R.id.main_content_fragment);
        assertTrue(page instanceof UniSettingFragment && page != me);
        assertEquals(View.VISIBLE, page.getView().getVisibility());
        next.pause().stop().destroy();
        MainScreen.close(screen);
        // the button set the cloud mode's login type; the next test starts with the one the start set
        AppContext.getAppProvider().setLoginType(mode);
    }

    /**
     * Logging out signs this (not customized) build's client out to the standard platform (login
     * type 100); a login from the message tab's login link stays there, and the main screen offers
     * the account the platform upgrade.
     */
    @Test
    public void standardLoginFromTheMessageTabGetsTheUpgradePrompt() throws Exception {
        int mode = AppContext.getAppProvider().getLoginType();
        ActivityController<CCTVMainActivity> screen = MainScreen.signedIn("standard@example.com", "Secret#2024");
        MemoryCloud.get().registerAppKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        logOutOnTheProfile(screen);
        Fragment messages = MainScreen.messageTab(screen.get());
        messages.getView().findViewById(R.id.cloud).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        messages.getView().findViewById(R.id.request_login_tv).performClick();
        ActivityController<CCTVMainActivity> next = logIn("standard@example.com", "Secret#2024");

        MainScreen.waitFor(() -> next.get().getSupportFragmentManager().findFragmentByTag("UpdatePlatformDialog") != null);
        assertEquals(100, AppContext.getAccountProvider().getLoginType());
        next.pause().stop().destroy();
        MainScreen.close(screen);
        AppContext.getAppProvider().setLoginType(mode);
    }

    /**
     * From the start, two log-outs on the me tab's profile, each followed by a login with the me tab's
     * login button: each login starts the main screen, which the manifest keeps single in its task, so
     * the open one takes the start and stays the only one, showing the account signed in last: its
     * device and none of the first account's on the device tab, the messages (no login link) on the
     * message tab, its name on the me tab.
     */
    @Test
    public void twoLogOutsAndLoginsLeaveOneMainScreenShowingTheNewAccount() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("first@example.com", "Secret#2024");
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000IPC0007"), "first@example.com", "Secret#2024");
        List<ActivityController<CCTVMainActivity>> screens = new ArrayList<>();
        screens.add(MainScreen.open());
        MainScreen.waitFor(() -> MainScreen.deviceCard(screens.get(0).get().findViewById(R.id.rv_devices_list), "8L0000IPC0007") != null);
        for (String account : new String[]{"second@example.com", "third@example.com"}) {
            AccountScreens.signedUp(account, "Secret#2024");
            if (account.startsWith("third")) {
                MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000IPC0003"), account, "Secret#2024");
            }
            ActivityController<CCTVMainActivity> screen = screens.get(screens.size() - 1);
            Fragment me = pressTab(screen.get(), R.id.menu_me);
            press(me.getView(), R.id.logined_name);
            // the pages started cover the main screen: Android stops it, and starts it again when it shows
            Activity profile = Robolectric.buildActivity(UserAccountInfoActivity.class, MainScreen.opened(UserAccountInfoActivity.class)).setup().get();
            screen.pause().stop();
            press(profile.getWindow().getDecorView(), R.id.account_logout);
            press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.common_alertdialog_confirm);
            MainScreen.waitFor(profile::isFinishing);
            screen.restart().start().resume();
            press(me.getView(), R.id.logining_btn);
            Activity login = Robolectric.buildActivity(LoginActivity.class, MainScreen.opened(LoginActivity.class)).setup().get();
            screen.pause().stop();
            AccountScreens.type(login, R.id.account_input, account);
            AccountScreens.type(login, R.id.password_input, "Secret#2024");
            press(login.getWindow().getDecorView(), R.id.login_button);
            Intent started = MainScreen.opened(CCTVMainActivity.class);
            // Android hands the start to the open main screen when the manifest keeps it single in its task
            if (login.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK) {
                screen.newIntent(started).restart().start().resume();
            } else {
                screens.add(Robolectric.buildActivity(CCTVMainActivity.class, started).setup());
            }
            // the login's device list query ends (the app runs one at a time) before the user goes on
            MainScreen.waitFor(() -> !MyApplication.getInstance().enabled);
        }

        assertEquals(1, screens.size());
        CCTVMainActivity main = screens.get(0).get();
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(main, R.id.rv_devices_list));
        MainScreen.waitFor(() -> MainScreen.deviceCard(main.findViewById(R.id.rv_devices_list), "8L0000IPC0003") != null);
        assertNull(MainScreen.deviceCard(main.findViewById(R.id.rv_devices_list), "8L0000IPC0007"));
        press(pressTab(main, R.id.menu_message).getView(), R.id.cloud);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.findViewById(R.id.request_login_tv));
        assertEquals("third@example.com", ((TextView) pressTab(main, R.id.menu_me).getView().findViewById(R.id.logined_name)).getText().toString());
        MainScreen.close(screens.get(0));
    }

    /** The main screen's tab given, pressed where it is drawn: its page. */
    private static Fragment pressTab(CCTVMainActivity main, int tab) {
        MainScreen.pastTapInterval();
        press(main.getWindow().getDecorView(), tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment);
    }

    /** Presses the view of the page given, which it draws. */
    private static void press(View page, int id) {
        assertTrue(SettingsWalk.drawn(page, id));
        page.findViewById(id).performClick();
    }

    /**
     * From the main screen's me tab, its profile's log-out, confirmed: the me page, signed out. The
     * confirm dialog draws its question over cancel and confirm.
     */
    private static Fragment logOutOnTheProfile(ActivityController<CCTVMainActivity> screen) {
        CCTVMainActivity main = screen.get();
        main.findViewById(R.id.menu_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment);
        me.getView().findViewById(R.id.logined_name).performClick();
        Activity profile = Robolectric.buildActivity(UserAccountInfoActivity.class, MainScreen.opened(UserAccountInfoActivity.class)).setup().get();
        assertTrue(SettingsWalk.drawnScrolledTo(profile, R.id.account_logout));
        profile.findViewById(R.id.account_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(SettingsWalk.drawn(confirm.getWindow(), R.id.common_alertdialog_msg));
        assertEquals(main.getString(R.string.logout_toast), ((TextView) confirm.findViewById(R.id.common_alertdialog_msg)).getText().toString());
        assertTrue(SettingsWalk.drawn(confirm.getWindow(), R.id.common_alertdialog_cancel));
        assertTrue(SettingsWalk.drawn(confirm.getWindow(), R.id.common_alertdialog_confirm));
        confirm.findViewById(R.id.common_alertdialog_confirm).performClick();
        MainScreen.waitFor(profile::isFinishing);
        screen.pause().resume();
        return me;
    }

    /** On the login screen the app opened: the account logs in; the main screen it opens then. */
    private static ActivityController<CCTVMainActivity> logIn(String account, String password) {
        return logIn(Robolectric.buildActivity(LoginActivity.class, MainScreen.opened(LoginActivity.class)).setup().get(), account, password);
    }

    /** On the login screen given: the account logs in; the main screen it opens then. */
    private static ActivityController<CCTVMainActivity> logIn(Activity login, String account, String password) {
        press(login, account, password);
        return Robolectric.buildActivity(CCTVMainActivity.class, MainScreen.opened(CCTVMainActivity.class)).setup();
    }

    /** On the login screen given: the account and password typed, login pressed. */
    private static void press(Activity login, String account, String password) {
        AccountScreens.type(login, R.id.account_input, account);
        AccountScreens.type(login, R.id.password_input, password);
        login.findViewById(R.id.login_button).performClick();
    }
}

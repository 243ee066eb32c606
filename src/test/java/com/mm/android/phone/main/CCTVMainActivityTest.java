package com.mm.android.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.devicemanager_phone.p_home.HomeFragment;
import com.mm.android.messagemodule.phone.PushCenterFragment;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.phone.account.UserAccountInfoActivity;
import com.mm.android.phone.kotlin.UniAboutActivity;
import com.mm.android.phone.kotlin.UniUpgradePlatformActivity;
import com.mm.android.phone.kotlin.UniSettingFragment;
import com.mm.android.usermodule.AccountScreens;
import com.mm.android.usermodule.account.AccountNickNameActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.util.AlarmDataHelper;
import app.provider2.FragmentNavProvider;
import provider.AppContext;

/**
 * The main screen of a signed-in user, opened as the splash opens it (the main provider's
 * startMainActivity): the device list tab first, then the message and me tabs, each tab's page
 * from the app's page providers.
 */
@RunWith(RobolectricTestRunner.class)
public class CCTVMainActivityTest {

    @After
    public void tearDown() {
        AccountScreens.signOut();
    }

    @Test
    public void signedInUserSwitchesBetweenTheThreeTabs() throws Exception {
        AlarmDataHelper.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("tabs@example.com", "Secret123");
        freePages();
        // A new message another test left would play the tab's GIF, whose native decoder the host lacks.
        AppContext.getMessageProvider().setNewMessageAnimPending(false);
        ActivityController<CCTVMainActivity> screen = Robolectric.buildActivity(CCTVMainActivity.class, splashIntent()).setup();
        CCTVMainActivity main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.findViewById(R.id.menu_index).isSelected());
        assertTrue(page(main) instanceof HomeFragment);

        main.findViewById(R.id.menu_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.menu_message).isSelected());
        assertTrue(page(main) instanceof PushCenterFragment);

        main.findViewById(R.id.menu_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main) instanceof UniSettingFragment);
        // The page providers keep their pages for the next main screen.
        screen.pause().stop().destroy();
    }

    /**
     * The main screen signs in again on start with the stored login: after the token sign-in
     * that is the token the cloud gave, and the user stays signed in; a token the cloud no longer
     * takes (the account logged out elsewhere) signs the user out.
     */
    @Test
    public void autoLoginKeepsTheUserSignedInUntilTheCloudRefusesTheStoredLogin() throws Exception {
        AlarmDataHelper.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("13800000001", "Secret123", true);
        freePages();
        AppContext.getMessageProvider().setNewMessageAnimPending(false);
        ActivityController<CCTVMainActivity> screen = Robolectric.buildActivity(CCTVMainActivity.class, splashIntent()).setup();
        AccountScreens.waitFor(() -> logins("13800000001") == 2);
        // the screen's delayed start-up (the device tab's add menu, after 100 ms) runs while it is open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppContext.getAccountService().isLogin());
        screen.pause().stop().destroy();

        freePages();
        MemoryCloud.get().call("Logout", new JSONObject(), "uuid\\13800000001", AppContext.getLoginProvider().getLoginPassword());
        screen = Robolectric.buildActivity(CCTVMainActivity.class, splashIntent()).setup();
        AccountScreens.waitFor(() -> !AppContext.getAccountService().isLogin());
        assertEquals(2, logins("13800000001"));
        screen.pause().stop().destroy();
    }

    private static int logins(String account) {
        return MemoryCloud.get().call("GetLoginHistory", new JSONObject(), account, "Secret123").optJSONObject("data").optInt("count");
    }

    /**
     * An account the cloud may upgrade gets the platform upgrade prompt when the main screen comes
     * up (its auto-login passed); confirming asks for the password. A wrong one asks for it again
     * with the wrong-password words; with the right one the cloud upgrades the account, and the
     * account's requests go out as the user again: a new nickname lands on it.
     */
    @Test
    public void upgradePromptUpgradesTheAccountWithItsPassword() throws Exception {
        AlarmDataHelper.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        AccountScreens.pointClientsAtCloud();
        MemoryCloud.get().registerAppKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        AccountScreens.loggedIn("upgrade@example.com", "Secret123");
        ActivityController<CCTVMainActivity> screen = upgradeWith("Wrong#2024");
        CCTVMainActivity main = screen.get();
        askedAgain(main);
        givePassword("Secret123");
        AccountScreens.waitFor(() -> main.getString(R.string.upgrade_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upgradeable());

        main.findViewById(R.id.menu_me).performClick();
        MainScreen.pastTapInterval();
        page(main).getView().findViewById(R.id.logined_name).performClick();
        Activity profile = Robolectric.buildActivity(UserAccountInfoActivity.class, MainScreen.opened(UserAccountInfoActivity.class)).setup().get();
        profile.findViewById(R.id.account_nick_name_layout).performClick();
        Activity nickname = AccountScreens.start(profile, AccountNickNameActivity.class);
        ((EditText) nickname.findViewById(R.id.acc_modify_nickname_confirm)).setText("Holiday");
        nickname.findViewById(R.id.title_right_text).performClick();
        AccountScreens.waitFor(nickname::isFinishing);
        assertEquals("Holiday", AccountScreens.cloudUser("upgrade@example.com", "Secret123").getJSONObject("data").optString("nickname"));
        screen.pause().stop().destroy();
    }

    /**
     * Put off at the prompt, the upgrade waits in the device tab's tip: it opens the account upgrade
     * page, whose button asks for the password and upgrades the account.
     */
    @Test
    public void theDeviceTabsUpgradeTipOpensTheAccountUpgrade() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        ActivityController<CCTVMainActivity> screen = upgradePutOff();
        CCTVMainActivity main = screen.get();
        MainScreen.waitFor(() -> SettingsWalk.drawn(main, R.id.rl_upgrade_tips));
        MainScreen.pastTapInterval();
        main.findViewById(R.id.rl_upgrade_tips).performClick();
        Activity upgrade = Robolectric.buildActivity(AccountUpgradeActivity.class, MainScreen.opened(AccountUpgradeActivity.class)).setup().get();
        upgradeWithTheButton(upgrade, R.id.rtv_create_area);
        MainScreen.close(screen);
    }

    /**
     * Put off at the prompt, and its tip on the device tab put away with the tip's close (a finger's
     * size), the upgrade waits on the about page (me tab, about): its platform upgrade row opens the
     * platform upgrade page, whose button asks for the password and upgrades the account.
     */
    @Test
    public void theAboutPagesPlatformUpgradeRowUpgradesTheAccount() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        ActivityController<CCTVMainActivity> screen = upgradePutOff();
        CCTVMainActivity main = screen.get();
        MainScreen.waitFor(() -> SettingsWalk.drawn(main, R.id.ll_upgrade_tip_close));
        View close = main.findViewById(R.id.ll_upgrade_tip_close);
        float finger = 48 * main.getResources().getDisplayMetrics().density;
        assertTrue(close.getWidth() >= finger && close.getHeight() >= finger);
        MainScreen.pastTapInterval();
        close.performClick();
        assertFalse(main.findViewById(R.id.rl_upgrade_tips).isShown());
        main.findViewById(R.id.menu_me).performClick();
        MainScreen.pastTapInterval();
        page(main).getView().findViewById(R.id.about).performClick();
        Activity about = Robolectric.buildActivity(UniAboutActivity.class, MainScreen.opened(UniAboutActivity.class)).setup().get();
        assertTrue(SettingsWalk.drawnScrolledTo(about, R.id.rl_platform_upgrade_info));
        about.findViewById(R.id.rl_platform_upgrade_info).performClick();
        Intent opened = AccountScreens.startedForResult(about, UniUpgradePlatformActivity.class);
        upgradeWithTheButton(Robolectric.buildActivity(UniUpgradePlatformActivity.class, opened).setup().get(), R.id.start_upgrade_btn);
        MainScreen.close(screen);
    }

    /** The main screen of an account the cloud may upgrade, the prompt's cancel and the notice's know pressed. */
    private static ActivityController<CCTVMainActivity> upgradePutOff() throws Exception {
        // a user of the standard platform (an earlier test's upgrade left the app on the other), whose
        // prompt comes once a day: a day an earlier test put it off on is taken back
        AppContext.getAppProvider().setLoginType(100);
        AppContext.getSettingProvider().saveUpgradeTipDate("upgrade@example.com", "");
        MainScreen.signIn("upgrade@example.com", "Secret123");
        MemoryCloud.get().registerAppKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        ActivityController<CCTVMainActivity> screen = MainScreen.open();
        CCTVMainActivity main = screen.get();
        AccountScreens.waitFor(() -> prompt(main) != null && prompt(main).getView() != null);
        assertTrue(SettingsWalk.drawn(prompt(main).getDialog().getWindow(), R.id.cancelBtn));
        prompt(main).getView().findViewById(R.id.cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(SettingsWalk.drawn(notice.getWindow(), R.id.common_alertdialog_confirm));
        notice.findViewById(R.id.common_alertdialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** An upgrade page shows its words and its button, which asks for the password and upgrades the account. */
    private static void upgradeWithTheButton(Activity page, int button) throws Exception {
        assertTrue(SettingsWalk.drawn(page, R.id.desc1));
        assertEquals(page.getString(R.string.platform_upgrade_tip1), ((TextView) page.findViewById(R.id.desc1)).getText().toString());
        assertTrue(SettingsWalk.drawn(page, button));
        assertEquals(page.getString(R.string.upgrade_start), ((TextView) page.findViewById(button)).getText().toString());
        page.findViewById(button).performClick();
        givePassword("Wrong#2024");
        askedAgain(page);
        givePassword("Secret123");
        AccountScreens.waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.upgrade_success), ShadowToast.getTextOfLatestToast());
        assertFalse(upgradeable());
    }

    /** The main screen as the splash opens it, its upgrade prompt confirmed and the password given. */
    private static ActivityController<CCTVMainActivity> upgradeWith(String password) throws Exception {
        freePages();
        AppContext.getMessageProvider().setNewMessageAnimPending(false);
        ActivityController<CCTVMainActivity> screen = Robolectric.buildActivity(CCTVMainActivity.class, splashIntent()).setup();
        CCTVMainActivity main = screen.get();
        AccountScreens.waitFor(() -> prompt(main) != null && prompt(main).getView() != null);

        prompt(main).getView().findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prompt(main));
        givePassword(password);
        return screen;
    }

    /** Types the password into the password dialog shown, both drawn, and presses its confirm. */
    private static void givePassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(SettingsWalk.drawn(dialog.getWindow(), R.id.common_alertdialog_editext));
        ((EditText) dialog.findViewById(R.id.common_alertdialog_editext)).setText(password);
        assertTrue(SettingsWalk.drawn(dialog.getWindow(), R.id.common_alertdialog_confirm));
        dialog.findViewById(R.id.common_alertdialog_confirm).performClick();
    }

    /** The password dialog asked again after a wrong password: its error tip drawn with the wrong-password words. */
    private static void askedAgain(Activity page) throws Exception {
        AccountScreens.waitFor(() -> {
            // the upgrade's progress dialog, without the tip, may be the latest one meanwhile
            TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_error_tip);
            return tip != null && page.getString(R.string.login_psw_error).equals(tip.getText().toString())
                    && SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_error_tip);
        });
    }

    private static boolean upgradeable() throws Exception {
        return MemoryCloud.get().call("CheckAccountOwner", new JSONObject().put("account", "upgrade@example.com"),
                LoginModule.REQUEST_AK, LoginModule.REQUEST_SK).getJSONObject("data").getBoolean("upgradeable");
    }

    private static DialogFragment prompt(CCTVMainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdatePlatformDialog");
    }

    /** The intent the splash's call to the main provider starts the main screen with. */
    private static Intent splashIntent() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppContext.mainProvider().startMainActivity(from, new Bundle());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CCTVMainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The providers keep the tabs' pages: those another test left on its own screen are taken off it. */
    private static void freePages() {
        FragmentNavProvider pages = AppContext.getFragmentProvider();
        for (Fragment page : new Fragment[]{pages.getIndexFragment(false), pages.getMessageFragment(), pages.getMeFragment()}) {
            if (page.isAdded()) {
                page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
    }

    private static Fragment page(CCTVMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment);
    }
}

/*
 * Drives the signed-in account screens in Robolectric against an in-memory cloud, and checks each
 * change on both sides: in the account record the cloud returns and in the app's account service.
 * Each test builds the activity it needs, presses its controls, and then polls with waitFor,
 * because the cloud's answers arrive later. signIn runs before every test and signOut after it, so
 * each test starts signed in with the fixed account and password. The private cloud helper reads
 * the account's record with a given password, and the tests treat result code "0" as that password
 * being accepted.
 */
package com.mm.android.phone.account;

import static com.mm.android.usermodule.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.usermodule.account.AccountNickNameActivity;
import com.mm.android.usermodule.account.AccountPasswordActivity;
import com.mm.android.usermodule.account.UpdatePasswordActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.common.util.AlarmDataHelper;

import provider.AppContext;

/**
 * The account profile and its screens against the in-memory cloud, signed in: password, nickname
 * and avatar are changed on the cloud, and the user logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UserAccountInfoActivityTest {
    /**
     * The account and password signed in before each test. The password tests compare cloud
     * lookups made with this password against lookups made with a new one.
     */
    private static final String ACCOUNT = "profile@example.com";
    private static final String PASSWORD = "Secret#2024";

    /**
     * Runs before every test, so each test starts signed in as ACCOUNT. The clients are pointed at
     * the cloud first, so the login that follows goes to it.
     */
    @Before
    public void signIn() throws Exception {
        pointClientsAtCloud();
        loggedIn(ACCOUNT, PASSWORD);
    }

    /**
     * Signs out after every test, so a session left by one test does not carry into the next.
     */
    @After
    public void tearDown() {
        signOut();
    }

    @Test
    public void passwordIsChanged() throws Exception {
        // Types the current password into the old field and a new one into the new field, then
        // presses done.
        Activity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.user_module_modify_passwd_old_et)).setText(PASSWORD);
        ((EditText) screen.findViewById(R.id.user_module_modify_passwd_new_et)).setText("Changed#56x78");
        screen.findViewById(R.id.user_module_modify_passwd_done_btn).performClick();

        // The change reaches the cloud later, so the lookup with the new password is polled until
        // it returns code "0".
        waitFor(() -> "0".equals(cloud("Changed#56x78").optString("code")));
        // Checked only after the wait: from then on the old password must no longer be accepted by
        // the cloud.
        assertNotEquals("0", cloud(PASSWORD).optString("code"));
    }

    /** Me tab, profile, password: the cloud refuses a wrong old password; the screen shows the app's text for it. */
    @Test
    public void wrongOldPasswordIsRefusedFromTheMeTab() throws Exception {
        AlarmDataHelper.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        // The main screen is closed in the finally block, so a failed assertion still shuts it
        // down.
        ActivityController<CCTVMainActivity> main = MainScreen.open();
        try {
            main.get().findViewById(R.id.menu_me).performClick();
            // Runs the main looper's pending work, so the Me tab's fragment and its view exist
            // before the next line reads them.
            shadowOf(Looper.getMainLooper()).idle();
            AppContext.getFragmentProvider().getMeFragment().getView().findViewById(R.id.logined_name).performClick();
            // Builds the profile from the intent MainScreen.opened gives for this class, so the
            // screen opens as the tap on the signed-in name started it rather than from an empty
            // intent.
            Activity profile = Robolectric.buildActivity(UserAccountInfoActivity.class,
                    MainScreen.opened(UserAccountInfoActivity.class)).setup().get();
            profile.findViewById(R.id.modify_account_password).performClick();
            // The tap on the password row is followed through start, which yields the password
            // screen it launched.
            Activity screen = start(profile, UpdatePasswordActivity.class);
            ((EditText) screen.findViewById(R.id.user_module_modify_passwd_old_et)).setText("Wrong#2024");
            ((EditText) screen.findViewById(R.id.user_module_modify_passwd_new_et)).setText("Changed#56x78");
            // Counts the toasts before the click, so the wait below fires on a new toast and not
            // on one left over from earlier.
            int toasts = ShadowToast.shownToastCount();
            screen.findViewById(R.id.user_module_modify_passwd_done_btn).performClick();

            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            // The cloud's refusal must appear as a toast carrying the app's password-error string.
            assertEquals(screen.getString(R.string.mobile_common_bec_user_password_error), ShadowToast.getTextOfLatestToast());
            // The original password still works on the cloud and the session is still logged in,
            // so the refused request changed nothing.
            assertEquals("0", cloud(PASSWORD).optString("code"));
            assertTrue(AppContext.getAccountService().isLogin());
        } finally {
            MainScreen.close(main);
        }
    }

    @Test
    public void nicknameIsChanged() throws Exception {
        // The profile is opened directly here, without going through the main screen.
        Activity profile = Robolectric.buildActivity(UserAccountInfoActivity.class).setup().get();
        profile.findViewById(R.id.account_nick_name_layout).performClick();
        Activity screen = start(profile, AccountNickNameActivity.class);
        ((EditText) screen.findViewById(R.id.acc_modify_nickname_confirm)).setText("Holiday");
        // The title bar's right-hand text is the control that saves the nickname.
        screen.findViewById(R.id.title_right_text).performClick();

        // the screen closes on the app's answer, which would otherwise reach it after the sign-out of the tear-down
        waitFor(screen::isFinishing);
        // Both sides must show the new name: the nickname field under data in the cloud record,
        // and the user info cached by the account service.
        waitFor(() -> "Holiday".equals(cloud(PASSWORD).optJSONObject("data").optString("nickname")));
        assertEquals("Holiday", AppContext.getAccountService().getUserInfo().getNickName());
    }

    @Test
    public void avatarIsChangedFromCameraPicture() throws Exception {
        Activity profile = Robolectric.buildActivity(UserAccountInfoActivity.class).setup().get();
        // The picture is passed the way a camera capture returns its thumbnail: as a Bitmap under
        // the "data" extra, here 40 by 40 ARGB_8888.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // Delivers the result straight to the profile with request code 0x7101 and RESULT_OK, so
        // no camera activity is involved.
        shadowOf(profile).callOnActivityResult(0x7101, Activity.RESULT_OK, picture);

        // Waits until the cloud record holds a non-empty avatarUrl. The account service's user
        // icon must then hold the same URL.
        waitFor(() -> !cloud(PASSWORD).optJSONObject("data").optString("avatarUrl").isEmpty());
        assertEquals(cloud(PASSWORD).optJSONObject("data").optString("avatarUrl"),
                AppContext.getAccountService().getUserInfo().getUserIcon().avatarUrl);
    }

    @Test
    public void userLogsOut() throws Exception {
        Activity profile = Robolectric.buildActivity(UserAccountInfoActivity.class).setup().get();
        profile.findViewById(R.id.account_logout).performClick();
        // Checks that the dialog's confirm button is actually drawn before it is clicked.
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();

        // The profile finishing marks the logout as complete, and only after that is the login
        // state read.
        waitFor(profile::isFinishing);
        assertFalse(AppContext.getAccountService().isLogin());
    }

    /** Account and security, login history: each login the cloud recorded is listed with its time. */
    @Test
    public void loginHistoryShowsTheTimeOfEachLogin() throws Exception {
        Activity screen = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        // The login history row must be drawn on screen before it is clicked.
        assertTrue(SettingsWalk.drawn(screen, R.id.setting_history_login_record));
        screen.findViewById(R.id.setting_history_login_record).performClick();

        // The history appears as an AlertDialog once the cloud has answered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Reads the first recorded login straight from the cloud, using the same credentials.
        long time = MemoryCloud.get().call("GetLoginHistory", new JSONObject(), ACCOUNT, PASSWORD)
                .optJSONObject("data").optJSONArray("loginHistory").getJSONObject(0).getLong("time");
        // The first list entry is "1", then two spaces, then the login time formatted as
        // yyyy-MM-dd HH:mm:ss in the default time zone. For example, a first login at 09:05:03
        // ends in "09:05:03".
        assertEquals("1  " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time),
                ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
    }

    /**
     * Reads ACCOUNT's cloud record with the given password. Any exception is wrapped in an
     * IllegalStateException, so the helper can be called inside the waitFor lambdas without
     * declaring checked exceptions.
     */
    private static org.json.JSONObject cloud(String password) {
        try {
            return cloudUser(ACCOUNT, password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

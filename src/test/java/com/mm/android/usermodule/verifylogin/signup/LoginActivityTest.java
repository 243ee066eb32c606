/*
 * Tests the newer login screen against the in-memory cloud, along with the screens it leads to:
 * sign-up, the code screen, the forgotten password, the new-terminal check and the region picker.
 * Each test starts with a reset cloud and signed out, and signs out after. Tests that need an
 * existing account call signedUp before building the screen. Screens are followed with start,
 * which takes the next started activity and builds it. Where one screen waits on another's result,
 * that result is handed back with receiveResult. Waiting runs the main looper until a screen, the
 * cloud's issued code, a toast or the main screen's start shows up.
 */
package com.mm.android.usermodule.verifylogin.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mm.android.usermodule.AccountScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean;
import com.mm.android.usermodule.verifylogin.adapter.RegionSelectAdapter;
import com.mm.android.usermodule.verifylogin.verify.VerificationCodeActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import provider.AppContext;
import router.Router;

/**
 * The login screen against the in-memory cloud: a new user signs up with a code and is logged in
 * and handed to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginActivityTest {
    /**
     * Not known to the cloud in the sign-up tests; the other tests sign it up with signedUp first.
     */
    private static final String ACCOUNT = "new.user@example.com";
    private static final String PASSWORD = "Secret#2024";

    @Before
    public void startSignedOut() throws Exception {
        // Resets the cloud and signs out, so a sign-up of ACCOUNT finds it unknown.
        pointClientsAtCloud();
    }

    @After
    public void tearDown() {
        signOut();
    }

    @Test
    public void newUserSignsUpWithCodeLogsInAndReachesMainScreen() throws Exception {
        // No submit is pressed after typing: filling the focused code input is enough for the
        // screen to go on and log in.
        FragmentActivity verify = signUpUntilTheCode();
        ((EditText) ((View) verify.findViewById(R.id.code_input_view)).findFocus()).setText(MemoryCloud.get().issuedCode(ACCOUNT));

        // started takes intents off the app's list until it finds the main screen, so waitFor asks
        // it once a round.
        waitFor(() -> started(MAIN));
        assertTrue(AppContext.getAccountService().isLogin());
    }

    /** The cloud refuses a wrong code at sign-up; the screen shows the app's text for it. */
    @Test
    public void wrongCodeAtSignUpIsRefusedWithItsText() throws Exception {
        FragmentActivity verify = signUpUntilTheCode();
        enterWrongCode(verify, ACCOUNT);
        // The refused code must leave the app signed out.
        assertFalse(AppContext.getAccountService().isLogin());
    }

    /** A code other than the one the cloud sent, typed on the code screen: the app's wrong-code text shows. */
    private static void enterWrongCode(FragmentActivity verify, String account) throws Exception {
        ShadowToast.reset();
        // Picks whichever of two codes differs from the issued one: an issued "123456" gives
        // "654321", and anything else gives "123456".
        String wrong = "123456".equals(MemoryCloud.get().issuedCode(account)) ? "654321" : "123456";
        ((EditText) ((View) verify.findViewById(R.id.code_input_view)).findFocus()).setText(wrong);
        // Resetting first means only a toast from this entry can match.
        waitFor(() -> verify.getString(R.string.mobile_common_bec_user_valid_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the login screen's sign-up link to the code screen, once the cloud has sent the code. */
    private static FragmentActivity signUpUntilTheCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_up_text).performClick();
        FragmentActivity signUp = (FragmentActivity) start(login, SignUpActivity.class);
        type(signUp, R.id.account_input, ACCOUNT);
        type(signUp, R.id.input_pwd, PASSWORD);
        signUp.findViewById(R.id.privacy_check_box).performClick();
        // The account and password are typed into the inputs' inner fields, and the privacy box
        // must be ticked before the card is pressed.
        signUp.findViewById(R.id.sign_up_card).performClick();

        FragmentActivity verify = (FragmentActivity) start(signUp, VerificationCodeActivity.class);
        // The cloud issues the code only after the slider is passed, hence the wait on issuedCode
        // below.
        passSlider(verify);
        waitFor(() -> MemoryCloud.get().issuedCode(ACCOUNT) != null);
        return verify;
    }

    /**
     * The sign-up screen made anew (the phone turned) once the code screen is open: the account
     * check's answer is not taken again, and a new press on sign-up checks the account again.
     */
    @Test
    public void signUpScreenMadeAnewOpensTheCodeScreenOnlyOnPress() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_up_text).performClick();
        // The intent is taken by hand so that the ActivityController is kept for recreate.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<SignUpActivity> screen = Robolectric.buildActivity(SignUpActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        type(screen.get(), R.id.account_input, ACCOUNT);
        type(screen.get(), R.id.input_pwd, PASSWORD);
        screen.get().findViewById(R.id.privacy_check_box).performClick();
        screen.get().findViewById(R.id.sign_up_card).performClick();
        // start takes the code screen's start off the list, so the check after recreate sees only
        // what the new screen starts.
        start(screen.get(), VerificationCodeActivity.class);

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate and one idle, the earlier account-check answer must not start the code
        // screen again.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        screen.get().findViewById(R.id.sign_up_card).performClick();
        // A fresh press checks the account again and opens the code screen once more.
        start(screen.get(), VerificationCodeActivity.class);
    }

    /** The slider closed once and opened again with resend: an error the page reports is told once. */
    @Test
    public void sliderErrorAfterResendIsToldOnce() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_up_text).performClick();
        FragmentActivity signUp = (FragmentActivity) start(login, SignUpActivity.class);
        type(signUp, R.id.account_input, ACCOUNT);
        type(signUp, R.id.input_pwd, PASSWORD);
        signUp.findViewById(R.id.privacy_check_box).performClick();
        signUp.findViewById(R.id.sign_up_card).performClick();
        FragmentActivity verify = (FragmentActivity) start(signUp, VerificationCodeActivity.class);
        // The page's Jump call with backNative closes the slider. The wait ends when its dialog
        // fragment is gone.
        sliderPage(verify, "Jump", "backNative");
        waitFor(() -> verify.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog") == null);

        // Cleared after the first slider, so the count covers only what follows the resend.
        ShadowToast.reset();
        verify.findViewById(R.id.tv_resend).performClick();
        sliderPage(verify, "CaptchaError", "Slide again");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // One more idle after the first toast gives a second toast of the same error the chance to
        // show, which the count would then catch.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Slide again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** The slider page, once shown, calls the app's page interface as its script does. */
    private static void sliderPage(FragmentActivity activity, String call, String message) throws Exception {
        // Works like passSlider, but calls any named method of the page interface with the given
        // message.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog").getView() != null);
        View page = activity.getSupportFragmentManager().findFragmentByTag("SliderVerifyDialog").getView();
        Object js = shadowOf((android.webkit.WebView) page).getJavascriptInterface("androidInterface");
        Method method = js.getClass().getMethod(call, String.class);
        method.setAccessible(true);
        method.invoke(js, message);
    }

    @Test
    public void weakPasswordIsRefusedAtSignUp() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_up_text).performClick();
        FragmentActivity signUp = (FragmentActivity) start(login, SignUpActivity.class);
        type(signUp, R.id.account_input, ACCOUNT);
        // The screen refuses this password as too simple, so nothing is started.
        type(signUp, R.id.input_pwd, "Password@123");
        signUp.findViewById(R.id.privacy_check_box).performClick();
        signUp.findViewById(R.id.sign_up_card).performClick();
        // No waitFor here: the toast and the missing start are checked after a single idle of the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(signUp.getString(R.string.user_register_or_forget_pwd_pwd_setted_too_simple), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /**
     * The login screen as the app's route opens it: the account field's clear empties it, and a wrong
     * password gets the wrong-password text.
     */
    @Test
    public void wrongPasswordIsRefusedWithItsText() throws Exception {
        signedUp(ACCOUNT, PASSWORD);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route starts the login screen from a plain activity. start then checks the class and
        // builds it.
        Router.getInstance().build("/UserModule/activity/LoginActivity").navigation(from);
        Activity login = start(from, LoginActivity.class);
        // a slip typed in the account is taken back with the field's clear (the first on the page)
        type(login, R.id.account_input, "slip");
        View clear = login.findViewById(R.id.account_input).findViewById(R.id.iv_clear);
        assertTrue(SettingsWalk.drawn(login, R.id.iv_clear) && SettingsWalk.pictured(clear));
        clear.performClick();
        // The clear empties the inner field, leaving an empty string.
        assertEquals("", ((EditText) login.findViewById(R.id.account_input).findViewById(R.id.et_input)).getText().toString());
        type(login, R.id.account_input, ACCOUNT);
        type(login, R.id.password_input, "Wrong#2024");
        login.findViewById(R.id.login_button).performClick();

        // Any toast ends the wait; its text is then checked to be the wrong-account text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.mobile_common_bec_common_account_error), ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.getAccountService().isLogin());
        // The refused login must not start the main screen.
        assertFalse(started(MAIN));
    }

    @Test
    public void emptyAccountIsRefusedByTheScreen() throws Exception {
        signedUp(ACCOUNT, PASSWORD);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.password_input, PASSWORD);
        ((EditText) login.findViewById(R.id.password_input).findViewById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();

        // With an empty account the login button is not clickable, so the sign-in is never sent.
        assertFalse(login.findViewById(R.id.login_button).isClickable());
        assertFalse(AppContext.getAccountService().isLogin());
    }

    /** A wrong code first gets the app's wrong-code text; the right one leads to the new password. */
    @Test
    public void forgottenPasswordIsResetWithCodeAndTheNewOneLogsIn() throws Exception {
        signedUp(ACCOUNT, PASSWORD);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password_text).performClick();
        // The forgotten-password link opens the account check, where the account is typed and next
        // pressed.
        Activity check = start(login, AccountVerificationActivity.class);
        type(check, R.id.account_input, ACCOUNT);
        check.findViewById(R.id.next_button).performClick();

        // The intent is kept so the code screen's result can be handed back to the check screen
        // below.
        Intent toVerify = startedForResult(check, VerificationCodeActivity.class);
        FragmentActivity verify = (FragmentActivity) start(check, VerificationCodeActivity.class);
        passSlider(verify);
        waitFor(() -> MemoryCloud.get().issuedCode(ACCOUNT) != null);
        enterWrongCode(verify, ACCOUNT);
        ((EditText) ((View) verify.findViewById(R.id.code_input_view)).findFocus()).setText(MemoryCloud.get().issuedCode(ACCOUNT));
        waitFor(verify::isFinishing);
        // Delivers the code screen's result to the check screen as the system would; the check
        // screen then starts the reset screen.
        shadowOf(check).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());

        Activity reset = start(check, ResetPasswordActivity.class);
        type(reset, R.id.password_input, "Renewed#12x34");
        reset.findViewById(R.id.confirm_button).performClick();
        // Confirming the new password signs in and starts the main screen.
        waitFor(() -> started(MAIN));
        assertTrue(AppContext.getAccountService().isLogin());
    }

    /** The account check asks the cloud with the app's own key: an account it does not know is offered sign-up. */
    @Test
    public void forgottenPasswordOfAnUnknownAccountOffersSignUp() throws Exception {
        // The cloud must know the app's own key to answer the account check signed with it.
        MemoryCloud.get().registerAppKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password_text).performClick();
        FragmentActivity check = (FragmentActivity) start(login, AccountVerificationActivity.class);
        type(check, R.id.account_input, "nobody@example.com");
        check.findViewById(R.id.next_button).performClick();

        // An unknown account gets the sign-up tips dialog rather than the code screen.
        waitFor(() -> check.getSupportFragmentManager().findFragmentByTag("SignUpTipsDialogFragment") != null);
    }

    /** A wrong code first gets the app's wrong-code text; the right one signs the new phone in. */
    @Test
    public void loginFromNewTerminalIsVerifiedWithCode() throws Exception {
        String phone = "13800001111";
        signedUp(phone, PASSWORD);
        // The account is first logged in from another terminal with multi-terminal validation on,
        // which sets up the new-terminal check this test expects the app's login to meet.
        MemoryCloud.get().call("Login", new JSONObject().put("terminalName", "another phone")
                .put("multiTerminalValidationFlag", true), phone, PASSWORD);
        AppContext.getAppProvider().setLoginType(101);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input, phone);
        type(login, R.id.password_input, PASSWORD);
        login.findViewById(R.id.login_button).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm) != null);
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        // The dialog's confirm must be present and drawn in its window before it is pressed, which
        // starts the code screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
        Intent toVerify = startedForResult(login, VerificationCodeActivity.class);
        FragmentActivity verify = (FragmentActivity) start(login, VerificationCodeActivity.class);
        passSlider(verify);
        waitFor(() -> MemoryCloud.get().issuedCode(phone) != null);
        enterWrongCode(verify, phone);
        ((EditText) ((View) verify.findViewById(R.id.code_input_view)).findFocus()).setText(MemoryCloud.get().issuedCode(phone));
        waitFor(verify::isFinishing);
        // Handing the result back may start the main screen. A failure thrown by that start does
        // not fail the test once the start happened.
        handsOverToMainScreen(() -> shadowOf(login).receiveResult(toVerify, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent()));
        assertTrue(AppContext.getAccountService().isLogin());
    }

    @Test
    public void regionListHoldsTheCloudsCountries() throws Exception {
        List<String> cloud = new ArrayList<>();
        // The cloud's countries come in sections, and each section's countryList is flattened in
        // order to give the list the picker must show.
        JSONArray sections = MemoryCloud.get().call("GetCountries", null, null, null).getJSONObject("data").getJSONArray("results");
        for (int i = 0; i < sections.length(); i++) {
            JSONArray countries = sections.getJSONObject(i).getJSONArray("countryList");
            for (int j = 0; j < countries.length(); j++) {
                cloud.add(countries.getJSONObject(j).getString("fullName"));
            }
        }
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input, "13800002222");
        login.findViewById(R.id.account_input).findViewById(R.id.tv_region_number).performClick();
        Activity picker = start(login, CountrySelectActivity.class);
        EditText search = picker.findViewById(R.id.et_search);
        RecyclerView regions = picker.findViewById(R.id.rv_region);
        List<String> listed = new ArrayList<>();
        // The picker lists the region list as it is when it opens, maybe before the login screen's
        // countries came: the search is cleared again then, which lists it anew.
        waitFor(() -> {
            listed.clear();
            if (regions.getAdapter() != null) {
                // after the pinned copy of the phone's own country
                List<AreaCodeBean> rows = ((RegionSelectAdapter) regions.getAdapter()).getData();
                // The first row is skipped: for rows A, B and C, only B and C are compared.
                rows.subList(1, rows.size()).forEach(row -> listed.add(row.getFullName()));
            }
            if (!listed.equals(cloud)) {
                // Clearing the search makes the picker list its region list anew, which picks up
                // countries that came later.
                search.setText("");
            }
            return listed.equals(cloud);
        });
    }

    /** The pinned region row has the location mark; the other rows have none. */
    @Test
    public void onlyThePinnedRegionRowHasTheLocationMark() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input, "13800002222");
        login.findViewById(R.id.account_input).findViewById(R.id.tv_region_number).performClick();
        Activity picker = start(login, CountrySelectActivity.class);
        RecyclerView regions = picker.findViewById(R.id.rv_region);
        // More than one row means rows beyond the pinned one are drawn.
        waitFor(() -> regions.getChildCount() > 1);
        List<AreaCodeBean> rows = ((RegionSelectAdapter) regions.getAdapter()).getData();
        for (int i = 0; i < regions.getChildCount(); i++) {
            View row = regions.getChildAt(i);
            // A row is pinned when its isDCloud value is non-empty, and only such rows may hold
            // the location mark.
            boolean pinned = !rows.get(regions.getChildAdapterPosition(row)).isDCloud().isEmpty();
            assertEquals(pinned, row.findViewById(R.id.iv_location) != null);
        }
    }

    @Test
    public void areaCodeIsPickedFromTheRegionList() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input, "13800002222");
        TextView areaCode = login.findViewById(R.id.account_input).findViewById(R.id.tv_region_number);
        areaCode.performClick();
        Activity picker = start(login, CountrySelectActivity.class);
        EditText search = picker.findViewById(R.id.et_search);
        RecyclerView regions = picker.findViewById(R.id.rv_region);
        View[] germany = new View[1];
        // The picker's first, unfiltered list may come after the search's: the search is typed again then.
        waitFor(() -> {
            // Searches the drawn rows for the one named Germany, stopping at the first match.
            for (int i = 0; i < regions.getChildCount() && germany[0] == null; i++) {
                TextView name = regions.getChildAt(i).findViewById(R.id.tv_name);
                germany[0] = "Germany".equals(name.getText().toString()) ? regions.getChildAt(i) : null;
            }
            if (germany[0] == null) {
                // Typing the search again filters the list once more if an unfiltered list
                // replaced the filtered one.
                search.setText("Germany");
            }
            return germany[0] != null;
        });
        germany[0].performClick();

        waitFor(picker::isFinishing);
        // The picked region's code and dial code are shown on the login screen, separated by a
        // tab.
        assertEquals("DE\t+49", areaCode.getText().toString());
    }
}

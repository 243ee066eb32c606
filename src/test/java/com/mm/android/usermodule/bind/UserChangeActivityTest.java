/*
 * Builds the profile screen signed in and walks the verification wizard it opens, checking the
 * outcome either in what the in-memory cloud now keeps for the account or in the wizard's own
 * result. Each test depends on the same order of setup: the cloud is reset and the app pointed at
 * it, then the account is signed up and logged in, and only then is the profile built. Views are
 * looked up through shown, which searches only visible steps. A lookup that finds nothing returns
 * null, so waitFor keeps polling until a step appears. The code is read from the cloud only after
 * the cloud reports having issued one.
 */
package com.mm.android.usermodule.bind;

import static com.mm.android.usermodule.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.phone.account.UserAccountInfoActivity;
import com.mm.android.usermodule.account.AccountCancellationActivity;
import com.mm.android.usermodule.account.AccountInfoExportActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The verification wizard from the account profile, signed in, against the in-memory cloud: a
 * phone is bound, the account data is exported and the account is cancelled, each with a code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UserChangeActivityTest {
    /**
     * loggedIn signs this pair up and in, and cloudUser asks the cloud with the same pair, so
     * changing one means changing both.
     */
    private static final String ACCOUNT = "wizard@example.com";
    private static final String PASSWORD = "Secret#2024";
    /**
     * Built anew in openProfile for each test, after the login's answer has come, so the screen
     * reads a signed-in account.
     */
    private Activity profile;

    @Before
    public void openProfile() throws Exception {
        // pointClientsAtCloud resets the cloud and signs out. It must therefore come before
        // loggedIn, or it would wipe the account loggedIn just signed up.
        pointClientsAtCloud();
        loggedIn(ACCOUNT, PASSWORD);
        profile = Robolectric.buildActivity(UserAccountInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // As an After method it also runs when a test fails, so a failure does not leave the next
        // class's application signed in.
        signOut();
    }

    @Test
    public void phoneIsBoundWithCode() throws Exception {
        // The email row opens the wizard for binding a phone. start checks that the next started
        // activity is UserChangeActivity and builds it with the intent it was started with.
        profile.findViewById(R.id.account_email_name).performClick();
        FragmentActivity wizard = (FragmentActivity) start(profile, UserChangeActivity.class);
        ((EditText) wizard.findViewById(R.id.account_username)).setText("13900002222");
        // This submits the number step. The slider in enterCode then has the cloud send the code
        // to this number, which is why enterCode gets the phone rather than ACCOUNT.
        shown(wizard, R.id.submit_button).performClick();
        enterCode(wizard, "13900002222");

        waitFor(wizard::isFinishing);
        // The bound number is read back from the cloud's profile under data.phone, using the
        // account's own password.
        assertEquals("13900002222", cloudUser(ACCOUNT, PASSWORD).getJSONObject("data").optString("phone"));
    }

    @Test
    public void accountDataIsExportedWithCode() throws Exception {
        profile.findViewById(R.id.account_info_export).performClick();
        Activity export = start(profile, AccountInfoExportActivity.class);
        // The export screen's apply button starts the wizard. Here the code goes to the signed-in
        // account itself, so enterCode gets ACCOUNT.
        export.findViewById(R.id.user_account_apply_export).performClick();
        FragmentActivity wizard = (FragmentActivity) start(export, UserChangeActivity.class);
        shown(wizard, R.id.submit_button).performClick();
        enterCode(wizard, ACCOUNT);

        waitFor(wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        // The cloud must hold no issued code for the account once the wizard's code has been
        // accepted.
        assertNull(MemoryCloud.get().issuedCode(ACCOUNT));
    }

    @Test
    public void accountIsCancelledWithCode() throws Exception {
        profile.findViewById(R.id.account_cancellation).performClick();
        FragmentActivity cancel = (FragmentActivity) start(profile, AccountCancellationActivity.class);
        cancel.findViewById(R.id.user_module_cancellation_apply).performClick();
        // Cancelling asks for confirmation first. The dialog must be showing before its positive
        // button is pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The slider belongs to the cancellation screen and comes before the wizard opens, so the
        // wizard goes straight to typeCode with no slider of its own.
        passSlider(cancel);
        FragmentActivity wizard = (FragmentActivity) start(cancel, UserChangeActivity.class);
        typeCode(wizard, ACCOUNT);

        waitFor(wizard::isFinishing);
        // After cancelling, asking the cloud with the old pair no longer answers with code "0",
        // the code the register test expects for a kept account.
        assertNotEquals("0", cloudUser(ACCOUNT, PASSWORD).optString("code"));
    }

    @Test
    public void phoneSubmittedAgainOpensOneCodeStep() throws Exception {
        profile.findViewById(R.id.account_email_name).performClick();
        FragmentActivity wizard = (FragmentActivity) start(profile, UserChangeActivity.class);
        ((EditText) wizard.findViewById(R.id.account_username)).setText("13900002222");
        // The same number is submitted twice, going back in between. The code step must open again
        // after the second submit.
        for (int submit = 0; submit < 2; submit++) {
            shown(wizard, R.id.submit_button).performClick();
            passSlider(wizard);
            waitFor(() -> shown(wizard, R.id.valid_code_input) != null);
            // back from the code step shows the number again
            wizard.onBackPressed();
            waitFor(() -> shown(wizard, R.id.account_username) != null);
            // After back, the code step is hidden; a code step that stayed visible would be found
            // here.
            assertNull(shown(wizard, R.id.valid_code_input));
        }
    }

    @Test
    public void cancellationConfirmedAgainOpensOneWizard() throws Exception {
        profile.findViewById(R.id.account_cancellation).performClick();
        FragmentActivity cancel = (FragmentActivity) start(profile, AccountCancellationActivity.class);
        // Each round confirms and passes the slider once.
        for (int confirm = 0; confirm < 2; confirm++) {
            cancel.findViewById(R.id.user_module_cancellation_apply).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            passSlider(cancel);
            startedForResult(cancel, UserChangeActivity.class);
            // startedForResult took this round's start off the list, so any further start left
            // over from the same press fails this check.
            assertNull(shadowOf(cancel).getNextStartedActivityForResult());
        }
    }

    /** Passes the slider that sends the code to the account, then types the code and submits it. */
    private static void enterCode(FragmentActivity wizard, String account) throws Exception {
        passSlider(wizard);
        typeCode(wizard, account);
    }

    private static void typeCode(FragmentActivity wizard, String account) throws Exception {
        // Either the code or the code step may come first, so the wait needs both before the code
        // is read.
        waitFor(() -> MemoryCloud.get().issuedCode(account) != null && shown(wizard, R.id.valid_code_input) != null);
        ((EditText) shown(wizard, R.id.valid_code_input).findViewById(R.id.input_view)).setText(MemoryCloud.get().issuedCode(account));
        // the code step's submit is drawn with the words its step gives it
        TextView submit = (TextView) shown(wizard, R.id.submit_button);
        assertTrue(SettingsWalk.drawn((View) submit.getParent(), R.id.submit_button));
        assertFalse(submit.getText().toString().trim().isEmpty());
        // Pressing submit sends the typed code; callers then wait for the wizard to finish.
        submit.performClick();
    }

    /** The view with the id in the step shown (a step left behind keeps its own). */
    private static View shown(FragmentActivity wizard, int id) {
        for (Fragment step : wizard.getSupportFragmentManager().getFragments()) {
            // Only visible steps with a view are searched, and the first match wins.
            if (step.isVisible() && step.getView() != null && step.getView().findViewById(id) != null) {
                return step.getView().findViewById(id);
            }
        }
        // null means no visible step has the id yet, which the waitFor loops treat as "not yet".
        return null;
    }
}

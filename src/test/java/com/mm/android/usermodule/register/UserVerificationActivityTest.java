/*
 * Walks the older register wizard started from UserLoginActivity's title button. The test types a
 * number and password, submits them, reads the code the in-memory cloud issued for that number,
 * and submits it. It then checks the wizard's result and asks the cloud for the new account. A
 * second test rebuilds the wizard as a rotated phone would and checks that back then finishes it
 * straight away. Each test starts with a reset cloud and signed out.
 */
package com.mm.android.usermodule.register;

import static com.mm.android.usermodule.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.usermodule.login.UserLoginActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The older register wizard, from the older login screen's register link, against the in-memory
 * cloud: a phone number is registered with a code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UserVerificationActivityTest {
    /**
     * A phone number the cloud does not know before the test: it is registered through the wizard,
     * not with signedUp.
     */
    private static final String ACCOUNT = "13900003333";
    private static final String PASSWORD = "Secret#2024";

    @Before
    public void startSignedOut() throws Exception {
        // Only the reset and sign-out are needed, since the account is made by the wizard itself.
        pointClientsAtCloud();
    }

    @After
    public void tearDown() {
        signOut();
    }

    @Test
    public void newUserRegistersWithCode() throws Exception {
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.title_direct_btn).performClick();
        FragmentActivity wizard = (FragmentActivity) start(login, UserVerificationActivity.class);
        // The first step may be added after the activity's setup, so the fields are waited for.
        waitFor(() -> shown(wizard, R.id.account_username) != null);
        ((EditText) shown(wizard, R.id.account_username)).setText(ACCOUNT);
        ((EditText) shown(wizard, R.id.account_password)).setText(PASSWORD);
        shown(wizard, R.id.submit_button).performClick();

        // The cloud issues the code after the first submit. The code step must also be visible
        // before its input is filled.
        waitFor(() -> MemoryCloud.get().issuedCode(ACCOUNT) != null && shown(wizard, R.id.valid_code_input) != null);
        ((EditText) shown(wizard, R.id.valid_code_input).findViewById(R.id.input_view)).setText(MemoryCloud.get().issuedCode(ACCOUNT));
        shown(wizard, R.id.submit_button).performClick();

        waitFor(wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        // The cloud is asked with the password typed in the wizard, so this also checks the
        // password the register sent.
        assertEquals("0", cloudUser(ACCOUNT, PASSWORD).optString("code"));
    }

    @Test
    public void turnedWizardShowsOneStep() throws Exception {
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.title_direct_btn).performClick();
        // The started intent is taken by hand, not with start, so that the ActivityController is
        // kept for recreate.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<UserVerificationActivity> wizard = Robolectric.buildActivity(UserVerificationActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        waitFor(() -> shown(wizard.get(), R.id.account_username) != null);
        // the phone is turned: the wizard is made again from what it saved
        wizard.recreate();
        // After recreate, wizard.get() is the new activity, and its restored step is waited for
        // again.
        waitFor(() -> shown(wizard.get(), R.id.account_username) != null);
        wizard.get().onBackPressed();
        // With a single step, back leaves nothing to pop and finishes the wizard. A step restored
        // twice would be popped first instead.
        assertTrue(wizard.get().isFinishing());
    }

    /** The view with the id in the step shown (step 1 stays behind step 2, hidden). */
    private static View shown(FragmentActivity wizard, int id) {
        for (Fragment step : wizard.getSupportFragmentManager().getFragments()) {
            if (step.isVisible() && step.getView() != null && step.getView().findViewById(id) != null) {
                return step.getView().findViewById(id);
            }
        }
        // null when no visible step holds the id.
        return null;
    }
}

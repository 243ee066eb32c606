/*
 * Turns app password protection on and then off through real screens linked by Robolectric's
 * recorded for-result starts. Robolectric delivers no activity results by itself, so each
 * sub-screen's result is handed back to the setting screen by hand with receiveResult. After each
 * round the test checks the switch's selected state and the stored open flag: selected and 1 after
 * setting the password, unselected and 0 after turning it off.
 */
package com.mm.android.phone.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.PwdDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.provider3.PasswordPrefs;
import provider.AppContext;

/**
 * App password protection: a password is set and protection turns on; turning it off asks for the
 * password, refuses a wrong one and takes the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingActivityTest {

    @Test
    public void protectionIsSetCheckedAndTurnedOff() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        Activity setting = Robolectric.buildActivity(PasswordSettingActivity.class,
                new Intent(app, PasswordSettingActivity.class)).setup().get();
        View protectSwitch = setting.findViewById(R.id.protect_passwd_switch);

        protectSwitch.performClick();
        // With protection off, the switch starts the confirmation screen for a result; the shadow
        // keeps that intent so the screen can be built from it and answered.
        ShadowActivity.IntentForResult confirmStart = shadowOf(setting).getNextStartedActivityForResult();
        Activity confirm = Robolectric.buildActivity(PasswordConfirmActivity.class, confirmStart.intent).setup().get();
        ((EditText) confirm.findViewById(R.id.new_password_edit)).setText("4321");
        ((EditText) confirm.findViewById(R.id.password_confirm_edit)).setText("4321");
        // Both fields hold the same password, so the right title text accepts it and sets a result
        // on the confirmation screen.
        confirm.findViewById(R.id.title_right_text).performClick();
        ShadowActivity confirmShadow = shadowOf(confirm);
        // Hands that result back, which is what turns the switch on and stores the open flag.
        shadowOf(setting).receiveResult(confirmStart.intent, confirmShadow.getResultCode(), confirmShadow.getResultIntent());
        assertTrue(protectSwitch.isSelected());
        assertEquals(1, PasswordPrefs.getInstance(app).getIsOpen());

        protectSwitch.performClick();
        ShadowActivity.IntentForResult checkStart = shadowOf(setting).getNextStartedActivityForResult();
        // With protection on, the same switch starts the password check instead of the
        // confirmation screen.
        assertEquals(PwdDialogActivity.class.getName(), checkStart.intent.getComponent().getClassName());
        Activity check = Robolectric.buildActivity(PwdDialogActivity.class, checkStart.intent).setup().get();
        EditText typed = check.findViewById(R.id.pwd_dialog_edit);
        typed.setText("1111");
        check.findViewById(R.id.pwd_dialog_confirm).performClick();
        // A wrong password shows the error and leaves the check open, so no result has been set
        // yet.
        assertEquals(View.VISIBLE, check.findViewById(R.id.pwd_dialog_error).getVisibility());
        assertFalse(check.isFinishing());
        typed.setText("4321");
        check.findViewById(R.id.pwd_dialog_confirm).performClick();
        // Only after the right password is the result handed back, which turns protection off.
        shadowOf(setting).receiveResult(checkStart.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());

        assertFalse(protectSwitch.isSelected());
        assertEquals(0, PasswordPrefs.getInstance(app).getIsOpen());
    }
}

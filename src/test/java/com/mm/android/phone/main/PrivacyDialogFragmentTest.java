/*
 * Runs the privacy consent dialog inside a bare FragmentActivity under Robolectric and checks
 * three things: whether "next" is enabled, the stored consent flag, and the dismiss callback. It
 * first untick-and-retick checks that an unticked box blocks everything, then checks that the
 * ticked box lets "next" store the consent and close the dialog.
 */
package com.mm.android.phone.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.util.AlarmDataHelper;

/**
 * The privacy consent the main screen shows first (as it does, with the dismiss callback): "next"
 * does nothing until the box is ticked; then it stores the consent and closes, and the callback
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogFragmentTest {

    @Test
    public void nextOnlyAfterTheBoxIsTickedStoresTheConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears any earlier consent so the final assertion can only pass if this run's "next"
        // stored it.
        AlarmDataHelper.setPrivacyAgreed(app, false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyDialogFragment privacy = new PrivacyDialogFragment();
        // A one-element array lets the lambda record the callback, since a lambda cannot assign a
        // local variable.
        boolean[] dismissed = new boolean[1];
        privacy.show(host.getSupportFragmentManager(), "");
        privacy.setDismissCallback(() -> dismissed[0] = true);
        // Runs the pending fragment transaction, so the dialog exists and getDialog is non-null
        // from here on.
        shadowOf(Looper.getMainLooper()).idle();

        View dialog = privacy.getDialog().getWindow().getDecorView();
        View next = dialog.findViewById(R.id.privacy_next);
        assertFalse(next.isEnabled());
        assertTrue(SettingsWalk.drawn(privacy.getDialog().getWindow(), R.id.privacy_check));
        // Two clicks tick the box and untick it again, so "next" must be disabled once more and no
        // consent stored.
        dialog.findViewById(R.id.privacy_check).performClick();
        dialog.findViewById(R.id.privacy_check).performClick();
        assertFalse(next.isEnabled());
        assertFalse(AlarmDataHelper.isPrivacyAccepted(app));

        // A third click leaves the box ticked, which is the only state in which "next" may act.
        dialog.findViewById(R.id.privacy_check).performClick();
        next.performClick();
        // Lets the dismissal run, after which the callback has fired and getDialog returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AlarmDataHelper.isPrivacyAccepted(app));
        assertTrue(dismissed[0]);
        assertNull(privacy.getDialog());
    }
}

/*
 * Checks the app lock that the application registers, using a PwdDialogActivity only as a
 * foreground activity whose stop and restart mimic leaving and returning to the app. With no
 * "dss_password" preferences stored, the return must start nothing. After the lock is switched on
 * and a password is stored, the same return must start PwdDialogActivity with that password and a
 * true "flag" extra.
 */
package com.mm.android.direct.gdmssphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mm.android.base.views.PwdDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The app lock the application registers: coming back to the foreground with the lock on asks for
 * the password (the stored one handed to the password screen); without the lock nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void returningToTheForegroundAsksForTheLockPassword() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PwdDialogActivity> screen =
                Robolectric.buildActivity(PwdDialogActivity.class).setup();
        // Pausing and stopping the only activity puts the app in the background.
        screen.pause().stop();
        screen.restart().resume();
        // One second of the main looper runs any work the return posted, delayed or not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing is started yet, because the lock preferences are still empty.
        assertNull(shadowOf(app).getNextStartedActivity());

        // commit() writes synchronously, so the next return to the foreground already sees the
        // lock switched on.
        app.getSharedPreferences("dss_password", Context.MODE_PRIVATE).edit()
                .putInt("isOpen", 1).putString("password", "2468").commit();
        screen.pause().stop();
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The first started activity is taken, since the earlier check left the queue empty.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PwdDialogActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("2468", asked.getStringExtra("password"));
        assertTrue(asked.getBooleanExtra("flag", false));
    }
}

/*
 * Drives the multi-login watcher directly through onStatus on a service built by Robolectric, for
 * an account signed in against the cloud. After each status the main looper is idled, because the
 * reaction runs there. Status 20000 must start nothing and keep the stored password. Status 40004
 * must open LoginActivity with the logout flag and the token-invalid message, and must clear the
 * password. The harmless status goes first, so its check still sees the signed-in state.
 */
package com.mm.android.base.devicemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mm.android.usermodule.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.AppContext;

/**
 * The logged-in-elsewhere watcher the main screen binds: for a signed-in account, the cloud's
 * "logged in elsewhere" status signs it out and opens the login screen with the reason; other
 * statuses change nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiLoginListenerServiceTest {

    @Test
    public void loggedInElsewhereSignsOutToTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("watch@example.com", "Secret#2024");
        MultiLoginListenerService watcher = Robolectric.buildService(MultiLoginListenerService.class).create().get();
        // Drops the activities the sign-in and service creation started, so only what the watcher
        // opens is observed.
        shadowOf(app).clearNextStartedActivities();

        watcher.onStatus(20000);
        // Runs whatever the watcher posted to the main thread. Without this, a null started
        // activity below would prove nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // A non-empty password shows that the account is still signed in after the first status.
        assertTrue(AppContext.login().getLoginPassword().length() > 0);

        watcher.onStatus(40004);
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mm.android.usermodule.verifylogin.signup.LoginActivity", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("logout", false));
        assertEquals(app.getString(com.mm.android.DMSSVDP.R.string.user_login_token_invalid), login.getStringExtra("logoutMsg"));
        // An empty stored password is how the test sees that the account was signed out.
        assertEquals("", AppContext.login().getLoginPassword());
    }
}

package com.mm.android.base.devicemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mm.android.DMSSVDP.R;

import com.mm.android.base.views.PwdDialogActivity;
import com.mm.android.phone.main.CCTVMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.common.util.AlarmDataHelper;
import provider.AppContext;

/**
 * The start: the launcher stops at the app-signature check; begun behind the check (the launcher
 * storing the loaded device lists, as it does once the check has passed), a logged-out user is
 * sent to the login screen and a logged-in one to the main screen on its device list tab, the app
 * lock asks for its password first, and a first run shows the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Past the first run: photo access granted, country chosen, guide seen; the app lock is
        // off by default.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AlarmDataHelper.saveCountry(app, "DE");
        AlarmDataHelper.setGuideShown(app, true);
        // The stored login outlives Robolectric's application (PreferencesHelper keeps the first
        // one's preferences), so a user an earlier test class signed in is signed out here.
        AppContext.getAccountInfo().clearLoginPassword();
    }

    @Test
    public void launcherStopsAtTheSignatureCheck() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The device lists load on a worker thread; the check follows their answer.
        long end = System.currentTimeMillis() + 60_000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggedOutUserReachesTheLoginScreen() throws Exception {
        Intent next = behindTheCheck();

        assertEquals("com.mm.android.usermodule.verifylogin.signup.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserReachesTheDeviceListTab() throws Exception {
        AppContext.getAccountManager().saveLoginAccount("user@example.com", "secret");
        Intent next = behindTheCheck();
        assertEquals(CCTVMainActivity.class.getName(), next.getComponent().getClassName());
        // The provider keeps the device tab's page; one another test left on its own host is renewed.
        AppContext.getFragmentProvider().getIndexFragment(true);
        // A new message another test left would play the tab's GIF, whose native decoder the host lacks.
        AppContext.getMessageProvider().setNewMessageAnimPending(false);

        ActivityController<CCTVMainActivity> main = Robolectric.buildActivity(CCTVMainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CCTVMainActivity activity = main.get();

        assertTrue(activity.findViewById(R.id.menu_index).isSelected());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fragment));
        // The page providers keep their pages for the next main screen.
        main.pause().stop().destroy();
    }

    @Test
    public void appLockAsksForThePasswordBeforeAnyScreen() throws Exception {
        app.getSharedPreferences("dss_password", Context.MODE_PRIVATE).edit()
                .putInt("isOpen", 1).putString("password", "2468").commit();
        Intent next = behindTheCheck();

        assertEquals(PwdDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2468", next.getStringExtra("password"));
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageClosesIt() throws Exception {
        AlarmDataHelper.setGuideShown(app, false);
        Intent next = behindTheCheck();
        assertEquals(NewSplashGuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(NewSplashGuideActivity.class, next).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp);
        View nextButton = guide.findViewById(R.id.iv_next);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, nextButton.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, nextButton.getVisibility());
        nextButton.performClick();
        assertTrue(guide.isFinishing());
    }

    /** Starts the launcher and continues it as after a passed check; returns what it opens. */
    private Intent behindTheCheck() throws Exception {
        SplashActivity<?> splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        Method storeDevices = SplashActivity.class.getDeclaredMethod("storeDevices", List.class, List.class, long.class);
        storeDevices.setAccessible(true);
        storeDevices.invoke(splash, new ArrayList<>(), new ArrayList<>(), 0L);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}

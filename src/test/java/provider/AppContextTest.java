/*
 * Starts the app's locator with a plain Application, then checks that one provider object serves
 * both the account and user lookups and that the policy provider opens the privacy page from a
 * given activity.
 */
package provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.provider3.AccountCustomProvider;

import com.mm.android.base.views.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The plain framework Application set by Config replaces the manifest's class, so the locator is
 * set up only by the start call in the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppContextTest {

    @Test
    public void startedLocatorHandsOutTheAccountProviderThatOpensThePrivacyPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);

        assertTrue(AppContext.getAccountProvider() instanceof AccountCustomProvider);
        assertSame(AppContext.getAccountProvider(), AppContext.getUserProvider());

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.getPolicyProvider().goPrivacyPolicy(page);
        // The start goes through the given activity, so its shadow holds the intent, and the page
        // address travels in the URL extra.
        Intent started = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://webview.vendor.example/Base_newvdpbaseapp_viewWeb/privacy_policy.htm",
                started.getStringExtra("URL"));
    }
}

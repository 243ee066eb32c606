/*
 * Opens the about page directly, with the extra the Me tab passes, and checks its version text and
 * where its rows lead. Each test calls openAbout, which starts the app's services before building
 * the activity, so each test runs on its own. A click is checked through the intent recorded on
 * the about page's shadow, which is then built into its target activity to see what that activity
 * shows.
 */
package com.mm.android.phone.kotlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.CommonWebViewActivity;
import com.mm.android.base.views.WebViewActivity;
import com.mm.android.phone.opensource.OpenSourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.AppContext;

/**
 * The about page, opened as the me tab opens it, shows the app's version and opens the open-source
 * licences and its policy pages.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAboutActivityTest {

    @Test
    public void showsTheVersion() {
        Application app = RuntimeEnvironment.getApplication();
        Activity about = openAbout(app);

        String version = ((TextView) about.findViewById(R.id.version)).getText().toString();
        // The version line is the help_version_code string followed directly by the version name,
        // which this build gives as "1.0".
        assertEquals(app.getString(R.string.help_version_code) + "1.0", version);
    }

    @Test
    public void openSourceRowListsTheLibraries() {
        Application app = RuntimeEnvironment.getApplication();
        Activity about = openAbout(app);

        about.findViewById(R.id.rl_open_source_info).performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        // Only the recorded intent's target class is compared; the activity itself is built on the
        // next line.
        assertEquals(OpenSourceActivity.class.getName(), opened.getComponent().getClassName());
        Activity licences = Robolectric.buildActivity(OpenSourceActivity.class, opened).setup().get();
        RecyclerView list = licences.findViewById(R.id.rv_open_source);
        // The licence list is fixed at 24 entries, so adding or removing a listed library changes
        // this number.
        assertEquals(24, list.getAdapter().getItemCount());
    }

    /** The privacy policy and the data protection guide open in web views titled after them. */
    @Test
    public void policyRowsOpenTheirPagesInWebViews() {
        Application app = RuntimeEnvironment.getApplication();
        Activity about = openAbout(app);

        about.findViewById(R.id.privacy_policy).performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        // The privacy row opens CommonWebViewActivity with the privacy policy string as its title.
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.user_register_privacy_policy), ((TextView) privacy.findViewById(R.id.title_center)).getText().toString());
        // The web view must load exactly the URL passed in the intent's "URL" extra.
        assertEquals(opened.getStringExtra("URL"), shadowOf((WebView) privacy.findViewById(R.id.myWebView)).getLastLoadedUrl());

        about.findViewById(R.id.user_protect_guide).performClick();
        // The privacy intent was taken off the shadow earlier, so this call returns the guide's
        // intent.
        opened = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.user_protect_guide), ((TextView) guide.findViewById(R.id.title_center)).getText().toString());
        // Unlike the privacy page, the guide loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/declare/Data_Protection_Guideline.html",
                shadowOf((WebView) guide.findViewById(R.id.myWebView)).getLastLoadedUrl());
    }

    /** Starts the app's services and opens the about page with the extras the me tab gives it. */
    private static Activity openAbout(Application app) {
        // Called by every test, so each test starts the services itself.
        AppContext.getStartupService().start(app);
        Intent intent = new Intent(app, UniAboutActivity.class).putExtra("needShowUpgrade", false);
        return Robolectric.buildActivity(UniAboutActivity.class, intent).setup().get();
    }
}

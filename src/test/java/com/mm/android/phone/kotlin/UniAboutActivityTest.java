package com.mm.android.phone.kotlin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.AppContext;

/** The about page, opened as the me tab opens it, shows the app's version. */
@RunWith(RobolectricTestRunner.class)
public class UniAboutActivityTest {

    @Test
    public void showsTheVersion() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        Intent intent = new Intent(app, UniAboutActivity.class).putExtra("needShowUpgrade", false);

        Activity about = Robolectric.buildActivity(UniAboutActivity.class, intent).setup().get();

        String version = ((TextView) about.findViewById(R.id.version)).getText().toString();
        assertEquals(app.getString(R.string.help_version_code) + "1.0", version);
    }
}

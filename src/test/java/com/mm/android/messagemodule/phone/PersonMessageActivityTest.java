package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.resources.StringIds;
import app.resources4.IdRes;
import provider.AppContext;

/**
 * The me tab's system messages page (the row opens it with no extras) lists the account's personal
 * messages as the cloud gives them: a new account has none, and the page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonMessageActivityTest {

    @After
    public void tearDown() {
        AccountScreens.signOut();
        CloudServer.stop();
    }

    @Test
    public void aNewAccountSeesItHasNoMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("reader@example.com", "Secret123");
        ActivityController<PersonMessageActivity> page = Robolectric.buildActivity(PersonMessageActivity.class,
                new Intent(app, PersonMessageActivity.class)).setup();

        View list = page.get().findViewById(IdRes.refresh_layout);
        AccountScreens.waitFor(() -> list.getVisibility() == View.VISIBLE && page.get().findViewById(IdRes.progressBar1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.get().findViewById(IdRes.null_message_lv).getVisibility());
        assertEquals(app.getString(StringIds.message_message_emptymsg), ((TextView) page.get().findViewById(IdRes.error_tip_tv)).getText().toString());
        page.pause().stop().destroy();
    }
}

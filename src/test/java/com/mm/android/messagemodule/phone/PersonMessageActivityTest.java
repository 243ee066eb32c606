/*
 * Walks the signed-in main screen to the me tab and clicks its messages row, then builds the
 * personal messages activity from the intent that click started. Robolectric does not create
 * started activities by itself. The page must place a PersonalMessageFragment in its message
 * container. Once loading ends, it must show the empty-list view with the empty-message text,
 * since a new account has no messages.
 */
package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.messagemodule.ui.activity.PersonalMessageFragment;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.resources.StringIds;

/**
 * The me tab's messages row opens the personal messages page, which lists the account's messages
 * as the cloud gives them: a new account has none, and the page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonMessageActivityTest {
    /**
     * Kept in fields so close() can shut both screens down even when an assertion fails partway.
     */
    private ActivityController<CCTVMainActivity> screen;
    private ActivityController<PersonMessageActivity> messages;

    @After
    public void close() {
        // Null when the test failed before the messages page was built.
        if (messages != null) {
            messages.pause().stop().destroy();
        }
        MainScreen.close(screen);
    }

    @Test
    public void theMeTabsMessagesRowShowsThatANewAccountHasNoMessages() throws Exception {
        screen = MainScreen.signedIn("messages@example.com", "Secret123");
        CCTVMainActivity main = screen.get();
        main.findViewById(R.id.menu_me).performClick();
        // One second of the main looper lets the tab switch finish before its rows are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        main.findViewById(R.id.sys_msg).performClick();
        // The intent the row's click started; the page is built from it below.
        Intent opened = MainScreen.opened(PersonMessageActivity.class);

        // the page puts its list fragment into its message container
        messages = Robolectric.buildActivity(PersonMessageActivity.class, opened).setup();
        PersonMessageActivity page = messages.get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.message_layout) instanceof PersonalMessageFragment);
        View list = page.findViewById(R.id.refresh_layout);
        // Loading is over once the list container is visible and the progress bar is gone.
        MainScreen.waitFor(() -> list.getVisibility() == View.VISIBLE && page.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        // The empty-list view is shown because the cloud returned no messages.
        assertEquals(View.VISIBLE, page.findViewById(R.id.null_message_lv).getVisibility());
        assertEquals(page.getString(StringIds.message_message_emptymsg), ((TextView) page.findViewById(R.id.error_tip_tv)).getText().toString());
    }
}

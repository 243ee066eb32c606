/*
 * Opens the help centre with a plain intent after starting the app's services, lays out its topic
 * list by hand and checks the second topic and the search head. The second topic's click starts a
 * WebViewActivity titled with that topic's text. That page is torn down before the search is
 * opened, and the search screen must start with its default tip showing.
 */
package com.mm.android.phone.kotlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.WebViewActivity;
import com.mm.android.phone.help.NewHelperSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import provider.AppContext;

/**
 * The help centre, opened as the me tab opens it: its topics are listed, a topic opens its document
 * page under the topic's name, and the search head opens the help search.
 */
@RunWith(RobolectricTestRunner.class)
public class UniNewHelperActivityTest {

    @Test
    public void topicsAreListedAndOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        Activity help = Robolectric.buildActivity(UniNewHelperActivity.class, new Intent(app, UniNewHelperActivity.class)).setup().get();

        RecyclerView topics = help.findViewById(R.id.rv_help);
        // The list is measured with unspecified size and laid out at 1080 by 2000, so the
        // RecyclerView creates its rows; exactly three must exist.
        topics.measure(0, 0);
        topics.layout(0, 0, 1080, 2000);
        assertEquals(3, topics.getChildCount());
        // Row 1, the second topic, must read as device management.
        TextView device = topics.getChildAt(1).findViewById(R.id.helper_item_desc);
        assertEquals(app.getString(R.string.fun_dev_manage), device.getText().toString());

        topics.getChildAt(1).performClick();
        Intent opened = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, opened).setup();
        assertEquals(app.getString(R.string.fun_dev_manage), ((TextView) page.get().findViewById(R.id.title_center)).getText().toString());
        // The web page is torn down before the test moves on to the search.
        page.pause().stop().destroy();

        help.findViewById(R.id.ll_search_head).performClick();
        // The topic's intent was taken off the shadow earlier, so this call returns the search's
        // intent.
        opened = shadowOf(help).getNextStartedActivity();
        assertEquals(NewHelperSearchActivity.class.getName(), opened.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(NewHelperSearchActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_default_tip).getVisibility());
    }
}

package com.mm.android.phone.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.phone.kotlin.UniNewHelperActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import provider.AppContext;

/**
 * Feedback, opened from the help centre: a picture needs a signed-in user; an empty text can't be
 * sent; a filled one goes to the cloud, which accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void emptyFeedbackIsRefusedAndFilledFeedbackIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        MemoryCloud.get().reset();
        MemoryCloud.get().registerAppKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        Activity help = Robolectric.buildActivity(UniNewHelperActivity.class, new Intent(app, UniNewHelperActivity.class))
                .setup().get();
        help.findViewById(R.id.ll_title_right).performClick();
        Intent open = shadowOf(help).getNextStartedActivity();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();

        assertFalse(feedback.findViewById(R.id.report).isEnabled());
        // the picture row offers its add tile, which asks a signed-out user to sign in first
        RecyclerView pictures = feedback.findViewById(R.id.rv_list);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 300);
        pictures.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        assertEquals(app.getString(R.string.feedback_upimg_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.opinionText)).setText("The door station rings twice.");
        assertTrue(feedback.findViewById(R.id.report).isEnabled());
        feedback.findViewById(R.id.report).performClick();
        // The cloud answers on a worker thread: 60 s at most, for a loaded machine.
        long end = System.currentTimeMillis() + 60_000;
        while (!feedback.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(feedback.isFinishing());
        assertEquals(app.getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks that Router resolves built paths to activity classes and starts them with their extras.
 * With no activity passed to navigation, the start goes through the application context; with an
 * activity, it is a start for result from that activity. Router.init with the application runs
 * before each test.
 */
package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Router.init(app);
    }

    @Test
    public void filePlayPathStartsFilePlayActivityWithItsExtras() {
        // As PlayBackRecordInfoActivity opens a recorded file: the path names the player under
        // another name.
        Bundle playParam = new Bundle();
        playParam.putString("file_path", "/sdcard/record.dav");
        // The path is given exactly as written, space after the last slash included, and the
        // bundle travels under the key play_param.
        Router.getInstance().build("/DMSSPlayModule/activity/ DMSSFilePlayActivity").withBundle("play_param", playParam).navigation();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mm.android.playphone.pfile.FilePlayActivity", started.getComponent().getClassName());
        assertEquals("/sdcard/record.dav", started.getBundleExtra("play_param").getString("file_path"));
        // A start from the application context, not an activity, needs the new-task flag, so its
        // presence shows which context started it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void loginPathStartsForResultFromTheActivity() {
        // As PersonalMessageNologinFragment opens the login page and waits for its result.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // With an activity and request code, the start is recorded on that activity's shadow as
        // one for result, not on the application.
        Router.getInstance().build("/UserModule/activity/LoginActivity").withInt("from", 11).withBoolean("logout", true).navigation(from, 10086);

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(10086, started.requestCode);
        assertEquals("com.mm.android.usermodule.verifylogin.signup.LoginActivity", started.intent.getComponent().getClassName());
        assertEquals(11, started.intent.getIntExtra("from", -1));
        assertTrue(started.intent.getBooleanExtra("logout", false));
    }

    @Test
    public void unknownPathStartsNothing() {
        // The trimmed form of a path with a space after its last slash is another path.
        assertNull(Router.getInstance().build("/DMSSPlayModule/activity/DMSSFilePlayActivity").navigation());
        // The failed lookup must also leave the application with no started intent.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

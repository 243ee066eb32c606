package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mm.android.devicemodule.ShadowXmlParse;
import com.telberen.client.cloud.CloudServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command's host (not a test: it checks nothing and presses nothing). Robolectric brings up
 * the Application and the launcher activity from the manifest's launcher intent, as Android does. The
 * launcher runs its chain up to the app-signature check, which refuses this build; the host then
 * begins behind the check, at the step the launcher takes once the check has passed, and follows
 * each screen the app opens from there; a step the launcher waits on is closed after its picture, as
 * its user closes it. It prints each activity shown and saves a picture of it under target/start/.
 * Before the app starts, the host starts the in-memory cloud on this machine and points the app's
 * cloud server setting at it. It takes the same host part as the tests: the JDK's XML parser for
 * android.util.Xml (ShadowXmlParse), as the host has no native expat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowXmlParse.class)
public class StartHost {

    private static final int MAX_SCREENS = 8;

    private final File pictures = new File("target/start");
    private int shown;

    /**
     * The host's part, before Robolectric creates the application: the in-memory cloud's HTTP server,
     * named as the app's server configuration in the system property the app reads it from.
     */
    @BeforeClass
    public static void startCloud() throws Exception {
        System.setProperty("server_config", CloudServer.serverConfig());
        System.out.println("[start] in-memory cloud: http://" + CloudServer.start());
    }

    @Test
    public void run() throws Exception {
        pictures.mkdirs();
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        String launcherClass = found.get(0).activityInfo.name;
        launcher.setClassName(app, launcherClass);

        Activity splash = show(launcher);
        System.out.println("[start] " + launcherClass + (splash.isFinishing()
                ? " finished: the app-signature check refused this build" : " is still open"));

        // Behind the check: the launcher's next step is storing the loaded device lists, which goes on
        // to permissions, the app-lock password, the guide and the country select, as the app decides.
        // Photo access counts as granted (the host answers no prompt), so the chain goes past it.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        Method next = splash.getClass().getDeclaredMethod("storeDevices", List.class, List.class, long.class);
        next.setAccessible(true);
        next.invoke(splash, new ArrayList<>(), new ArrayList<>(), 0L);
        idle();

        Intent opened;
        while (shown < MAX_SCREENS && (opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Activity screen = show(opened);
            // A step the launcher opened for a result (guide, country select) is then closed as its
            // user closes it, picking nothing, so that the launcher goes on to its next step.
            ShadowActivity.IntentForResult forResult = Shadows.shadowOf(splash).getNextStartedActivityForResult();
            if (forResult != null && !splash.isDestroyed()) {
                screen.finish();
                Shadows.shadowOf(splash).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
                idle();
            }
        }
        System.out.println("[start] " + shown + " screens shown; pictures in " + pictures.getAbsolutePath());
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        Activity activity = controller.get();
        shown++;
        System.out.println("[start] shown: " + type.getName());
        save(activity, shown + "-" + type.getSimpleName() + ".png");
        return activity;
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}

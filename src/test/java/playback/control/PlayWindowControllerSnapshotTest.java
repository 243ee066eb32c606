/*
 * Starts the app's services, describes one camera by serial, port, channel and login, places it in
 * window 0 of a PlayWindowController and plays the page. After the main looper is idled, window 0
 * must report playing, and a snapshot of it must give a non-empty file under the cache directory.
 */
package playback.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam;
import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import provider.AppContext;

/**
 * The controller the play screens use starts the window holding channel 2 of the stand-in
 * recorder "nvr" (stubs/stubs-devices.properties) and takes a snapshot of it, which lands as a
 * file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayWindowControllerSnapshotTest {

    @Test
    public void startedWindowSnapshotLandsAsFile() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        DirectRTCameraParam param = new DirectRTCameraParam();
        param.setUserName("admin");
        param.setPwd("admin1234");
        // This channel id and the serial set below make up the snapshot file name, serial_1.jpg.
        param.setChannelId(1);
        LoginExtInfo login = new LoginExtInfo();
        login.setDeviceSN("8L0000NVR0001");
        login.setPort(37777);
        param.setLoginExtInfo(login);

        PlayWindowController controller = new PlayWindowController(app, new PlayWindow(app));
        controller.init(4, 4);
        controller.addCameraToWindow(0, new DirectRTCamera(param));
        controller.playCurrentPage();
        // Runs the tasks queued on the main looper so the status is read only after them.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PlayWindow.STATUS_PLAYING, controller.getPlayerStatus(0));
        File snapshot = new File(app.getCacheDir(), "snapshot/8L0000NVR0001_1.jpg");
        // A return of 0 counts as success; the length check then shows the file was written with
        // data, not only created.
        assertEquals(0, controller.snapShot(0, snapshot.getAbsolutePath(), false));
        assertTrue(snapshot.length() > 0);
    }
}

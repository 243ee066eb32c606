/*
 * Builds a direct real-time camera for channel 2 of a recorder reached by its serial, starts it in
 * window 0 of a PlayManagerProxy, and checks the status callbacks, the window state and a snapshot
 * file. Native graphics mode lets BitmapFactory decode the real JPEG that the snapshot writes.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;


import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.PlayManagerProxy;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * A live camera for channel 2 of the stand-in recorder (reached by its serial), held in a
 * CameraHolder as the play helpers build it, is started in a play window; the window's state
 * (WindowChannelInfo) and the media listener say it plays, and a snapshot lands as a JPEG file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePlaySnapshotTest {

    @Test
    public void startedWindowPlaysAndSnapshotLandsAsFile() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        DirectRTCameraParam param = new DirectRTCameraParam();
        param.setUserName("admin");
        param.setPwd("admin1234");
        param.setChannelId(2);
        param.setStreamType(1);
        LoginExtInfo login = new LoginExtInfo();
        login.setDeviceSN("8L0000NVR0001");
        login.setPort(37777);
        param.setLoginExtInfo(login);
        CameraHolder holder = new CameraHolder();
        holder.setCameras(Collections.<Camera>singletonList(new DirectRTCamera(param)));
        Hashtable<String, Object> props = new Hashtable<>();
        props.put("channel_id", 2);
        HashMap<Integer, Hashtable<String, Object>> cameraProps = new HashMap<>();
        // Key 0 matches window 0, whose channel info returns channel_id 2 further down.
        cameraProps.put(0, props);
        holder.setCameraProps(cameraProps);

        final List<PlayStatusType> statuses = new ArrayList<>();
        PlayManagerProxy manager = new PlayManagerProxy();
        // Window 1 is queried later, so the manager is set up with more than one window.
        manager.init(app, 4, 4, new PlayWindow(app));
        manager.setOnMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onPlayeStatusCallback(int winIndex, PlayStatusType type, int errorCode) {
                // Only window 0 is expected to report; an assertion that fails here throws inside
                // the callback.
                assertEquals(0, winIndex);
                statuses.add(type);
            }
        });
        manager.addCameras(holder.getCameras());
        manager.addExtandAttributeInfo(holder.getCameraProps());

        manager.playSingle(0);
        // Idling the main looper lets the queued status callbacks run before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Exactly two statuses are expected, the start request and then played; a repeated or an
        // error status would change the count.
        assertEquals(2, statuses.size());
        assertEquals(PlayStatusType.eStreamStartRequest, statuses.get(0));
        assertEquals(PlayStatusType.eStreamPlayed, statuses.get(1));
        WindowChannelInfo info = manager.getWindowChannelInfo(0);
        assertTrue(info.isPlaying());
        assertEquals(2, info.getExtandAttributeValue("channel_id"));
        assertEquals(2, ((DirectRTCamera) info.getCameraParam()).getCameraParam().getChannelId());
        assertEquals(PlayWindow.STATUS_PLAYING, manager.getPlayerStatus(0));
        // Window 1 was given no camera to play, so it must not be playing.
        assertFalse(manager.getWindowChannelInfo(1).isPlaying());

        // The file name is the serial, an underscore and the channel: 8L0000NVR0001 and 2 give
        // 8L0000NVR0001_2.jpg.
        File snapshot = new File(app.getCacheDir(), "snapshot/8L0000NVR0001_2.jpg");
        // A return of 0 is the success the test requires before reading the file back.
        assertEquals(0, manager.snapShot(0, snapshot.getAbsolutePath(), false));
        byte[] jpeg = Files.readAllBytes(snapshot.toPath());
        // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so the file is a JPEG and not
        // another format.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // Decoding to a bitmap with a non-zero size shows the whole image is readable, not only
        // its header.
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(picture);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }
}

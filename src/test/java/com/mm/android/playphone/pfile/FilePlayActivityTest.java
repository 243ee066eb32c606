/*
 * Writes a small file into the app's record folder, opens FilePlayActivity on that path and, after
 * letting the main looper run two seconds of posted work, checks that window 0 of the play window
 * reports playing.
 */
package com.mm.android.playphone.pfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * A local record file, opened as the local files list opens it (FilePlayActivity with the
 * "fileName" extra), plays in the page's one window.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePlayActivityTest {

    @Test
    public void aLocalRecordFilePlaysInTheWindow() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the app's startup service on the test application before any activity is built.
        AppContext.getStartupService().start(app);
        File file = new File(app.getFilesDir(), "record/8L0000NVR0001_1_20240501080000.dav");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Eight bytes, four letters then four zeros, so the path names an existing, non-empty
            // file.
            out.write(new byte[]{'D', 'H', 'A', 'V', 0, 0, 0, 0});
        }

        Intent intent = new Intent(app, FilePlayActivity.class).putExtra("fileName", file.getPath());
        FilePlayActivity activity = Robolectric.buildActivity(FilePlayActivity.class, intent).setup().get();
        // Runs the main-looper tasks due within the next two seconds of looper time, so work the
        // activity posted during setup runs before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        PlayWindow window = activity.findViewById(R.id.play_window);
        assertNotNull(window);
        assertEquals(PlayWindow.STATUS_PLAYING, window.getPlayerStatus(0));
    }
}

package com.mm.android.phone.localfile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;


/** Local files: the phone's snapshots are listed, and one picked in select mode is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LocalFileFragmentTest {

    @Test
    public void picturesAreListedAndOneIsDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File snapshots = new File(SDCardUtil.getAppSDCardPath(), "snapshot");
        File first = snapshot(snapshots, "20240501080000.jpg");
        File second = snapshot(snapshots, "20240502080000.jpg");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalFileFragment page = new LocalFileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        GridView grid = page.getView().findViewById(R.id.photo_grid);
        assertEquals(2, grid.getAdapter().getCount());

        page.getView().findViewById(R.id.manage).performClick();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // the edit bar shows its share and delete pictures
        View bar = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(SettingsWalk.pictured(bar.findViewById(R.id.localfile_manage_message)));
        assertTrue(SettingsWalk.drawn(bar, R.id.localfile_manage_delete));
        bar.findViewById(R.id.localfile_manage_delete).performClick();
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
        // The delete runs on a worker thread: wait for the file to go (60 s at most, for a slow machine).
        long end = System.currentTimeMillis() + 60000;
        while (second.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(1, grid.getAdapter().getCount());
    }

    private static File snapshot(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

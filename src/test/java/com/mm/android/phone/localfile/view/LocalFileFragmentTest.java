package com.mm.android.phone.localfile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.widget.jazzyviewpager.JazzyViewPager;
import com.mm.android.phone.localfile.ImageActivity;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import provider.AppContext;


/**
 * Local files: the phone's snapshots are listed, and one picked in select mode is deleted; the
 * snapshots and recording of a live view are listed with their thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LocalFileFragmentTest {

    /** The pages a test walked through from the app's start, if it did. */
    private ActivityController<CCTVMainActivity> main;
    private ActivityController<PlayActivity> play;
    private ActivityController<ContainActivity> files;

    @After
    public void close() {
        for (ActivityController<?> page : new ActivityController<?>[]{files, play}) {
            if (page != null) {
                page.pause().stop().destroy();
            }
        }
        if (main != null) {
            MainScreen.close(main);
        }
    }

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

    /**
     * From the start, a recorder channel's live view: two snapshots and a recording taken there are
     * listed on the local files page (as the play module opens it), each with its thumbnail, and a
     * snapshot pressed opens in the picture viewer.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLiveViewsSnapshotsAndRecordingAreListed() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        // A phone with a card of 4 GB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        main = MainScreen.signedIn("localfiles@example.com", "Secret123");
        play = Robolectric.buildActivity(PlayActivity.class,
                MainScreen.channelLiveView(main.get().findViewById(R.id.rv_devices_list), "Recorder", "Yard")).setup();
        PlayWindow window = play.get().findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        // snapshot, snapshot, record and stop, a second apart: the page names its files by the
        // second of the phone's clock, and ignores a stop within a second of the recording's start
        for (int control : new int[]{R.id.home_menu_capture, R.id.home_menu_capture, R.id.home_menu_record, R.id.home_menu_record}) {
            assertTrue(SettingsWalk.drawn(play.get(), control));
            play.get().findViewById(control).performClick();
            long pressed = System.currentTimeMillis();
            MainScreen.waitFor(() -> System.currentTimeMillis() >= pressed + 1000);
        }

        AppContext.getFileModule().openLocalFiles(play.get(), false);
        files = Robolectric.buildActivity(ContainActivity.class, MainScreen.opened(ContainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GridView photos = files.get().findViewById(R.id.photo_grid);
        assertEquals(2, photos.getAdapter().getCount());
        assertThumbnails(photos, R.id.photo_image);
        View second = photos.getChildAt(1);
        assertTrue(second.isShown() && second.getWidth() > 0 && second.getHeight() > 0);
        photos.performItemClick(second, 1, 1);
        ActivityController<ImageActivity> viewer = Robolectric.buildActivity(ImageActivity.class, MainScreen.opened(ImageActivity.class)).setup();
        JazzyViewPager pages = viewer.get().findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        MainScreen.waitFor(() -> SettingsWalk.pictured((View) pages.findViewFromObject(1)));
        viewer.pause().stop().destroy();

        assertTrue(SettingsWalk.drawn(files.get(), R.id.local_file_video_tab));
        files.get().findViewById(R.id.local_file_video_tab).performClick();
        GridView videos = files.get().findViewById(R.id.video_grid);
        assertEquals(1, videos.getAdapter().getCount());
        assertThumbnails(videos, R.id.video_image);
    }

    /**
     * Each cell of the grid, laid out, comes to show a picture other than the page's stand-in for
     * one not loaded yet: the file's thumbnail.
     */
    private static void assertThumbnails(GridView grid, int picture) {
        Drawable loading = grid.getContext().getDrawable(R.drawable.localfile_body_picturebg_n);
        MainScreen.waitFor(() -> {
            SettingsWalk.laidOutOnScreen(grid.getRootView());
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i).findViewById(picture);
                if (!SettingsWalk.pictured(cell)
                        || ((ImageView) cell).getDrawable().getIntrinsicWidth() == loading.getIntrinsicWidth()) {
                    return false;
                }
            }
            return grid.getChildCount() == grid.getAdapter().getCount();
        });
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

package com.selnovel.sdk.devops.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.selnovel.sdk.devops.ui.LogDetailActivity;
import com.selnovel.sdk.devops.ui.LogDetailFragment;
import com.selnovel.sdk.devops.util.files.browser.DbViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.resources3.ResId;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {

    /**
     * A database file tapped in the explorer opens in the table browser; its keyword filter keeps
     * the matching table, and that table opens with a line for each row.
     */
    @Test
    public void databaseFileOpensAndATableShowsItsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "explorer");
        dir.mkdirs();
        File dbFile = new File(dir, "store.db");
        dbFile.delete();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null)) {
            db.execSQL("CREATE TABLE device_log (id INTEGER, text TEXT)");
            db.execSQL("INSERT INTO device_log VALUES (1, 'door opened')");
            db.execSQL("CREATE TABLE users (name TEXT)");
        }

        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                new Intent(app, FileExplorerActivity.class).putExtra("KEY_TARGET_DIR", dir)).setup().visible().get();
        RecyclerView files = explorer.findViewById(ResId.recyclerView);
        assertEquals(1, files.getChildCount());
        files.getChildAt(0).performClick();
        Intent tables = shadowOf(app).getNextStartedActivity();
        assertEquals(DbViewActivity.class.getName(), tables.getComponent().getClassName());

        DbViewActivity browser = Robolectric.buildActivity(DbViewActivity.class, tables).setup().visible().get();
        ((EditText) browser.findViewById(ResId.etKeyword)).setText(" LOG ");
        RecyclerView names = browser.findViewById(ResId.recycler_view);
        names.measure(0, 0);
        names.layout(0, 0, 1080, 1920);
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("device_log", ((TextView) names.getChildAt(0).findViewById(ResId.table_name)).getText().toString());
        names.getChildAt(0).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class, opened).setup().visible().get();
        LogDetailFragment fragment = (LogDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        for (int i = 0; i < 1200 && (fragment.getData() == null || fragment.getData().size() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < fragment.getData().size(); i++) {
            lines.add(fragment.getData().getLine(i));
        }
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("door opened"));
    }

    /**
     * While a destination for a copy is being chosen, a file tapped in the list opens in the text
     * viewer instead of being browsed as a directory.
     */
    @Test
    public void aFileTappedWhileChoosingADestinationOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "picker");
        dir.mkdirs();
        File notes = new File(dir, "notes.txt");
        Files.write(notes.toPath(), "door opened".getBytes(StandardCharsets.UTF_8));

        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                new Intent(app, FileExplorerActivity.class).putExtra("KEY_TARGET_DIR", dir)).setup().visible().get();
        RecyclerView files = explorer.findViewById(ResId.recyclerView);
        files.getChildAt(0).performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if ("复制到其他目录".equals(((TextView) item).getText().toString()) && item.getWidth() > 0) {
                menu.performItemClick(item, i, i);
            }
        }
        assertTrue(explorer.findViewById(ResId.selectDirLayout).isShown());

        files.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(notes, opened.getSerializableExtra("KEY_TEXT_FILE"));
    }
}

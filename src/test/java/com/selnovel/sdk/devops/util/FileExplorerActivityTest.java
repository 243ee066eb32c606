/*
 * Drives the file explorer over files the tests create under the app's files directory. A database
 * file opens in the table browser and a table in the detail screen. A file tapped while a copy
 * destination is being chosen opens as text, and the send entry shares a file's current bytes. A
 * row edited through the table browser and the text editor is written back with its blob intact.
 * Screens are built by hand from the intents each step records, dialogs are found as the latest
 * one shown, and waitFor runs the main looper until the loads settle.
 */
package com.selnovel.sdk.devops.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.selnovel.sdk.devops.log.http.mock.TextEditActivity;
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
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {

    /**
     * A database file tapped in the explorer opens in the table browser; its keyword filter keeps
     * the matching table, and that table opens with a line for each row.
     */
    @Test
    public void databaseFileOpensAndATableShowsItsRows() throws Exception {
        // Each test works in its own subdirectory, so one test's files do not show up in another's
        // list.
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "explorer");
        dir.mkdirs();
        File dbFile = new File(dir, "store.db");
        // A file left over from an earlier run would already hold these tables and make CREATE
        // TABLE fail, so it is deleted first.
        dbFile.delete();
        // The try block closes the connection before the explorer opens the file.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null)) {
            db.execSQL("CREATE TABLE device_log (id INTEGER, text TEXT)");
            db.execSQL("INSERT INTO device_log VALUES (1, 'door opened')");
            db.execSQL("CREATE TABLE users (name TEXT)");
        }

        // The directory is passed as a File under KEY_TARGET_DIR, and the explorer lists that
        // directory.
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                new Intent(app, FileExplorerActivity.class).putExtra("KEY_TARGET_DIR", dir)).setup().visible().get();
        RecyclerView files = explorer.findViewById(R.id.recyclerView);
        // The list holds one entry, the database file; tapping it opens DbViewActivity.
        assertEquals(1, files.getChildCount());
        files.getChildAt(0).performClick();
        Intent tables = shadowOf(app).getNextStartedActivity();
        assertEquals(DbViewActivity.class.getName(), tables.getComponent().getClassName());

        DbViewActivity browser = Robolectric.buildActivity(DbViewActivity.class, tables).setup().visible().get();
        ((EditText) browser.findViewById(R.id.etKeyword)).setText(" LOG ");
        RecyclerView names = browser.findViewById(R.id.recycler_view);
        // Measuring and laying out by hand turns the filtered rows into child views that can be
        // read and tapped.
        names.measure(0, 0);
        names.layout(0, 0, 1080, 1920);
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("device_log", ((TextView) names.getChildAt(0).findViewById(R.id.table_name)).getText().toString());
        names.getChildAt(0).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class, opened).setup().visible().get();
        LogDetailFragment fragment = (LogDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Polls up to 1200 times, sleeping 50 ms and then running the main looper, until the row
        // lines are loaded.
        for (int i = 0; i < 1200 && (fragment.getData() == null || fragment.getData().size() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < fragment.getData().size(); i++) {
            lines.add(fragment.getData().getLine(i));
        }
        // One row was inserted, so there is one line, holding that row's text column.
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
        // Files.write creates the file or replaces what it held.
        Files.write(notes.toPath(), "door opened".getBytes(StandardCharsets.UTF_8));

        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                new Intent(app, FileExplorerActivity.class).putExtra("KEY_TARGET_DIR", dir)).setup().visible().get();
        RecyclerView files = explorer.findViewById(R.id.recyclerView);
        // A long press opens the file menu, which is then taken as the latest dialog.
        files.getChildAt(0).performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Idling lets the dialog's list lay out its items, so their text and width can be read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            // Only an item with this label that has been laid out is clicked; choosing it shows
            // the destination bar checked below.
            if ("复制到其他目录".equals(((TextView) item).getText().toString()) && item.getWidth() > 0) {
                menu.performItemClick(item, i, i);
            }
        }
        assertTrue(explorer.findViewById(R.id.selectDirLayout).isShown());

        // Now a tap on the file opens LogDetailActivity with the file under KEY_TEXT_FILE, instead
        // of entering the file as a directory.
        files.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(notes, opened.getSerializableExtra("KEY_TEXT_FILE"));
    }

    /** A file sent, changed and sent again is shared with what it holds now. */
    @Test
    public void aFileSentAgainSharesItsNewContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "sent");
        dir.mkdirs();
        File notes = new File(dir, "sent.txt");
        // The file must exist before the explorer lists it; its content is written inside the
        // loop.
        notes.createNewFile();
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                new Intent(app, FileExplorerActivity.class).putExtra("KEY_TARGET_DIR", dir)).setup().visible().get();
        RecyclerView files = explorer.findViewById(R.id.recyclerView);
        // Two rounds over the same listed row: each writes new text, sends the file and reads the
        // shared stream back, so the second round fails if old bytes are shared.
        for (String text : new String[]{"door opened", "door closed"}) {
            Files.write(notes.toPath(), text.getBytes(StandardCharsets.UTF_8));
            files.getChildAt(0).performLongClick();
            ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Once laid out, the menu has five entries; the fifth is the send entry checked next.
            waitFor(() -> menu.getChildCount() == 5 && drawn(menu.getChildAt(4)));
            assertEquals("发送", ((TextView) menu.getChildAt(4)).getText().toString());
            menu.performItemClick(menu.getChildAt(4), 4, 4);
            // The started intent wraps the send intent in EXTRA_INTENT, and the send intent holds
            // the file's URI in EXTRA_STREAM.
            Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            try (InputStream shared = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
                // The stream holds what the file held at the time of this round's send.
                assertEquals(text, new String(shared.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * A row of a table with a blob column, edited in the table browser (tap the row, "编辑(此行数据)",
     * confirm the notice, change a plain field, save), keeps the blob's bytes: the blob is shown as
     * "(blob)" and is not written back as that text.
     */
    @Test
    public void aRowEditedInTheTableBrowserKeepsItsBlob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "rows");
        dir.mkdirs();
        File dbFile = new File(dir, "snapshots.db");
        dbFile.delete();
        // Bytes such as 0 and 0xFF would not come back intact if the blob were turned into text
        // and saved.
        byte[] picture = {0, 1, 2, (byte) 0xFF};
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null)) {
            db.execSQL("CREATE TABLE snapshot (id INTEGER PRIMARY KEY, name TEXT, picture BLOB)");
            ContentValues row = new ContentValues();
            row.put("id", 1);
            row.put("name", "front door");
            row.put("picture", picture);
            // insert with ContentValues stores the byte array as a BLOB value.
            db.insert("snapshot", null, row);
        }

        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class,
                new Intent(app, FileExplorerActivity.class).putExtra("KEY_TARGET_DIR", dir)).setup().visible().get();
        RecyclerView files = explorer.findViewById(R.id.recyclerView);
        assertTrue(drawn(files.getChildAt(0)));
        files.getChildAt(0).performClick();
        DbViewActivity browser = Robolectric.buildActivity(DbViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        RecyclerView names = browser.findViewById(R.id.recycler_view);
        // Waits until both table rows are drawn before the second one is read.
        waitFor(() -> names.getChildCount() == 2 && drawn(names.getChildAt(1)));
        // the file's tables in name order: android_metadata (which Android adds), snapshot
        TextView snapshot = names.getChildAt(1).findViewById(R.id.table_name);
        assertEquals("snapshot", snapshot.getText().toString());
        names.getChildAt(1).performClick();

        LogDetailActivity detail = Robolectric.buildActivity(LogDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        // The table has one row, shown as one line whose text view opens the row menu.
        waitFor(() -> rows.getChildCount() == 1 && drawn(rows.getChildAt(0).findViewById(R.id.text)));
        rows.getChildAt(0).findViewById(R.id.text).performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        waitFor(() -> menu.getChildCount() == 2 && drawn(menu.getChildAt(1)));
        assertEquals("编辑(此行数据)", ((TextView) menu.getChildAt(1)).getText().toString());
        // The second entry edits the row; a notice comes first and must be confirmed.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        confirmNotice("仅支持基础类型字段修改");

        // Once the notice is confirmed, the detail screen starts the text editor on the row's
        // fields.
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(TextEditActivity.class.getName(), edit.getComponent().getClassName());
        TextEditActivity editor = Robolectric.buildActivity(TextEditActivity.class, edit).setup().visible().get();
        // The editor shows its own notice on opening, which is confirmed before any typing.
        confirmNotice("注意数据格式");
        EditText text = editor.findViewById(R.id.edit);
        // Fields appear as quoted values; only the name is changed, so the shown text of the blob
        // field stays as it was.
        assertTrue(text.getText().toString(), text.getText().toString().contains("\"front door\""));
        text.setText(text.getText().toString().replace("\"front door\"", "\"back door\""));
        assertTrue(SettingsWalk.drawn(editor, R.id.btn_save));
        editor.findViewById(R.id.btn_save).performClick();
        // Robolectric does not hand the editor's result back on its own, so the result code and
        // intent are fed to the detail screen by hand.
        shadowOf(detail).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        LogDetailFragment fragment = (LogDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The detail screen reloads and shows the new name once the update is done.
        waitFor(() -> fragment.getData().size() == 1 && fragment.getData().getLine(0).contains("back door"));
        // The file is reopened read-only, so the check sees what was written to it, not what the
        // screen shows.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor saved = db.rawQuery("SELECT name, picture FROM snapshot WHERE id=?", new String[]{"1"})) {
            assertTrue(saved.moveToFirst());
            assertEquals("back door", saved.getString(0));
            // The blob's bytes are unchanged even though the screen showed it as (blob).
            assertArrayEquals(picture, saved.getBlob(1));
        }
    }

    /** Presses the confirm button of the notice that tells this, shown (the latest dialog), and waits till it closes. */
    private static void confirmNotice(String told) throws InterruptedException {
        // The notice is taken as the latest dialog, so it must be the one just opened.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Waits until the positive button is laid out, so the click reaches a drawn control.
        waitFor(() -> notice.isShowing() && drawn(notice.getButton(AlertDialog.BUTTON_POSITIVE)));
        TextView message = notice.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains(told));
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the button's handler runs the confirm listener, then closes the notice
        waitFor(() -> !notice.isShowing());
    }

    /**
     * isShown needs the view and all its parents to be visible and attached; a nonzero width and
     * height show it has been laid out.
     */
    private static boolean drawn(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * Runs the main looper and the time its frames and delayed steps wait until the condition holds
     * (the rows load on worker threads), about 60 s at most.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            // Each round also moves the looper clock on by 500 ms, so delayed steps fire while
            // only 50 ms of real time pass; 1200 rounds give about 600 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}

package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite file the debug tools' database viewer has open (one at a time).
 */
public final class SqliteManager {
    private static final SqliteManager INSTANCE = new SqliteManager();
    private SQLiteDatabase database;

    private SqliteManager() {
    }

    public static SqliteManager instance() {
        return INSTANCE;
    }

    /** Opens the file, writable or read-only, closing the one open before. */
    public synchronized void open(File file, boolean writable) {
        if (database != null) {
            database.close();
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null,
                writable ? SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READONLY);
    }

    public synchronized SQLiteDatabase getDatabase() {
        return database;
    }

    /** The names of the open file's tables, in name order. */
    public List<String> tableNames() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type=? ORDER BY name", new String[]{"table"})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}

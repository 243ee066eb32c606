package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import logging.LogPrinter;

/**
 * Reads the rows of a table of the file SqliteManager has open as JSON objects, one a line, and
 * saves an edited line back: by the table's primary key when it has one, else as a new row.
 */
public final class TableEditor {
    private static final TableEditor INSTANCE = new TableEditor();
    private String table;
    private final List<String> primaryKeys = new ArrayList<>();
    private final Set<String> blobColumns = new HashSet<>();

    private TableEditor() {
    }

    public static TableEditor getInstance() {
        return INSTANCE;
    }

    /** The table's rows, each as a JSON object of its columns; the table becomes the one edited. */
    public synchronized List<String> readRows(String tableName) {
        table = tableName;
        primaryKeys.clear();
        blobColumns.clear();
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = SqliteManager.instance().getDatabase();
        try (Cursor info = db.rawQuery("PRAGMA table_info(\"" + tableName.replace("\"", "\"\"") + "\")", null)) {
            while (info.moveToNext()) {
                if (info.getInt(info.getColumnIndexOrThrow("pk")) > 0) {
                    primaryKeys.add(info.getString(info.getColumnIndexOrThrow("name")));
                }
            }
        }
        try (Cursor cursor = db.query(quoted(), null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    int type = cursor.getType(i);
                    if (type == Cursor.FIELD_TYPE_BLOB) {
                        blobColumns.add(cursor.getColumnName(i));
                    }
                    row.put(cursor.getColumnName(i), type == Cursor.FIELD_TYPE_INTEGER ? cursor.getLong(i)
                            : type == Cursor.FIELD_TYPE_FLOAT ? cursor.getDouble(i)
                            : type == Cursor.FIELD_TYPE_NULL ? JSONObject.NULL
                            : type == Cursor.FIELD_TYPE_BLOB ? "(blob)" : cursor.getString(i));
                }
                rows.add(row.toString());
            }
        } catch (JSONException e) {
            LogPrinter.warn("CODE", "TableEditor", e);
        }
        return rows;
    }

    /** The primary key columns of the table last read. */
    public synchronized List<String> getPrimaryKeys() {
        return new ArrayList<>(primaryKeys);
    }

    /**
     * Saves the edited row (JSON) of the table last read. With a primary key, the row whose key
     * the original line holds is updated: 1. Without one, the row is inserted: 2. A failure
     * gives 0.
     */
    public synchronized int saveRow(int position, String original, String edited) {
        try {
            JSONObject row = new JSONObject(edited);
            ContentValues values = new ContentValues();
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = row.get(key);
                if (blobColumns.contains(key) && "(blob)".equals(value)) {
                    continue;
                }
                if (value == JSONObject.NULL) {
                    values.putNull(key);
                } else {
                    values.put(key, String.valueOf(value));
                }
            }
            SQLiteDatabase db = SqliteManager.instance().getDatabase();
            if (primaryKeys.isEmpty()) {
                return db.insert(quoted(), null, values) != -1 ? 2 : 0;
            }
            JSONObject old = new JSONObject(original);
            StringBuilder where = new StringBuilder();
            String[] args = new String[primaryKeys.size()];
            for (int i = 0; i < args.length; i++) {
                where.append(i == 0 ? "" : " AND ").append('"').append(primaryKeys.get(i)).append("\"=?");
                args[i] = String.valueOf(old.get(primaryKeys.get(i)));
            }
            return db.update(quoted(), values, where.toString(), args) > 0 ? 1 : 0;
        } catch (Exception e) {
            LogPrinter.warn("CODE", "TableEditor", e);
            return 0;
        }
    }

    private String quoted() {
        return "\"" + table.replace("\"", "\"\"") + "\"";
    }
}

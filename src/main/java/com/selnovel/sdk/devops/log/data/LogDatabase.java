/*
 * Writes each log record as one SQLite row and serves the console's reads. record inserts on the
 * caller's thread; query reads a page on a single background thread and posts it to the main
 * thread; the other readers run synchronously on the caller's thread. Every reader builds its
 * WHERE clause and argument list through Filter. Paging depends on ids only growing, since each
 * page asks for ids below the last one seen.
 */
package com.selnovel.sdk.devops.log.data;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import provider.AppContext;

/**
 * The debug log console's store: the SQLite database "devops_log.db" with one table "log", a row
 * for each record LogPrinter writes while the app's log switch (AppProvider.isLogEnabled) is on.
 * The console pages through it newest first by id, filtered by process, level, type, tag, time
 * and keywords; every value goes into the SQL as a parameter.
 */
public class LogDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "log";
    /**
     * Created lazily by getInstance under the class lock and kept for the life of the process.
     */
    private static LogDatabase instance;
    /**
     * One worker thread runs every paged query, so pages requested in sequence are read in that
     * order.
     */
    private static final ExecutorService QUERIES = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Cached name of the running process, set on the first successful lookup; volatile so a value
     * written by one thread is seen by the others.
     */
    private static volatile String processName;

    /** Receives a query's result on the main thread. */
    public interface QueryCallback<T> {
        void onResult(T result);
    }

    private LogDatabase(Context context) {
        super(context, "devops_log.db", null, 1);
    }

    public static synchronized LogDatabase getInstance() {
        if (instance == null) {
            // Uses the context AppContext holds, so AppContext must be set up before the first
            // call.
            instance = new LogDatabase(AppContext.getInstance().getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes each new id larger than every id used before, which the id-based
        // paging in query and the newest-first ordering rely on.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, process TEXT, level INTEGER,"
                + " type TEXT, tag TEXT, sub_tag TEXT, content TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores one record while logging is on: level as LogPrinter numbers it (0 verbose to 4
     * error), its tag and message as type/tag and sub-tag, the text as content. A failure only
     * goes to logcat, so logging never breaks the caller.
     */
    public static void record(int level, String tag, String message, String text) {
        try {
            // Returns without storing when no debug service is registered or logging is switched
            // off.
            if (AppContext.getDebugService() == null || !AppContext.getDebugService().isLogEnabled()) {
                return;
            }
            Context context = AppContext.getInstance().getContext();
            ContentValues values = new ContentValues();
            values.put("process", currentProcessName(context));
            values.put("level", level);
            // The tag fills both the type and tag columns and the message goes to sub_tag, so type
            // and tag filters see the same value for these rows.
            values.put("type", tag);
            values.put("tag", tag);
            values.put("sub_tag", message);
            values.put("content", text);
            // Epoch milliseconds, the unit that Filter compares startTime and endTime against.
            values.put("time", System.currentTimeMillis());
            getInstance().getWritableDatabase().insert(TABLE, null, values);
        } catch (Exception e) {
            Log.w("LogDatabase", "record not stored", e);
        }
    }

    /**
     * Returns the cached name when set; otherwise it finds this pid among the running app
     * processes and caches that name. When nothing matches, it returns the application's default
     * process name without caching it, so the next call tries again.
     */
    private static String currentProcessName(Context context) {
        String name = processName;
        if (name != null) {
            return name;
        }
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager == null ? null : manager.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    processName = info.processName;
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    public void delete(long id) {
        getWritableDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Reads on the caller's thread; returns null when no row has that id.
     */
    public static DbLogItem getById(long id) {
        List<DbLogItem> items = readItems("SELECT * FROM " + TABLE + " WHERE id=?", new String[]{String.valueOf(id)});
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * One page of records older than cursorId (by id), newest first, read off the main thread.
     * A predefined condition, when given, is added to the other filters.
     */
    public static void query(SqlCondition condition, List<String> processes, List<Integer> levels, List<String> types,
                             List<String> tags, List<String> keywords, long startTime, long endTime, long cursorId,
                             int pageSize, QueryCallback<List<DbLogItem>> callback) {
        final Filter filter = new Filter(condition, processes, levels, types, tags, keywords, startTime, endTime);
        // Added after the other filters, so its argument comes last, matching the placeholder
        // order. A cursorId of 100 with pageSize 20 returns up to the 20 largest matching ids
        // below 100; a first page needs a cursorId above every stored id, such as Long.MAX_VALUE.
        filter.add("id<?", String.valueOf(cursorId));
        QUERIES.execute(() -> {
            // pageSize is an int concatenated into the SQL; every other value stays a bound
            // argument.
            List<DbLogItem> items = readItems("SELECT * FROM " + TABLE + filter.where() + " ORDER BY id DESC LIMIT " + pageSize,
                    filter.args());
            // The list goes to the callback on the main thread, even when it is empty.
            MAIN.post(() -> callback.onResult(items));
        });
    }

    /** The ids of every record the filters match, newest first. */
    public static List<Long> queryIds(SqlCondition condition, List<String> processes, List<Integer> levels,
                                      List<String> types, List<String> tags, List<String> keywords, long startTime,
                                      long endTime) {
        // Runs on the caller's thread, unlike query, and has no cursor or page limit, so it
        // returns every matching id.
        Filter filter = new Filter(condition, processes, levels, types, tags, keywords, startTime, endTime);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = getInstance().getReadableDatabase().rawQuery(
                "SELECT id FROM " + TABLE + filter.where() + " ORDER BY id DESC", filter.args())) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    public static List<String> queryProcesses(long startTime, long endTime) {
        return distinct("process", new Filter(null, null, null, null, null, null, startTime, endTime));
    }

    public static List<String> queryTypes(List<String> processes, long startTime, long endTime) {
        return distinct("type", new Filter(null, processes, null, null, null, null, startTime, endTime));
    }

    public static List<String> queryTags(List<String> processes, List<String> types, long startTime, long endTime) {
        return distinct("tag", new Filter(null, processes, null, types, null, null, startTime, endTime));
    }

    /**
     * column is concatenated into the SQL, so only the fixed column names passed above go there.
     * Null values are skipped and there is no ORDER BY, so the order is whatever SQLite returns.
     */
    private static List<String> distinct(String column, Filter filter) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = getInstance().getReadableDatabase().rawQuery(
                "SELECT DISTINCT " + column + " FROM " + TABLE + filter.where(), filter.args())) {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    values.add(cursor.getString(0));
                }
            }
        }
        return values;
    }

    /**
     * Maps each row by column name: process becomes path and level becomes count, while content is
     * copied into message and time into timestamp, so both fields of each pair hold the same
     * value.
     */
    private static List<DbLogItem> readItems(String sql, String[] args) {
        List<DbLogItem> items = new ArrayList<>();
        try (Cursor cursor = getInstance().getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                DbLogItem item = new DbLogItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                item.path = cursor.getString(cursor.getColumnIndexOrThrow("process"));
                item.count = cursor.getInt(cursor.getColumnIndexOrThrow("level"));
                item.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                item.tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                item.subTag = cursor.getString(cursor.getColumnIndexOrThrow("sub_tag"));
                item.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                item.message = item.content;
                item.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                item.timestamp = item.time;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The WHERE clause of the console's filters: an empty list or a negative time leaves that
     * filter out; the keywords match the content, any one of them (a "%" inside a keyword asks
     * for its parts in that order).
     */
    private static final class Filter {
        private final StringBuilder where = new StringBuilder();
        private final List<String> args = new ArrayList<>();

        Filter(SqlCondition condition, List<String> processes, List<Integer> levels, List<String> types,
               List<String> tags, List<String> keywords, long startTime, long endTime) {
            // Wrapped in parentheses so an OR inside the predefined selection cannot bind across
            // the ANDs that join the other filters.
            if (condition != null) {
                add("(" + condition.selection + ")", condition.args);
            }
            // A null list is skipped the same as an empty one.
            in("process", processes);
            in("level", levels);
            in("type", types);
            in("tag", tags);
            if (startTime >= 0) {
                add("time>=?", String.valueOf(startTime));
            }
            if (endTime >= 0) {
                add("time<=?", String.valueOf(endTime));
            }
            List<String> likes = new ArrayList<>();
            if (keywords != null) {
                for (String keyword : keywords) {
                    if (!TextUtils.isEmpty(keyword)) {
                        // Each keyword is wrapped in % for a substring match and null or empty
                        // keywords are dropped; SQLite's LIKE ignores ASCII case by default.
                        likes.add("%" + keyword + "%");
                    }
                }
            }
            if (!likes.isEmpty()) {
                // Keywords ["a", "b"] give (content LIKE ? OR content LIKE ?) with args %a% and
                // %b%.
                add("(" + TextUtils.join(" OR ", java.util.Collections.nCopies(likes.size(), "content LIKE ?")) + ")",
                        likes.toArray(new String[0]));
            }
        }

        /**
         * Levels [3, 4] become level IN (?,?) with args "3" and "4"; each value is turned into
         * text with String.valueOf and bound as a parameter.
         */
        private void in(String column, List<?> values) {
            if (values == null || values.isEmpty()) {
                return;
            }
            String[] texts = new String[values.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(values.get(i));
            }
            add(column + " IN (" + TextUtils.join(",", java.util.Collections.nCopies(texts.length, "?")) + ")", texts);
        }

        /**
         * The first clause opens with WHERE and each later one joins with AND; values are appended
         * in call order, so clauses must be added in the order their ? placeholders appear.
         */
        void add(String clause, String... values) {
            where.append(where.length() == 0 ? " WHERE " : " AND ").append(clause);
            for (String value : values) {
                args.add(value);
            }
        }

        /**
         * Empty when no filter was added, so the SQL then has no WHERE clause at all.
         */
        String where() {
            return where.toString();
        }

        String[] args() {
            return args.toArray(new String[0]);
        }
    }
}

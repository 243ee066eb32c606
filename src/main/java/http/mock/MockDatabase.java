package http.mock;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.google.gson.Gson;

import util.GsonProvider;
import provider.AppContext;
import logging.LogPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of mock entries, kept to one row per URL and method pair by save. A single instance
 * holds one writable handle for the process.
 */
public class MockDatabase extends SQLiteOpenHelper {
    private static Gson gson = GsonProvider.getGson();
    private SQLiteDatabase database;

    public static MockDatabase getInstance() {
        return Holder.instance;
    }

    public boolean removeMock(String method, String url) {
        // The argument order must match the placeholders: url first, then method.
        int count = database.delete("HttpMockTable", "_url=? and _method=?", new String[]{url, method});
        return count > 0;
    }

    public boolean clearAll() {
        int count = database.delete("HttpMockTable", null, null);
        return count > 0;
    }

    public boolean hasMock(String method, String url) {
        int count = 0;
        try {
            // Only enabled rows count, so a disabled mock reports false here even though
            // queryInfoString still returns it.
            Cursor cursor = database.rawQuery("select count(*) from HttpMockTable where _url=? and _method=? and _enable=?", new String[]{url, method, "1"});
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        } catch (Throwable throwable) {
            LogPrinter.errorWithTag("HttpMockDataManager", "hasExist", throwable);
        }
        return count > 0;
    }

    public List<MockRecord> queryAll() {
        List<MockRecord> records = new ArrayList<>();
        try {
            // Newest first. The yyyy-MM-dd HH:mm:ss strings in _time sort lexically in time order.
            Cursor cursor = database.rawQuery("SELECT * FROM HttpMockTable WHERE 1=1 order by _time desc", new String[]{});
            try {
            while (cursor.moveToNext()) {
                MockRecord mockRecord = new MockRecord();
                // Indices follow the column order in onCreate: 0 is _id, _url is 1, and so on
                // through _enable at 6. Reordering the columns breaks these reads.
                mockRecord.url = cursor.getString(1);
                mockRecord.method = cursor.getString(2);
                mockRecord.body = cursor.getString(3);
                try {
                    // An entry that fails to parse still becomes a record, with httpInfo left
                    // null.
                    mockRecord.httpInfo = XHttpInfo.parse(cursor.getString(4));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                mockRecord.time = cursor.getString(5);
                mockRecord.enabled = "1".equals(cursor.getString(6));
                records.add(mockRecord);
            }
            } finally {
                cursor.close();
            }

        } catch (Throwable throwable) {
            LogPrinter.errorWithTag("HttpMockDataManager", "queryXHttpInfoStr", throwable);
        }
        return records;
    }

    public XHttpInfo queryInfo(String method, String url) {
        try {
            String infoStr = queryInfoString(method, url);
            if (infoStr == null) return null;
            return gson.fromJson(infoStr, XHttpInfo.class);
        } catch (Throwable throwable) {
            LogPrinter.errorWithTag("HttpMockDataManager", "queryXHttpInfo", throwable);
        }
        return null;
    }

    public String queryInfoString(String method, String url) {
        String str = null;
        try {
            // Ignores _enable. Returns the first matching row, or null when none matches.
            Cursor cursor = database.rawQuery("SELECT _xHttpInfo FROM HttpMockTable WHERE _url=? and _method=? limit 1", new String[]{url, method});
            try {
            if (cursor.moveToFirst()) {
                str = cursor.getString(0);
            }
            } finally {
                cursor.close();
            }
        } catch (Throwable throwable) {
            LogPrinter.errorWithTag("HttpMockDataManager", "queryXHttpInfoStr", throwable);
        }
        return str;
    }

    public boolean save(MockRecord record) {
        // Deletes first so each URL and method pair keeps a single row. The method comes from
        // httpInfo, not from record.method.
        removeMock(record.httpInfo.request.method, record.url);

        ContentValues values = new ContentValues();

        values.put("_url", record.url);
        values.put("_method", record.httpInfo.request.method);
        values.put("_request_content", record.httpInfo.request.body);
        values.put("_xHttpInfo", record.httpInfo.toJson());
        values.put("_time", record.time);
        if (record.enabled) {
            values.put("_enable", "1");
        } else {
            values.put("_enable", "0");
        }

        // insert returns -1 on failure and AUTOINCREMENT ids start at 1, so a value above 0 means
        // the row was added.
        long id = database.insert("HttpMockTable", null, values);
        return id > 0;
    }

    private MockDatabase() {
        super(AppContext.getInstance().getContext(), "HttpMockDataV1.db", null, 1);
        // The database is opened here, so the first getInstance call pays for creating or opening
        // the file.
        database = getWritableDatabase();
    }

    /**
     * The JVM initializes Holder, and so creates the instance, once, on the first getInstance
     * call.
     */
    private static class Holder {
        private static MockDatabase instance = new MockDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE HttpMockTable (_id INTEGER  PRIMARY KEY AUTOINCREMENT,_url TEXT ,_method TEXT ,_request_content TEXT ,_xHttpInfo TEXT ,_time TEXT ,_enable TEXT )";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}

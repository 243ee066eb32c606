package app.logview;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.TextFileWriter;
import db.TableEditor;
import logging.LogEntry;
import provider.AppContext;

/**
 * One table of the SQLite file SqliteManager has open: a line for each row, as a JSON object of
 * its columns (TableEditor reads them and saves edited rows back).
 */
public class RemoteLogSource extends AbstractLogPage {
    private final String tableName;
    private final List<String> lines = new ArrayList<>();

    public RemoteLogSource(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public void loadAsync(Callback<Object> callback) {
        new Thread(() -> {
            List<String> rows = TableEditor.getInstance().readRows(tableName);
            new Handler(Looper.getMainLooper()).post(() -> {
                lines.clear();
                lines.addAll(rows);
                callback.onResult(null);
            });
        }).start();
    }

    @Override
    public String getLine(int index) {
        return lines.get(index);
    }

    @Override
    public int size() {
        return lines.size();
    }

    @Override
    public boolean hasFolding() {
        return false;
    }

    @Override
    public boolean isFoldable(int index) {
        return false;
    }

    @Override
    public boolean isExpanded(int index) {
        return false;
    }

    @Override
    public LogEntry getEntry() {
        return null;
    }

    /** The rows written to "TABLE.txt" in the external cache's "external-cache-ylog". */
    @Override
    public File getFile() {
        File file = new File(AppContext.getInstance().getContext().getExternalCacheDir() + "/external-cache-ylog/" + tableName + ".txt");
        TextFileWriter.write(android.text.TextUtils.join("\n", lines), file);
        return file;
    }
}

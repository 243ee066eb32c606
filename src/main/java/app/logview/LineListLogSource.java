package app.logview;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import logging.LogEntry;

/**
 * Lines read whole off the main thread (a text file, a table's rows), shown as they are: no
 * folding and no log record.
 */
abstract class LineListLogSource extends AbstractLogPage {
    protected final List<String> lines = new ArrayList<>();

    /** Reads the lines; runs on a worker thread. */
    protected abstract List<String> readLines();

    @Override
    public void loadAsync(Callback<Object> callback) {
        new Thread(() -> {
            List<String> read = readLines();
            new Handler(Looper.getMainLooper()).post(() -> {
                lines.clear();
                lines.addAll(read);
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
}

package app.logview;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import logging.LogEntry;
import logging.LogPrinter;

/**
 * A large text file (over 1 MiB), read line by line off the main thread when loaded; it does
 * not fold.
 */
public class FileLogSource extends AbstractLogPage {
    private final File file;
    private final List<String> lines = new ArrayList<>();

    public FileLogSource(File file) {
        this.file = file;
    }

    @Override
    public void loadAsync(Callback<Object> callback) {
        new Thread(() -> {
            List<String> read = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    read.add(line);
                }
            } catch (Exception e) {
                LogPrinter.warn("CODE", FileLogSource.class.getSimpleName(), e);
            }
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

    @Override
    public File getFile() {
        return file;
    }
}

/*
 * Reads a file as UTF-8 text into a list of lines on the thread the line-list base starts, and
 * shares the same file as it is.
 */
package app.logview;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import logging.LogPrinter;

/**
 * A large text file (over 1 MiB), read line by line off the main thread when loaded; it does
 * not fold.
 */
public class FileLogSource extends LineListLogSource {
    private final File file;

    public FileLogSource(File file) {
        this.file = file;
    }

    @Override
    protected List<String> readLines() {
        List<String> read = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            // readLine drops the line endings, so an empty file yields no lines.
            for (String line; (line = reader.readLine()) != null; ) {
                read.add(line);
            }
        } catch (Exception e) {
            // A read error is logged and the lines read before it are kept, so the load still
            // finishes with a partial or empty text.
            LogPrinter.warn("CODE", FileLogSource.class.getSimpleName(), e);
        }
        return read;
    }

    @Override
    public File getFile() {
        return file;
    }
}

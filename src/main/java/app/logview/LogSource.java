package app.logview;

import java.io.File;

import logging.LogEntry;

/**
 * The lines the log detail view shows: a log record's text, a text file or an SQLite table, with
 * keyword search and, where the text holds JSON or XML, folding of its blocks.
 */
public interface LogSource {

    /** Receives a result on the main thread. */
    interface Callback<T> {
        void onResult(T result);
    }

    /** Reads what the source shows, then calls back on the main thread. */
    void loadAsync(Callback<Object> callback);

    int size();

    String getLine(int index);

    /** The line as shown: coloured, with the current keyword's matches marked. */
    CharSequence getStyledLine(int index);

    void setFilter(boolean caseSensitive, String keyword);

    /** The next line (from start) holding the keyword, -1 for none, -2 when a newer search replaced this one. */
    void findNext(Callback<Integer> callback, int start);

    void findPrevious(Callback<Integer> callback, int start);

    /** Whether any line can fold. */
    boolean hasFolding();

    /** Whether the line is a folded block that can be expanded. */
    boolean isFoldable(int index);

    /** Whether the line opens an expanded block that can be folded. */
    boolean isExpanded(int index);

    /** Expands a folded line, or folds an expanded block into its first line. */
    void toggleFold(int index);

    /** Back to all lines expanded. */
    void reset();

    /** The log record shown, or null for a file or a table. */
    LogEntry getEntry();

    /** A file holding what is shown, to share. */
    File getFile();
}

/*
 * Tries to fold an in-memory text, first as JSON and then as XML, but only when the trimmed text
 * starts with "<". With a fold delegate, the lines shown are the list it last returned, replaced
 * on each toggle and reset. Without one, the text is split once and every fold query answers
 * false. Loading calls back at once, since nothing is read.
 */
package app.logview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import app.xmltext.JsonLineFormatter;
import app.xmltext.XmlSpanTree;
import common.TextFileWriter;
import logging.LogEntry;
import provider.AppContext;

/**
 * A text held in memory as lines. A text that is wholly JSON or XML is shown formatted, with its
 * blocks folding; any other text shows line by line.
 */
public class FoldableLogAdapter extends AbstractLogPage {
    private final String text;
    private final FoldDelegate delegate;
    private List<String> lines;

    public FoldableLogAdapter(String text) {
        this.text = text;
        String trimmed = text.trim();
        FoldDelegate fold = JsonLineFormatter.tryParse(trimmed);
        if (fold == null && trimmed.startsWith("<")) {
            fold = XmlSpanTree.fromXml(trimmed);
        }
        delegate = fold;
        // The -1 limit keeps trailing empty strings, so "a\r\nb\n" gives "a", "b" and "".
        lines = delegate != null ? delegate.getLines() : Arrays.asList(text.split("\r?\n", -1));
    }

    @Override
    public void loadAsync(Callback<Object> callback) {
        callback.onResult(null);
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
    public CharSequence getStyledLine(int index) {
        // Whatever the base class returns that is not a plain String is shown as is.
        CharSequence line = super.getStyledLine(index);
        // A keyword mark wins over the JSON/XML colours.
        return delegate != null && line instanceof String ? delegate.getStyledLine(index) : line;
    }

    @Override
    public boolean hasFolding() {
        return delegate != null;
    }

    @Override
    public boolean isFoldable(int index) {
        return delegate != null && delegate.isFoldable(index);
    }

    @Override
    public boolean isExpanded(int index) {
        return delegate != null && delegate.isExpanded(index);
    }

    @Override
    public void toggleFold(int index) {
        // A folded line expands. Only a line that is not folded but opens an expanded block folds,
        // and any other line leaves the lines unchanged.
        if (isFoldable(index)) {
            lines = delegate.getExpandedLines(index);
        } else if (isExpanded(index)) {
            lines = delegate.getFoldedLines(index);
        }
    }

    @Override
    public void reset() {
        if (delegate != null) {
            lines = delegate.getLines();
        }
    }

    @Override
    public LogEntry getEntry() {
        return null;
    }

    /** The text written to a new file "MDP-time.txt" in the external cache's "external-cache-ylog". */
    @Override
    public File getFile() {
        // Each call writes a new file whose name carries the time to the millisecond, so calls
        // made in different milliseconds do not overwrite one another.
        String fileName = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
        File file = new File(AppContext.getInstance().getContext().getExternalCacheDir() + "/external-cache-ylog/" + fileName);
        TextFileWriter.write(text, file);
        return file;
    }
}

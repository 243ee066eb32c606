package app.logview;

import java.util.List;

/**
 * The folding of a JSON or XML text into display lines (JsonLineFormatter, XmlSpanTree). Each
 * call that folds or expands returns the new lines.
 */
public interface FoldDelegate {

    /** All lines, fully expanded. */
    List<String> getLines();

    CharSequence getStyledLine(int line);

    /** Whether the line is a folded block. */
    boolean isFoldable(int line);

    /** Whether the line opens an expanded block. */
    boolean isExpanded(int line);

    /** Expands the folded block at the line. */
    List<String> getExpandedLines(int line);

    /** Folds the block the line opens into that line. */
    List<String> getFoldedLines(int line);
}

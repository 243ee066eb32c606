package app.logview;

import java.io.File;
import java.util.List;

import common.TextFileWriter;
import db.TableEditor;
import provider.AppContext;

/**
 * One table of the SQLite file SqliteManager has open: a line for each row, as a JSON object of
 * its columns (TableEditor reads them and saves edited rows back).
 */
public class RemoteLogSource extends LineListLogSource {
    private final String tableName;

    public RemoteLogSource(String tableName) {
        this.tableName = tableName;
    }

    @Override
    protected List<String> readLines() {
        return TableEditor.getInstance().readRows(tableName);
    }

    /** The rows written to "TABLE.txt" in the external cache's "external-cache-ylog". */
    @Override
    public File getFile() {
        File file = new File(AppContext.getInstance().getContext().getExternalCacheDir() + "/external-cache-ylog/" + tableName + ".txt");
        TextFileWriter.write(android.text.TextUtils.join("\n", lines), file);
        return file;
    }
}

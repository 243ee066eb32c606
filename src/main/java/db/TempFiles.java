package db;

import java.io.File;

import provider.AppContext;

/**
 * Where the app keeps temporary files ("temp" in its cache folder); the database viewer opens
 * none of them.
 */
public final class TempFiles {

    private TempFiles() {
    }

    public static String tempDir() {
        return new File(AppContext.getInstance().getContext().getCacheDir(), "temp").getPath();
    }
}

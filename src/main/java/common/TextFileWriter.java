package common;

import com.selnovel.sdk.devops.util.FileUtil;

import java.io.File;

/**
 * Writes an export of the debug tools to a file, creating its folders; a failure is logged.
 */
public final class TextFileWriter {

    private TextFileWriter() {
    }

    public static void write(String content, File file) {
        FileUtil.writeText(file, content);
    }
}

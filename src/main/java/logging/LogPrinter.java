/*
 * Writes tagged log text to logcat and records it in LogDatabase. Each public helper fixes a level
 * (2 info, 3 warn, 4 error) and calls print. print turns the value into text, records it whole,
 * and passes it to printChunked, which splits text longer than CHAR_SIZE into framed pieces
 * written by writeLine.
 */
package logging;

import android.text.TextUtils;
import android.util.Log;

import com.selnovel.sdk.devops.log.data.LogDatabase;

import logger.Logger;

public class LogPrinter {
    /**
     * Maximum number of characters per logcat line before a message is split.
     */
    private static final int CHAR_SIZE = 3800;
    private static boolean enabled = false;
    public static String PREFIX_BOTTOM = "┗━";
    public static String PREFIX_MID = "┣━";
    public static String PREFIX_TOP = "┏━";
    // Continuation prefix inserted after every line break of a split message
    public static final String LINE_BREAK_PREFIX = ("\n" + PREFIX_MID);
    private static String tagBuffer = "";

    public static final void error(String message, Object value) {
        print(4, "DEFAULT", message, value);
    }

    public static final void errorWithTag(String tag, String message, Object value) {
        print(4, tag, message, value);
    }

    public static final void errorWithMessage(String tag, String message, String text) {
        print(4, tag, message, text);
    }

    private static String stringify(Object value) {
        String text;
        // Null becomes the text null, and a Throwable becomes its stack trace, or its toString
        // when that trace is empty.
        if (value == null) {
            text = "null";
        } else if (value instanceof Throwable) {
            text = Log.getStackTraceString((Throwable) value);
            if (TextUtils.isEmpty(text)) {
                text = value.toString();
            }
        } else {
            text = String.valueOf(value);
        }
        return text;
    }

    public static final void info(String tag, String message, Object value) {
        print(2, tag, message, value);
    }

    public static void print(int level, String tag, String message, Object value) {
        if (enabled) {
            Logger.init();
        }
        String text = stringify(value);
        // The whole text is stored for the log console (while logging is on), before chunking.
        LogDatabase.record(level, tag, message, text);
        // The logcat tag joins tag and message with a pipe; for example, error("boot", x) logs
        // under DEFAULT|boot.
        printChunked(level, tag + "|" + message, text);
    }

    private static void printChunked(int level, String tag, String text) {
        // Line breaks are replaced before splitting, so the added prefixes count toward chunk
        // size. Text of exactly 3800 characters prints unchanged. 9000 characters with no breaks
        // print as three pieces of 3800, 3800 and 1400, with top, mid and bottom prefixes.
        if (text.length() > CHAR_SIZE) {
            String replaced = text.replace("\n", LINE_BREAK_PREFIX);
            int start = 0;
            while (start < replaced.length()) {
                int end = start + CHAR_SIZE;
                writeLine(level, tag, (start == 0 ? PREFIX_TOP : end >= replaced.length() ? PREFIX_BOTTOM : PREFIX_MID) + replaced.substring(start, Math.min(end, replaced.length())));
                start = end;
            }
            return;
        }
        writeLine(level, tag, text);
    }

    /**
     * Writes one line to logcat; levels 0 to 4 (verbose to error) map to Log.VERBOSE to Log.ERROR.
     */
    private static void writeLine(int level, String tag, String line) {
        Logger.init();
        Log.println(Log.VERBOSE + level, tag, line);
    }

    public static final void warn(String tag, String message, Object value) {
        print(3, tag, message, value);
    }
}

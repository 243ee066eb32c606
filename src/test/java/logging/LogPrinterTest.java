/*
 * Captures LogPrinter's output with ShadowLog and reads it back by the tag CODE|Checker, which
 * both calls write to.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogPrinterTest {

    /** A text over 3800 chars goes out in marked pieces under the joined tag, at the caller's level. */
    @Test
    public void longTextIsPrintedInMarkedPieces() {
        char[] text = new char[8000];
        Arrays.fill(text, 'x');
        ShadowLog.clear();
        LogPrinter.errorWithTag("CODE", "Checker", new String(text));
        LogPrinter.warn("CODE", "Checker", "short");

        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("CODE|Checker");
        // 8000 chars in pieces of at most 3800 give three pieces, 3800, 3800 and 400, plus the one
        // warn line, four lines in all.
        assertEquals(4, lines.size());
        assertTrue(lines.get(0).msg.startsWith(LogPrinter.PREFIX_TOP));
        assertEquals(LogPrinter.PREFIX_MID.length() + 3800, lines.get(1).msg.length());
        // The last piece is its marker followed by the remaining 400 chars, 8000 minus two pieces
        // of 3800.
        assertEquals(LogPrinter.PREFIX_BOTTOM + new String(text, 0, 400), lines.get(2).msg);
        assertEquals(Log.ERROR, lines.get(2).type);
        assertEquals("short", lines.get(3).msg);
        assertEquals(Log.WARN, lines.get(3).type);
    }
}

/*
 * Checks the static flag readers on the app's shared preferences: each returns the stored value
 * when its key holds one of the matching type, and the given default when the key is unset, holds
 * another type, or the default is null.
 */
package flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlagTest {

    /** Each reader gives its default while the flag is unset, the stored value once it is set. */
    @Test
    public void flagReadsItsDefaultUntilSet() throws Exception {
        SharedPreferences prefs = PrefsProvider.getPrefs(RuntimeEnvironment.getApplication());
        // commit writes at once, so the reads below see an empty store rather than values left by
        // another test.
        prefs.edit().clear().commit();
        assertEquals(Boolean.TRUE, BooleanFlag.readBoolean(prefs, "upload_wifi_only", true));
        assertEquals(Integer.valueOf(5), IntegerFlag.readInt(prefs, "retries", 5));

        // Every stored value differs from the default passed to its reader, so a reader that fell
        // back to the default would fail.
        prefs.edit().putBoolean("upload_wifi_only", false).putInt("retries", 2).putLong("interval", 60000L)
                .putString("endpoint", "upload").commit();
        assertEquals(Boolean.FALSE, BooleanFlag.readBoolean(prefs, "upload_wifi_only", true));
        assertEquals(Integer.valueOf(2), IntegerFlag.readInt(prefs, "retries", 5));
        assertEquals(Long.valueOf(60000L), LongFlag.readLong(prefs, "interval", 1L));
        assertEquals("upload", StringFlag.readString(prefs, "endpoint", "none"));
    }

    /** A value stored under another type, or a null default, gives the default instead of throwing. */
    @Test
    public void unreadableFlagGivesTheDefault() throws Exception {
        SharedPreferences prefs = PrefsProvider.getPrefs(RuntimeEnvironment.getApplication());
        // SharedPreferences.getInt throws ClassCastException on a string value; readInt must
        // return 5 instead.
        prefs.edit().clear().putString("retries", "two").commit();
        assertEquals(Integer.valueOf(5), IntegerFlag.readInt(prefs, "retries", 5));
        assertNull(LongFlag.readLong(prefs, "interval", null));
    }
}

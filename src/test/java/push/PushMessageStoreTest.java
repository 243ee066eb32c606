/*
 * Saves motion alarms for one device, three on channel 0 over two days and one on channel 1. It
 * then pages channel 0 by day and by time, checks read state, looks a message up by its parsed
 * text and deletes the channel. The database helper is a singleton initialised in the test and
 * closed after it.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.db.PushMsgHolder;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages of local devices saved the way PushMessageDispatcher saves them and read back. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageStoreTest {

    private static PushMsgHolder holder(String chn, String time) {
        PushMsgHolder holder = new PushMsgHolder();
        holder.mStrUID = "uid-1";
        holder.mStrChnNum = chn;
        holder.mStrAlarmType = "VideoMotion";
        holder.mStrDateTime = time;
        // findIndex looks a holder up by this text, and the time in it keeps the texts of the four
        // holders apart.
        holder.mParseMsg = "Cam::uid-1::" + chn + "::VideoMotion::" + time;
        return holder;
    }

    @After
    public void closeDatabase() {
        DBHelper.instance().close();
    }

    @Test
    public void pagesOneChannelByDayAndKeepsReadState() {
        DBHelper.instance().init(RuntimeEnvironment.getApplication());
        PushMessageStore store = PushMessageStore.getInstance();
        store.save(holder("0", "2024-05-01 10:00:00"));
        PushMsgHolder newest = holder("0", "2024-05-01 11:00:00");
        store.save(newest);
        store.save(holder("0", "2024-04-30 23:00:00"));
        store.save(holder("1", "2024-05-01 12:00:00"));
        store.markRead(newest.getmMessageID());

        // A null cursor and page size 1 give the newest message of that day on channel 0: 11:00,
        // not channel 1's 12:00 nor the previous day's.
        List<PushMsgHolder> page = store.queryMessages("uid-1", "0", null, 1, "2024-05-01");
        assertEquals(1, page.size());
        assertEquals("2024-05-01 11:00:00", page.get(0).getmStrDateTime());
        assertTrue(page.get(0).ismMsgRead());

        // With the last returned time as cursor, the older messages of the same day come back.
        // Even with room for 100 only 10:00 is returned, so the other day is left out.
        List<PushMsgHolder> next = store.queryMessages("uid-1", "0", page.get(0).getmStrDateTime(), 100, "2024-05-01");
        assertEquals(1, next.size());
        assertEquals("2024-05-01 10:00:00", next.get(0).getmStrDateTime());
        assertFalse(next.get(0).ismMsgRead());

        assertEquals(newest.getmMessageID(), store.findIndex(newest.getmParseMsg()));
        assertEquals(2, store.getHolders(0).size());
        store.deleteMessages("uid-1", "0");
        assertEquals(0, store.getChannelEventsCount("uid-1", "0"));
        // Deleting the channel also removes the message from findIndex, which gives -1 when
        // nothing matches.
        assertEquals(-1, store.findIndex(newest.getmParseMsg()));
    }
}

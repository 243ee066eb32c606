/*
 * Sends three messages straight to a BatchLoadHandler subclass whose page size is 2, after the
 * app's startup service has run, and checks the callbacks they cause, in order.
 */
package app.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import provider.AppContext;

@RunWith(RobolectricTestRunner.class)
public class BatchLoadHandlerTest {

    /** Records the callbacks in the order they came. */
    private static class PageLoader extends BatchLoadHandler<String> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onDataReceived(List<String> obj) {
            calls.add("received " + obj.size());
        }

        @Override
        public void onDataLoaded(List<String> data) {
            calls.add("loaded " + data.size());
        }

        @Override
        public int getPageSize() {
            return 2;
        }

        @Override
        public void onLoadFailed(int code) {
            calls.add("failed " + code);
        }
    }

    @Test
    public void pagesArriveOnTheAppLooperAndAShortPageEndsTheLoad() {
        // Started first; the test then expects the handler to be bound to the main looper.
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        PageLoader loader = new PageLoader();

        loader.obtainMessage(1, Arrays.asList("a", "b")).sendToTarget();
        // One item where the page size is 2; by the test's name, such a short page ends the load.
        loader.obtainMessage(3, Arrays.asList("c")).sendToTarget();
        loader.obtainMessage(2, 8, 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Looper.getMainLooper(), loader.getLooper());
        // Message 1's two items give received then loaded; the expected list then holds received
        // 1, failed -1 and failed 8, and 8 is the arg1 that message 2 carries.
        assertEquals(Arrays.asList("received 2", "loaded 2", "received 1", "failed -1", "failed 8"), loader.calls);
    }
}

/*
 * Checks that a TaskCompletionSource completes its task once, by result or exception. Listeners on
 * the main-thread executor run only after the main looper is idled, including listeners added
 * after completion.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {

    @Test
    public void resultReachesSuccessListenerOnTheMainThread() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<String> seen = new ArrayList<>();
        List<Exception> failures = new ArrayList<>();
        source.getTask().addOnSuccessListener(Tasks.MAIN_THREAD_EXECUTOR, seen::add);
        source.getTask().addOnFailureListener(Tasks.MAIN_THREAD_EXECUTOR, failures::add);

        source.setResult("done");
        // setResult has completed the task, yet the listener waits on the main looper until it is
        // idled.
        assertTrue(seen.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, seen.size());
        assertEquals("done", seen.get(0));
        assertTrue(failures.isEmpty());
        assertTrue(source.getTask().isSuccessful());
        // The task is already complete, so a second result is refused with false.
        assertFalse(source.trySetResult("again"));
    }

    @Test
    public void failureReachesFailureListenerAndOnlyTheFirstCompletionCounts() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<String> seen = new ArrayList<>();
        List<Exception> failures = new ArrayList<>();
        IllegalStateException error = new IllegalStateException("offline");

        // Returns true because nothing completed the task before; the trySetResult after it then
        // returns false.
        assertTrue(source.trySetException(error));
        assertFalse(source.trySetResult("late"));
        // a listener added after completion still hears of it
        source.getTask().addOnSuccessListener(Tasks.MAIN_THREAD_EXECUTOR, seen::add);
        source.getTask().addOnFailureListener(Tasks.MAIN_THREAD_EXECUTOR, failures::add);
        // Both listeners came after completion; idling delivers the failure only to the failure
        // listener.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        assertSame(error, failures.get(0));
        assertTrue(seen.isEmpty());
        assertFalse(source.getTask().isSuccessful());
        // getException gives back the very object passed in, which assertSame checks by identity.
        assertSame(error, source.getTask().getException());
        try {
            // getResult on a failed task throws RuntimeExecutionException with the original error
            // as its cause.
            source.getTask().getResult();
            fail("a failed task has no result");
        } catch (RuntimeExecutionException expected) {
            assertSame(error, expected.getCause());
        }
    }
}

/*
 * Tests how RxThread runs a BaseRxOnSubscribe job off the main thread and hands its outcome to an
 * LCBusinessHandler on the main thread. The handler records a copy of each message and whether it
 * ran on the main looper. awaitDelivery alternates sleeping with idling the main looper until one
 * message arrives. The cases are a normal result, a BusinessException turned into a what 2 message
 * with its code in arg1, a cancelled handler that drops the result, and an error code that also
 * sends a local logout broadcast.
 */
package com.mm.android.mobilecommon.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxThreadTest {

    /** What the handler saw, and whether it ran on the main thread. */
    private final List<Message> received = new ArrayList<>();
    /**
     * handleBusiness runs only when the test idles the main looper, so both lists are written on
     * the test's own thread.
     */
    private final List<Boolean> onMain = new ArrayList<>();

    private LCBusinessHandler recordingHandler(Context context) {
        return new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
                // A Message is recycled once it has been dispatched, so the handler keeps a copy
                // whose fields cannot change after handleBusiness returns.
                Message copy = Message.obtain();
                copy.copyFrom(msg);
                received.add(copy);
            }
        };
    }

    /** Runs the main looper until the handler got a message (the job runs on an io thread; 60 s at most, for a loaded machine). */
    private void awaitDelivery() throws InterruptedException {
        // Sleeping gives the io thread time to post, and idle then runs whatever it posted. The
        // loop ends at the first message or after 60 s.
        long end = System.currentTimeMillis() + 60_000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The size check turns a timeout into a failure, and it also fails if a second message
        // arrived.
        assertEquals(1, received.size());
    }

    @Test
    public void resultOfTheJobReachesTheHandlerOnTheMainThread() throws Exception {
        // A null context is enough here; only the logout test passes the application, where a
        // broadcast is expected.
        final LCBusinessHandler handler = recordingHandler(null);
        final Thread[] worker = new Thread[1];
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                // Records the job's thread so the test can check that it was not the main
                // looper's.
                worker[0] = Thread.currentThread();
                handler.obtainMessage(1, "done").sendToTarget();
            }
        });
        awaitDelivery();
        assertEquals(1, received.get(0).what);
        assertEquals("done", received.get(0).obj);
        assertTrue(onMain.get(0));
        assertNotSame(Looper.getMainLooper().getThread(), worker[0]);
    }

    @Test
    public void businessExceptionReachesTheHandlerAsWhat2WithItsCode() throws Exception {
        // The handler must receive this same exception object as obj, which is checked with
        // assertSame.
        final BusinessException failure = new BusinessException(3009);
        new RxThread().createThread(new BaseRxOnSubscribe(recordingHandler(null)) {
            @Override
            public void doTask() throws BusinessException {
                throw failure;
            }
        });
        awaitDelivery();
        assertEquals(2, received.get(0).what);
        assertEquals(3009, received.get(0).arg1);
        assertSame(failure, received.get(0).obj);
        assertTrue(onMain.get(0));
    }

    @Test
    public void cancelledHandlerDropsTheResult() throws Exception {
        final LCBusinessHandler handler = recordingHandler(null);
        final boolean[] posted = new boolean[1];
        // The handler is cancelled before the job starts; the job still sends its message, but
        // handleBusiness must never see it.
        handler.cancle();
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                handler.obtainMessage(1, "late").sendToTarget();
                posted[0] = true;
            }
        });
        // Waits on the posted flag instead of awaitDelivery because no delivery is expected.
        // Idling once afterwards runs anything already queued, so the result is shown to be
        // dropped and not just late.
        long end = System.currentTimeMillis() + 60_000;
        while (!posted[0] && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted[0]);
        assertTrue(received.isEmpty());
    }

    @Test
    public void authFailureAlsoSendsTheLogoutBroadcast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> logouts = new ArrayList<>();
        // Registers before the job runs so the failure's broadcast is caught; the receiver records
        // errorCode, or -1 if it is missing.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                logouts.add(intent.getIntExtra("errorCode", -1));
            }
        }, new IntentFilter("logout_by_auth_error"));
        new RxThread().createThread(new BaseRxOnSubscribe(recordingHandler(context)) {
            @Override
            public void doTask() throws BusinessException {
                // 2027 is the code this test expects to send the logout_by_auth_error broadcast as
                // well as the handler message.
                throw new BusinessException(2027);
            }
        });
        awaitDelivery();
        // A second idle runs the local broadcast, which LocalBroadcastManager delivers through the
        // main looper after it is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logouts.size());
        assertEquals(2027, (int) logouts.get(0));
        assertEquals(2, received.get(0).what);
    }
}

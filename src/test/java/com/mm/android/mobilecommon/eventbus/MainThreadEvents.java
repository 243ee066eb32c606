package com.mm.android.mobilecommon.eventbus;

import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's event bus hands an event posted on a worker thread to the main thread through one
 * handler, which sends itself a new message only when its last one has run. Robolectric empties
 * the main looper after each test, so a message an earlier test left there is lost and the handler
 * waits for it for the rest of the run: no later event from a worker thread reaches a screen.
 */
public final class MainThreadEvents {
    private MainThreadEvents() {
    }

    /** Drops the events that wait for a lost message and lets the handler take new ones. */
    public static void unblock() {
        try {
            Handler poster = (Handler) field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
            Field active = field(poster.getClass(), "handlerActive");
            synchronized (poster) {
                if (active.getBoolean(poster) && !poster.hasMessages(0)) {
                    Object queue = field(poster.getClass(), "queue").get(poster);
                    Method poll = queue.getClass().getDeclaredMethod("poll");
                    poll.setAccessible(true);
                    while (poll.invoke(queue) != null) {
                        // events of an earlier test
                    }
                    active.setBoolean(poster, false);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

package tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Shared {@link Executor}s for delivering {@link Task} callbacks.
 */
public final class Tasks {

    /** An {@link Executor} that runs tasks on the main thread. */
    public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();

    /** An {@link Executor} that just runs the task on the calling thread */
    static final Executor DIRECT_EXECUTOR = new DirectExecutor();
    /** An {@link Executor} that runs tasks on the main thread. */
    static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main Looper. post always queues, so the runnable runs later even when
         * execute is called on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {}

        @Override
        public final void execute(@NonNull Runnable runnable) {
            handler.post(runnable);
        }
    }
}

package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs the command on the calling thread, which is whichever thread drains the queue.
 */
final class DirectExecutor implements Executor {

    @Override
    public final void execute(@NonNull Runnable command) {
        command.run();
    }
}

package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

final class FailureNotifier<TResult> implements CompletionListener<TResult> {

    private final Executor executor;
    final Object lock = new Object();
    OnFailureListener listener;

    public FailureNotifier(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Only an unsuccessful completion dispatches. The listener check happens under lock,
        // before anything is handed to the executor.
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureRunnable(this, task));
        }
    }
}

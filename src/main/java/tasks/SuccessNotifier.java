package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

final class SuccessNotifier<TResult> implements CompletionListener<TResult> {

    private final Executor executor;
    final Object lock = new Object();
    OnSuccessListener<? super TResult> listener;

    public SuccessNotifier(
            @NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Only a successful completion dispatches. The listener check happens under lock, before
        // anything is handed to the executor.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessRunnable(this, task));
        }
    }
}

package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

import app.util.Preconditions;

/**
 * A task completed exactly once through set or trySet. Listeners wait in the queue until then.
 */
final class TaskImpl<TResult> extends Task<TResult> {

    private final Object lock = new Object();
    private final CompletionQueue<TResult> queue = new CompletionQueue();
    /**
     * complete, result and exception are guarded by lock, and once complete is true they never
     * change.
     */
    private boolean complete;
    private TResult result;
    private Exception exception;

    /**
     * 断言任务已完成。
     */
    private final void checkComplete() {
        Preconditions.checkState(complete, "Task is not yet complete");
    }

    private final void checkNotComplete() {
        Preconditions.checkState(!complete, "Task is already complete");
    }

    /**
     * Listeners added before completion stay queued until a set call drains them.
     */
    private final void drainIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        queue.drain(this);
    }


    @NonNull
    @Override
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor,
                                                    @NonNull OnFailureListener listener) {
        // Enqueue before the completion check. If the check came first, completion could land
        // between the two steps and this listener would never be drained.
        queue.enqueue(new FailureNotifier<>(executor, listener));
        drainIfComplete(); // 如果已完成，立即通知
        return this;
    }

    @NonNull
    @Override
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor,
                                                    @NonNull OnSuccessListener<? super TResult> listener) {
        queue.enqueue(new SuccessNotifier<>(executor, listener));
        drainIfComplete();
        return this;
    }

    @Nullable
    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            checkComplete();
            // A failed task rethrows its exception wrapped in RuntimeExecutionException, so check
            // isSuccessful first.
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A null result still counts as success; only a set exception marks failure.
            return complete && exception == null;
        }
    }


    public final void setException(@NonNull Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            // A second completion fails here instead of overwriting the first, whereas trySet
            // calls return false.
            checkNotComplete();
            complete = true;
            this.exception = exception;
        }
        // Drained after leaving the lock, so listener code and executors never run while it is
        // held.
        queue.drain(this); // 通知排队的监听器
    }

    /**
     * @param result The future result
     */
    public final void setResult(TResult result) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            this.result = result;
        }
        queue.drain(this); // 通知排队的监听器
    }

    /**
     * @return true if the assignment was possible. false if the future was already
     *     completed.
     */
    public final boolean trySetException(@NonNull Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
        }
        queue.drain(this);
        return true;
    }

    /**
     * @return true if the assignment was possible. false if the future was already
     *     completed.
     */
    public final boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        queue.drain(this);
        return true;
    }

}

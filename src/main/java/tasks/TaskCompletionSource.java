package tasks;

import androidx.annotation.NonNull;

/**
 * A {@link TaskCompletionSource} represents the producing side of a {@link Task} by providing
 * access to the consuming side through the {@link #getTask()} method. Its {@code setResult(...)}
 * and {@code setException(...)} methods transition the underlying {@link Task} to the completed
 * state and causes any consumers of the {@link Task} to be notified.
 */
public class TaskCompletionSource<TResult> {

    /**
     * All completion state lives in impl. getTask always hands out this same instance.
     */
    private final TaskImpl<TResult> impl = new TaskImpl<>();

    /** Creates a {@link TaskCompletionSource}. */
    public TaskCompletionSource() {}

    /** Returns the {@link Task} controlled by this {@link TaskCompletionSource}. */
    @NonNull
    public Task<TResult> getTask() {
        return impl;
    }

    /**
     * Transitions the {@link Task} controlled by this {@link TaskCompletionSource} to the completed
     * state with the specified {@code Exception}. Disallowed if the {@link Task} is already
     * completed.
     */
    public void setException(@NonNull Exception exception) {
        // Fails the task's precondition check if it is already complete, unlike trySetException.
        impl.setException(exception);
    }

    /**
     * Transitions the {@link Task} controlled by this {@link TaskCompletionSource} to the completed
     * state with the specified result value. Disallowed if the {@link Task} is completed.
     */
    public void setResult(TResult result) {
        // A null result is allowed and still completes the task successfully.
        impl.setResult(result);
    }

    /**
     * Transitions the {@link Task} controlled by this {@link TaskCompletionSource} to the completed
     * state with the specified {@code Exception}. Has no effect if the {@link Task} is already
     * completed.
     *
     * @return true if the operation succeeded, false if the {@link TaskCompletionSource} was
     *     already completed.
     */
    public boolean trySetException(@NonNull Exception exception) {
        // Use this when several paths may race to complete the task. Only the first set or trySet
        // call takes effect.
        return impl.trySetException(exception);
    }

    /**
     * Transitions the {@link Task} controlled by this {@link TaskCompletionSource} to the completed
     * state with the specified result value. Has no effect if the {@link Task} is already completed.
     *
     * @return true if the operation succeeded, false if the {@link TaskCompletionSource} was
     *     already completed.
     */
    public boolean trySetResult(TResult result) {
        return impl.trySetResult(result);
    }
}

package tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * 代表异步操作。
 */
public abstract class Task<TResult> {

    
    /**
     * Adds a listener that runs on the given executor only when this task completes with an
     * exception. Returns this task.
     */
    @NonNull
    public abstract Task<TResult> addOnFailureListener(
            @NonNull Executor executor, @NonNull OnFailureListener listener);

    /**
     * Adds a listener that is called on the given executor when this task completes
     * successfully.
     *
     * @param executor the executor to use to call the listener
     * @param listener the listener to call
     * @return this {@link Task}
     */
    @NonNull
    public abstract Task<TResult> addOnSuccessListener(
            @NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener);

    /**
     * Gets the Exception produced if the Task completed unsuccessfully. If no Exception has been
     * produced the result is null.
     */
    @Nullable
    public abstract Exception getException();

    /**
     * Gets the result of the Task, if it has already completed.
     *
     * @throws RuntimeExecutionException if the Task failed with an exception
     */
    public abstract TResult getResult();

    /**
     * True once a result or an exception has been set, whether or not it succeeded.
     */
    public abstract boolean isComplete();

    /** Returns true if the Task has been completed successfully. */
    public abstract boolean isSuccessful();


}

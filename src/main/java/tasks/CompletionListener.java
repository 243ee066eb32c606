package tasks;

import androidx.annotation.NonNull;

/**
 * Interface for handling completion of a {@link Task}.
 */
interface CompletionListener<TResult> {
    /**
     * Handles completion of the task {@code completedTask}.
     */
    void onComplete(@NonNull Task<TResult> completedTask);
}

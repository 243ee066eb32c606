package tasks;

import androidx.annotation.NonNull;

/**
 * Receives the exception of a task that completed unsuccessfully.
 */
public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}

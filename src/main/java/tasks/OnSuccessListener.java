package tasks;

/**
 * Receives the result of a successful task; that result may be null.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

/*
 * Callback pair: onResult receives a LifecycleOwner2 on success, and onError receives the failure.
 */
package app.callback;

import lifecycle.LifecycleOwner2;

public interface ResultListener {
    void onResult(LifecycleOwner2 result);

    void onError(Throwable throwable);
}

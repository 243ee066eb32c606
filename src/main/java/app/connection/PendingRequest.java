package app.connection;

import android.os.RemoteException;

import tasks.TaskCompletionSource;

/** A listener registered with an API client, kept under its ObjectKey until it is unregistered. */
public interface PendingRequest {
    /** Unregisters the listener from the client; the result goes to {@code completionSource}. */
    void unregister(Object client, TaskCompletionSource<Boolean> completionSource) throws RemoteException;
}

package app.connection;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import tasks.TaskCompletionSource;

/** A call run on a connected API client, completing its task's source. */
public abstract class BaseTask2<T> {
    /** The kind of call (4: a listener removal). */
    public final int type;
    protected final TaskCompletionSource<T> completionSource;

    protected BaseTask2(int type, TaskCompletionSource<T> completionSource) {
        this.type = type;
        this.completionSource = completionSource;
    }

    /** The call's task is over; {@code flag} tells whether the client is still connected. */
    public abstract void onCompleted(@NonNull TaskRef taskRef, boolean flag);

    /** Runs the call on the connected client. */
    public abstract void execute(ApiClient2<?> apiClient) throws RemoteException;
}

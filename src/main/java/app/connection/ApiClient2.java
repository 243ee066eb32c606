package app.connection;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

/** A connection to one Google API: its client, the listeners registered with it, its failure. */
public class ApiClient2<O> {
    private final Object client;
    private final Map<ObjectKey<?>, PendingRequest> pendingRequests = new HashMap<>();
    private ConnectionResult failure;

    public ApiClient2(Object client) {
        this.client = client;
    }

    public Object getClient() {
        return client;
    }

    /** The listeners registered with the client, by key. */
    public Map<ObjectKey<?>, PendingRequest> getPendingRequests() {
        return pendingRequests;
    }

    /** The connection failed: the failure is kept until the next connection. */
    public void onConnectionFailed(ConnectionResult result) {
        failure = result;
    }

    public ConnectionResult getFailure() {
        return failure;
    }
}

package app.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.zzcyw;

import java.util.Set;

/** The sign-in side of a connection: it tells the callbacks when the connection is ready or failed. */
public class ConnectionHost {
    final ConnectionCallbacks callbacks;
    private final boolean signInRequired;

    public ConnectionHost(ConnectionCallbacks callbacks, boolean signInRequired) {
        this.callbacks = callbacks;
        this.signInRequired = signInRequired;
    }

    /** Whether the API needs a signed-in account before its service is asked for. */
    public boolean requiresSignIn() {
        return signInRequired;
    }

    /** The service is asked for with the account ({@code accountAccessor}, null without one) and scopes. */
    public void getRemoteService(Object accountAccessor, Set<Scope> scopes) {
        callbacks.onConnected(null, scopes);
    }

    /** The sign-in answered: without a sign-in service here, the connection cannot go on. */
    public void handleResponse(zzcyw response) {
        callbacks.onConnectionFailed(new ConnectionResult(4));
    }
}

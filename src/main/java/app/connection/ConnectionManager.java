package app.connection;

import java.util.HashMap;
import java.util.Map;

/** Connects the client of one API key: its sign-in host, the clients by key, whether it connected. */
public class ConnectionManager {
    /** The API clients, by their key. */
    public static final class ClientMap {
        public final Map<ClientKey<?>, ApiClient2<?>> map = new HashMap<>();
    }

    final ConnectionHost host;
    final ClientMap clientMap;
    final ClientKey<?> clientKey;
    private boolean connected;
    private int attempts;

    public ConnectionManager(ConnectionHost host, ClientMap clientMap, ClientKey<?> clientKey) {
        this.host = host;
        this.clientMap = clientMap;
        this.clientKey = clientKey;
    }

    /** Marks the manager connected or not (ResultNotifier's access to the flag). */
    static void setConnected(ConnectionManager manager, boolean connected) {
        manager.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Tries the sign-in again; the host answers through its callbacks. */
    public void retry() {
        attempts++;
        host.getRemoteService(null, java.util.Collections.<com.google.android.gms.common.api.Scope>emptySet());
    }

    public int getAttempts() {
        return attempts;
    }
}

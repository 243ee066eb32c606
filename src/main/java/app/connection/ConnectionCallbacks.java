/*
 * Receives the outcome of a connection attempt. A failure carries its ConnectionResult, and a
 * success carries the client settings and the granted scopes.
 */
package app.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Set;

@WorkerThread
public interface ConnectionCallbacks {
   void onConnectionFailed(ConnectionResult result);

   void onConnected(ClientSettings settings, Set<Scope> scopes);
}

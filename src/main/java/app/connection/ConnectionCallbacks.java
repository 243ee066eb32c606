package app.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import client.ClientSettings;

@WorkerThread
public interface ConnectionCallbacks {
   void onConnectionFailed(ConnectionResult result);

   void onConnected(ClientSettings settings, Set<Scope> scopes);
}

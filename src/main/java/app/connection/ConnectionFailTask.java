/*
 * Runnable that, when run, reports a connection failure with result code 4 to the host's
 * callbacks.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

final class ConnectionFailTask implements Runnable {
   private ConnectionHost host;

   ConnectionFailTask(ConnectionHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      this.host.callbacks.onConnectionFailed(new ConnectionResult(4));
   }
}

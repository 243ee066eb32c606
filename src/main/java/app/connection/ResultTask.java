/*
 * Runnable that passes the captured zzcyw response to the host's handleResponse when it runs.
 */
package app.connection;

import com.google.android.gms.internal.zzcyw;

final class ResultTask implements Runnable {
   private ConnectionHost host;
   private zzcyw response;

   ResultTask(ConnectionHost host, zzcyw response) {
      this.host = host;
      this.response = response;
   }

   @Override
   public final void run() {
      this.host.handleResponse(this.response);
   }
}

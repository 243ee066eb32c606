package app.connection;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;

final class ResultNotifier implements Runnable {
   private ConnectionManager owner;
   private ConnectionResult result;

   ResultNotifier(ConnectionManager owner, ConnectionResult result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final void run() {
      // When isSuccess() is true, the owner is flagged connected before connecting. Otherwise the
      // result goes to the client registered under clientKey.
      if(this.result.isSuccess()) {
         ConnectionManager.setConnected(this.owner, true);
         if(this.owner.host.requiresSignIn()) {
            this.owner.retry();
         } else {
            // No sign-in needed, so the service is requested with null and an empty scope set.
            this.owner.host.getRemoteService(null, Collections.emptySet());
         }
      } else {
         ((ApiClient2)this.owner.clientMap.map.get(this.owner.clientKey)).onConnectionFailed(this.result);
      }

   }
}

/*
 * Collects one ConnectionResult and one message per ClientKey, and settles a single task once
 * pendingCount reaches zero. If any result was unsuccessful, the task fails with an
 * AvailabilityException over all results. Otherwise it completes with the message map.
 */
package app.connection;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Map;
import java.util.Set;

import tasks.TaskCompletionSource;

public final class ResultAggregator {
   private ArrayMap<ClientKey<?>, ConnectionResult> results;
   private ArrayMap<ClientKey<?>, String> messages;
   private TaskCompletionSource<Map<ClientKey<?>, String>> callback;
   private int pendingCount;
   private boolean hasFailure;

   public final void recordResult(ClientKey<?> key, ConnectionResult result, @Nullable String message) {
      this.results.put(key, result);
      this.messages.put(key, message);
      // pendingCount must start at the number of expected results. A duplicate key overwrites its
      // entry but still decrements: with 2 pending and key A recorded twice, the task settles
      // holding only A.
      --this.pendingCount;
      if(!result.isSuccess()) {
         this.hasFailure = true;
      }

      if(this.pendingCount == 0) {
         if(this.hasFailure) {
            AvailabilityException exception = new AvailabilityException(this.results);
            this.callback.setException(exception);
         } else {
            this.callback.setResult(this.messages);
         }
      }

   }

   /**
    * The returned set is a view of the results map and holds only the keys recorded so far.
    */
   public final Set<ClientKey<?>> getKeys() {
      return this.results.keySet();
   }
}

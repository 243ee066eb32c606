/*
 * Task that removes the pending request stored under an ObjectKey from an API client and settles a
 * Boolean task. The constructor passes 4 and the completion source to BaseTask2.
 */
package app.connection;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import tasks.TaskCompletionSource;

public final class ListenerRemoval extends BaseTask2<Boolean> {
   private ObjectKey<?> key;

   public ListenerRemoval(ObjectKey<?> key, TaskCompletionSource<Boolean> completionSource) {
      super(4, completionSource);
      this.key = key;
   }

   /**
    * Completion needs no handling, because execute settles the task itself.
    */
   @Override
   public final void onCompleted(@NonNull TaskRef taskRef, boolean flag) {
   }

   @Override
   public final void execute(ApiClient2<?> apiClient) throws RemoteException {
      // The entry is removed before it is unregistered, so a second removal for the same key finds
      // nothing.
      PendingRequest removed = apiClient.getPendingRequests().remove(this.key);
      if(removed != null) {
         removed.unregister(apiClient.getClient(), this.completionSource);
      } else {
         // With no request registered under the key, the task resolves to false rather than
         // failing.
         this.completionSource.trySetResult(Boolean.FALSE);
      }
   }
}

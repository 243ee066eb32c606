/*
 * Implements ServiceConnection with empty callbacks, so a binding made with it ignores both
 * connection and disconnection events.
 */
package com.mm.android.phone.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class EmptyServiceConnection implements ServiceConnection {
   @Override
   public void onServiceConnected(ComponentName name, IBinder service) {
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
   }
}

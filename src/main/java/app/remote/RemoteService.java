/*
 * Binder interface whose Stub registers itself under a descriptor string and whose asInterface
 * returns either a local implementation or a proxy.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.n0_2;

public interface RemoteService extends IInterface {

    public static class Stub extends n0_2 implements RemoteService {

        public Stub() {
            // Registers this object under the same descriptor that asInterface queries, so callers
            // in the same process get it back directly.
            attachInterface(this, "w0.a");
        }

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) return null;

            IInterface iFace = binder.queryLocalInterface("w0.a");
            if (iFace instanceof RemoteService) {
                return (RemoteService) iFace;
            }

            // Any other binder, including one whose local interface is not a RemoteService, gets a
            // new proxy on each call.
            return new RemoteServiceProxy(binder);
        }

    }

}

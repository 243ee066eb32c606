/*
 * Client-side wrapper that asInterface builds for binders with no matching local interface, bound
 * to the same descriptor as Stub.
 */
package app.remote;

import android.os.IBinder;

import com.google.android.gms.internal.m0_2;

public final class RemoteServiceProxy extends m0_2 implements RemoteService {

    RemoteServiceProxy(IBinder binder) {
        super(binder, "w0.a");
    }

}

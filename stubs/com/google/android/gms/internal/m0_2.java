// Stand-in for the Google Play services binder proxy base class that the callers name m0_2 (its
// published class goes by another, shortened name, so no registry serves this one).
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

/** The client side of a binder interface: the remote binder and the interface descriptor. */
public class m0_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected m0_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

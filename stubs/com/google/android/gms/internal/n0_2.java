// Stand-in for the Google Play services binder stub base class that the callers name n0_2 (its
// published class goes by another, shortened name, so no registry serves this one).
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The service side of a binder interface: the object is its own binder. */
public class n0_2 extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }
}

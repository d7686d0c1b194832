// Stand-in for the Google Mobile Ads SDK (not the real SDK): an object handed across a binder;
// Stub.asInterface(binder) reads one back (null for a null binder).
package com.google.android.gms.dynamic;

import android.os.IBinder;

public interface IObjectWrapper {
    abstract class Stub implements IObjectWrapper {
        public static IObjectWrapper asInterface(IBinder binder) {
            return binder == null ? null : ObjectWrapper.wrap(binder);
        }
    }
}

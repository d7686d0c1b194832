// Stand-in for the Google Mobile Ads SDK (not the real SDK): wraps an object (e.g. an Activity)
// to hand it to the SDK.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }
}

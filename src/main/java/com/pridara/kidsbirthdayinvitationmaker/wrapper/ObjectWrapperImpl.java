/*
 * Wraps any object, null included, in a local Stub, and unwrap reaches back in through asBinder.
 */
package com.pridara.kidsbirthdayinvitationmaker.wrapper;

import android.os.IBinder;

/**
 * An ObjectWrapper holding an object of this process; unwrap gives it back.
 */
public final class ObjectWrapperImpl extends ObjectWrapper.Stub {

    private final Object object;

    private ObjectWrapperImpl(Object object) {
        this.object = object;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapperImpl(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(ObjectWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        IBinder binder = wrapper.asBinder();
        // A Proxy's binder is never an ObjectWrapperImpl, since Factory builds one only when no
        // local stub is found, so unwrapping a Proxy throws rather than returning null.
        if (binder instanceof ObjectWrapperImpl) {
            return (T) ((ObjectWrapperImpl) binder).object;
        }
        throw new IllegalArgumentException("Not an object of this process: " + binder);
    }
}

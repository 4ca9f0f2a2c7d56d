/*
 * Declares the binder handle used to pass arbitrary objects. Stub attaches itself under
 * DESCRIPTOR, and Factory.asInterface returns that local object when queryLocalInterface finds it,
 * otherwise a Proxy that keeps only the binder.
 */
package com.pridara.kidsbirthdayinvitationmaker.wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder handle for an object passed to or from the map host; ObjectWrapperImpl holds the object.
 */
public interface ObjectWrapper extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements ObjectWrapper {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    final class Factory {
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards against some other interface registered under the same
            // descriptor; such a binder gets a Proxy instead.
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        /**
         * Has no methods beyond asBinder, so it can carry the handle on but cannot reach the
         * object behind it.
         */
        private static final class Proxy implements ObjectWrapper {
            private final IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}

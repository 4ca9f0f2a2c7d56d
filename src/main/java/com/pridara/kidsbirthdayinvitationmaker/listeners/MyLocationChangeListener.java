/*
 * Declares the callback that delivers a changed own location, passed as an ObjectWrapper; the
 * receiver unwraps it to reach the value. Implementations subclass Stub, which is both the Binder
 * and the interface.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface MyLocationChangeListener extends IInterface {

    void onMyLocationChanged(ObjectWrapper location) throws RemoteException;

    abstract class Stub extends Binder implements MyLocationChangeListener {
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMyLocationChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MyLocationChangeListener asInterface(IBinder binder) {
            // Returns null for a null binder and also for any binder whose local interface is not
            // attached under this descriptor, since no proxy is built here.
            return binder == null ? null : (MyLocationChangeListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Defines a no-argument callback that returns a boolean answer to the host. It is registered
 * through GoogleMapDelegate.setOnMyLocationButtonClickListener, and implementations extend Stub.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface MyLocationButtonClickListener extends IInterface {

    boolean onMyLocationButtonClick() throws RemoteException;

    abstract class Stub extends Binder implements MyLocationButtonClickListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MyLocationButtonClickListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR.
            return binder == null ? null : (MyLocationButtonClickListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

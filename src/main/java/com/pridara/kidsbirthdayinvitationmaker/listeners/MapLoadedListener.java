/*
 * Defines a no-argument callback registered through GoogleMapDelegate.setOnMapLoadedListener.
 * Implementations extend Stub, which serves as its own binder.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface MapLoadedListener extends IInterface {

    void onMapLoaded() throws RemoteException;

    abstract class Stub extends Binder implements MapLoadedListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMapLoadedCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MapLoadedListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR.
            return binder == null ? null : (MapLoadedListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

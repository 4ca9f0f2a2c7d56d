/*
 * Defines a location source, set through GoogleMapDelegate.setLocationSource. activate hands it
 * the OnLocationChangeListener to report to, and deactivate takes no argument. Implementations
 * extend Stub.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface LocationSourceDelegate extends IInterface {

    void activate(OnLocationChangeListener listener) throws RemoteException;

    void deactivate() throws RemoteException;

    abstract class Stub extends Binder implements LocationSourceDelegate {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ILocationSourceDelegate";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LocationSourceDelegate asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR.
            return binder == null ? null : (LocationSourceDelegate) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Defines a callback that receives the MarkerDelegate of the clicked info window. It is registered
 * through GoogleMapDelegate.setOnInfoWindowClickListener, and implementations extend Stub.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.model.MarkerDelegate;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface InfoWindowClickListener extends IInterface {

    void onInfoWindowClick(MarkerDelegate marker) throws RemoteException;

    abstract class Stub extends Binder implements InfoWindowClickListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnInfoWindowClickListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InfoWindowClickListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR.
            return binder == null ? null : (InfoWindowClickListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

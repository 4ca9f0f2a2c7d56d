/*
 * Defines a callback that receives the LatLng of a long press. It is registered through
 * GoogleMapDelegate.setOnMapLongClickListener, and implementations extend Stub.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface MapLongClickListener extends IInterface {

    void onMapLongClick(LatLng point) throws RemoteException;

    abstract class Stub extends Binder implements MapLongClickListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMapLongClickListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MapLongClickListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR.
            return binder == null ? null : (MapLongClickListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Defines a callback that receives the MarkerDelegate of a long-pressed info window. It is
 * registered through GoogleMapDelegate.setOnInfoWindowLongClickListener, and implementations
 * extend Stub.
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
public interface InfoWindowLongClickListener extends IInterface {

    void onInfoWindowLongClick(MarkerDelegate marker) throws RemoteException;

    abstract class Stub extends Binder implements InfoWindowLongClickListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InfoWindowLongClickListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR, for example one from another process.
            return binder == null ? null : (InfoWindowLongClickListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

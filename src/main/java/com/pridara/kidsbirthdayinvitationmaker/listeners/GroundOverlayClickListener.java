/*
 * Defines a callback that receives the GroundOverlayDelegate of a clicked overlay. It is
 * registered through GoogleMapDelegate.setOnGroundOverlayClickListener, and implementations extend
 * Stub.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.model.GroundOverlayDelegate;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface GroundOverlayClickListener extends IInterface {

    void onGroundOverlayClick(GroundOverlayDelegate overlay) throws RemoteException;

    abstract class Stub extends Binder implements GroundOverlayClickListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnGroundOverlayClickListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GroundOverlayClickListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder without a local object under
            // DESCRIPTOR, for example one from another process.
            return binder == null ? null : (GroundOverlayClickListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

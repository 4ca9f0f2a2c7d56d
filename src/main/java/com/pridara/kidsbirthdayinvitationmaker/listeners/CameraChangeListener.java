/*
 * Defines a callback that receives a CameraPosition. It is registered through
 * GoogleMapDelegate.setOnCameraChangeListener, and implementations extend Stub, which is both the
 * listener and its binder.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface CameraChangeListener extends IInterface {

    void onCameraChange(CameraPosition position) throws RemoteException;

    abstract class Stub extends Binder implements CameraChangeListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnCameraChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CameraChangeListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR.
            return binder == null ? null : (CameraChangeListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

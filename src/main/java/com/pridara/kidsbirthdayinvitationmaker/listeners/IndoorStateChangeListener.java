/*
 * Defines a two-method callback, registered through GoogleMapDelegate.setOnMapStateListener. One
 * method takes no argument, and the other receives an IndoorBuildingDelegate, the type
 * getFocusedBuilding also returns.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.model.IndoorBuildingDelegate;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface IndoorStateChangeListener extends IInterface {

    void onIndoorBuildingFocused() throws RemoteException;

    void onIndoorBuildingChanged(IndoorBuildingDelegate building) throws RemoteException;

    abstract class Stub extends Binder implements IndoorStateChangeListener {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnIndoorStateChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IndoorStateChangeListener asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that holds no local object
            // under DESCRIPTOR.
            return binder == null ? null : (IndoorStateChangeListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Defines an adapter, set through GoogleMapDelegate.setInfoWindowAdapter, whose two methods are
 * each given a MarkerDelegate. Both return their answer as an ObjectWrapper rather than a typed
 * view, so implementations wrap what they build. Implementations extend Stub.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.model.MarkerDelegate;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface InfoWindowAdapterDelegate extends IInterface {

    ObjectWrapper getInfoWindow(MarkerDelegate marker) throws RemoteException;

    ObjectWrapper getInfoContents(MarkerDelegate marker) throws RemoteException;

    abstract class Stub extends Binder implements InfoWindowAdapterDelegate {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IInfoWindowAdapter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static InfoWindowAdapterDelegate asInterface(IBinder binder) {
            // Returns null for a null binder, and also for a binder that has no local object under
            // DESCRIPTOR, for example one from another process.
            return binder == null ? null : (InfoWindowAdapterDelegate) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

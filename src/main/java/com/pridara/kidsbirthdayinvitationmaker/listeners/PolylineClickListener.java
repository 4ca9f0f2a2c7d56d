/*
 * Declares the callback that reports a tapped polyline as its PolylineDelegate handle. Stub
 * subclasses are both Binder and listener, and asBinder returns the object itself.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.model.PolylineDelegate;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface PolylineClickListener extends IInterface {

    void onPolylineClick(PolylineDelegate polyline) throws RemoteException;

    abstract class Stub extends Binder implements PolylineClickListener {
        /**
         * attachInterface and queryLocalInterface both key on this string, so a stub is found only
         * when the two use the same value.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnPolylineClickListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PolylineClickListener asInterface(IBinder binder) {
            return binder == null ? null : (PolylineClickListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

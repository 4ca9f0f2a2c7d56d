/*
 * Declares the callback that reports a tapped polygon as its PolygonDelegate handle.
 * Implementations subclass Stub, which is both the Binder and the interface, so the same object
 * can be handed out as a binder and called directly.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.model.PolygonDelegate;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface PolygonClickListener extends IInterface {

    void onPolygonClick(PolygonDelegate polygon) throws RemoteException;

    abstract class Stub extends Binder implements PolygonClickListener {
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnPolygonClickListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PolygonClickListener asInterface(IBinder binder) {
            // Only a local stub is found: a null binder, or one registered under another
            // descriptor, yields null.
            return binder == null ? null : (PolygonClickListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

/*
 * Declares the callback that hands over a finished map snapshot, either as a Bitmap or wrapped in
 * an ObjectWrapper, through two separate methods. A Stub subclass implements both; asInterface
 * returns the same object when given its own binder and null for a null or foreign binder.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface SnapshotCallback extends IInterface {

    void onSnapshotReady(Bitmap snapshot) throws RemoteException;

    void onSnapshotReadyWrapped(ObjectWrapper snapshot) throws RemoteException;

    abstract class Stub extends Binder implements SnapshotCallback {
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ISnapshotReadyCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SnapshotCallback asInterface(IBinder binder) {
            return binder == null ? null : (SnapshotCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

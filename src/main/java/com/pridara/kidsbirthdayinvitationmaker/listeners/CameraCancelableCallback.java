/*
 * Defines a two-method callback, onFinish and onCancel, that GoogleMapDelegate accepts with
 * moveCameraWithCallback and animateCameraWithDuration. Implementations extend Stub, which is both
 * the listener and its binder.
 */
package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback the map host calls; the Stub registers itself so asInterface finds it in-process.
 */
public interface CameraCancelableCallback extends IInterface {

    void onFinish() throws RemoteException;

    void onCancel() throws RemoteException;

    abstract class Stub extends Binder implements CameraCancelableCallback {
        /**
         * The Stub attaches itself under this name and asInterface looks it up under the same
         * name, so the two must match.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICancelableCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CameraCancelableCallback asInterface(IBinder binder) {
            // A binder without a local object under DESCRIPTOR yields null, for example one from
            // another process.
            return binder == null ? null : (CameraCancelableCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

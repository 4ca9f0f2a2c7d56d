package com.pridara.kidsbirthdayinvitationmaker.mapsinternal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Told by the remote fragment delegate once its panorama is ready. */
public interface StreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panorama) throws RemoteException;

    /**
     * The stub is its own binder. No descriptor is attached, unlike ObjectWrapper.Stub.
     */
    abstract class Stub extends Binder implements StreetViewPanoramaReadyCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

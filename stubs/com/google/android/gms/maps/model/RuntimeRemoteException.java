// Small working replacement for Play services' RuntimeRemoteException, written from this project's calls.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Unchecked carrier of a RemoteException from the map host. */
public final class RuntimeRemoteException extends RuntimeException {

    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}

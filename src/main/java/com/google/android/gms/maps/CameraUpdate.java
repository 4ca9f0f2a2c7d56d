package com.google.android.gms.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/**
 * Holds the remote object describing a camera update for the map.
 */
public final class CameraUpdate {

    private final ObjectWrapper remoteObject;

    /**
     * Rejects a null remote update at construction, so getRemoteObject() never hands a null wrapper
     * to the map delegate.
     */
    CameraUpdate(ObjectWrapper remote) {
        this.remoteObject = Preconditions.checkNotNull(remote);
    }

    /**
     * GoogleMap passes this wrapper to the delegate as is for every move and animate call, without
     * unwrapping it.
     */
    public ObjectWrapper getRemoteObject() {
        return remoteObject;
    }
}

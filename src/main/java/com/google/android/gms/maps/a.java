package com.google.android.gms.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.wrapper.ObjectWrapper;

/**
 * Holds the remote object describing a camera update for the map.
 */
public final class a {

    private final ObjectWrapper a;

    /**
     * Rejects a null remote update at construction, so a() never hands a null wrapper to the map
     * delegate.
     */
    a(ObjectWrapper remote) {
        this.a = Preconditions.checkNotNull(remote);
    }

    public ObjectWrapper a() {
        return a;
    }
}

// Small working replacement for Play services' Polyline, written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.PolylineDelegate;

/** A Polyline on the map, over the host's delegate. */
public final class Polyline {

    private final PolylineDelegate delegate;

    /**
     * No methods here; Play services' Polyline has remove, getPoints and more.
     */
    public Polyline(PolylineDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}

// Small working replacement for Play services' Polygon, written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.PolygonDelegate;

/** A Polygon on the map, over the host's delegate. */
public final class Polygon {

    private final PolygonDelegate delegate;

    /**
     * No methods here; Play services' Polygon has remove, getPoints and more.
     */
    public Polygon(PolygonDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
